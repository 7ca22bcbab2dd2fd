package com.cysavik.thread;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the picture at the given url into the static bitmap, then sends message 10. A failed
 * download leaves bitmap null and sends nothing.
 */
public class ThreadGetImg extends Thread {
	public static Bitmap bitmap;
	private Handler mHandler;
	private String url;

	public void showProcess(Handler mHandler, String url) {
		this.mHandler = mHandler;
		this.url = url;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		Bitmap b = load(url);
		if (b != null) {
			bitmap = b;
			mHandler.sendMessage(mHandler.obtainMessage(10));
		}
	}

	/** Returns the decoded picture at url, or null when it can't be read. */
	static Bitmap load(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
