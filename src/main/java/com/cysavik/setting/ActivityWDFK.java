/*
 * Collects free-text feedback and, when the device is online and the text is non-empty, passes it
 * to a ThreadCreateFeedback held in a shared Config field. The worker answers through mhandler:
 * what 0 shows a success toast and closes the screen, while what 1 shows a failure toast and keeps
 * the typed text so the user can send it again.
 */
package com.cysavik.setting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wegoal.R;
import com.cysavik.thread.ThreadCreateFeedback;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

public class ActivityWDFK extends Activity {
	ImageView fanhui;
	TextView wancheng;
	EditText et_fankui;
	String fk = "";

	// 反馈结果handler
	private Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(getApplicationContext(), "反馈成功", Toast.LENGTH_SHORT).show();
				ActivityWDFK.this.finish();
				break;
			case 1:
				Toast.makeText(getApplicationContext(), "反馈失败", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wodefankui);
		view();
	}

	public void view() {
		fanhui = (ImageView) this.findViewById(R.id.back);
		wancheng = (TextView) this.findViewById(R.id.report_wancheng);
		et_fankui = (EditText) this.findViewById(R.id.report_fk);
		if (!fk.equals("") && !fk.equals(null)) {
			et_fankui.setText(fk);
		}
		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		wancheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Connectivity is checked first, so an offline tap only shows Config.noNet and
				// never reaches the empty-text check or the worker.
				if (ReadInternet.isNetworkConnected(ActivityWDFK.this)) {
					// Only a completely empty string is rejected; text made only of spaces passes
					// and is sent as is.
					if (et_fankui.getText().toString().isEmpty())
						Toast.makeText(ActivityWDFK.this, "请输入反馈信息！", Toast.LENGTH_SHORT).show();
					else {
						// A second tap while Config.threadcreatefeedback is still set is ignored,
						// so one request is in flight at a time from this screen.
						if (Config.threadcreatefeedback == null) {
							Config.threadcreatefeedback = new ThreadCreateFeedback();
							Config.threadcreatefeedback.showProcess(ActivityWDFK.this, mhandler, et_fankui.getText().toString());
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), Config.noNet, Toast.LENGTH_SHORT).show();
				}

			}
		});
	}
}
