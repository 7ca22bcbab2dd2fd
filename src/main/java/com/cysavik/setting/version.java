/*
 * Version screen that shows the number SettingActivity stored in ConfigSet.Nowversion and starts
 * its own ThreadUpdate check. The handler sets the status text: what 1 reports the app as current,
 * while what 10 reports a new version and makes the row tv open ActivityUpdate. Other rows go back
 * or open the app's page in a store app.
 */
package com.cysavik.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wegoal.R;

public class version extends Activity{
	TextView tv_check,Now;
	RelativeLayout tv,pf;
	ImageView back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version);
		tv=(RelativeLayout) findViewById(R.id.tv);
		tv_check=(TextView)findViewById(R.id.tv_check);
		Now=(TextView)findViewById(R.id.nowversion);
		// A versionName of 1.5 is shown after the label as "v  1.5".
		Now.setText("版本号：v  "+ConfigSet.Nowversion);
		pf=(RelativeLayout) findViewById(R.id.pf);
		// A new check runs each time this screen is created; its reply reaches mHandler.
		ThreadUpdate threaUpdate=new ThreadUpdate(mHandler,"check");
		threaUpdate.start();
		
		back=(ImageView)findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				version.this.finish();
				
			}
		});
		
		pf.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try {
					Uri uri = Uri.parse("market://details?id="+getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (ActivityNotFoundException e) {  
					Toast.makeText(version.this, "没有安装应用市场!", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			print.out("handleMessage()");
			switch (msg.what) {
			case 1:
				tv_check.setText("已是最新版本");
				break;
			case 10:
				// The update row becomes clickable only once a newer version is reported.
				UpdateListener updateListener = new UpdateListener();
				tv_check.setText("有新版本");
				tv.setOnClickListener(updateListener);

				break;


			}

		}

	};

	class UpdateListener implements OnClickListener {

		@Override
		public void onClick(View arg0) {
			Intent intent=new Intent(version.this,ActivityUpdate.class);
			startActivity(intent);

		}

	}
}
