package com.example.wegoal;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysavik.thread.ThreadGetPerspective_list_mode;
import com.cysavik.util.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 透视: two pages, the user's own perspectives (ActivityMyPerspective) and the official ones
 * (ActivityOfficialPerspective), with the ways to create a perspective and to reorder them. The
 * official page lists Config.perspective_list_mode, so the pages are built once
 * ThreadGetPerspective_list_mode has filled it.
 */
public class ActivityPerspective extends ActivityGroup {
	public static Context main;
	ImageView form_back, form_create, form_bianji;
	TextView[] tabs = new TextView[2];
	ViewPager perspective_viewpager;
	List<View> pages = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_tab);
		main = this;
		form_back = (ImageView) findViewById(R.id.form_back);
		form_create = (ImageView) findViewById(R.id.form_create);
		form_bianji = (ImageView) findViewById(R.id.form_bianji);
		tabs[0] = (TextView) findViewById(R.id.textView1);
		tabs[1] = (TextView) findViewById(R.id.textView2);
		perspective_viewpager = (ViewPager) findViewById(R.id.perspective_viewpager);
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
		for (int i = 0; i < tabs.length; i++) {
			final int page = i;
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					perspective_viewpager.setCurrentItem(page);
				}
			});
		}
		perspective_viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		if (Config.threadgetperspective_list_mode == null) {
			Config.threadgetperspective_list_mode = new ThreadGetPerspective_list_mode();
			Config.threadgetperspective_list_mode.showProcess(this, mHandler);
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1 && pages.isEmpty()) {
				pages.add(getLocalActivityManager()
						.startActivity("my", new Intent(ActivityPerspective.this, ActivityMyPerspective.class))
						.getDecorView());
				pages.add(getLocalActivityManager()
						.startActivity("official",
								new Intent(ActivityPerspective.this, ActivityOfficialPerspective.class))
						.getDecorView());
				perspective_viewpager.setAdapter(new PagerAdapter() {
					public int getCount() {
						return pages.size();
					}

					public boolean isViewFromObject(View view, Object object) {
						return view == object;
					}

					public Object instantiateItem(ViewGroup container, int position) {
						container.addView(pages.get(position));
						return pages.get(position);
					}

					public void destroyItem(ViewGroup container, int position, Object object) {
						container.removeView((View) object);
					}
				});
				select(0);
			}
		}
	};

	/** Marks the tab of the page shown. */
	private void select(int position) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(i == position ? Color.parseColor("#1E88E5") : Color.parseColor("#757575"));
		}
	}
}
