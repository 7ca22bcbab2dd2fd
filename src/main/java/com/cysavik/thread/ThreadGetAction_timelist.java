/*
 * Fetches six time lists on a background thread and fills the shared lists Config.list_jz0 through
 * Config.list_jz5, one list per index. showProcess must be called first: it stores the context and
 * handler, computes second-based timestamps for now and the next three days, then starts the
 * thread. run walks indices 0 to 5, and get maps each index to a timestamp and a type code. With a
 * network, get fetches from Server and caches the reply under a per-index key; offline, it reads
 * that cached copy back. After all six lists are filled, message 0 goes to the handler and the
 * shared slot for this thread is set to null.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Perspective_action;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetAction_timelist extends Thread {
	private String num;
	private String type;
	
	private ProgressDialog progressDialog = null;
	private Context context;
	private Handler mHandler;
	
	public String today;
	public String tom1;
	public String tom2;
	public String tom3;
	public void showProcess(Context context, Handler mHandler
			) {
		this.context = context;
		this.mHandler = mHandler;
		// Unix timestamps in seconds for today and the next three days
		Long today_l=System.currentTimeMillis()/1000;
		// Each step adds 86400 seconds; if today_l is 1000000, tom1_l is 1086400, tom2_l is
		// 1172800 and tom3_l is 1259200.
		Long tom1_l=today_l+24*60*60;
		Long tom2_l=tom1_l+24*60*60;
		Long tom3_l=tom2_l+24*60*60;
		today=today_l.toString();
		tom1=tom1_l.toString();
		tom2=tom2_l.toString();
		tom3=tom3_l.toString();
		try {
			// A Thread can be started only once, so a second showProcess on the same instance
			// makes start throw IllegalThreadStateException, which is caught and printed here.
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void run() {
		
		// Index i picks both the request in get and the target list: 0 is today with type "1", 1
		// is today with "2", 2 to 4 are the next three days with "2", and 5 is the third day with
		// "3".
		for(int i=0;i<=5;i++){
			String result=get(i);
			ArrayList<Object> list = xmlhelp.parseXml(result,
					Perspective_action.class);
			// The list for index i is emptied just before its parsed items are added, so each list
			// holds only the latest result for its index.
			Config.perspective_action.clear();
			clearlist(i);
			for (Object contextlist : list) {
					Perspective_action item = (Perspective_action) contextlist;
					if(i==0)
						Config.list_jz0.add(item);
					if(i==1)
						Config.list_jz1.add(item);
					if(i==2)
						Config.list_jz2.add(item);
					if(i==3)
						Config.list_jz3.add(item);
					if(i==4)
						Config.list_jz4.add(item);
					if(i==5)
						Config.list_jz5.add(item);
				}
		}
		
			// Sent only once, after all six indices are done, so the handler sees every list
			// filled.
			mHandler.sendMessage(mHandler.obtainMessage(0));
			Config.threadGetAction_timelist = null;

	}
	private void clearlist(int i) {
		if(i==0)
			Config.list_jz0.clear();
		if(i==1)
			Config.list_jz1.clear();
		if(i==2)
			Config.list_jz2.clear();
		if(i==3)
			Config.list_jz3.clear();
		if(i==4)
			Config.list_jz4.clear();
		if(i==5)
			Config.list_jz5.clear();
	}
	/**
	 * Returns "" when the fetch, the save or the cache read throws, with no retry. Cache keys pair
	 * the day label with the type code, so index 2 saves and reads "tom12".
	 */
	public String get(int i) {
		String result = "";
		try {
			if(i==0){
				if(ReadInternet.isNetworkConnected(context)){
					result=Server.GetAction_timelist(Config.userid, today,
							"1");
					ReadInternet.SaveResult(context, "GetAction_timelist","today1", result);
					
				}else{
					result=ReadInternet.ReadResult(context, "GetAction_timelist","today1");
					
				}
			}
			if(i==1){
				if(ReadInternet.isNetworkConnected(context)){
					result=Server.GetAction_timelist(Config.userid, today,
							"2");
					ReadInternet.SaveResult(context, "GetAction_timelist","today2", result);
					
				}else{
					result=ReadInternet.ReadResult(context, "GetAction_timelist","today2");
					
				}
			}
			if(i==2){
				if(ReadInternet.isNetworkConnected(context)){
					result=Server.GetAction_timelist(Config.userid, tom1,
							"2");
					ReadInternet.SaveResult(context, "GetAction_timelist","tom12", result);
					
				}else{
					result=ReadInternet.ReadResult(context, "GetAction_timelist","tom12");
					
				}
			}
			if(i==3){
				if(ReadInternet.isNetworkConnected(context)){
					result=Server.GetAction_timelist(Config.userid, tom2,
							"2");
					ReadInternet.SaveResult(context, "GetAction_timelist","tom22", result);
					
				}else{
					result=ReadInternet.ReadResult(context, "GetAction_timelist","tom22");
					
				}
			}
			if(i==4){
				if(ReadInternet.isNetworkConnected(context)){
					result=Server.GetAction_timelist(Config.userid, tom3,
							"2");
					ReadInternet.SaveResult(context, "GetAction_timelist","tom32", result);
					
				}else{
					result=ReadInternet.ReadResult(context, "GetAction_timelist","tom32");
					
				}
			}
			if(i==5){
				if(ReadInternet.isNetworkConnected(context)){
					// Index 5 uses the same day as index 4 and differs from it only in the type
					// code "3".
					result=Server.GetAction_timelist(Config.userid, tom3,
							"3");
					ReadInternet.SaveResult(context, "GetAction_timelist","tom33", result);
					
				}else{
					result=ReadInternet.ReadResult(context, "GetAction_timelist","tom33");
					
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
