/*
 * Fetches one "maybe" action by id for Config.userid and replaces Config.action_one with the
 * parsed Action_one objects, overwriting whatever ThreadGetMaybeAction_list stored there. run
 * sends message 1 whether or not anything was parsed, then nulls Config.threadGetmaybeaction_one.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Action_one;
import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetMaybeAction_one extends Thread {
	private Context           	context = null;
	private Handler             mHandler = null;
	private String id;
	
	private ProgressDialog progressDialog = null;
	public ThreadGetMaybeAction_one() {
		
	}
	
	public void showProcess(Context context, Handler handler,String id){
		this.id =id;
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
		Config.threadGetmaybeaction_one = null;
	}
	
	/**
	 * No connection check. Null comes back only when both the first try and the retry one second
	 * later throw.
	 */
	public  String get(int type) {
		String result = null;
			
		try {
			
				result = Server.GetMaybeAction_one(Config.userid,id);
			System.out.println("----ThreadGetMaybeAction_one----"+result+"+id="+id);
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
