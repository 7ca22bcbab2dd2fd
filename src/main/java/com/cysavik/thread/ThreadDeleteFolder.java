/*
 * Deletes a folder for the user in Config.userid on a background thread. showProcess stores the
 * folder id and starts the thread. run forwards the server's integer reply to the caller's Handler
 * as the message code and clears Config.threadDeletefolder.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadDeleteFolder extends Thread
{
	private String	folderid;
	private Context	context;
	private Handler	mHandler;

	/**
	 * Call this only once per instance. A second start throws IllegalThreadStateException, which
	 * is printed, and no request is sent.
	 */
	public void showProcess(Context context, Handler mHandler, String folderid)
	{
		this.context = context;
		this.mHandler = mHandler;
		this.folderid = folderid;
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
		// The reply must be an integer string; it becomes what unchanged, and a parse failure
		// sends no message but still clears Config.threadDeletefolder.
		try
		{
			mHandler.sendMessage(mHandler.obtainMessage(Integer.parseInt(result)));
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		Config.threadDeletefolder = null;
	}

	/**
	 * Makes at most two attempts: a throw with count 1 sleeps 1000 ms and recurses with count 2.
	 * If that retry throws too, null is returned, and parseInt rejects it in run.
	 */
	public String get(int count)
	{
		String result = null;
		try
		{
			result = Server.DeleteFolder(Config.userid, folderid);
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
