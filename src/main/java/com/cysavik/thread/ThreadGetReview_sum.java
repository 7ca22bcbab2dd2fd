/*
 * Fetches the user's review summary on a background thread and replaces Config.review_sum with the
 * parsed Review_sum items. It posts message 1 whether or not any were parsed, then clears
 * Config.threadGetReview_sum. No connectivity check or caching is done.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Review_sum;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetReview_sum extends Thread{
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
		// Logs the raw reply before parsing; the reply is null after two failed calls.
		System.out.println("0987"+result);
		//读取xml
		ArrayList<Object> list=xmlhelp.parseXml(result, Review_sum.class);
		Config.review_sum.clear();
		for(Object obj: list){
			Review_sum tt = (Review_sum)obj;
			Config.review_sum.add(tt);
		}			
		mHandler.sendMessage(mHandler.obtainMessage(1));

		Config.threadGetReview_sum=null;
	}
	
	public String get(int t){
		String str=null;
		try {
			String xml = Server.GetReview_sum(Config.userid);
			str=xml;
			System.out.println("----ThreadGetReview_sum----"+str);
		} catch (Exception e) {
			e.printStackTrace();
			// The first failure sleeps one second and retries through get(2), and the second
			// attempt does not retry.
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
