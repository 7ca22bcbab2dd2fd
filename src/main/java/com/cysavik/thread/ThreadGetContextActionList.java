/*
 * Fetches the action list for Config.userid and one contextid and refills
 * Config.contextactionlist, the same list ThreadGetContextAction_list fills. get fetches and
 * caches per contextid when online, or reads that cache when offline, with one retry if the
 * attempt throws. run tells the handler with message 0 when at least one item arrived and with
 * message 1 when the list is empty, then sets Config.threadGetContextActionList to null.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.ContextActionList;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetContextActionList extends Thread{
	private String contextid;
	
	private ProgressDialog progressDialog = null;
	private Context context;
	private Handler mHandler;
	
	public void showProcess(Context context,Handler mHandler,String contextid ) {
		this.context=context;
		this.contextid=contextid;
		this.mHandler=mHandler;
		try {
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void run(){
		String result = get(1);
		
		ArrayList<Object> list = xmlhelp.parseXml(result,ContextActionList.class);
		Config.contextactionlist.clear();
		for (Object contextlist : list) {
			ContextActionList value=(ContextActionList) contextlist;
			Config.contextactionlist.add(value);
		}

		System.out.println("thread:"+Config.contextactionlist.size());
		// Message 1 covers every case that leaves the list empty, whether an empty reply or a
		// fetch that failed twice.
		if(Config.contextactionlist.size()>0)
			mHandler.sendMessage(mHandler.obtainMessage(0));
		else
			mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.threadGetContextActionList=null;
		
	}
	public String get(int i){
		// result stays "" when the fetch throws. The first attempt then sleeps one millisecond
		// and fetches once more.
		String result="";
		try {
			System.out.println("Thread ContextActionlist:"+"userid="+Config.userid+"+contextid="+contextid);
			if(ReadInternet.isNetworkConnected(context)){
				result=Server.GetAction_alllist(Config.userid,contextid);
				System.out.println("pppp------>"+result);
					// Saved under "GetAction_alllist" keyed by contextid, which is the entry the
					// offline branch reads.
					ReadInternet.SaveResult(context, "GetAction_alllist", contextid, result);
					
			}else{
				result = ReadInternet.ReadResult(context, "GetAction_alllist", contextid);
			}
		} catch (Exception e) {
			e.printStackTrace();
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
