/*
 * Asks the server to load the user's review data on a background thread. The handler gets message
 * 0 when the reply is "0" and message 1 otherwise, including after two failed attempts.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadLoadReview  extends Thread {

	@SuppressWarnings("unused")
	private ProgressDialog progressDialog=null;
	private Handler mHandler;
	private Context context;
	
	public void showProcess(Context context,Handler mHand){
		this.context=context;
		this.mHandler=mHand;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		String result=get(1);
	    if ("0".equals(result))
	    {
	    	mHandler.sendMessage(mHandler.obtainMessage(0));
	    }else{
	    	 mHandler.sendMessage(mHandler.obtainMessage(1));
	    }
		Config.threadLoadReview=null;
	}
	
	
	/**
	 * Attempt 1 waits 1000 ms after an exception and calls get(2); a failure there returns null.
	 */
	public String get(int i){
		String result=null;
		try {
			result=Server.LoadReview(Config.userid);

		} catch (Exception e) { 
			e.printStackTrace();
			if( i == 1){
				try {
					sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				result=get(2);
			}
		}
		return result;
}

}
