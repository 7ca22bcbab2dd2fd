/*
 * Fetches number records for Config.userid, parses them as GetNumber objects into Config.getnumber
 * and notifies the handler, then nulls Config.threadgetnumber. showProcess only records the
 * context and handler and starts the thread.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.GetNumber;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetNumber extends Thread {
	private Context           	context = null;
	private Handler             mHandler = null;
	
	private ProgressDialog progressDialog = null;
	public ThreadGetNumber() {
		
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
		ArrayList<Object> objects=xmlhelp.parseXml(result,GetNumber.class);
		Config.getnumber.clear();
		for (Object object : objects) {
			GetNumber n=(GetNumber) object;
			Config.getnumber.add(n);
		}
		// One message 0 is sent per parsed entry: three entries send three identical messages, and
		// an empty list sends none.
		for (int i = 0; i < Config.getnumber.size(); i++){
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		Config.threadgetnumber = null;
	}
	
	/**
	 * No connection check. One retry follows a one-second sleep after an exception, and null is
	 * returned if that also throws.
	 */
	public  String get(int type) {
		String result = null;
			
		try {
			result = Server.GetNumber(Config.userid);
			System.out.println("--ThreadGetNumber-->"+result);
				    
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
