/*
 * Fetches the current challenge for one cid, caches it under that cid, and refills
 * Config.challenge_now. showProcess stores the context, handler and cid, then starts the thread.
 * Offline, get reads the copy last saved for that cid; a fetch that throws gets one retry. run
 * then sends message 1 and sets Config.threadgetchallenge_now to null.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Challenge_list;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetChallenge_now extends Thread {
	private String cid;
	
	private Context context;
	private Handler mHandler;
	
	public void showProcess(Context context, Handler mHandler,String cid
			) {
		this.context = context;
		this.mHandler = mHandler;
		this.cid=cid;
		
		try {
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void run() {

		String result = get(1);
		ArrayList<Object> list = xmlhelp.parseXml(result,
				Challenge_list.class);
		Config.challenge_now.clear();
		for (Object contextlist : list) {
			Challenge_list value=(Challenge_list) contextlist;
			Config.challenge_now.add(value);
		}
			
				mHandler.sendMessage(mHandler.obtainMessage(1));
				Config.threadgetchallenge_now = null;
				
	}
	public String get(int i) {
		// result starts as null, so when both attempts throw, null is what run passes to parseXml.
		String result=null;
		try {
			if(ReadInternet.isNetworkConnected(context)){
				result=Server.GetChallenge_now(cid);
				System.out.println("----ThreadGetChallenge_now----->"+result);
				// Keyed by cid, so each challenge has its own cached copy for offline use.
				ReadInternet.SaveResult(context, "GetChallenge_now", cid, result);
			}else{
				result=ReadInternet.ReadResult(context, "GetChallenge_now", cid);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The one-millisecond sleep runs only on the first attempt, which then refetches once.
			if (i == 1) {
				try {
					this.sleep(1);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				result = get(2);
			}
		}
		
		return result;
	}
}
