/*
 * Deletes a context for the user in Config.userid on a background thread. run posts what 0 for a
 * "0" reply and what 1 otherwise, then clears Config.threadDeletecontext.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadDeleteContext extends Thread
{
	private String	contextid;
	private Context	context;
	private Handler	mHandler;

	public void showProcess(Context context, Handler mHandler, String contextid)
	{
		this.context = context;
		this.mHandler = mHandler;
		this.contextid = contextid;
		try
		{
			this.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void run()
	{
		String result = get(1);
		// Exactly one message is sent per run. A null result after two failed attempts takes the
		// else branch and posts what 1.
		if ("0".equals(result))
		{
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		else
		{
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}
		Config.threadDeletecontext = null;
	}

	/**
	 * A throw on the first attempt sleeps 1000 ms and retries once. The print below runs only when
	 * the call returns.
	 */
	public String get(int count)
	{
		String result = null;
		try
		{
			result = Server.DeleteContext(Config.userid, contextid);
			System.out.println("deletecontext----->" + result);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (1 == count)
			{
				try
				{
					this.sleep(1000);
				}
				catch (InterruptedException e1)
				{
					e1.printStackTrace();
				}
				result = get(2);
			}
		}
		return result;
	}
}
