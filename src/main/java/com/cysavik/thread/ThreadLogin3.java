/*
 * Sends the registration source, user name and openid stored by showProcess to Server.Open_Auth on
 * a background thread. A non-empty reply is stored in Config.usercount and code 1 is sent to the
 * Handler. A null or empty reply sends nothing. get retries once after a 1 ms pause if the first
 * call throws.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadLogin3 extends Thread{
	private Handler mHandler;
	private Context context;
	private String reg_source,username,openid;
	
	public void showProcess(Context context,Handler mHandle,String reg_source,String username,String openid) {
		this.context = context;
		this.mHandler = mHandle;
		this.reg_source = reg_source;
		this.username = username;
		this.openid = openid;
		try {
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void run() {
		String th_result = get(1);
		if(th_result==null||th_result.equals("")){
		    
		}else{
			Config.usercount = th_result;
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}
		Config.threadlogin3 = null;
	}
	public String get(int index) {
		String result = null;
		try {
			result = Server.Open_Auth(reg_source,username, openid);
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
