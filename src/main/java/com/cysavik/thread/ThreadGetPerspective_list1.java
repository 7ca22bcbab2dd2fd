/*
 * Refills Config.perspective_list with Perspective_list objects for Config.userid. Online, it
 * fetches from the server and saves the reply under "GetPerspective_list"; offline, it reads that
 * saved copy back, so the list can be rebuilt without a connection. run sends message 1 and nulls
 * Config.threadgetperspective_list1.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Perspective_list;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetPerspective_list1 extends Thread {
	private Context           	context = null;
	private Handler             mHandler = null;
	
	public ThreadGetPerspective_list1() {
		
	}
	
	public void showProcess(Context context, Handler handler){
		this.context = context;
		this.mHandler = handler;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void run() {
		String result = get(1);//获取的XML存成对象，存到List.Object中
		ArrayList<Object> objects=xmlhelp.parseXml(result,Perspective_list.class);
		Config.perspective_list.clear();
		for (Object object : objects) {
			Perspective_list p=(Perspective_list) object;
			Config.perspective_list.add(p);
		}
		mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.threadgetperspective_list1 = null;
	}
	
	public  String get(int type) {
		String result = null;
			
		try {
			if(ReadInternet.isNetworkConnected(context)){
			     result = Server.GetPerspective_list(Config.userid);
			     // Saved even when empty, and the offline branch reads the same key.
			     ReadInternet.SaveResult(context, "GetPerspective_list", result);
			}else{
		    	// This key has no user-id prefix, so it is a separate entry from the one
		    	// ThreadGetPerspective_list writes.
		    	result = ReadInternet.ReadResult(context, "GetPerspective_list");
		    }
		} catch (Exception e) {
			e.printStackTrace();
			// An exception is followed by a 1 ms sleep and no retry. If only SaveResult threw, the
			// server reply already in result is still returned.
			if (type == 1) {
				try {
					sleep(1);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
	    return result;
	}

}
