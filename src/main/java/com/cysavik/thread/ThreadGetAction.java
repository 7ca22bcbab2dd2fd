/*
 * Loads the actions of one project and parent action for Config.userid on a background thread,
 * caches each non-empty reply through ReadInternet, parses the XML into Action objects held in
 * Config.action and posts message 1.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Action;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetAction extends Thread {
	private Handler mHandler;
	private String projectid;
	private String actionFid;
	private Context context;
	private ProgressDialog progressDialog = null;
	public void showProcess(Context thisFrom,Handler handle,String projectid,String actionFid) {
		this.context=thisFrom;
		this.mHandler=handle;
		this.projectid=projectid;
		this.actionFid=actionFid;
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
		ArrayList array = xmlhelp.parseXml(result, Action.class);
		// Cleared before refilling so Config.action holds only this reply's actions.
		Config.action.clear();
		for(Object obj : array)
		{
			com.cysavik.util.Action Action = (com.cysavik.util.Action) obj;
			Config.action.add(Action);
		}
		mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.threadGetaction=null;
	}
	public String get(int num)
	{
		String result=null;
		try{
			// With no network the server is not called and no exception occurs, so no retry
			// happens and result stays null.
			if(ReadInternet.isNetworkConnected(context))
			{
				// 获取网络资源
				result=Server.GetAction(Config.userid,projectid,actionFid);
				if(!"".equals(result))
				{
					// The cache key joins projectid and actionFid directly, so "12" and "3" give
					// "123", stored under the "GetProject" name.
					ReadInternet.SaveResult(context, "GetProject", projectid+actionFid, result);
				}
			}
			
			System.out.println("-----getaction------>"+result);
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
