/*
 * Sends Server.UpdateGroup for Config.userid, actionid and status on the background thread that
 * showProcess starts. run reports message 0 when the reply is exactly "0" and message 3 otherwise.
 * The otherwise case includes null, which get returns after two failed attempts.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadUpdateGroup extends Thread {
	private Context context;
	private Handler mHandler;
	private String actionid;
	private String status;

	public void showProcess(Context mContext, Handler handler,
			String mActionid, String mStatus) {
		context = mContext;
		mHandler = handler;
		actionid = mActionid;
		status = mStatus;

		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		String result = get(1);
		if ("0".equals(result)) {
			mHandler.sendMessage(mHandler.obtainMessage(0));
		} else {
			mHandler.sendMessage(mHandler.obtainMessage(3));
		}
		Config.threadupdategroup =null;
	}

	/**
	 * The first failure (tag 1) sleeps one second and retries once with tag 2. A failure on tag 2
	 * returns null and does not recurse again.
	 */
	public String get(int tag) {
		String result = null;
		try {
			System.out.println("");
			result = Server.UpdateGroup(Config.userid, actionid, status);
			System.out.println("UpdateGroup==" + result);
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
