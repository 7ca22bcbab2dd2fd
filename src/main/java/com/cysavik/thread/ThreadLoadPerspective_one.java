/*
 * Loads one perspective by id on a background thread and puts the parsed Perspective_list objects
 * into Config.perspective_one. No handler is told; only Config.threadloadperspective_one is set to
 * null at the end.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Perspective_list;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadLoadPerspective_one extends Thread {

	@SuppressWarnings("unused")
	private ProgressDialog progressDialog=null;
	private Context context;
	private String Pid;
	
	
	public void showProcess(Context context,String Pid){
		this.context=context;
		this.Pid=Pid;;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void run() {
		String result=get(1);
		ArrayList<Object> objects=xmlhelp.parseXml(result,Perspective_list.class);
		// Cleared before refilling so only this reply's entries remain.
		Config.perspective_one.clear();
		for(Object obj:objects){
			Perspective_list Perspective_list=(Perspective_list)obj;
			Config.perspective_one.add(Perspective_list);
		}
		Config.threadloadperspective_one=null;
	}
	
	
	/**
	 * Makes one attempt only: when offline or on an exception it returns null, and a non-empty
	 * reply is saved under the user id plus "LoadPerspective_one".
	 */
	public String get(int i){
		String result=null;
		try {
			if(ReadInternet.isNetworkConnected(context)){
			 result=Server.LoadPerspective_one(Config.userid, Pid);
			 if(!"".equals(result)){
			  ReadInternet.SaveResult(context, Config.userid+"LoadPerspective_one",result);
			 } 
			 }

		} catch (Exception e) { 
			e.printStackTrace();
		}
		return result;
	}
}
