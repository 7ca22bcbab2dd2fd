/*
 * Changes a user's password on a background thread while an indeterminate progress dialog is
 * shown. showProcess stores the name and both passwords, shows the dialog and starts the thread.
 * run calls get, turns the reply into a Handler message, dismisses the dialog and clears
 * Config.threadChangePassword.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadChangePassword extends Thread
{
	private String         name;
	private String         oldpass;
	private String         newpass;
	private ProgressDialog progressDialog = null;
	private Context        context;
	private Handler        mHandler;
	
	public ThreadChangePassword()
	{
		
	}
	
	/**
	 * Call this once per instance, because Thread.start throws IllegalThreadStateException on a
	 * second call. The catch below only prints that exception, after a second dialog has already
	 * been shown.
	 */
	public void showProcess(Context context, Handler mHandler, String name, String oldpass, String newpass)
	{
		this.context = context;
		this.mHandler = mHandler;
		this.name = name;
		this.oldpass = oldpass;
		this.newpass = newpass;
		try
		{
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("正在修改,请稍候...");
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
		System.out.println("changge结果" + result);
		// A reply of "0" posts what 0 and "1" posts what 1. Any other reply, including null after
		// both attempts fail, posts nothing, but the dialog is still dismissed.
		if("0".equals(result))
		{
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		else if("1".equals(result))
		{
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}
		try
		{
			progressDialog.dismiss();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		Config.threadChangePassword = null;
	}
	
	/**
	 * Makes at most two attempts. If the call throws while count is 1, it sleeps 1 millisecond and
	 * recurses with count 2. A second failure leaves result null.
	 */
	public String get(int count)
	{
		String result = null;
		try
		{
			System.out.println("name====" + name);
			result = Server.ChangePassword(name, oldpass, newpass);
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
