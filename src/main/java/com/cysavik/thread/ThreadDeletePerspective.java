/*
 * Deletes a perspective for the current Config.userid on a background thread and forwards the
 * server's numeric reply to the Handler as the message code, with one retry after a one-second
 * pause if the server call throws.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadDeletePerspective extends Thread{
	private Handler mHandler;
	private String perspectiveid;
	private Context context;
	public void showProcess(Context thisFrom,Handler handle,String perspectiveid) {
		this.context=thisFrom;
		this.mHandler=handle;
		this.perspectiveid=perspectiveid;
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
		try {
			// A reply such as "3" becomes message 3; a non-numeric or null reply makes
			// Integer.parseInt throw NumberFormatException, so no message is sent.
			mHandler.sendMessage(mHandler.obtainMessage(Integer.parseInt(result)));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		Config.threadDeleteperspective=null;
		
	}
	public String get(int num)
	{
		String result=null;
		try{
			// 获取网络资源
			result=Server.DeletePerspective(Config.userid,perspectiveid);
			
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
