/*
 * Sends feedback text for the user in Config.userid on a background thread. run posts what 0 when
 * any non-empty reply arrives, then clears Config.threadcreatefeedback.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadCreateFeedback extends Thread
{
	private String	Content;
	private Context	context;
	private Handler	mHandler;

	public void showProcess(Context context, Handler mHandler, String Content)
	{
		this.context = context;
		this.mHandler = mHandler;
		this.Content = Content;
		try
		{
			this.start();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void run()
	{
		String result = get(1);
		// Success means only that the reply is non-null and non-empty; its content is not checked.
		// A null or empty reply posts nothing.
		if(result != null && !result.equals(""))
		{
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		Config.threadcreatefeedback = null;
	}

	/**
	 * Makes at most two attempts, 1000 ms apart. If both throw, null is returned.
	 */
	public String get(int count)
	{
		String result = null;
		try
		{
			result = Server.CreateFeedback(Config.userid, Content);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			if(1 == count)
			{
				try
				{
					this.sleep(1000);
				}
				catch(InterruptedException e1)
				{
					e1.printStackTrace();
				}
				result = get(2);
			}
		}
		return result;
	}
}
