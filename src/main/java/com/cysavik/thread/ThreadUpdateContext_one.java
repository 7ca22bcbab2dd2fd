/*
 * Sends Server.UpdateContext_one for Config.userid, Id, ContextName, LocationX, LocationY, Status
 * and Icon on a background thread. showProcess fills the fields and starts that thread. run turns
 * the printed reply into a Handler message code.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadUpdateContext_one extends Thread {

	private Context context;
	private Handler mHandler;
	private String UserId;
	private String Id;
	private String ContextName;
	private String LocationX;
	private String LocationY;
	private int Status;
	private int Icon;

	public void showProcess(Context mContext, Handler handler, String mUserId,
			String mId, String mContextName, String mLocationX, String mLocationY,
			int mStatus, int mIcon) {
		mHandler = handler;
		context = mContext;
		UserId = mUserId;
		Id = mId;
		ContextName = mContextName;
		LocationX = mLocationX;
		LocationY = mLocationY;
		Status = mStatus;
		Icon = mIcon;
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
			// A reply of "1" posts message 1. A null or non-numeric reply throws
			// NumberFormatException inside parseInt, so no message is sent, but the Config slot
			// below is still cleared.
			mHandler.sendMessage(mHandler.obtainMessage(Integer
					.parseInt(result)));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
			Config.threadupdatecontext_one = null;
	}

	/**
	 * Tag 1 is the first try. After an exception it sleeps one second and calls get(2). A second
	 * exception leaves the result null.
	 */
	public String get(int tag) {
		String result = null;
		try {
			result = Server
					.UpdateContext_one(Config.userid, Id, ContextName,
							LocationX, LocationY, Status, Icon);
			System.out.println("result++++" + result);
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
