/*
 * Fetches the current user's achievements as XML on a background thread, parses them into Chengjiu
 * objects that replace the contents of the shared Config.chengjiu list, then posts message 1 to
 * the Handler.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Chengjiu;
import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetAchievement extends Thread{

	private Handler mHandler;
	private Context context;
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
		// 获取网络资源
		String result=get(1);
		ArrayList array = xmlhelp.parseXml(result, Chengjiu.class);
		// Clearing first makes the list mirror this reply alone instead of accumulating across
		// calls.
		Config.chengjiu.clear();
		for(Object obj : array)
		{
			com.cysavik.util.Chengjiu Project = (com.cysavik.util.Chengjiu) obj;
			Config.chengjiu.add(Project);
		}
		mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.threadGetachievement=null;
		
	}
	public String get(int num)
	{
		String result=null;
		try{
			// 获取网络资源
			result=Server.GetAchievement(Config.userid);
			
		}catch(Exception e)
		{
			
			e.printStackTrace();
			// Only the first attempt retries, so get makes at most two server calls and returns
			// null if both throw.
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
