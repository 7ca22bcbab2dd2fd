/*
 * Loads the child folders of one folder on a background thread, parses them into Folder objects
 * and replaces Config.get_childrenF_list with them, then sends the handler message 1. When
 * offline, no request is made and the result stays the empty string.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Folder;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGet_childrenF_list extends Thread {
	
	private Handler mHandler;		
	private Context context;
	private String FolderId;
	
	
	public void showProcess(Context context,Handler mHandler,String id){
		this.context=context;
		this.mHandler=mHandler;
		this.FolderId=id;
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
		
		ArrayList<Object> objects=xmlhelp.parseXml(result,Folder.class);
		Config.get_childrenF_list.clear();
		for(Object obj:objects){
			Folder Folder=(Folder)obj;
			Config.get_childrenF_list.add(Folder);
			System.out.println("09876"+Folder.getId());
 
		}
		mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.threadGet_childrenF_list=null;
	}
	
	
	public String get(int i){
		String result="";
		try {
			if(ReadInternet.isNetworkConnected(context)){
			 result=Server.get_childrenF_list(Config.userid, FolderId, "0", "0");
			 // Only a non-empty reply is cached under "get_childrenF_list", so an empty answer
			 // never overwrites the last stored one.
			 if(!"".equals(result)){
			  ReadInternet.SaveResult(context, "get_childrenF_list",result);
			 }
			 }

		} catch (Exception e) { 
			e.printStackTrace();
			// Only the first attempt retries, after 1000 ms; a failure in get(2) returns the ""
			// that get(2) starts with.
			if(i==1){
				try {
					sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				result=get(2);
			}
		}
		return result;
	}

}
