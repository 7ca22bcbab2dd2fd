/*
 * Fetches the perspective list of Config.userid when online, saves a non-empty reply under
 * Config.userid + "GetPerspective_list" and replaces Config.perspective_list with the parsed
 * Perspective_list objects. run sends message 10 and nulls Config.threadgetperspective_list.
 * showProcess takes the handler before the context.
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

public class ThreadGetPerspective_list extends Thread {
	private ProgressDialog progressDialog = null;
	Handler handler;
	Context context;
	public ThreadGetPerspective_list() {
		
	}
	
	public void showProcess(Handler handler, Context context){
		this.handler = handler;
			this.context = context;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void run() {
		String result = get(1);//获取的XML存成对象，存到List.Object中
		ArrayList<Object> objects=xmlhelp.parseXml(result,Perspective_list.class);
		Config.perspective_list.clear();
		for (Object object : objects) {
			Perspective_list p=(Perspective_list) object;
			Config.perspective_list.add(p);
		}
		handler.sendMessage(handler.obtainMessage(10));
		Config.threadgetperspective_list = null;
	}
	
	/**
	 * A single attempt with no retry. Null is returned when offline or when the call throws, and
	 * run then passes null to parseXml after clearing the list regardless.
	 */
	public  String get(int type) {
		String result = null;
		try {
			  if(ReadInternet.isNetworkConnected(context)){
				  	result = Server.GetPerspective_list(Config.userid);
				 		if(!"".equals(result)) {
				 			ReadInternet.SaveResult(context, Config.userid + "GetPerspective_list", result);
				 			}
				    	}
			}catch(Exception e){
				e.printStackTrace();		
			}
			
	    return result;
	}

}
