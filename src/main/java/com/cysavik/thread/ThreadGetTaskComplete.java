/*
 * Reports a task as complete to the server on a background thread and tells the handler the
 * outcome. The handler gets message 20 when the server replies "0", and message 21 for any other
 * reply, including null after two failed attempts.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadGetTaskComplete extends Thread {
	private Handler mHandler;
	private String taskid;	
	private Context context;
	
	
	public void showProcess(Context context,Handler mHandler,String taskid){
		this.taskid=taskid;
		this.context=context;
		this.mHandler=mHandler;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	@Override
	public void run() {
		String result=get(1);
		if ("0".equals(result))
	    {
	    	 mHandler.sendMessage(mHandler.obtainMessage(20));
	    }else{
	    	mHandler.sendMessage(mHandler.obtainMessage(21));
	    }
		
		Config.threadGetTaskComplete=null;
	}
	
	
	/**
	 * At most two requests are made: get(1) waits 1000 ms after an exception and calls get(2), and
	 * an exception there leaves result null.
	 */
	public String get(int i){
			String result=null;
			try {
				
				System.out.println("--------ThreadGetTask_Comp------->"+taskid);
				result=Server.CompleteTask(Config.userid, taskid,"9");

			} catch (Exception e) {
				e.printStackTrace();
				if( i==1){
					// retry once after a short pause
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
