/*
 * Fetches the details for the given id on a background thread and parses them into Project_one
 * items that replace Config.project_one. It then posts messages to the handler and clears
 * Config.threadGetproject_one. The server call is made without a connectivity check and without
 * caching.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Project_one;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetProject_one extends Thread{
	private ProgressDialog progressDialog = null;
	private Handler mHandler;
	private Context context;
	private String id;
	public void showProcess(Context cn,Handler mHandle,String id){
		this.id=id;
		context = cn;
		mHandler = mHandle;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void run() {
		String result = get(1);
		//读取xml
		ArrayList<Object> list=xmlhelp.parseXml(result, Project_one.class);
	
		Config.project_one.clear();
			for(Object obj: list){
				Project_one tt = (Project_one)obj;
				Config.project_one.add(tt);
			}	
			// One message 1 is sent per parsed item, so an empty result sends none and two items
			// send two.
			for(int i=0;i<Config.project_one.size();i++){
				mHandler.sendMessage(mHandler.obtainMessage(1));
			}
		Config.threadGetproject_one=null;
	}
	
	public String get(int t){
		String str=null;
		try {
			String xml = Server.GetProject_one(Config.userid,id);
			str=xml;
			System.out.println("project_one"+"----"+str);
		} catch (Exception e) {
			e.printStackTrace();
			// One retry after a one-second sleep; null if both attempts fail.
			if(t==1){
				try {
					sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				str=get(2);
			}
		}
		return str;
	}
}
