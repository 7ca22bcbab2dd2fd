/*
 * Loads the main perspective list on a background thread and parses it into Perspective_list items
 * that replace Config.perspective_mainlist. It then posts message 10 to the handler and clears
 * Config.threadgetperspective_mainlist. get returns data only while the network is connected;
 * offline it returns null and reads no saved copy.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Perspective_list;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetPerspective_mainlist extends Thread {
	private ProgressDialog progressDialog = null;
	Context context;
	Handler handler;
	public void showProcess(Handler mHandler,Context context){
		this.handler=mHandler;
		this.context=context;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void run(){
		String result=get(1);
		ArrayList<Object> list=xmlhelp.parseXml(result, Perspective_list.class);
		Config.perspective_mainlist.clear();
		for(Object obj: list){
			Perspective_list tt = (Perspective_list)obj;
			Config.perspective_mainlist.add(tt);
		}			
		handler.sendMessage(handler.obtainMessage(10));
		Config.threadgetperspective_mainlist=null;
	}
	public String get(int t){
		String str=null;
		try {
			if(ReadInternet.isNetworkConnected(context)){
				String xml=Server.GetPerspective_mainlist(Config.userid);
				str=xml;
				// An empty reply is passed on but not saved. The cache key is prefixed with the
				// user id, so each user gets a separate entry.
				if(!"".equals(xml)){
					ReadInternet.SaveResult(context, Config.userid+"GetPerspective_mainlist", xml);
				}
				
			}
			
		} catch (Exception e) {
			// There is no retry here, so a failed call leaves str null.
			e.printStackTrace();
			
		}
		return str;
	}
}
