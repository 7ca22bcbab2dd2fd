/*
 * Edits an action's start time, due time and repeat rule. These arrive as intent extras and are
 * kept in string fields, where an empty string means "not set". Each control changes the fields
 * and then calls show, which refreshes every view from them. While the screen is alive, a receiver
 * takes the repeat rule that ActivityCreateAction_Repeat broadcasts back. The 完成 button returns
 * the values only by broadcast, so nothing reaches the editor if the user leaves with the back
 * arrow.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间: sets an action's start and due time (today, tomorrow or chosen, optionally the whole day)
 * and its repeat rule (ActivityCreateAction_Repeat). 完成 sends them in the broadcast
 * "createaction_time" under the keys the editors read: kaishih and jiezhih as "yyyy-MM-dd HH:mm",
 * chongfuh, jiezhih_repeat, rcbh and repeat_week as ActivityCreateAction_Repeat gives them.
 */
public class ActivityCreateAction_Time extends Activity {
	/**
	 * The times use the "yyyy-MM-dd HH:mm" form. The all-day checkbox and show cut them by
	 * position, taking the first ten characters as the date.
	 */
	String kaishih = "", jiezhih = "", chongfuh = "", jiezhih_repeat = "", rcbh = "", repeat_week = "";
	private static final String[] repeatdata = { "从不", "每日", "每周", "每月", "每年" };
	/**
	 * Each character's position matches the label at the same index in repeatdata. The blank at
	 * index 0 stands for 从不, and "d", "w", "m" and "y" map to indexes 1 to 4.
	 */
	private static final String repeatcodes = " dwmy";
	/**
	 * Used only to parse an existing time when a picker opens. The picker writes its result with
	 * String.format in the same layout.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	ImageView fanhui, jt_check, jt_nocheck, mt_check, mt_nocheck;
	TextView wancheng, tv_kaishi, tv_jiezhi, tv_zdy, tv_chongfu;
	RelativeLayout jt, mt, zdy, kaishi, jiezhi, cf;
	CheckBox cb_qt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createaction_time);
		Bundle bundle = getIntent().getExtras();
		// value turns missing extras into "", so later equals and substring calls never see null.
		kaishih = value(bundle.getString("kaishih"));
		jiezhih = value(bundle.getString("jiezhih"));
		chongfuh = value(bundle.getString("chongfuh"));
		jiezhih_repeat = value(bundle.getString("jiezhih_repeat"));
		rcbh = value(bundle.getString("rcbh"));
		repeat_week = value(bundle.getString("repeat_week"));
		view();
		// On API 33 and above, a runtime receiver must state whether it is exported. NOT_EXPORTED
		// keeps broadcasts from other apps from reaching it.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(repeatReceiver, new IntentFilter("createaction_repeat"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(repeatReceiver, new IntentFilter("createaction_repeat"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate. A receiver left registered would outlive the
		// activity.
		unregisterReceiver(repeatReceiver);
	}

	private static String value(String s) {
		return s == null ? "" : s;
	}

	public void view() {
		fanhui = (ImageView) findViewById(R.id.createaction_time_fanhui);
		wancheng = (TextView) findViewById(R.id.createaction_time_wancheng);
		jt = (RelativeLayout) findViewById(R.id.createaction_time_jt);
		jt_check = (ImageView) findViewById(R.id.createaction_time_img_jt_check);
		jt_nocheck = (ImageView) findViewById(R.id.createaction_time_img_jt_nocheck);
		mt = (RelativeLayout) findViewById(R.id.createaction_time_mt);
		mt_check = (ImageView) findViewById(R.id.createaction_time_img_mt_check);
		mt_nocheck = (ImageView) findViewById(R.id.createaction_time_img_mt_nocheck);
		zdy = (RelativeLayout) findViewById(R.id.createaction_time_zdy);
		tv_zdy = (TextView) findViewById(R.id.createaction_time_tv_zdy);
		kaishi = (RelativeLayout) findViewById(R.id.createaction_time_kaishi);
		tv_kaishi = (TextView) findViewById(R.id.createaction_time_tv_kaishi);
		jiezhi = (RelativeLayout) findViewById(R.id.createaction_time_jiezhi);
		tv_jiezhi = (TextView) findViewById(R.id.createaction_time_tv_jiezhi);
		cb_qt = (CheckBox) findViewById(R.id.createaction_time_cb_qt);
		cf = (RelativeLayout) findViewById(R.id.createaction_cf);
		tv_chongfu = (TextView) findViewById(R.id.createaction_repeat_tv_chongfu);
		show();

		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		wancheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent("createaction_time");
				intent.putExtra("kaishih", kaishih);
				intent.putExtra("jiezhih", jiezhih);
				intent.putExtra("chongfuh", chongfuh);
				intent.putExtra("jiezhih_repeat", jiezhih_repeat);
				intent.putExtra("rcbh", rcbh);
				intent.putExtra("repeat_week", repeat_week);
				// Limits the broadcast to receivers in this app's package.
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
				finish();
			}
		});
		jt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				day(0);
			}
		});
		mt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				day(1);
			}
		});
		zdy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				kaishi.setVisibility(View.VISIBLE);
				jiezhi.setVisibility(View.VISIBLE);
			}
		});
		kaishi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pick(true);
			}
		});
		jiezhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pick(false);
			}
		});
		// 全天: the start moves to the beginning of its day and the due time to the end of its day.
		cb_qt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Applies only when the box becomes checked and both times are set. Unchecking
				// leaves the already adjusted times unchanged.
				if (isChecked && !kaishih.equals("") && !jiezhih.equals("")) {
					kaishih = kaishih.substring(0, 10) + " 00:00";
					jiezhih = jiezhih.substring(0, 10) + " 23:59";
					show();
				}
			}
		});
		cf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityCreateAction_Time.this, ActivityCreateAction_Repeat.class);
				Bundle b = new Bundle();
				b.putString("chongfuh", chongfuh);
				b.putString("jiezhih_repeat", jiezhih_repeat);
				b.putString("rcbh", rcbh);
				b.putString("repeat_week", repeat_week);
				intent.putExtras(b);
				startActivity(intent);
			}
		});
	}

	/** Today (0) or tomorrow (1), for the whole day. */
	private void day(int offset) {
		Calendar cal = Calendar.getInstance();
		// Calendar.add rolls over month and year ends, so offset 1 on the last day of a month
		// gives the first day of the next.
		cal.add(Calendar.DAY_OF_MONTH, offset);
		String date = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
		kaishih = date + " 00:00";
		jiezhih = date + " 23:59";
		show();
	}

