/*
 * Creates a context on the server for the user in Config.userid on a background thread.
 * showProcess stores the parent id, name, coordinates, state and icon, then starts the thread. run
 * parses the reply into the Handler message code and then clears Config.threadcreatecontext.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadCreateContext extends Thread
{
	private String	fid;
	private String	contextname;
	private String	locationx;
	private String	locationy;
	private String	zhuangtaih;
	private int		Icon;
	private Context	context;
	private Handler	mHandler;

	public void showProcess(Context context, Handler mHandler, String fid, String contextname, String locationx, String locationy, String zhuangtaih, int icon)
	{
		this.context = context;
		this.mHandler = mHandler;
		this.fid = fid;
		this.contextname = contextname;
		this.locationx = locationx;
		this.locationy = locationy;
		this.zhuangtaih = zhuangtaih;
		Icon = icon;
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
		// The numeric reply is sent as what; a non-numeric or missing reply sends no message.
		try
		{
			// A null result from two failed attempts throws NumberFormatException here too, so no
			// message is sent.
			mHandler.sendMessage(mHandler.obtainMessage(Integer.parseInt(result)));
		}
		catch(NumberFormatException e)
		{
			e.printStackTrace();
		}
		// This line runs after the catch whether or not a message was posted.
		Config.threadcreatecontext = null;
	}

	/**
	 * Makes at most two attempts: a throw with count 1 sleeps 1000 ms and retries with count 2.
	 * Icon is passed to the server as an int.
	 */
	public String get(int count)
	{
		String result = null;
		try
		{
			result = Server.CreateContext(Config.userid, fid, contextname, locationx, locationy, zhuangtaih, Icon);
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
