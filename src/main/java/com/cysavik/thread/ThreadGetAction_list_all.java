/*
 * Fetches all actions under one action id for Config.userid on a background thread, caches
 * non-empty replies under "GetAction_list_all", parses them into Action objects that replace
 * Config.GetAction_list_all, and posts message 1.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Action;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetAction_list_all extends Thread {
	private Handler mHandler;
	private String ActionId;
    private Context context;
	public void showProcess(Context thisFrom,Handler handle,String ActionId) {
		this.context=thisFrom;
		this.mHandler=handle;
		this.ActionId=ActionId;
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
		System.out.println("0987"+result);
		ArrayList array = xmlhelp.parseXml(result, Action.class);
		Config.GetAction_list_all.clear();
		for(Object obj : array)
		{
			com.cysavik.util.Action Action = (com.cysavik.util.Action) obj;
			Config.GetAction_list_all.add(Action);
			System.out.println("09876"+Action.getId());
		}
		mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.threadGetAction_list_all=null;
	}
	public String get(int num)
	{
		// Starting from "" rather than null means an offline device or two failed calls both
		// return an empty string.
		String result="";
		try{
			// Offline, no server call is made and so no retry occurs.
			if(ReadInternet.isNetworkConnected(context))
			{
				// 获取网络资源
				result=Server.GetAction_list_all(Config.userid,ActionId);
				if(!"".equals(result))
				{
					// This three-argument SaveResult takes no separate key, unlike the per-project
					// cache call in ThreadGetAction.
					ReadInternet.SaveResult(context, "GetAction_list_all", result);
				}
				
			}
			
			
		}catch(Exception e)
		{
			
			e.printStackTrace();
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
