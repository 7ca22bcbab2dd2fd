/*
 * Fetches one page of review-cycle entries for the given type on a background thread and replaces
 * Config.review_cycle with the parsed Review_cycle items. It then posts message 1 to the handler.
 * get passes type and page unchanged to the server, and each page needs a new instance because a
 * thread can start only once.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Review_cycle;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetReview_cycle extends Thread{
	private Context context;
	private ProgressDialog progressDialog = null;
	private Handler mHandler;
	private String type;
	private int page;
	public void showProcess(Context cn,Handler mHandle,String type,int page){
		this.type=type;
		context = cn;
		mHandler = mHandle;
		this.page=page;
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
		ArrayList<Object> list=xmlhelp.parseXml(result, Review_cycle.class);
		// The list is cleared rather than appended to, so loading page 2 drops page 1's entries.
		Config.review_cycle.clear();
		for(Object obj: list){
			Review_cycle tt = (Review_cycle)obj;
			Config.review_cycle.add(tt);
		}	
		System.out.println("cccooo++++++++>"+Config.review_cycle.size());
		mHandler.sendMessage(mHandler.obtainMessage(1));

		Config.threadGetreview_cycle=null;
	}
	
	public String get(int t){
		String str=null;
		try {
			String xml = Server.GetReview_cycle(Config.userid,type,page);
			str=xml;
			System.out.println("----GetReview_cycle----"+str);
		} catch (Exception e) {
			e.printStackTrace();
			// One retry after one second; null if both calls throw.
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
