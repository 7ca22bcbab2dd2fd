/*
 * Creates a memo with a name and description for the user in Config.userid on a background thread.
 * showProcess stores both strings and starts the thread. run forwards the server's numeric reply
 * as the Handler message code and then clears Config.threadcreateaction_memo.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadCreateAction_memo extends Thread
{
	private String	name;
	private String	Description;

	private Context	context;
	private Handler	mHandler;
	
	
	public void showProcess(Context context, Handler mHandler,String name,String Description)
	{
		this.context = context;
		this.mHandler = mHandler;
		this.name = name;
		this.Description=Description;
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
		// The reply itself becomes the message what, so it must be a decimal integer; otherwise
		// parseInt throws NumberFormatException and no message is sent.
		try
		{
			// A null result after two failed attempts also lands in this catch, because
			// Integer.parseInt throws NumberFormatException for null.
			mHandler.sendMessage(mHandler.obtainMessage(Integer.parseInt(result)));
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		Config.threadcreateaction_memo = null;
	}

	/**
	 * Makes at most two attempts, 1000 ms apart. If both throw, the result is null.
	 */
	public String get(int count)
	{
		String result = null;
		try
		{
			result = Server.CreateAction_memo(Config.userid, name , Description);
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
