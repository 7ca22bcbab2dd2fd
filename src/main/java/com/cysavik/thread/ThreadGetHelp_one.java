/*
 * Fetches the item for hid, parses it into Task_one objects and replaces Config.task_one with
 * them. The handler gets 0 when at least one object was parsed and 1 otherwise. After that,
 * Config.threadGetHelp_one is nulled.
 */
package com.cysavik.thread;

import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Task_one;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetHelp_one extends Thread {
	private Handler             mHandler = null;
	private String 				hid;
	
	public ThreadGetHelp_one() {
		
	}
	
	public void showProcess(Handler handler,String hid){
		this.hid = hid;
		mHandler = handler;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void run() {
		String result = get(1);
		// Parsed with the Task_one class, so the result is stored in Config.task_one rather than a
		// help-specific list.
		ArrayList<Object> objects=xmlhelp.parseXml(result,Task_one.class);
		Config.task_one.clear();
		for (Object object : objects) {
			Task_one f=(Task_one) object;
			Config.task_one.add(f);
		}
		if (Config.task_one.size()>0){
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}else{
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}
		Config.threadGetHelp_one = null;
	}
	
	/**
	 * First failure sleeps a second and retries as type 2; null after both attempts throw.
	 */
	public  String get(int type) {
		String result = null;
			
		try {
			result = Server.GetHelp_one(hid);		    
		} catch (Exception e) {
			e.printStackTrace();
			if (type == 1) {
				try {
					sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				result = get(2);
			}
		}
	    return result;
	}

}
