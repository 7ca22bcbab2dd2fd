package com.example.wegoal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cysavik.thread.ThreadGetChallenge_list_mode;
import com.cysavik.util.Config;

/**
 * 挑战: a tab for each kind of challenge (生活, 运动, 学习, 工作). A tab asks
 * ThreadGetChallenge_list_mode for the challenges, which it splits by kind into
 * Config.challenge_list_mode1 to 4, then opens that kind's screen, which lists its part.
 */
public class ActivityChallenge extends Activity {
	int[] tabs = { R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4 };
	Class<?>[] screens = { ActivityChallenge_shenghuo.class, ActivityChallenge_yundong.class,
			ActivityChallenge_xuexi.class, ActivityChallenge_gongzuo.class };
	Class<?> screen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.challenge_tab);
		findViewById(R.id.form_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		for (int i = 0; i < tabs.length; i++) {
			final Class<?> tab = screens[i];
			findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					screen = tab;
					if (Config.threadgetchallenge_list_mode == null) {
						Config.threadgetchallenge_list_mode = new ThreadGetChallenge_list_mode();
						Config.threadgetchallenge_list_mode.showProcess(ActivityChallenge.this, mHandler);
					}
				}
			});
		}
	}

	/** 1: Config.challenge_list_mode1 to 4 are filled. */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				startActivity(new Intent(ActivityChallenge.this, screen));
			}
		}
	};
}
