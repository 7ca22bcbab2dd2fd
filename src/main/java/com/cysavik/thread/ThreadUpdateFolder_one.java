/*
 * Sends Server.UpdateFolder_one for Config.userid, folderid and name on the thread that
 * showProcess starts. The reply, parsed as a decimal integer, becomes the Handler message code.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadUpdateFolder_one extends Thread {

	private Context context;
	private Handler mHandler;
	private String folderid;
	private String name;

	public void showProcess(Context mContext, Handler handler,
			String mFolderid, String mName) {
		context = mContext;
		mHandler = handler;
		folderid = mFolderid;
		name = mName;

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
				// A reply of "2" posts message 2. A null or non-numeric reply throws
				// NumberFormatException, so no message is posted.
				mHandler.sendMessage(mHandler.obtainMessage(Integer
						.parseInt(result)));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// This runs whether or not a message was sent, because the NumberFormatException is
			// caught above.
			Config.threadupdatefolder_one = null;

	}

	public String get(int tag) {
		String result = null;
		try {
			result = Server.UpdateFolder_one(Config.userid, folderid, name);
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
