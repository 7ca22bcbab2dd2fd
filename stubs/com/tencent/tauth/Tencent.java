// Stand-in for the Tencent QQ SDK, written for this project: the QQ sign-in service can't be had here.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in a stand-in QQ account at once: login answers onComplete with its openid on the main
 * thread, as the SDK does once the user has agreed.
 */
public class Tencent {
	/** The openid of the stand-in account. */
	public static final String OPENID = "3F2504E04F8911D39A0C0305E82C3301";

	private final QQToken token;

	private Tencent() {
		token = new QQToken(OPENID);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					listener.onComplete(new JSONObject().put("openid", token.getOpenId()).put("ret", 0));
				} catch (JSONException e) {
					listener.onError(new UiError());
				}
			}
		});
		return 0;
	}

	public QQToken getQQToken() {
		return token;
	}
}
