/*
 * Shows the contact screen with the running version read from ConfigSet.Nowversion, and closes
 * when the back image is tapped.
 */
package com.cysavik.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wegoal.R;

/**
 * 联系我们: the app's version and how to reach the makers.
 */
public class ActivityLXWM extends Activity {
	ImageView back;
	TextView nowversion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lianxiwomen);
		nowversion = (TextView) findViewById(R.id.nowversion);
		// The float is appended as Java prints it, e.g. 1.2 gives "版本号：v  1.2"; if the version was
		// never set it shows 0.0.
		nowversion.setText("版本号：v  " + ConfigSet.Nowversion);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
