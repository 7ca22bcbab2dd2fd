/*
 * Deletes one item for a user and id on a background thread: showProcess stores the ids and
 * Handler and starts the thread, run calls get, and only a reply of exactly "0" produces message
 * 0.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadDeleteMaybe extends Thread{
	private Handler mHandler;
	private String userid,id;
	public void showProcess(Context thisFrom,Handler handle,String userid,String id) {
		this.userid=userid;
		this.id=id;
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
		System.out.println("删除结果"+result);
		// Any other reply, including null after two failed calls, sends no message at all.
		if("0".equals(result))
		{
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		
		Config.threaddeletemaybe=null;
	}
	public String get(int num)
	{
		String result=null;
		try{
			// 获取网络资源
			
				result=Server.DeleteMaybe(userid, id);
				
			
		}catch(Exception e)
		{
			
			e.printStackTrace();
			if(num==1)
			{ 
				try { 
					// Only one millisecond passes before the single retry.
					sleep(1); 
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				} 
				result=get(2);
			}

		}	
		return result;
	}
}
