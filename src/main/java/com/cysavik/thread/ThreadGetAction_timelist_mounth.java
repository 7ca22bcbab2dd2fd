/*
 * Fetches one time list for a timestamp supplied by the caller, with type "2", and refills
 * Config.list_jz_today. showProcess stores the context, handler and timestamp, then starts the
 * thread. run parses the reply, replaces the list, sends message 0 and sets
 * Config.threadGetAction_timelist_mounth to null. There is no network check or cache here; a fetch
 * that throws gets one retry after a one-second pause.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Perspective_action;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetAction_timelist_mounth extends Thread {
	private String num;
	private String type;
	
	private ProgressDialog progressDialog = null;
	private Context context;
	private Handler mHandler;
	
	public String today;
	public void showProcess(Context context, Handler mHandler,String today
			) {
		this.context = context;
		this.mHandler = mHandler;
		this.today=today;
		
		try {
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void run() {
		
		// get is called with 1, so the one-second retry in get, which needs i == 1, runs
		// from here.
		String result=get(1);
		System.out.println("------>>>ThreadGetAction_timelist------->>> " + result);
		ArrayList<Object> list = xmlhelp.parseXml(result,
				Perspective_action.class);
		Config.list_jz_today.clear();
		for (Object contextlist : list) {
				Perspective_action item = (Perspective_action) contextlist;
				Config.list_jz_today.add(item);
			}
			mHandler.sendMessage(mHandler.obtainMessage(0));
			Config.threadGetAction_timelist_mounth= null;

	}
	
	/**
	 * The retry calls get(2), so it cannot recurse a second time; if both attempts throw, result
	 * stays "".
	 */
	public String get(int i) {
		String result = "";
		try {
			
				result=Server.GetAction_timelist(Config.userid, today,
						"2");
		
			
		} catch (Exception e) {
			e.printStackTrace();
			if (i == 1) {
				try {
					// sleep is static, so this pauses the thread running get, which is this
					// worker, not the caller of showProcess.
					this.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				result = get(2);
			}
		}
		return result;
	}
}
