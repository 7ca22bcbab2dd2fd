/*
 * Shows and edits the user's profile: account, nickname, real name, sex and birthday. onCreate
 * starts ThreadGetUser_Info with handler, and only when handler gets what 1 does view() bind the
 * views and fill them from element 0 of Config.User_Info, so no field or click listener exists
 * before that. Real name edits come back from ActivityUpdateRealName as an "UpdateRealName"
 * broadcast caught by the receiver registered in onResume, while sex and birthday are picked in
 * dialogs here. Tapping done passes realname, sex and birthday to ThreadUpdateUserinfo, which is
 * given mHandler: what 0 closes the screen, what 1 shows a failure toast.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.thread.ThreadGetUser_Info;
import com.cysavik.thread.ThreadUpdateUserinfo;
import com.cysavik.util.Config;

import java.util.Calendar;

public class ActivityUpdateUserinfo extends Activity {
	ImageView fanhui, wancheng;
	LinearLayout lin_realname, lin_sex, lin_birthday;
	String zhanghao, nicheng, realname;
	TextView tv_zhanghao, tv_nicheng, tv_realname, tv_sex, tv_birthday;
	/**
	 * Sex code: 1 shows as male, 2 as female, anything else as blank; the sex list maps rows 0 and
	 * 1 to codes 1 and 2.
	 */
	int sex;
	/**
	 * Set from Config.User_Info in view(), once the user info has loaded.
	 */
	String birthday;
	/**
	 * Takes the edited real name from the broadcast into realname, which is the value later sent
	 * by the done button, and shows it.
	 */
	private BroadcastReceiver Broadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("UpdateRealName")) {
				realname = intent.getExtras().getString("realname");
				tv_realname.setText(realname);
			}
		}
	};

	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				view();
				break;
			}
		}
	};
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
		setContentView(R.layout.updateuserinfo);

		 if (Config.threadGetUser_Info == null) {
			 Config.threadGetUser_Info = new ThreadGetUser_Info();
			 Config.threadGetUser_Info.showProcess(this, handler);
		 }

	}

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("UpdateRealName");
		// On API 33 and above the receiver is registered as not exported, so only broadcasts from
		// this app reach it.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(Broadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(Broadcast, intentFilter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(Broadcast);
	}

	public void view() {
		tv_zhanghao = (TextView) findViewById(R.id.tv_zhanghao);
		zhanghao = Config.User_Info.get(0).getUserCount();
		
		tv_nicheng = (TextView) findViewById(R.id.tv_nicheng);
		nicheng = Config.name;

		tv_realname = (TextView) findViewById(R.id.tv_realname);

		tv_sex = (TextView) findViewById(R.id.tv_sex);
		
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		
		realname = Config.User_Info.get(0).getRealName();
		// Sex arrives as a string; a value that is not an integer makes parseInt throw, and view()
		// stops before any listener is set.
		sex = Integer.parseInt(Config.User_Info.get(0).getSex());
		birthday = Config.User_Info.get(0).getBirthday();

		tv_nicheng.setText(nicheng);

		tv_realname.setText(realname);

		tv_zhanghao.setText(zhanghao);

		if(sex==1){
			tv_sex.setText("男");
		}else if(sex==2){
			tv_sex.setText("女");
		}else{
			tv_sex.setText("");
		}

		tv_birthday.setText(birthday);

		fanhui = (ImageView) findViewById(R.id.back);
		wancheng = (ImageView) findViewById(R.id.wancheng);
		lin_realname = (LinearLayout) findViewById(R.id.lin_realname);
		lin_sex = (LinearLayout) findViewById(R.id.lin_sex);
		lin_birthday = (LinearLayout) findViewById(R.id.lin_birthday);

		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lin_realname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityUpdateUserinfo.this, ActivityUpdateRealName.class);
				Bundle b = new Bundle();
				// The real-name screen is seeded from the loaded profile, not from a name already
				// edited in this session.
				b.putString("realname", Config.User_Info.get(0).getRealName());
				intent.putExtras(b);
				startActivityForResult(intent, 0);
			}
		});

		lin_sex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String[] contextstring = { "男", "女" };
				final ListView lv = new ListView(ActivityUpdateUserinfo.this);
				lv.setAdapter(new ArrayAdapter<String>(ActivityUpdateUserinfo.this, R.layout.simple_list_item_single_choice, contextstring));
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				final CustomDialog dialog = new CustomDialog.Builder(ActivityUpdateUserinfo.this).setTitle("性别").setContentView(lv).create(0);
				dialog.show();
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
						tv_sex.setText(contextstring[position]);
						sex = position+1;
						dialog.dismiss();
					}
				});
				// Checking the current sex is posted so it runs after the list is laid out in the
				// shown dialog; sex - 1 turns code 1 or 2 into row 0 or 1.
				lv.post(new Runnable() {
					@Override
					public void run() {
						lv.requestFocusFromTouch();
						lv.setItemChecked(sex - 1, true);
					}
				});
			}
		});
		lin_birthday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog.Builder builder = new  CustomDialog.Builder(ActivityUpdateUserinfo.this);
				View view = View.inflate(ActivityUpdateUserinfo.this, R.layout.datetimepicker, null);
				final DatePicker datePicker = (DatePicker) view.findViewById(R.id.dpPicker);
				TimePicker timePicker = (TimePicker) view.findViewById(R.id.tpPicker);
				TextView dptext = (TextView) view.findViewById(R.id.dptext);
				dptext.setVisibility(View.GONE);
				timePicker.setVisibility(View.GONE);
				builder.setContentView(view);
				Calendar cal = Calendar.getInstance();	
				// A stored birthday is split as year-month-day, and the month is lowered by one
				// because DatePicker months start at 0; an empty value or "0000-00-00" falls back
				// to today.
				if(birthday != null&&!birthday.equals("")&&!birthday.equals("0000-00-00")){
					String[] q1 = birthday.split("-");
					datePicker.init(Integer.parseInt(q1[0]), Integer.parseInt(q1[1])-1, Integer.parseInt(q1[2]), null);
				}else{
				datePicker.init(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
				}
				builder.setTitle("设置出生年月");
				builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						StringBuffer sb = new StringBuffer();
						// Writes the date back as year-month-day with two-digit month and day;
						// year 1990, month index 4 and day 7 give "1990-05-07".
						sb.append(String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
						birthday = sb.toString();
						tv_birthday.setText(birthday);
						dialog.cancel();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				CustomDialog dialog = builder.create(1);
				dialog.show();

			}
		});

		
		wancheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The save starts only if Config holds no ThreadUpdateUserinfo, so repeated taps
				// while one is held send nothing more.
				if (Config.threadUpdateUserinfo == null) {
					Config.threadUpdateUserinfo = new ThreadUpdateUserinfo();
					Config.threadUpdateUserinfo.showProcess(ActivityUpdateUserinfo.this, mHandler,realname,sex,birthday);
				}
			}
		});
	}
}
