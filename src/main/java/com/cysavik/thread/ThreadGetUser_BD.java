/*
 * Fetches the current user's User_BD entries on a background thread, turns the XML reply into
 * User_BD objects, swaps them into Config.user_BD and sends the handler message 1.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.User_BD;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetUser_BD extends Thread {
	
	
	private Handler mHandler;
	private Context context;


	public void showProcess(Context context,Handler mHan){
		
		this.mHandler=mHan;
		this.context=context;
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
		ArrayList<Object> objects=xmlhelp.parseXml(result,User_BD.class);
		// The shared list is cleared before the loop so entries from an earlier run do not
		// survive.
		Config.user_BD.clear();
		for(Object obj:objects){
			User_BD User_BD=(User_BD)obj;
			Config.user_BD.add(User_BD);
			
		}
		mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.threadGetUser_BD=null;
	}

	/**
	 * A failed first request sleeps 1000 ms and tries once more; if that also fails, the method
	 * returns null.
	 */
	public String get(int i){
		String result=null;
		try {
			
			result=Server.GetUser_BD(Config.userid);

		} catch (Exception e) {
			e.printStackTrace();
			if( i==1){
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
