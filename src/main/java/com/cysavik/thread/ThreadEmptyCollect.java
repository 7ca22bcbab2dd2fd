/*
 * Empties a collection for the given user and id on a background thread; get calls the server,
 * retrying once after a one-millisecond sleep if it throws, and run signals message 0 only for a
 * reply of exactly "0".
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadEmptyCollect extends Thread{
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
		if("0".equals(result))
		{
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		
		// The reset happens whatever the reply, so the slot is null after every run.
		Config.threademptycollect=null;
	}
	public String get(int num)
	{
		String result=null;
		try{
			// 获取网络资源
			
				result=Server.EmptyCollect(userid, id);
				
			
		}catch(Exception e)
		{
			
			e.printStackTrace();
			if(num==1)
			{ 
				try { 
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
