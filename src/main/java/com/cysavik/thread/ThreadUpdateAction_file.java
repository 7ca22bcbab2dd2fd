/*
 * Sends Server.UpdateAction_file for Config.userid, ProjectId and Fid on the thread that
 * showProcess starts. The reply is only printed, not checked, so run posts message 0 in every
 * case. run then clears Config.threadUpdateaction_file.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadUpdateAction_file extends Thread {

	private Context context;
	private Handler mHandler;
	private String ProjectId;
	private String Fid;

	public void showProcess(Context mContext, Handler handler,
			String mProjectId, String mFid) {
		context = mContext;
		mHandler = handler;
		ProjectId = mProjectId;
		Fid = mFid;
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
		Config.threadUpdateaction_file = null;
	}

	/**
	 * At most two attempts are made. The first failure sleeps one second before retrying with tag
	 * 2, and the second failure yields null.
	 */
	public String get(int tag) {
		String result = null;
		try {
			result = Server.UpdateAction_file(Config.userid, ProjectId, Fid);
			System.out.println("action_file+++++>" + result);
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
