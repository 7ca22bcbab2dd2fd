/*
 * Registers a user on a background thread, with an indeterminate progress dialog shown from the
 * calling thread while it runs. showProcess stores the email, nc and regwd0 values, shows the
 * dialog and then starts the thread. run calls Server.Register through get, which retries once
 * after 1 ms if the first call throws. A reply of "0" or "1" is forwarded as that message code.
 * Any other reply, including null, sends nothing, but the dialog is still dismissed.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadRegister extends Thread{
	private Handler mHandler;
	private String regemail,nc,regwd0;
	private ProgressDialog progressDialog = null;
	private Context context;
	
	public void showProcess(Context context, Handler mHandle,String regemail,String nc,String regwd0) {
		this.context = context;
		this.mHandler = mHandle;
		this.regemail = regemail;
		this.nc = nc;
		this.regwd0 = regwd0;
		try {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("正在注册,请稍候...");
			progressDialog.setIndeterminate(true);
			progressDialog.show();
			// start comes after show, so the dialog is already up by the time run reaches dismiss.
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void run() {
		String th_result = get(1);
		if("0".equals(th_result)){
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}else if("1".equals(th_result)){
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}
		
		try {
			progressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Config.threadRegister = null;
	}
	public String get(int index) {
		String result = null;
		try {
			result = Server.Register(regemail,nc,regwd0);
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
