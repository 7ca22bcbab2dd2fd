/*
 * Sends Server.UpdateAction_location1 for Config.userid, id and fid on the thread that showProcess
 * starts. run reduces the reply to two Handler codes.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadUpdateAction_location1 extends Thread {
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
		// Only the exact reply "1" gives message 1. Anything else gives message 0, including "2",
		// an empty string or null after both attempts fail.
		if ("1".equals(result)) {
			mHandler.sendMessage(mHandler.obtainMessage(1));
		} else {
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		Config.threadUpdateAction_location1 = null;
	}

	public String get(int tag) {
		String result = null;
		try {
			result = Server.UpdateAction_location1(Config.userid, id, fid);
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
