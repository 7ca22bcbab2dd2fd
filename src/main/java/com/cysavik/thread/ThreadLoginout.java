/*
 * Sends a logout request for the given user id and name on a background thread and reports to the
 * Handler. The server is called only when ReadInternet reports a connection; otherwise the reply
 * stays "". A reply of exactly "0" sends code 0. Anything else sends code 1, including an offline
 * run or a null after two failed calls. get retries once after 1 ms if the first call throws.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

public class ThreadLoginout extends Thread {
	private Handler mHandler;
	private String name,userid;
	private ProgressDialog progressDialog = null;
	private Context context;
	
	public void showProcess(Context context,Handler mHandle, String userid,String name) {
		this.context = context;
		this.mHandler = mHandle;
		this.name = name;
		this.userid = userid;
		try {
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void run() {
		String str="";
		if(ReadInternet.isNetworkConnected(context)){
			str = get(1);
		}
		if("0".equals(str)){
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}else{
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}
		
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Config.threadloginout = null;
	}
	public String get(int index) {
		String result = null;
		try {
			result = Server.loginout(userid, name);
		} catch (Exception ex) {
			ex.printStackTrace();
			if (index == 1) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException ee) {
					ee.printStackTrace();
				}
				result = get(2);
			}
		}
		return result;
	}
}
