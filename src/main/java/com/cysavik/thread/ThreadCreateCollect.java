/*
 * Sends a collect request through Server.Collect on a background thread while an indeterminate
 * progress dialog is shown. showProcess stores the request strings, shows the dialog and starts
 * the thread. run posts what 0 on a "0" reply, dismisses the dialog and clears
 * Config.threadcollect, the same slot ThreadCollect clears.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadCreateCollect extends Thread
{
	private String			userid;
	private String			type;
	private String			FromAction;
	private String			content;
	private ProgressDialog	progressDialog	= null;
	private Context			context;
	private Handler			mHandler;
	
	public ThreadCreateCollect()
	{
		
	}
	
	/**
	 * Only a single call per instance can start the thread. A second call shows another dialog,
	 * and then start throws IllegalThreadStateException, which is printed.
	 */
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
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("正在提交,请稍候...");
			progressDialog.setIndeterminate(true);
			progressDialog.show();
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
		// Any reply other than "0", including null, posts no message, but the dialog is still
		// dismissed.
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
	 * Makes at most two attempts, 1 millisecond apart. A second failure returns null.
	 */
	public String get(int count)
	{
		String result = null;
		try
		{
			result = Server.Collect(userid, type, FromAction, content);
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
