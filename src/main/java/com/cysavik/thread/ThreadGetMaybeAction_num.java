/*
 * Requests the GetMaybeAction_num value for Config.userid and stores the raw reply in
 * Config.maybenum. No handler is involved: showProcess takes only a context, so callers must read
 * Config.maybenum once the thread ends. run nulls Config.threadGetmaybeaction_num afterwards.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadGetMaybeAction_num extends Thread {
	private Context           	context = null;
	private Handler             mHandler = null;
	
	private ProgressDialog progressDialog = null;
	public ThreadGetMaybeAction_num() {
		
	}
	
	public void showProcess(Context context){
		this.context = context;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void run() {
		get(1);
		Config.threadGetmaybeaction_num = null;
	}
	
	public  String get(int type) {
		String result = null;
			
		try {
			result = Server.GetMaybeAction_num(Config.userid);
			System.out.println("----ThreadGetMaybeAction_num----"+result);
			// Assigned inside the try, so a first attempt that throws leaves the old value in
			// place until the retry succeeds.
			Config.maybenum = result;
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
