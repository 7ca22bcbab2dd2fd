/*
 * Shows an indeterminate progress dialog, then reloads the projects of Config.folderid on a
 * background thread into Config.pro. When the load finishes, it cancels the dialog and posts
 * message 1. The folder id is read from Config when get runs, not passed in.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Project;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetProjectinfo extends Thread{
	
	private Context context;
	private ProgressDialog progressDialog = null;
	private Handler mHandler;
	public void showProcess(Context cn,Handler mHandler){
		context = cn;
		this.mHandler=mHandler;
		try {
			// The dialog is built and shown on the calling thread before start. If any of these
			// calls throws, the catch skips start, so no fetch happens.
			progressDialog = new ProgressDialog(cn);
			progressDialog.setMessage("正在获取数据,请稍候...");
			progressDialog.setIndeterminate(true);
			progressDialog.show();
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void run() {
		String result = get(1);
		//读取xml
		ArrayList<Object> list=xmlhelp.parseXml(result, Project.class);
	    
		Config.pro.clear();
			for(Object obj: list){
				Project tt = (Project)obj;
				Config.pro.add(tt);
			}	
			// Cancel runs before the handler message is sent.
			progressDialog.cancel();
			mHandler.sendMessage(mHandler.obtainMessage(1));
	     
		Config.threadGetprojectinfo=null;
	}
	
	public String get(int t){
		String str=null;
		try {
			String xml = Server.GetProject(Config.userid,Config.folderid);
			str=xml;
		} catch (Exception e) {
			e.printStackTrace();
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
