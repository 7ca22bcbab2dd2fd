/*
 * Fetches review actions for Config.userid behind an indeterminate progress dialog: showProcess
 * shows the dialog on the calling thread and starts the work, and run parses the XML into
 * Action_Review objects in Config.action_review, cancels the dialog and posts message 0.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Action_Review;
import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetAction_Review extends Thread {
	private Handler mHandler;
	private Context context;
	private ProgressDialog progressDialog = null;
	public void showProcess(Context thisFrom,Handler handle) {
		this.context=thisFrom;
		this.mHandler=handle;
		try {
			
			
				// The dialog is created before start, so run always has one to cancel; if the
				// constructor or show throws, the thread is never started.
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage("正在获取数据,请稍候...");
				progressDialog.setIndeterminate(true);
				progressDialog.show();
				this.start(); 
			
			
		} catch (Exception e) {
		
			e.printStackTrace();
		}
	}	
	@Override
	public void run()
	{
		// 获取网络资源
		String result=get(1); 
		ArrayList array = xmlhelp.parseXml(result, Action_Review.class);
		Config.action_review.clear();
		for(Object obj : array)
		{
			com.cysavik.util.Action_Review Action = (com.cysavik.util.Action_Review) obj;
			Config.action_review.add(Action);
		}
		progressDialog.cancel();
		System.out.println("Thread----->"+Config.action_review.size());
		// Sent only after the list is filled and the dialog cancelled.
		mHandler.sendMessage(mHandler.obtainMessage(0));
		Config.threadGetaction_review=null;
	}
	public String get(int num)
	{
		String result=null;
		try{
			
			// 获取网络资源
			result=Server.GetAction_Review(Config.userid);
			System.out.println("64Thread----->"+result);

		}catch(Exception e)
		{
			
			e.printStackTrace();
			if(num==1)
			{
				try {
					sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				} 
				result=get(2);
			}
			

		}	
		return result;
	}
	
}
