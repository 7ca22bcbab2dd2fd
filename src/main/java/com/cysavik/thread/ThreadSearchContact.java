/*
 * Searches contacts for Config.userid by key on a background thread and stores the hits in the
 * shared Config.Search_Lxr list. run parses the reply as XML into Search_Lxr records, clears the
 * list and adds them. It then sends code 0 if any were found and code 1 if none were. get retries
 * once after one second if the first call throws.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Search_Lxr;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadSearchContact extends Thread {
	private Handler mHandler;
	private ProgressDialog progressDialog = null;
	private Context context;
	private String key;
	
	public void showProcess(Context context, Handler mHandle,String key) {
		this.context = context;
		this.mHandler = mHandle;
		this.key=key;
		try {
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void run() {
		String th_result = get(1);
		System.out.println("0987"+th_result);
		ArrayList<Object> lto = xmlhelp.parseXml(th_result,Search_Lxr.class);
		Config.Search_Lxr.clear();
		for (Object it : lto) {
			Search_Lxr data = (Search_Lxr) it;
			Config.Search_Lxr.add(data);
		}
		
		if(Config.Search_Lxr.size()>0){
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}else{
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}
		
		Config.threadsearchcontact = null;
	}
	public String get(int index) {
		// Starts as "" rather than null, so if both attempts throw, run receives an empty string
		// to parse.
		String result = "";
		try {
			result = Server.SearchContact(Config.userid,key);
			System.out.println("69+++++>"+result);
			System.out.println("70+++++>"+key);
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
