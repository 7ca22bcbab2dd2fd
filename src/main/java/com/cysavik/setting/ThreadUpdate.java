package com.cysavik.setting;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Asks the update source for the newest version and compares it with ConfigSet.Nowversion:
 * message 10 when it is newer, 1 when the app is current. The source, named by the setting
 * "wegoal.update", announces the version on its first line and the package's url on its second,
 * which is kept in apkUrl for ActivityUpdate. Without the setting, or when the source can't be
 * read, nothing is sent.
 */
public class ThreadUpdate extends Thread {
	public static String apkUrl = "";
	private Handler mHandler;

	/** type is "check", the only request the callers make. */
	public ThreadUpdate(Handler mHandler, String type) {
		this.mHandler = mHandler;
	}

	@Override
	public void run() {
		String source = System.getProperty("wegoal.update");
		if (source == null) {
			return;
		}
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(new URL(source).openStream(), "UTF-8"));
			float newest;
			String url;
			try {
				newest = Float.parseFloat(br.readLine().trim());
				url = br.readLine();
			} finally {
				br.close();
			}
			if (newest > ConfigSet.Nowversion) {
				apkUrl = url.trim();
				mHandler.sendMessage(mHandler.obtainMessage(10));
			} else {
				mHandler.sendMessage(mHandler.obtainMessage(1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
