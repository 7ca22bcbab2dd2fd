/*
 * Runs one Server.UpdateAction request for Config.userid, actionid and status on a background
 * thread and turns the reply into a Handler message code. showProcess stores the arguments and
 * then starts the thread. run calls get, which makes at most two attempts. Replies "0", "1" and
 * "2" keep their code, and any other reply, including null after two failures, becomes 10.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadUpdateAction extends Thread {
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
			// Thread.start may only succeed once per object, so a second showProcess call on the
			// same instance throws IllegalThreadStateException, which is caught and printed
			// without starting a request.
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
		} else if ("2".equals(result)) {
			mHandler.sendMessage(mHandler.obtainMessage(2));
		} else if ("1".equals(result)) {
			mHandler.sendMessage(mHandler.obtainMessage(1));
		} else {
			mHandler.sendMessage(mHandler.obtainMessage(10));
		}
		// Config.threadupdateaction is cleared only after the message has been posted, on every
		// path through run.
		Config.threadupdateaction =null;
	}

	/**
	 * The tag value 1 marks the first attempt. On an exception it waits one second and calls
	 * itself with tag 2. A second failure returns null without further retries.
	 */
	public String get(int tag) {
		String result = null;
		try {
			System.out.println("");
			result = Server.UpdateAction(Config.userid, actionid, status);
			System.out.println("UpdateAction==" + result);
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
