/*
 * onCreate starts a worker thread that streams ThreadUpdate.apkUrl into a file, while the main
 * thread only reacts to messages posted to mHandler. The cancel flag is the one piece of state
 * both threads share. The button sets it, and the copy loop checks it before each read, so a
 * cancel stops the download and the finished message is never sent. Progress, completion and
 * failure each arrive as their own message code.
 */
package com.cysavik.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.wegoal.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URL;

/**
 * Downloads the new version's package that ThreadUpdate found, showing the progress, then saves
 * its path under "apk" in the login preferences (ActivityLogin deletes the file at the next start)
 * and hands it to the installer. The button cancels.
 */
public class ActivityUpdate extends Activity {
	TextView update_textview1;
	ProgressBar update_progressbar;
	Button update_button1;
	boolean cancel = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		update_textview1 = (TextView) findViewById(R.id.update_textview1);
		update_progressbar = (ProgressBar) findViewById(R.id.update_progressbar);
		update_button1 = (Button) findViewById(R.id.update_button1);
		update_button1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cancel = true;
				finish();
			}
		});
		update_textview1.setText("正在下载新版本...");
		new Thread() {
			public void run() {
				download();
			}
		}.start();
	}

	/** Message 0 carries the progress in percent, 1 the finished file, 2 a failure. */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				update_progressbar.setProgress(msg.arg1);
				break;
			case 1:
				File file = (File) msg.obj;
				// The path is committed before the installer starts, so it is on record even if
				// the install is abandoned.
				Editor editor = getSharedPreferences("login", 0).edit();
				editor.putString("apk", file.getAbsolutePath());
				editor.commit();
				update_textview1.setText("下载完成");
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				finish();
				break;
			case 2:
				update_textview1.setText("下载失败");
				break;
			}
		}
	};

	private void download() {
		try {
			// apkUrl must already be set by ThreadUpdate; an empty or malformed url throws here
			// and ends in message 2.
			URLConnection conn = new URL(ThreadUpdate.apkUrl).openConnection();
			// getContentLength returns -1 when the server sends no length, and then no progress
			// messages are sent at all.
			int length = conn.getContentLength();
			File file = new File(getExternalFilesDir(null), "wegoal.apk");
			InputStream in = conn.getInputStream();
			try {
				FileOutputStream out = new FileOutputStream(file);
				try {
					byte[] buf = new byte[8192];
					int done = 0;
					int n;
					while (!cancel && (n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
						done += n;
						if (length > 0) {
							// Multiplying as a long keeps large files from overflowing int; e.g.
							// 4096 of 8192 bytes gives 409600 / 8192 = 50 percent.
							mHandler.sendMessage(mHandler.obtainMessage(0, (int) (done * 100L / length), 0));
						}
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			// A cancelled download leaves a partial file behind and sends neither the completion
			// nor the failure message.
			if (!cancel) {
				mHandler.sendMessage(mHandler.obtainMessage(1, file));
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendMessage(mHandler.obtainMessage(2));
		}
	}
}
