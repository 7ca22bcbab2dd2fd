// Stand-in for the Tencent QQ SDK, written for this project: the QQ sign-in service can't be had here.
package com.tencent.connect.auth;

import android.content.Context;

/** The QQ SDK's app registration; the stand-in keeps nothing. */
public class QQAuth {
	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth();
	}
}
