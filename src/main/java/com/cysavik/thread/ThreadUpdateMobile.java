/*
 * Sends Server.UpdateMobile for Config.userid and Mobile on the thread that showProcess starts.
 * The reply is never checked, so message 0 is posted whether the update succeeded or both attempts
 * failed. Config.threadUpdateMobile is cleared afterwards.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadUpdateMobile extends Thread {
	private Context context;
	private Handler mHandler;
	private String Mobile;

	public void showProcess(Context mContext, Handler handler, String mMobile) {
		context = mContext;
		mHandler = handler;
		Mobile = mMobile;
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
			Config.threadUpdateMobile = null;
	}

	public String get(int tag) {
		String result = null;
		try {
			result = Server.UpdateMobile(Config.userid, Mobile);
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
