/*
 * Deletes a project for Config.userid on a background thread; get tries the server at most twice,
 * one second of sleep apart, and run turns the reply into the Handler's message code.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadDeleteProject extends Thread{
	private Handler mHandler;
	private String projectid;
	private Context context;
	public void showProcess(Context thisFrom,Handler handle,String projectid) {
		this.context=thisFrom;
		this.mHandler=handle;
		this.projectid=projectid;
		try {
			
			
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
		try {
			// Integer.parseInt fails on null or non-digit replies, which leaves the caller without
			// any message.
			mHandler.sendMessage(mHandler.obtainMessage(Integer.parseInt(result)));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Cleared even when no message was sent.
		Config.threadDeleteproject=null;
		
	}
	public String get(int num)
	{
		String result=null;
		try{
			// 获取网络资源
			result=Server.DeleteProject(Config.userid,projectid);
			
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
