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

import com.cysavik.thread.ThreadGetContext_all;
import com.cysavik.thread.ThreadGetPerspective_list1;
import com.cysavik.thread.ThreadGetPerspective_list_mode;
import com.cysavik.thread.ThreadGetProject_all;
import com.cysavik.util.Config;

/**
 * 透视: opens the user's own perspectives (ActivityMyPerspective) and the official ones
 * (ActivityOfficialPerspective), and the screens to create a perspective and to reorder them. The
 * official list shows Config.perspective_list_mode, so it opens once ThreadGetPerspective_list_mode
 * has filled it; the own list and the reorder screen show Config.perspective_list, so they open
 * once ThreadGetPerspective_list1 has filled it. The create and edit screens offer the user's
 * projects and contexts (Config.pro_all, Config.contextc), which are loaded here.
 */
public class ActivityPerspective extends Activity {
	public static Context main;
	ImageView form_back, form_create, form_bianji;
	TextView textView1, textView2;
	/** The screen that opens once Config.perspective_list is filled. */
	Class<?> next;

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
				load(ActivitySortlist_Perspective.class);
			}
		});
		textView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load(ActivityMyPerspective.class);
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
		if (Config.threadGetproject_all == null) {
			Config.threadGetproject_all = new ThreadGetProject_all();
			Config.threadGetproject_all.showProcess(this, new Handler());
		}
		if (Config.threadgetcontext_all == null) {
			Config.threadgetcontext_all = new ThreadGetContext_all();
			Config.threadgetcontext_all.showProcess(this, new Handler());
		}
	}

	/** Loads the user's perspectives, then opens screen. */
	private void load(Class<?> screen) {
		next = screen;
		if (Config.threadgetperspective_list1 == null) {
			Config.threadgetperspective_list1 = new ThreadGetPerspective_list1();
			Config.threadgetperspective_list1.showProcess(this, listHandler);
		}
	}

	/**
	 * The pages went with their host when it held them, and ActivityPerspectiveInfo finishes the
	 * host to drop a page that a reset has made stale.
	 */
	@Override
	public void finish() {
		if (ActivityMyPerspective.instance != null) {
			ActivityMyPerspective.instance.finish();
		}
		super.finish();
	}

	/**
	 * 1: Config.perspective_list is filled. The reorder screen reads the perspectives in their order
	 * (Config.sort_perspective_sort_id) and their names (Config.sort_perspective_id_name).
	 */
	private Handler listHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Config.sort_perspective_sort_id.clear();
				Config.sort_perspective_id_name.clear();
				for (int i = 0; i < Config.perspective_list.size(); i++) {
					Config.sort_perspective_sort_id.put(i, Config.perspective_list.get(i).getId());
					Config.sort_perspective_id_name.put(Config.perspective_list.get(i).getId(),
							Config.perspective_list.get(i).getName());
				}
				startActivity(new Intent(ActivityPerspective.this, next));
			}
		}
	};

	/** 1: Config.perspective_list_mode is filled. */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				startActivity(new Intent(ActivityPerspective.this, ActivityOfficialPerspective.class));
			}
		}
	};
}
