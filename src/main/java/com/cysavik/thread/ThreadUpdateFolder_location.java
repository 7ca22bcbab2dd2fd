/*
 * Sends Server.UpdateFolder_location for Config.userid, id and fid on the thread that showProcess
 * starts. run reduces the reply to message 1 or 0.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadUpdateFolder_location extends Thread {
	private Context context;
	private Handler mHandler;
	private String id;
	private String fid;

	public void showProcess(Context mContext, Handler handler, String mid,
			String mfid) {
		context = mContext;
		mHandler = handler;
		id = mid;
		fid = mfid;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		String result = get(1);
		// Only the exact string "1" maps to 1. Every other reply, and null after two failed
		// attempts, maps to 0.
		if ("1".equals(result)) {
			mHandler.sendMessage(mHandler.obtainMessage(1));
		} else {
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		Config.threadUpdateFolder_location = null;
	}

	public String get(int tag) {
		String result = null;
		try {
			result = Server.UpdateFolder_location(Config.userid, id, fid);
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
