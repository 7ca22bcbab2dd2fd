/*
 * Performs the same all-projects load as ThreadGetProject_all but fills Config.pro_all2, and it
 * sends no Handler message. Completion shows only as Config.threadGetproject_all2 becoming null.
 * It shares the "GetProject_all" cache entry with that class, so whichever saved last is what
 * either reads offline.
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

public class ThreadGetProject_all2 extends Thread{
	private Context context;
	private Handler mHandler;
	public void showProcess(Context cn){
		context = cn;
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
	  
		Config.pro_all2.clear();
			for(Object obj: list){
				Project tt = (Project)obj;
				Config.pro_all2.add(tt);
			}	
			// Adds this result's id-name pairs to the same Config.project_id_name as
			// ThreadGetProject_all, without removing older ones.
			for(int i=0;i<Config.pro_all2.size();i++){
				Config.project_id_name.put(Config.pro_all2.get(i).getId(), Config.pro_all2.get(i).getName());
			}
		Config.threadGetproject_all2=null;
	}
	
	public String get(int t){
		String str=null;
		try {
			if(ReadInternet.isNetworkConnected(context))
			{
			String xml = Server.GetProject_all(Config.userid);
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
			// One retry after a one-second sleep; if that also throws, null is returned.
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
