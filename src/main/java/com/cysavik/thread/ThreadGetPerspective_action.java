/*
 * Fetches the actions of perspective perid for Config.userid when online and saves a non-empty
 * reply under "GetPerspective_action" plus perid. run replaces Config.perspective_action only when
 * a reply arrived, always sends message 0, and nulls Config.threadGetperspective_action.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Perspective_action;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetPerspective_action extends Thread {
	private Context	   	context = null;
	private Handler     mHandler = null;
	private String perid;
	
	public void showProcess(Context context, Handler handler,String perid){
		this.context = context;
		this.perid = perid;
		this.mHandler = handler;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void run() {
		String result = get(1);
		// Offline or after a failed call, Config.perspective_action keeps its previous contents,
		// and message 0 is still sent either way.
		if (result != null) {
			ArrayList<Object> objects = xmlhelp.parseXml(result,Perspective_action.class);
			Config.perspective_action.clear();
			for (Object object : objects) {
				Perspective_action a=(Perspective_action) object;
				Config.perspective_action.add(a);
			}
		}
		
		mHandler.sendMessage(mHandler.obtainMessage(0));
		Config.threadGetperspective_action = null;
	}
	
	public  String get(int type) {
		// Stays null when offline or when the server call fails, and run() then keeps the current actions.
		String result = null;
			
		try {
			if(ReadInternet.isNetworkConnected(context)){
				result = Server.GetPerspective_action(Config.userid, perid);		    	
		    	System.out.println("GetPerspective_action++++>" + result);
		    	if(!"".equals(result)) {
		    		ReadInternet.SaveResult(context, "GetPerspective_action", perid, result);			    				    		
		    	}
		    }
		} catch (Exception e) {
			e.printStackTrace();
			// After a first-attempt exception the thread sleeps only 1 ms. No second server call
			// follows, so result stays null.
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
