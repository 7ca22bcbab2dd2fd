/*
 * Creates a folder under a parent id for the user in Config.userid on a background thread.
 * showProcess stores the parent id and name and starts the thread. run forwards the integer reply
 * as the Handler message code, then clears Config.threadcreatefolder.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadCreateFolder extends Thread
{
	private String	name;
	private String	FId;
	private Context	context;
	private Handler	mHandler;

	public ThreadCreateFolder()
	{

	}

	/**
	 * The parent id comes before the name here, but Server.CreateFolder receives the name first.
	 */
	public void showProcess(Context context, Handler mHandler, String FId, String name)
	{
		this.context = context;
		this.mHandler = mHandler;
		this.FId = FId;
		this.name = name;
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
		try
		{
			mHandler.sendMessage(mHandler.obtainMessage(Integer.parseInt(result)));
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		finally
		{
			Config.threadcreatefolder = null;
		}
	}

	/**
	 * Makes at most two attempts, 1000 ms apart. A second failure returns null, which parseInt
	 * then rejects.
	 */
	public String get(int count)
	{
		String result = null;
		try
		{
			result = Server.CreateFolder(Config.userid, name, FId);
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
