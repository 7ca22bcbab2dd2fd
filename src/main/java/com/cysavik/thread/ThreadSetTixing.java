/*
 * Saves general preference values (the type, time, wx and app arguments) for Config.userid on a
 * background thread while a progress dialog is shown. showProcess shows the dialog from the
 * calling thread before starting. run calls get and ignores its reply, always sends code 10 to the
 * Handler, then cancels the dialog. get retries once after 1 ms if the first call throws.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadSetTixing extends Thread {
	private Handler mHandler;
	private ProgressDialog progressDialog = null;
	private String type,type_hg,time,hg_time,wx,app;
	
	public void showProcess(Context context,Handler mHandle, String type,String type_hg,String time,String hg_time,String wx,String app) {
		this.mHandler = mHandle;
		this.type = type;
		this.type_hg = type_hg;
		this.time = time;
		this.hg_time = hg_time;
		this.wx = wx;
		this.app = app;
		try {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("正在修改,请稍候...");
			progressDialog.setIndeterminate(true);
			progressDialog.show();
			
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void run() {
		get(1);
		mHandler.sendMessage(mHandler.obtainMessage(10));
		progressDialog.cancel();
		Config.threadSetTixing = null;
	}
	public String get(int index) {
		String result = null;
		try {
			result = Server.Set_Preferencesgeneral(Config.userid,type,type_hg,time,hg_time,wx,app);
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
