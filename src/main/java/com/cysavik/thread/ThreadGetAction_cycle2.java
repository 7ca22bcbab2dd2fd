/*
 * Paged variant of the cycle fetch: the id and page number given to showProcess go to
 * Server.GetAction_cycle2, and the parsed Action_cycle objects replace Config.action_cycle before
 * message 1 is posted.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Action_cycle;
import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetAction_cycle2 extends Thread {
	private Handler mHandler;
	private String id;
	private Context context;
	private int page;
	private ProgressDialog progressDialog = null;
	public void showProcess(Context thisFrom,Handler handle,String id,int page) {
		this.id=id;
		this.context=thisFrom;
		this.mHandler=handle;
		this.page=page;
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
		ArrayList array = xmlhelp.parseXml(result, Action_cycle.class);
		// Clearing first means each page replaces the previous one rather than being appended to
		// it.
		Config.action_cycle.clear();
		for(Object obj : array)
		{
			com.cysavik.util.Action_cycle Action = (com.cysavik.util.Action_cycle) obj;
			Config.action_cycle.add(Action);
		}
		mHandler.sendMessage(mHandler.obtainMessage(1));
		// This resets threadGetaction_cycle2, not the slot used by ThreadGetAction_cycle.
		Config.threadGetaction_cycle2=null;
	}
	public String get(int num)
	{
		String result=null;
		try{
			
			// 获取网络资源
			result=Server.GetAction_cycle2(Config.userid,id,page);

		}catch(Exception e)
		{
			
			e.printStackTrace();
			// One retry after a one-second sleep; two failures give null.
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
