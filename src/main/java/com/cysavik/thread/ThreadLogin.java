/*
 * Logs in on a background thread and reports the outcome to a Handler as a message code.
 * showProcess stores the credentials and starts the thread; run calls get, which calls
 * Server.login and retries once after a one-second pause if that call throws. A reply of "1" sends
 * code 1, and null or "2" sends code 2. Any other reply is parsed as XML into Config.zd: when a
 * record results, the first one fills Config.userid, Config.name and Config.createTime and code 0
 * is sent, otherwise code 2.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.logintest;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadLogin extends Thread {
	private Handler mHandler;
	private String name,password,type;
	
	public void showProcess(Context context, Handler mHandle, String name,String password,String type) {
		this.mHandler = mHandle;
		this.name = name;
		this.password = password;
		this.type = type;
		// Thread.start throws if this instance was already started; the catch only prints it, so
		// each instance runs at most once.
		try {
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void run() {
		String th_result = get(1);
		if(th_result == null){
			mHandler.sendMessage(mHandler.obtainMessage(2));
		}else if(th_result.equals("1")){
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}else if(th_result.equals("2")){
			mHandler.sendMessage(mHandler.obtainMessage(2));
		}else{
			ArrayList<Object> lto = xmlhelp.parseXml(th_result,logintest.class);
			Config.zd.clear();
			for (Object it : lto) {
				logintest data = (logintest) it;
				Config.zd.add(data);
			}
			
			if(Config.zd.size()>0){
				Config.userid = Config.zd.get(0).getId();
				Config.name = Config.zd.get(0).getUserName();
				Config.createTime = Config.zd.get(0).getCreateTime();
				mHandler.sendMessage(mHandler.obtainMessage(0));
			}else{
				mHandler.sendMessage(mHandler.obtainMessage(2));
			}
		}
		Config.threadlogin = null;
	}
	public String get(int index) {
		String result = null;
		try {
			result = Server.login(name,password,type);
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
