/*
 * Fetches the current user's ITime entries on a background thread and rebuilds Config.ITime from
 * the parsed reply before sending the handler message 1.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.ITime;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetUser_iTime extends Thread {
	private Handler mHandler;	
	private Context context;
	
	public void showProcess(Context context,Handler mHand){
		this.context=context;
		this.mHandler=mHand;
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
		ArrayList<Object> objects=xmlhelp.parseXml(result,ITime.class);
		// Clearing before the loop keeps only this reply's entries.
		Config.ITime.clear();
		for(Object obj:objects){
			ITime task=(ITime)obj;
			Config.ITime.add(task);
		} 
		mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.threadGetUser_iTime=null;
	}

	/**
	 * get(1) catches an exception, sleeps 1000 ms and returns get(2)'s result; get(2) catches its
	 * own exception and returns null.
	 */
	public String get(int i){
		String result=null;
		try {
			
			result=Server.GetUser_iTime(Config.userid);

		} catch (Exception e) {
			e.printStackTrace();
			if( i == 1){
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
