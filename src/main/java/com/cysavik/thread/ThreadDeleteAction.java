/*
 * Sends an action id and a status through Server.DeleteAction for the user in Config.userid on a
 * background thread. run forwards the integer reply as the Handler message code and then clears
 * Config.threaddeleteaction.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadDeleteAction extends Thread
{
	private String	actionid;
	private String	Status;
	private Context	context;
	private Handler	mHandler;

	public void showProcess(Context context, Handler mHandler, String actionid, String status)
	{
		this.context = context;
		this.mHandler = mHandler;
		this.actionid = actionid;
		this.Status = status;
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
		// The reply is used as the message what and must parse as an int, or no message is sent.
		try
		{
			mHandler.sendMessage(mHandler.obtainMessage(Integer.parseInt(result)));
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		Config.threadDeleteaction = null;
	}

	/**
	 * A throw with count 1 sleeps 1000 ms and retries with count 2. A second throw leaves the
	 * result null.
	 */
	public String get(int count)
	{
		String result = null;
		try
		{
			result = Server.DeleteAction(Config.userid, actionid, Status);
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
