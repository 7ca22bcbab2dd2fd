/*
 * Fetches review counts for Config.userid on a background thread, parses them into
 * Action_Review_num objects that replace Config.action_review_num, and posts message 1 to the
 * Handler.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Action_Review_num;
import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetAction_Review_num extends Thread {
	private Handler mHandler;
	private Context context;
	private String type ;
	public void showProcess(Context thisFrom,Handler handle) {
		this.context=thisFrom;
		this.mHandler=handle;
		try {
			
			
				this.start(); 
			
			
		} catch (Exception e) {
		
			e.printStackTrace();
		}
		
		
	}	
	@Override
	public void run()
	{
		// type must be set before get, since get passes it to GetAction_AUR; here it is always
		// "d".
		type="d";
		// 获取网络资源
		String result=get(1); 
		ArrayList array = xmlhelp.parseXml(result, Action_Review_num.class);
		Config.action_review_num.clear();
		for(Object obj : array)
		{
			com.cysavik.util.Action_Review_num Action = (com.cysavik.util.Action_Review_num) obj;
			Config.action_review_num.add(Action);
		}
		System.out.println("Thread----->"+Config.action_review_num.size());
		// Message 1 follows the list refill, so the handler sees the new counts.
		mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.threadGetaction_review_num=null;
	}
	public String get(int num)
	{
		String result=null;
		try{
			
			// 获取网络资源
			result=Server.GetAction_AUR(Config.userid, type);
			

		}catch(Exception e)
		{
			
			e.printStackTrace();
			// Only the first attempt sleeps and retries, so a second exception returns null.
			if(num==1)
			{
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
