/*
 * Fetches action dates for Config.userid in one year and month, parses them into Action_Date
 * objects in Config.action_date, removes later entries whose date repeats an earlier one, and
 * posts message 1 to the Handler.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Action_Date;
import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetActionDate extends Thread {
	private Handler mHandler;
	private String year;
	private String mon;
	private Context context;
	private ProgressDialog progressDialog = null;
	public void showProcess(Context thisFrom,Handler handle,String year,String  mon) {
		this.context=thisFrom;
		this.mHandler=handle;
		this.year=year;
		this.mon=mon;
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
		System.out.println("0987ThreadGetActionDate"+result);
		ArrayList array = xmlhelp.parseXml(result, Action_Date.class);
		Config.action_date.clear();
		for(Object obj : array)
		{
			com.cysavik.util.Action_Date Action = (com.cysavik.util.Action_Date) obj;
			Config.action_date.add(Action);
		}
		System.out.println("Config.action_date.size()q:"+Config.action_date.size());
		// 过滤相同数据
		for(int i=0; i<Config.action_date.size();i++)
		{
			// j runs from the end down to i+1 so a removal never shifts an index still to be
			// visited; the first entry for each date is the one kept.
			for(int j=Config.action_date.size()-1;j>i;j--)
			{
				// Example with dates A, B, A, A: at i=0, j=3 and j=2 are removed and j=1 stays,
				// leaving A, B in their original order.
				if(Config.action_date.get(i).getDate().equals(Config.action_date.get(j).getDate()))
				{
					Config.action_date.remove(j);
				}
			}
		}
		System.out.println("Config.action_date.size()h:"+Config.action_date.size());

		mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.threadGetActionDate=null; 
	}
	public String get(int num)
	{
		String result=null;
		try{
			
			// 获取网络资源
			result=Server.GetActionDate(Config.userid,year,mon);
			System.out.println("----ThreadGetReview_sum----"+result);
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
				// The retry follows a one-second sleep; a second failure leaves null.
				result=get(2);
			}
			

		}	
		return result;
	}
	
}
