/*
 * Fetches one action for Config.userid by id and status on a background thread, parses the XML
 * into Action_one objects that replace Config.action_one, and posts message 1 to the Handler.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Action_one;
import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetAction_one extends Thread {
	private Handler mHandler;
	private String id;
	private Context context;
	private String status;
	private ProgressDialog progressDialog = null;
	public void showProcess(Context thisFrom,Handler handle,String id,String status) {
		this.id=id;
		this.context=thisFrom;
		this.mHandler=handle;
		this.status=status;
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
		// Config.action_one is shared with ThreadGetAction_one_c, so the later of the two to run
		// decides its contents.
		Config.action_one.clear();
		for(Object obj : array)
		{
			com.cysavik.util.Action_one Action = (com.cysavik.util.Action_one) obj;
			Config.action_one.add(Action);
		}
		mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.threadGetaction_one=null;
	}
	public String get(int num)
	{
		String result=null;
		try{
			
			// 获取网络资源
			result=Server.GetAction_one(Config.userid,id,status);
			// The log line pairs the reply with the id and status that produced it.
			System.out.println("----ThreadGetAction_one----"+result+"+id="+id+"+status="+status);

		}catch(Exception e)
		{
			
			e.printStackTrace();
			// At most two calls: a throw on the first sleeps a second and retries, a throw on the
			// second returns null.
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
