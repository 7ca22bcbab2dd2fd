package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysavik.thread.ThreadGetPerspective_list_mode;
import com.cysavik.util.Config;

/**
 * 透视: opens the user's own perspectives (ActivityMyPerspective) and the official ones
 * (ActivityOfficialPerspective), and the screens to create a perspective and to reorder them. The
 * official list shows Config.perspective_list_mode, so it opens once ThreadGetPerspective_list_mode
 * has filled it.
 */
public class ActivityPerspective extends Activity {
	public static Context main;
	ImageView form_back, form_create, form_bianji;
	TextView textView1, textView2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_tab);
		main = this;
		form_back = (ImageView) findViewById(R.id.form_back);
		form_create = (ImageView) findViewById(R.id.form_create);
		form_bianji = (ImageView) findViewById(R.id.form_bianji);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		form_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		form_create.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActivityPerspective.this, ActivityCreatePerspective.class));
			}
		});
		form_bianji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActivityPerspective.this, ActivitySortlist_Perspective.class));
			}
		});
		textView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActivityPerspective.this, ActivityMyPerspective.class));
			}
		});
		textView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Config.threadgetperspective_list_mode == null) {
					Config.threadgetperspective_list_mode = new ThreadGetPerspective_list_mode();
					Config.threadgetperspective_list_mode.showProcess(ActivityPerspective.this, mHandler);
				}
			}
		});
	}

	/** 1: Config.perspective_list_mode is filled. */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				startActivity(new Intent(ActivityPerspective.this, ActivityOfficialPerspective.class));
			}
		}
	};
}
