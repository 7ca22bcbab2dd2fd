package com.cysavik.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * One-call notice popup with a single button.
 */
public class Dialog {

	/**
	 * kind 0 is a notice (info icon), 1 an error (alert icon); icon, when not 0, replaces that
	 * icon. An empty message or button text leaves out the message or gives "确定". The button
	 * calls listener, if any, and closes the popup.
	 */
	public static void showDialog(int kind, Context context, DialogInterface.OnClickListener listener,
			int icon, String title, String message, String button) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(icon != 0 ? icon
				: kind == 1 ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info);
		builder.setTitle(title);
		if (message.length() > 0) {
			builder.setMessage(message);
		}
		builder.setPositiveButton(button.length() > 0 ? button : "确定", listener);
		builder.show();
	}
}
