/*
 * Fetches the current user's User_Game entries on a background thread and replaces
 * Config.User_Game with the parsed reply before sending the handler message 1.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.User_Game;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetUser_Game  extends Thread{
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
		ArrayList<Object> objects=xmlhelp.parseXml(result,User_Game.class);
		// Clearing first drops entries left from any previous run.
		Config.User_Game.clear();
		for(Object obj:objects){
			User_Game task=(User_Game)obj;
			Config.User_Game.add(task);
		}
		
		System.out.println("Thread----->"+Config.action_review_num.size());
		
		// Message 1 is sent only after the list is rebuilt, so the handler sees the new entries.
		mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.threadGetUser_Game=null;
	}
	
	
	/**
	 * Retry rule: attempt 1 waits 1000 ms after an exception and calls get(2), and attempt 2
	 * returns null on failure.
	 */
	public String get(int i){
		String result=null;
		try {
			
			result=Server.GetUser_Game(Config.userid);

		} catch (Exception e) {
			e.printStackTrace();
			if( i ==1){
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
