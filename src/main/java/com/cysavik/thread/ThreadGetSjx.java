/*
 * Fetches the user's collect list on a background thread and republishes it in the shared
 * Config.collect list. showProcess stores the context and handler and starts the thread. run calls
 * get, which asks the server and caches the reply when the network is up, or reads the cached
 * reply when it is not. Once the list is rebuilt, the handler gets message 1.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Collect;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetSjx  extends Thread {
	private ProgressDialog progressDialog = null;
	private Handler mHandler;	
	private Context context;
	
	
	public void showProcess(Context context,Handler mHandler){
		this.context=context;
		this.mHandler=mHandler;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void run() {
		String result=get(1);
		
		ArrayList<Object> objects=xmlhelp.parseXml(result,Collect.class);
		// Cleared before refilling, so the shared list holds only entries from this reply.
		Config.collect.clear();
		for(Object obj:objects){
			Collect collect=(Collect)obj;
			Config.collect.add(collect);
			System.out.println("*****"+collect);
			System.out.println("*****"+Config.collect.size());
		}
		mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.threadgetcollect=null;
	}
	
	
	/**
	 * The cache key "GetCollect" is the same for every user. On an exception the method returns
	 * whatever result held before it, which is the initial "" if GetCollect threw.
	 */
	public String get(int i){
		String result="";
		try {
			if(ReadInternet.isNetworkConnected(context)){
			 result=Server.GetCollect(Config.userid);
			  ReadInternet.SaveResult(context, "GetCollect",result);
			 
			 System.out.println( "----GetCollect----"  +result );
			 }else{
				 // offline: fall back to the last cached response
				 result=ReadInternet.ReadResult(context, "GetCollect");
			 }
			
		} catch (Exception e) { 
			e.printStackTrace();
			if(i==1){
				try {
					sleep(1);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
		return result;
	}

}
