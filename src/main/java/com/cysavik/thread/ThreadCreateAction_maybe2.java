/*
 * Sends one action id for the user in Config.userid through Server.CreateAction_maybe2 on a
 * background thread. showProcess stores the id and starts the thread. run posts what 0 for a "0"
 * reply and what 1 for anything else, then clears Config.threadcreateaction_maybe2.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadCreateAction_maybe2 extends Thread
{

	
	private String	actionid;
	
	private Context	context;
	private Handler	mHandler;

	public ThreadCreateAction_maybe2()
	{
		
	}
	
	public void showProcess(Context context, Handler mHandler,String actionid)
	{
		this.context = context;
		this.mHandler = mHandler;
		this.actionid = actionid;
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
		// Exactly one message is sent per run. A null result after two failed attempts counts as a
		// failure and posts what 1.
		if("0".equals(result))
		{
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		else
		{
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}
		Config.threadcreateaction_maybe2 = null;
	}
	
	/**
	 * A throw on the first attempt sleeps 1000 ms and retries once with count 2. The prints below
	 * run only when the call returns.
	 */
	public String get(int count)
	{
		String result = null;
		try
		{
			result = Server.CreateAction_maybe2(Config.userid, actionid);
			System.out.println("51+++>"+Config.userid+"actionid="+actionid);
			System.out.println("52+++>"+result);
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
