package com.cysavik.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Says whether the device is online, and caches server replies for offline use. A reply is kept
 * in the SharedPreferences file named name, under key ("" for the two-argument forms), so
 * "清除缓存", which deletes every preferences file but login.xml, clears it.
 */
public class ReadInternet {

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void SaveResult(Context context, String name, String value) {
		SaveResult(context, name, "", value);
	}

	public static void SaveResult(Context context, String name, String key, String value) {
		prefs(context, name).edit().putString(key, value).commit();
	}

	/** 没有缓存时返回"" */
	public static String ReadResult(Context context, String name) {
		return ReadResult(context, name, "");
	}

	public static String ReadResult(Context context, String name, String key) {
		return prefs(context, name).getString(key, "");
	}

	// MODE_MULTI_PROCESS makes Android reload a file that was deleted behind its back (清除缓存)
	@SuppressWarnings("deprecation")
	private static SharedPreferences prefs(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
	}
}
