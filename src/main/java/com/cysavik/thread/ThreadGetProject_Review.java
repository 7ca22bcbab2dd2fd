/*
 * Fetches review entries for xmid and wczt on a background thread and parses them into
 * Project_Review items that replace Config.project_review. It then posts message 0 to the handler
 * and clears Config.threadGetproject_review. The server is called without a connectivity check,
 * and nothing is cached.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Project_Review;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetProject_Review extends Thread{
	private Context context;
	private ProgressDialog progressDialog = null;
	private Handler mHandler;
	private String xmid;
	private String wczt;
	public void showProcess(Context cn,Handler mHandler,String xmid,String wczt){
		context = cn;
		this.mHandler=mHandler;
		this.xmid=xmid;
		this.wczt=wczt;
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
		ArrayList<Object> list=xmlhelp.parseXml(result, Project_Review.class);
		Config.project_review.clear();
		for(Object obj: list){
			Project_Review tt = (Project_Review)obj;
			Config.project_review.add(tt);
		}	
		System.out.println("Thread----->"+Config.project_review.size());
		// Message 0 is sent whether or not any items were parsed, so the handler must read
		// Config.project_review to learn the count.
		mHandler.sendMessage(mHandler.obtainMessage(0));
	     
		Config.threadGetproject_review=null;
	}
	
	public String get(int t){
		String str=null;
		try {
			String xml = Server.GetProject_Review(Config.userid,xmid,wczt);
			str=xml;
			System.out.println("64Thread---re-->"+str);
		} catch (Exception e) {
			e.printStackTrace();
			// A failure on the first call sleeps one second and tries once more through get(2); a
			// second failure returns null.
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
