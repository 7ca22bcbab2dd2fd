/*
 * Loads one page of messages for Config.userid into Config.message_list. For page 1, run first
 * shows a cached copy read through ReadInternet, then fetches fresh data through get2, which also
 * refreshes that cache. The final list decides the handler code. Config.threadGetMessage_list is
 * nulled last.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Message_list;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetMessage_list extends Thread {
	private Context           	context = null;
	private Handler             mHandler = null;
	private int page;
	
	public ThreadGetMessage_list() {
		
	}
	
	/**
	 * With this overload page stays 0, so run neither reads the cache nor calls the server; it
	 * only parses an empty string.
	 */
	public void showProcess(Context context, Handler handler){
		this.context = context;
		this.mHandler = handler;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void showProcess(Context context, Handler handler,  int page){
		this.context = context;
		this.mHandler = handler;
		this.page = page;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void run() {
		String str = "";
		String result = "";
		
		// Page 1 shows cached messages first: a stored non-empty copy is parsed into
		// Config.message_list and message 0 is sent before any network call.
		if (this.page == 1) {
			str = ReadInternet.ReadResult(context, Config.userid + "GetMessage_list");
			if(!str.equals("")) {
				Config.message_list.clear();
				result = str;
				ArrayList<Object> objects1=xmlhelp.parseXml(str,Message_list.class);
				for (Object object : objects1) {
					Message_list m=(Message_list) object;
					Config.message_list.add(m);
				}
				mHandler.sendMessage(mHandler.obtainMessage(0));
			}
		}
		
		// If get2 yields null (offline, or both attempts failed), the cached text assigned above
		// is kept.
		if (this.page != 0) {
			String fresh = get2(1);
			// With no cached text, result takes the fresh value even when it is null. For example,
			// page 2 while offline passes null to parseXml.
			if (fresh != null || result.equals("")) {
				result = fresh;
			}
		}		
		
		ArrayList<Object> objects = xmlhelp.parseXml(result,Message_list.class);
		Config.message_list.clear();
		
		for (Object object : objects) {
			Message_list m=(Message_list) object;
			Config.message_list.add(m);
		}
		
		// No entries sends 1, entries on page 1 send 3, and entries on any other page send 0. Page
		// 1 with a cache therefore sends 0 for the cached list and then 3 for the final one.
		if(Config.message_list.size() < 1) {
			mHandler.sendMessage(mHandler.obtainMessage(1));
		} else {
			if (page == 1) {
				mHandler.sendMessage(mHandler.obtainMessage(3));
			} else {
				mHandler.sendMessage(mHandler.obtainMessage(0));
			}			
		}

		Config.threadGetMessage_list = null;
	}
	
	/**
	 * Null when offline. Otherwise it makes up to two server calls, one second apart, if the first
	 * throws.
	 */
	public  String get2(int type) {
		String result = null;

		try {
			if(ReadInternet.isNetworkConnected(context)){
				result = Server.GetMessage_list2(Config.userid, page);
				// Only page 1 is cached, under the same userid-prefixed key that run reads. The
				// reply is saved as returned, whether or not it is empty.
				if(this.page == 1) {
			        ReadInternet.SaveResult(context, Config.userid + "GetMessage_list", result);
			    }
		    }
		} catch (Exception e) {
			e.printStackTrace();
			if (type == 1) {
				try {
					sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				result = get2(2);
			}
		}
	    return result;
	}

}
