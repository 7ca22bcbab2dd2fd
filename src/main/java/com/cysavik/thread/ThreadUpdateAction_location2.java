/*
 * Sends Server.UpdateAction_location2 on the thread that showProcess starts, then reports message
 * 1 for the reply "1" and message 0 for everything else. This includes null when both attempts
 * fail.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadUpdateAction_location2 extends Thread {
	private Context context;
	private Handler mHandler;
	private String id;
	private String projectid;

	public void showProcess(Context context, Handler mHandler, String id,
			String projectid) {
		this.context = context;
		this.mHandler = mHandler;
		this.id = id;
		this.projectid = projectid;

		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		String result = get(1);
		if ("1".equals(result)) {
			mHandler.sendMessage(mHandler.obtainMessage(1));
		} else {
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		Config.threadUpdateAction_location2 = null;
	}

	public String get(int tag) {
		String result = null;
		try {
			// The third argument is always the literal "0". Only id and projectid come from
			// showProcess, and the user comes from Config.userid at request time.
			result = Server.UpdateAction_location2(Config.userid, id, "0",
					projectid);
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
