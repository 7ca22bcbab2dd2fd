/*
 * Fetches a project list for the given ActionId on a background thread and parses it into Project
 * items that replace Config.GetProject_list_move. It then posts message 1 and clears
 * Config.threadGetProject_list_move. get returns data only when online; offline, or on an empty
 * reply, it returns "" and reads no cached copy.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Project;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetProject_list_move extends Thread{
	private String ActionId;
	private Context context;
	private Handler mHandler;
	public void showProcess(Context cn,Handler mHandler,String ActionId){
		context = cn;
		this.mHandler=mHandler;
		this.ActionId=ActionId;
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
	  
		Config.GetProject_list_move.clear();
			for(Object obj: list){
				Project tt = (Project)obj;
				Config.GetProject_list_move.add(tt);
			}	
			mHandler.sendMessage(mHandler.obtainMessage(1));
	     
		Config.threadGetProject_list_move=null;
	}
	
	
	public String get(int t){
		String str="";
		try {
			if(ReadInternet.isNetworkConnected(context))
			{	
			String xml = Server.GetProject_list_move(Config.userid,ActionId);
	
			if(!"".equals(xml)){
			// Saves under the fixed key "GetProject_list_move", so a reply for one ActionId
			// overwrites the stored reply for another.
			ReadInternet.SaveResult(context, "GetProject_list_move", xml);
			str=xml;
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The first failure waits one second and calls get(2), and a second failure returns
			// "".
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
