/*
 * Fetches one folder record by id for Config.userid as raw text and stores it in Config.folder_one
 * while a progress dialog is shown. showProcess builds and shows the dialog on the calling thread,
 * then starts the worker. run sends message 1 on success or 0 when both attempts failed, dismisses
 * the dialog and nulls Config.threadGetfolder_one.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadGetFolder_one extends Thread {
	private Context           	context = null;
	private Handler             mHandler = null;
	private String			id;
	
	private ProgressDialog progressDialog = null;
	public ThreadGetFolder_one() {
		
	}
	
	public void showProcess(Context context, Handler handler, String id){
		this.id = id;
		this.context = context;
		this.mHandler = handler;
		try{
			System.out.println("thread++++++++userid"+Config.userid+"id="+id);
			// The dialog exists before start(), so run can always reach it to dismiss it.
			progressDialog = new ProgressDialog(context);
		    progressDialog.setMessage("正在获取数据,请稍候...");
		    progressDialog.setIndeterminate(true);
		    progressDialog.show();
			this.start();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void run() {
		String result = get(1);
		if (result != null){
			Config.folder_one = result;
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}else{
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		// Dismissed from the worker thread; any exception this raises is printed and ignored.
		try {
			progressDialog.dismiss();	
		} catch (Exception e) {
			e.printStackTrace();
		}
		Config.threadGetfolder_one = null;
	}
	
	/**
	 * There is no connection check. The server is called directly, and null is returned only when
	 * both the first call and the retry one second later throw.
	 */
	public  String get(int type) {
		String result = null;
			
		try {
			result = Server.GetFolder_one(Config.userid,id);	
		    
		} catch (Exception e) {
			e.printStackTrace();
			if (type == 1) {
				try {
					sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				result = get(2);
			}
		}
	    return result;
	}

}
