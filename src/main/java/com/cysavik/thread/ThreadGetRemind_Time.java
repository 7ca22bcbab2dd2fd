/*
 * Fetches the user's reminder times on a background thread and replaces Config.remind_Time with
 * the parsed Remind_Time items. It then tells the handler whether any were found. It needs no
 * Context because it neither checks connectivity nor caches.
 */
package com.cysavik.thread;

import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Remind_Time;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetRemind_Time extends Thread{
	
	private Handler mHandler;
	
	public void showProcess(Handler mHandler){
		this.mHandler=mHandler;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void run() {
		String result = get();
		//读取xml
		ArrayList<Object> list=xmlhelp.parseXml(result,Remind_Time.class);
		Config.remind_Time.clear();
		for(Object obj: list){
			Remind_Time tt = (Remind_Time)obj;
			Config.remind_Time.add(tt);
		}			
		// Message 1 means at least one item was parsed, and 0 means none.
		if(Config.remind_Time.size()>0){
			mHandler.sendMessage(mHandler.obtainMessage(1));
		} else{
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		Config.threadGetRemind_Time=null;
	}
	
	public String get(){
		String str=null;
		// No retry: any exception leaves the result null.
		try {
			String xml = Server.GetRemind_Time(Config.userid);
			str=xml;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
}
