/*
 * Fetches one action by id for an explicitly given userid, not Config.userid, on a background
 * thread; the parsed Action_one objects replace Config.action_one and message 1 is posted.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Action_one;
import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetAction_one_c extends Thread {
	private Handler mHandler;
	private String id;
	private Context context;
	private String userid;
	public void showProcess(Context thisFrom,Handler handle,String userid,String id) {
		this.userid=userid;
		this.id=id;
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
		// 获取网络资源
		String result=get(1); 
		ArrayList array = xmlhelp.parseXml(result, Action_one.class);
		Config.action_one.clear();
		for(Object obj : array)
		{
			com.cysavik.util.Action_one Action = (com.cysavik.util.Action_one) obj;
			Config.action_one.add(Action);
		}
		mHandler.sendMessage(mHandler.obtainMessage(1));
		// Resets threadGetaction_one_c after the message is sent; ThreadGetAction_one resets a
		// separate slot though both fill the same list.
		Config.threadGetaction_one_c=null;
	}
	public String get(int num)
	{
		String result=null;
		try{
			
			// 获取网络资源
			result=Server.GetAction_one_c(userid,id);
			System.out.println("----ThreadGetAction_one_c----"+result+"+id="+id);

		}catch(Exception e)
		{
			
			e.printStackTrace();
			// A throw on the first call sleeps one second and retries once; a throw on the retry
			// leaves result null.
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
