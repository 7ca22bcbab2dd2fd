package com.example.wegoal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysavik.util.Config;

/**
 * 绑定微信: how to bind WeChat. The server has no call for it: the user follows the app's public
 * WeChat account and sends it this account's name, and the binding then shows in the general
 * settings (GetUser_BD).
 */
public class ActivityUpdateweixin extends Activity {
	ImageView back;
	TextView tv_gzzh, tv_gyzh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updateweixin);
		tv_gzzh = (TextView) findViewById(R.id.tv_gzzh);
		tv_gyzh = (TextView) findViewById(R.id.tv_gyzh);
		tv_gzzh.setText(getString(R.string.app_name));
		tv_gyzh.setText(Config.user_BD.size() > 0 ? Config.user_BD.get(0).getUserCount() : Config.usercount);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