	/** Picks the start or the due time with the date and time picker. */
	private void pick(final boolean start) {
		final View layout = View.inflate(this, R.layout.datetimepicker, null);
		final DatePicker datePicker = (DatePicker) layout.findViewById(R.id.dpPicker);
		final TimePicker timePicker = (TimePicker) layout.findViewById(R.id.tpPicker);
		timePicker.setIs24HourView(true);
		Calendar cal = Calendar.getInstance();
		try {
			// When the stored value is "" or unparsable, parse throws and cal keeps the current
			// time, which then seeds the pickers.
			cal.setTime(format.parse(start ? kaishih : jiezhih));
		} catch (Exception e) {
			// nothing set yet: start from now
		}
		// DatePicker months are 0-based like Calendar's, so the month passes straight through
		// here. The confirm handler adds 1 when it formats the result.
		datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
		timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
		new AlertDialog.Builder(this).setTitle(start ? "开始时间" : "截止时间").setView(layout)
				.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The month index 0 becomes "01", and single-digit days, hours and minutes
						// get a leading zero. This keeps the value in the same form the format
						// field parses.
						String s = String.format("%d-%02d-%02d %02d:%02d", datePicker.getYear(),
								datePicker.getMonth() + 1, datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
								timePicker.getCurrentMinute());
						if (start) {
							kaishih = s;
						} else {
							jiezhih = s;
						}
						show();
					}
				}).setNegativeButton("取消", null).create().show();
	}

	/** Shows the times, which quick choice they match, and the repeat rule. */
	private void show() {
		tv_kaishi.setText(kaishih);
		tv_jiezhi.setText(jiezhih);
		tv_zdy.setText(kaishih.equals("") ? "" : kaishih + " - " + jiezhih);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Tomorrow is taken as exactly 24 hours from now rather than a calendar day, and compared
		// only by its date text.
		String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
		// Only the due time decides which quick choice shows as checked. A start of yesterday with
		// a due time of today still ticks 今天.
		boolean isToday = jiezhih.startsWith(today);
		boolean isTomorrow = jiezhih.startsWith(tomorrow);
		jt_check.setVisibility(isToday ? View.VISIBLE : View.GONE);
		jt_nocheck.setVisibility(isToday ? View.GONE : View.VISIBLE);
		mt_check.setVisibility(isTomorrow ? View.VISIBLE : View.GONE);
		mt_nocheck.setVisibility(isTomorrow ? View.GONE : View.VISIBLE);
		// The custom start and due rows are shown when a set time matches neither quick day.
		// Nothing here hides them again once shown.
		if (!kaishih.equals("") && !isToday && !isTomorrow) {
			kaishi.setVisibility(View.VISIBLE);
			jiezhi.setVisibility(View.VISIBLE);
		}
		// An empty rule shows 从不. A code that indexOf cannot find gives -1, which Math.max turns
		// into index 0, so it also shows as 从不.
		int i = chongfuh.equals("") ? 0 : repeatcodes.indexOf(chongfuh);
		tv_chongfu.setText(repeatdata[Math.max(i, 0)]);
	}

	/** The repeat rule chosen in ActivityCreateAction_Repeat. */
	private BroadcastReceiver repeatReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Replaces all four repeat fields at once. An extra missing from the broadcast clears
			// its field to "".
			chongfuh = value(intent.getStringExtra("chongfuh"));
			jiezhih_repeat = value(intent.getStringExtra("jiezhih_repeat"));
			rcbh = value(intent.getStringExtra("rcbh"));
			repeat_week = value(intent.getStringExtra("repeat_week"));
			show();
		}
	};
}
