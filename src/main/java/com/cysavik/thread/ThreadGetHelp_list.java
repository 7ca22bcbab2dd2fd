/*
 * Loads the help list for cid, parses it into Help_list objects in Config.help_list and tells the
 * handler whether anything came back. showProcess takes no context. run fetches with one retry,
 * refills the list, messages the handler and then nulls Config.threadGetHelp_list.
 */
package com.cysavik.thread;

import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Help_list;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetHelp_list extends Thread {
	private Handler             mHandler = null;
	private String 				cid;
	
	public ThreadGetHelp_list() {
		
	}
	
	public void showProcess(Handler handler,String cid){
		this.cid = cid;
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
		ArrayList<Object> objects=xmlhelp.parseXml(result,Help_list.class);
		Config.help_list.clear();
		for (Object object : objects) {
			Help_list f=(Help_list) object;
			Config.help_list.add(f);
		}
		// Message 0 means at least one entry was parsed; message 1 means the list ended up empty.
		if (Config.help_list.size()>0){
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}else{
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}
		Config.threadGetHelp_list = null;
	}
	
	/**
	 * No connection check. One retry follows a one-second sleep after an exception, and null is
	 * returned if both throw.
	 */
	public  String get(int type) {
		String result = null;
			
		try {
			result = Server.GetHelp_list(cid);		    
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
