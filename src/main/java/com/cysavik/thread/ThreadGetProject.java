/*
 * Fetches the projects of one folder on a background thread and parses them into Project items
 * that replace Config.pro. It then posts message 1 to the handler and clears
 * Config.threadGetproject. showProcess stores the folder id that get sends to the server before
 * the thread starts.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Project;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetProject extends Thread{
	private Context context;
	private ProgressDialog progressDialog = null;
	private Handler mHandler;
	private String folderid;
	public void showProcess(Context cn,Handler mHandler,String folderid){
		context = cn;
		this.mHandler=mHandler;
		this.folderid=folderid;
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
		ArrayList<Object> list=xmlhelp.parseXml(result, Project.class);
		Config.pro.clear();
		for(Object obj: list){
			Project tt = (Project)obj;
			Config.pro.add(tt);
		}			
		mHandler.sendMessage(mHandler.obtainMessage(1));

		Config.threadGetproject=null;
	}
	
	public String get(int t){
		// Starts as "", so an offline device or an empty server reply yields an empty string
		// rather than null.
		String str="";
		try {
			if(ReadInternet.isNetworkConnected(context))
			{	
			String xml = Server.GetProject(Config.userid,folderid);
			System.out.println("getproject+++++>"+xml);
			if(!"".equals(xml)){
			// Saves only a non-empty reply, keyed by both "GetProject" and the folder id.
			ReadInternet.SaveResult(context, "GetProject",folderid,xml);
			str=xml;
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The first attempt retries once after a one-second sleep, and a failure on the second
			// attempt returns "".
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
