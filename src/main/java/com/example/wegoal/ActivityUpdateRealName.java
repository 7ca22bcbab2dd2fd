/*
 * Edits the user's real name: the starting intent supplies the current value, and tapping done
 * sends the edited text in an "UpdateRealName" broadcast, which ActivityUpdateUserinfo listens
 * for, then closes the screen.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

public class ActivityUpdateRealName extends Activity {
	ImageView fanhui, wancheng;
	EditText realname;
	String zsxm;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				finish();
				break;
			case 1:
				Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updaterealname);
		Intent intent = this.getIntent();
		// getExtras() is read without a null check, so the starting intent must carry extras with
		// a realname string.
		zsxm = intent.getExtras().getString("realname");
		view();
	}
	protected void view(){
		fanhui = (ImageView) findViewById(R.id.back);
		wancheng = (ImageView) findViewById(R.id.wancheng);
		realname = (EditText) findViewById(R.id.mobile);
		realname.setText(zsxm);
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		wancheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("UpdateRealName");
				// Limiting the broadcast to this app's package keeps other apps from receiving the
				// name.
				intent.setPackage(getPackageName());
				intent.putExtra("realname", realname.getText().toString());
				sendBroadcast(intent);
				finish();
			}
		});
	}
}
