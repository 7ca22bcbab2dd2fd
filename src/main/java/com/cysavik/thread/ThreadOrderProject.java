/*
 * Sends Seq_arry with Config.userid to Server.OrderProject on a background thread. The reply is
 * parsed as an integer and passed to the Handler as the message code. get retries once after one
 * second if the first call throws.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadOrderProject extends Thread {
	private Handler mHandler;
	private String Seq_arry;
	private Context context;
	
	public void showProcess(Context context,Handler mHandle,String Seq_arry) {
		this.context = context;
		this.mHandler = mHandle;
		this.Seq_arry = Seq_arry;
		try {
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void run() {
		try {
			String th_result = get(1);
			// A null or non-numeric reply makes parseInt throw NumberFormatException, so no
			// message is sent; the finally still clears Config.threadorderproject.
			mHandler.sendMessage(mHandler.obtainMessage(Integer.parseInt(th_result)));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} finally {
			Config.threadorderproject = null;
		}
	}
	public String get(int index) {
		String result = null;
		try {
			result = Server.OrderProject(Config.userid,Seq_arry);
		} catch (Exception ex) {
			ex.printStackTrace();
			if (index == 1) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ee) {
					ee.printStackTrace();
				}
				result = get(2);
			}
		}
		return result;
	}
}
