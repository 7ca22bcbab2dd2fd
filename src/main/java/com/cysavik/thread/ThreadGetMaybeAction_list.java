/*
 * Fetches the "maybe" action list for Config.userid, saves a non-empty reply under
 * "GetMaybeAction_list" and replaces Config.action_one with the parsed Action_one objects. run
 * always sends message 1 and then nulls Config.threadGetmaybeaction_list. ThreadGetMaybeAction_one
 * clears and refills the same Config.action_one, so whichever of the two finishes last decides its
 * contents.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Action_one;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetMaybeAction_list extends Thread {
	private Context           	context = null;
	private Handler             mHandler = null;
	
	private ProgressDialog progressDialog = null;
	public ThreadGetMaybeAction_list() {
		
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
		String result = get(1);
		ArrayList<Object> objects=xmlhelp.parseXml(result,Action_one.class);
		Config.action_one.clear();
		for (Object object : objects) {
			Action_one f=(Action_one) object;
			Config.action_one.add(f);
		}
		mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.threadGetmaybeaction_list = null;
	}
	
	/**
	 * Null when offline. The one-second retry only follows an exception, not a missing connection.
	 */
	public  String get(int type) {
		String result = null;
			
		try {
			if(ReadInternet.isNetworkConnected(context)){
				result = Server.GetMaybeAction_list(Config.userid);
				if(!"".equals(result)) {
					ReadInternet.SaveResult(context, "GetMaybeAction_list", result);
				}
			}
			System.out.println("----ThreadGetAction_one----"+result);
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
