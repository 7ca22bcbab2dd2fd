/*
 * Sends Server.UpdateAction_flag for Config.userid, Id and Flag on a background thread.
 * showProcess fills the fields and starts that thread. run uses the numeric reply itself as the
 * Handler message code.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadUpdateAction_flag extends Thread {
	private Context context;
	private Handler mHandler;
	private String UserId;
	private String Id;
	private String Flag;

	public void showProcess(Context mContext, Handler handler, String mUserId,
			String mId, String mFlag) {
		context = mContext;
		mHandler = handler;
		UserId = mUserId;
		Id = mId;
		Flag = mFlag;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		String result = get(1);
		try {
			// A reply of "3" posts message what 3. A null or non-numeric reply makes parseInt
			// throw NumberFormatException, so no message is posted at all.
			mHandler.sendMessage(mHandler.obtainMessage(Integer.parseInt(result)));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		Config.threadUpdateaction_flag = null;
	}

	public String get(int tag) {
		String result = null;
		try {
			result = Server.UpdateAction_flag(Config.userid, Id, Flag);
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
