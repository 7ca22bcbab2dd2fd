/*
 * Sends Server.UpdateAction_delay for Config.userid, Id and DueTime on a background thread that
 * showProcess starts after it fills the fields. run discards the reply of get, so the Handler
 * always receives message 0. This happens on success, on a null reply after two failed attempts,
 * and on any other reply.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadUpdateAction_delay extends Thread {

	private Context context;
	private Handler mHandler;
	private String Id;
	private String DueTime;

	public void showProcess(Context mContext, Handler handler,
			String mId, String mDueTime) {
		context = mContext;
		mHandler = handler;
		Id = mId;
		DueTime = mDueTime;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		get(1);
		
			mHandler.sendMessage(mHandler.obtainMessage(0));
			Config.threadupdateaction_delay = null;
	}

	/**
	 * A failed first attempt (tag 1) sleeps one second and retries once as tag 2. A second failure
	 * returns null.
	 */
	public String get(int tag) {
		String result = null;
		try {
			result = Server.UpdateAction_delay(Config.userid, Id, DueTime);
		} catch (Exception e1) {
			e1.printStackTrace();
			if (tag == 1) {
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				result = get(2);
			}
		}
		return result;
	}

}
