/*
 * Asks the server for the GetPerspective_Sort value of pid. A non-empty reply is stored in
 * Config.pernum and message 0 is sent; an empty reply or a failed call sends 1 and leaves
 * Config.pernum unchanged. Config.threadgetperspective_sort is nulled at the end.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadGetPerspective_Sort extends Thread {
	private Handler             mHandler = null;
	private String pid;
	String e = "";
	
	public void showProcess(Context context, Handler handler,String pid){
		this.mHandler = handler;
		this.pid = pid;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void run() {
		
		e = get(1);
		if(!e.equals("")) {
			Config.pernum = e;
			mHandler.sendMessage(mHandler.obtainMessage(0));
		} else {
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}
		Config.threadgetperspective_sort = null;
	}
	
	/**
	 * A single attempt: any exception is printed and "" is returned, which run reports as message
	 * 1.
	 */
	public  String get(int type) {
		String result = "";
			
		try {
			result = Server.GetPerspective_Sort(pid);		    
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	    return result;
	}

}
