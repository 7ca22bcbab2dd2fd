/*
 * Sends contact data to the server on a background thread and reports back through the handler.
 * The handler gets message 0 when the server replies "0", and message 1 for any other reply or
 * when the thread could not be started.
 */
package com.cysavik.thread;

import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadImportContact extends Thread {

	private Handler mHandler;		
	private String [][]conArry;
	/**
	 * Holds the raw string as passed in; con holds it minus its last character, so "xyz" becomes
	 * "xy", and con is what gets sent.
	 */
	String shuju = "";
	String con = "";
	public void showProcess(Handler mHandler,String shuju){
		this.mHandler=mHandler;
		this.shuju = shuju;
		// An empty shuju makes substring throw, so the thread is never started and the handler
		// gets message 1.
		try {
			// drop the trailing separator character
			con = shuju.substring(0, shuju.length()-1);
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(1));
			Config.threadImportContact=null;
		}
	}
	@Override
	public void run() {
		String result=get(1);
		if ("0".equals(result))
	    {
	    	mHandler.sendMessage(mHandler.obtainMessage(0));
	    }else{
	    	 mHandler.sendMessage(mHandler.obtainMessage(1));
	    } 
		Config.threadImportContact=null;
	}
	
	public String get(int i){
		String result=null;
		try {
			result=Server.ImportContact(Config.userid, con);

		} catch (Exception e) {
			e.printStackTrace();
			// A failure on attempt 1 waits 1000 ms and tries once more; a second failure leaves
			// result null, which run reports as message 1.
			if (i==1) {
				try {
					sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				result=get(2);
			}
		}
		return result;
	}
}
