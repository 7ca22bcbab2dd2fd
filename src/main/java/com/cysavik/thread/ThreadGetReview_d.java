/*
 * Fetches review entries from Server.GetReview_d on a background thread and replaces
 * Config.action_review_wc with the parsed Action_Review_wc items. It then posts message 1 and
 * clears Config.threadGet_review_d.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Action_Review_wc;
import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetReview_d extends Thread{
	private Context context;
	private ProgressDialog progressDialog = null;
	private Handler mHandler;
	public void showProcess(Context cn,Handler mHandle){
		context = cn;
		mHandler = mHandle;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void run() {
		String result = get(1);
		//读取xml
		ArrayList<Object> list=xmlhelp.parseXml(result, Action_Review_wc.class);
		// ThreadGetReview_w clears and fills this same list, so if both run, the one that finishes
		// last decides its contents.
		Config.action_review_wc.clear();
		for(Object obj: list){
			Action_Review_wc tt = (Action_Review_wc)obj;
			Config.action_review_wc.add(tt);
		}			
		mHandler.sendMessage(mHandler.obtainMessage(1));

		Config.threadGet_review_d=null;
	}
	
	public String get(int t){
		String str=null;
		try {
			String xml = Server.GetReview_d(Config.userid);
			str=xml;
		} catch (Exception e) {
			e.printStackTrace();
			// One retry after a one-second sleep; null if both attempts fail.
			if(t==1){
				try {
					sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				str=get(2);
			}
		}
		return str;
	}
}
