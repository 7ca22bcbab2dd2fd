/*
 * Loads all of the user's projects on a background thread and parses them into Project items that
 * replace Config.pro_all. Each id-to-name pair is then recorded in Config.project_id_name, message
 * 1 is posted and Config.threadGetproject_all is cleared. get calls the server when connected and
 * saves the reply under "GetProject_all", or reads that saved reply when offline.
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

public class ThreadGetProject_all extends Thread{
	private Context context;
	private Handler mHandler;
	public void showProcess(Context cn,Handler mHandler){
		context = cn;
		this.mHandler=mHandler;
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
		Config.pro_all.clear();
		for(Object obj: list){
			Project tt = (Project)obj;
				Config.pro_all.add(tt);
			}	
			// project_id_name is not cleared first, so pairs from earlier loads stay and only ids
			// in this result have their names set again.
			for(int i=0;i<Config.pro_all.size();i++){
				Config.project_id_name.put(Config.pro_all.get(i).getId(), Config.pro_all.get(i).getName());
			}
			mHandler.sendMessage(mHandler.obtainMessage(1));
	     
		Config.threadGetproject_all=null;
	}
	
	public String get(int t){
		String str=null;
		try {
			if(ReadInternet.isNetworkConnected(context))
			{
			String xml = Server.GetProject_all(Config.userid);
			// Unlike ThreadGetProject, the reply is saved without checking whether it is empty.
			ReadInternet.SaveResult(context, "GetProject_all", xml);
			str=xml;
			System.out.println("63+++>"+str);
			}else{
				String type="GetProject_all";
				String xml = ReadInternet.ReadResult(context, type);
				str=xml;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Retries once after one second, and a second failure returns null.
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
