/*
 * Deletes a collected item on a background thread and reports only success to the caller's
 * Handler. The user id comes from the caller rather than Config.userid. run posts what 0 on a "0"
 * reply and clears Config.threaddeletecollect.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadDeleteCollect extends Thread
{
	private String	userid;
	private String	id;
	private Handler	mHandler;

	public ThreadDeleteCollect()
	{

	}

	public void showProcess(Context context, Handler mHandler, String userid, String id)
	{
		this.userid = userid;
		this.id = id;
		this.mHandler = mHandler;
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
		System.out.println("删除结果" + result);
		// Any reply other than "0", including null, posts no message.
		if("0".equals(result))
		{
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		Config.threaddeletecollect = null;
	}

	/**
	 * Makes at most two attempts, 1 millisecond apart. A second failure returns null.
	 */
	public String get(int count)
	{
		String result = null;
		try
		{
			result = Server.DeleteCollect(userid, id);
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
