/*
 * Fetches one context by Config.userid and an id, shows an indeterminate progress dialog while it
 * runs, and refills Config.context_one. showProcess builds and shows the dialog before starting
 * the thread, and run cancels it once the list is filled, then sends message 1 and sets
 * Config.threadGetcontext_one to null. get calls Server directly, with no network check or cache,
 * and retries once after one second if the call throws.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Context_one;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetContext_one extends Thread {
	private String id;
	private ProgressDialog progressDialog = null;
	private Context context;
	private Handler mHandler;

	public void showProcess(Context context,Handler mHandler, String id) {
		this.id = id;
		
		this.context = context;

		this.mHandler = mHandler;
		try {
			System.out.println("thread++++++++"+"userid"+Config.userid+"id="+id);
			// The dialog is created and shown before start, so progressDialog is already set when
			// run reaches cancel.
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("正在获取数据,请稍候...");
			progressDialog.setIndeterminate(true);
			progressDialog.show();
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void run() {

			String result = get(1);
			ArrayList<Object> list = xmlhelp.parseXml(result,
					Context_one.class);
			Config.context_one.clear();
			for(Object contextone: list){
				Context_one value=(Context_one) contextone;
				Config.context_one.add(value);
			}
			// Cancelled only after Config.context_one is refilled, and before message 1 is sent.
			progressDialog.cancel();
			mHandler.sendMessage(mHandler.obtainMessage(1));
			Config.threadGetcontext_one = null;
		
	}

	public String get(int i) {
		// result starts as null, so when both attempts throw, null is what run passes to parseXml.
		String result = null;
		try {
			
				result = Server.GetContext_one(Config.userid, id);
				System.out.println("----ThreadGetContext_one----"+result);
		} catch (Exception e) {
			e.printStackTrace();
			if (i == 1) {
				try {
					this.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				result = get(2);
			}
		}
		return result;
	}
}
