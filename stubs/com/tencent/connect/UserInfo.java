// Stand-in for the Tencent QQ SDK, written for this project: the QQ sign-in service can't be had here.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/** Answers the profile of the stand-in QQ account: its nickname. */
public class UserInfo {
	/** The nickname of the stand-in account. */
	public static final String NICKNAME = "QQ用户";

	public UserInfo(Context context, QQToken token) {
	}

	public void getUserInfo(final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					listener.onComplete(new JSONObject().put("ret", 0).put("nickname", NICKNAME));
				} catch (JSONException e) {
					listener.onError(new UiError());
				}
			}
		});
	}
}
