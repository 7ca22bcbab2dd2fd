/*
 * Joins a challenge on a background thread and stores the server's reply, parsed as Challenge_list
 * objects, in Config.challenge_list_mode. No handler is involved, so callers see completion only
 * through that list and Config.threadjoinchallenge becoming null.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Challenge_list;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadJoinChallenge extends Thread {
	
	@SuppressWarnings("unused")
	private ProgressDialog progressDialog=null;
	private Context context;
	private String cid; //开始的挑战ID
	
	
	public void showProcess(Context context,String cid){
		this.context=context;
		this.cid=cid;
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
		ArrayList<Object> objects=xmlhelp.parseXml(result,Challenge_list.class);
		Config.challenge_list_mode.clear();
		for(Object obj:objects){
			Challenge_list Challenge_list=(Challenge_list)obj;
			Config.challenge_list_mode.add(Challenge_list);
		}
		Config.threadjoinchallenge=null;
	}
	
	
	/**
	 * Makes a single attempt with no retry. When offline or on an exception it returns null. A
	 * non-empty reply is also cached under the user id plus "JoinChallenge".
	 */
	public String get(int i){
		String result=null;
		try {
			if(ReadInternet.isNetworkConnected(context)){
			 result=Server.JoinChallenge(Config.userid, cid);
			 if(!"".equals(result)){
			  ReadInternet.SaveResult(context, Config.userid+"JoinChallenge",result);
			   System.out.println("----JoinChallenge()---->"  +result );
			 }
			 }

		} catch (Exception e) { 
			e.printStackTrace();
		}
		return result;
	}
}
