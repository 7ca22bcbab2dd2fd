/*
 * Submits a typed piece of content through Server.CreateAction_maybe on a background thread for
 * the user in Config.userid. showProcess stores the type and content and starts the thread. run
 * posts what 0 on a "0" reply and what 1 otherwise, then clears Config.threadcreateaction_maybe.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadCreateAction_maybe extends Thread
{

	
	private String	type;
	private String	Content;
	
	private Context	context;
	private Handler	mHandler;

	public ThreadCreateAction_maybe()
	{
		
	}
	
	public void showProcess(Context context, Handler mHandler,String type,String Content)
	{
		this.context = context;
		this.mHandler = mHandler;
		this.type = type;
		this.Content=Content;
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
		// A null reply from two failed attempts takes the else branch and posts what 1.
		if("0".equals(result))
		{
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		else
		{
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}
		Config.threadcreateaction_maybe = null;
	}
	
	/**
	 * Makes at most two attempts, 1000 ms apart. If the second attempt throws, null is returned.
	 */
	public String get(int count)
	{
		String result = null;
		try
		{
			result = Server.CreateAction_maybe(Config.userid, type , Content);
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
