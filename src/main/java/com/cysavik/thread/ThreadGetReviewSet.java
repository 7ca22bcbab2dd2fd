/*
 * Fetches the user's review settings on a background thread and replaces Config.reviewSet with the
 * parsed ReviewSet items. It then reports to the handler whether any came back. No connectivity
 * check or cache is used.
 */
package com.cysavik.thread;

import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.ReviewSet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetReviewSet extends Thread{
	
	private Handler mHandler;
	
	public void showProcess(Handler mHandler){
		this.mHandler=mHandler;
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
		ArrayList<Object> list=xmlhelp.parseXml(result, ReviewSet.class);
		Config.reviewSet.clear();
		for(Object obj: list){
			ReviewSet tt = (ReviewSet)obj;
			Config.reviewSet.add(tt);
		}			
		// The codes are the reverse of ThreadGetRemind_Time: 0 when items exist and 1 when the
		// list is empty.
		if(Config.reviewSet.size()>0){
			mHandler.sendMessage(mHandler.obtainMessage(0));
		} else{
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}
		Config.threadGetReviewSet=null;
	}
	
	public String get(int t){
		String str=null;
		try {
			String xml = Server.GetReview(Config.userid);
			str=xml;
		} catch (Exception e) {
			e.printStackTrace();
			// Retries once after one second, and returns null after two failures.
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
