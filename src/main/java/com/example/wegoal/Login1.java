package com.example.wegoal;

import android.content.Context;
import android.content.SharedPreferences.Editor;

import com.cysavik.util.Config;

/**
 * Saves a successful login into the "login" preferences, from which Welcome signs the user in
 * again at the next start.
 */
public class Login1 {
	private Context context;

	public Login1(Context context) {
		this.context = context;
	}

	/**
	 * regSource: "0" for the app's own account, "1" for a third-party login. The nickname, id and
	 * creation time are the ones ThreadLogin put into Config.
	 */
	public void saveLogin(String regSource, String user, String password) {
		Editor editor = context.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
		editor.putString("username", user);
		editor.putString("password", password);
		editor.putString("name", Config.name);
		editor.putString("id", Config.userid);
		editor.putString("CreatTime", Config.createTime);
		editor.putString("reg_source", regSource);
		editor.commit();
	}
}
