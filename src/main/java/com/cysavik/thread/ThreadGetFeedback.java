/*
 * Fetches one page of feedback for Config.userid on a worker thread and replaces the contents of
 * Config.Feedback with the parsed Feedback objects. showProcess stores the context, handler and
 * page, then starts the thread. run calls get, refills the list, sends message 1 and finally nulls
 * Config.threadGetFeedback.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Feedback;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetFeedback extends Thread {
	private Context           	context = null;
	private Handler             mHandler = null;
	private  int page;
	
	private ProgressDialog progressDialog = null;
	public ThreadGetFeedback() {
		
	}
	
	/**
	 * Each instance can start only once. A second call makes start() throw
	 * IllegalThreadStateException, which is printed and ignored.
	 */
	public void showProcess(Context context, Handler handler, int page){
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
		String result = get(1);
		ArrayList<Object> objects=xmlhelp.parseXml(result,Feedback.class);
		Config.Feedback.clear();
		for (Object object : objects) {
			Feedback f=(Feedback) object;
			Config.Feedback.add(f);
		}
		mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.threadGetFeedback = null;
	}
	
	/**
	 * Offline returns "" without calling the server. If the first call (type 1) throws, it sleeps
	 * one second and tries once more as type 2. If that also fails, it returns "".
	 */
	public  String get(int type) {
		String result = "";
			
		try {
			if(ReadInternet.isNetworkConnected(context)){
		    	result = Server.GetFeedback(Config.userid, page);
		    }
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
