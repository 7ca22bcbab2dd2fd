/*
 * Sends a collect request on a background thread and reports only success to the caller's Handler.
 * showProcess stores the user id, type, source action and content, then starts the thread. run
 * calls get, posts what 0 when the reply is "0" and clears Config.threadcollect.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadCollect extends Thread
{
	private String         userid;
	private String         type;
	private String         FromAction;
	private String         content;
	private ProgressDialog progressDialog = null;
	private Context        context;
	private Handler        mHandler;
	
	public ThreadCollect()
	{
		
	}
	
	public void showProcess(Context context, Handler mHandler, String userid, String type, String fromAction, String content)
	{
		this.context = context;
		this.mHandler = mHandler;
		this.userid = userid;
		this.type = type;
		FromAction = fromAction;
		this.content = content;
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
		System.out.println("098711" + result);
		// Only "0" produces a message. A null or any other reply posts nothing, so the handler
		// cannot tell failure from silence.
		if("0".equals(result))
		{
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		try
		{
			progressDialog.dismiss();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		Config.threadcollect = null;
	}
	
	/**
	 * Makes at most two attempts: a throw with count 1 sleeps 1 millisecond and retries with count
	 * 2. If that retry throws too, null is returned.
	 */
	public String get(int count)
	{
		String result = null;
		try
		{
			result = Server.Collect(userid, type, FromAction, content);
			System.out.println("result=" + result);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			if(1 == count)
			{
				try
				{
					this.sleep(1);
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
