/*
 * Gets the collect count for Config.userid on a background thread, stores it in
 * Config.CollectCount and tells the Handler whether it is zero. When ReadInternet reports a
 * connection, the server reply is also saved under the key "CountCollect"; offline, the last saved
 * reply is read back instead. If parsing fails, CollectCount keeps its previous value, and codes 0
 * and 1 reflect that value.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

public class ThreadSjxCount extends Thread {
	private Handler mhandle;
	private Context context;
	private String userid;
	
	public void showProcess(Context context,Handler mHandler,String userid) {
		this.context = context;
		this.userid = userid;
		mhandle=mHandler;
		try {
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void run() {
		String str = get(1);
		try {
			Config.CollectCount = Integer.parseInt(str);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		System.out.println("Collect数量"+str+"+"+Config.CollectCount);
		if(Config.CollectCount == 0){
			mhandle.sendMessage(mhandle.obtainMessage(0));
		}else{
			mhandle.sendMessage(mhandle.obtainMessage(1));
		}
		
		Config.threadcollectcount=null;
	}
	public String get(int index) {
		String result = "";
		try {
			if(ReadInternet.isNetworkConnected(context))
			{
				result = Server.CountCollect(Config.userid);
				ReadInternet.SaveResult(context,"CountCollect",result);
			}
			else{
				result = ReadInternet.ReadResult(context,"CountCollect");
			}
				
		} catch (Exception ex) {
			ex.printStackTrace();
			// With index 1 the catch sleeps 1 ms but makes no second call, so result keeps
			// whatever it held when the exception was thrown.
			if (index == 1)
				try {
					Thread.sleep(1);
				} catch (InterruptedException ee) {
					ee.printStackTrace();
				}
		}
		return result;
	}
}
