/*
 * Edits the repeat settings of an action and broadcasts them back. It reads four extras: repeat
 * code chongfuh ("" never, "d", "w", "m", "y"), weekday list repeat_week, end time jiezhih_repeat,
 * and flag rcbh ("0" or "1"). It shows them in the form, lets the user change each through dialogs
 * or the checkbox, and keeps the fields updated. The done button broadcasts "createaction_repeat"
 * within this app's package with all four current values. Weekdays are stored as indexes into
 * repeat_weekdata followed by "|", for example "1|3|" for 周一 and 周三.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cysavik.help.CustomDialog;
import com.cysavik.help.CustomMultiChoiceDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class ActivityCreateAction_Repeat extends Activity {

	// 应用变量
	String chongfuh = "", jiezhih_repeat = "", rcbh = "";
	/**
	 * Index order matches position_chongfu and the codes "", d, w, m, y used below.
	 */
	private static final String[] repeatdata = { "从不", "每日", "每周", "每月", "每年" };
	/**
	 * Index 0 is 周日, so stored weekday numbers run from 0 to 6.
	 */
	private static final String[] repeat_weekdata = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
	/**
	 * Index of the current repeat choice, used to pre-check the item when the choice list opens.
	 */
	int position_chongfu = 0;
	CustomMultiChoiceDialog.Builder multiChoiceDialogBuilder;
	ArrayList<String> MultiChoiceID = new ArrayList<String>();
	/**
	 * Encoded weekday list; it is sent on done even when the repeat type is not weekly.
	 */
	String repeat_week = "";
	/**
	 * One entry per weekday, true when checked; also used as the initial state of the weekday
	 * dialog.
	 */
	boolean[] multi_week = new boolean[7];

	// 控件变量
	ImageView fanhui;
	TextView wancheng, tv_chongfu, tv_cfjiezhi;
	RelativeLayout chongfu, cfjiezhi, rcb;
	CheckBox cb_rcb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createaction_repeat);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		chongfuh = bundle.getString("chongfuh");
		jiezhih_repeat = bundle.getString("jiezhih_repeat");
		rcbh = bundle.getString("rcbh");
		repeat_week = bundle.getString("repeat_week");
		System.out.println("qwert!" + chongfuh + jiezhih_repeat + rcbh + repeat_week);
		view();
	}

	public void view() {
		fanhui = (ImageView) findViewById(R.id.createaction_repeat_fanhui);
		wancheng = (TextView) findViewById(R.id.createaction_repeat_wancheng);
		chongfu = (RelativeLayout) findViewById(R.id.createaction_repeat_chongfu);
		cfjiezhi = (RelativeLayout) findViewById(R.id.createaction_repeat_jzsj);
		rcb = (RelativeLayout) findViewById(R.id.createaction_repeat_rcb);
		tv_chongfu = (TextView) findViewById(R.id.createaction_repeat_tv_chongfu);
		tv_cfjiezhi = (TextView) findViewById(R.id.createaction_repeat_tv_jzsj);
		cb_rcb = (CheckBox) findViewById(R.id.createaction_repeat_cb_rcb);

		// The text shown is the part before the first space, which is the date alone.
		if (jiezhih_repeat == null || jiezhih_repeat.equals("")) {
		} else {
			String q = jiezhih_repeat;
			String[] p = q.split(" ");
			tv_cfjiezhi.setText(p[0]); // 显示日期
		}

		// chongfuh and rcbh must be present in the extras; other unknown codes leave the default
		// label and position 0.
		if (chongfuh.equals("")) {
			tv_chongfu.setText("从不");
			position_chongfu = 0;
		} else if (chongfuh.equals("d")) {
			tv_chongfu.setText("每日");
			position_chongfu = 1;
		} else if (chongfuh.equals("w")) {
			tv_chongfu.setText("每周");
			position_chongfu = 2;
			StringBuffer a = new StringBuffer();
			a.append(repeat_week);
			System.out.println("a.toString()" + a.toString());
			// The bar is wrapped in a character class because a bare "|" is regex alternation;
			// "1|3|" splits to "1" and "3" because trailing empty pieces are dropped.
			String[] p = a.toString().split("[|]");
			for (int i = 0; i < p.length; i++) {
				// 未选择任何一天时为空串
				if (p[i].equals("")) {
					continue;
				}
				// Each piece must be a number from 0 to 6, or the array index is out of range.
				multi_week[Integer.parseInt(p[i])] = true;
				MultiChoiceID.add(p[i]);
				System.out.println("MultiChoiceID.toString()" + MultiChoiceID.toString());
			}
		} else if (chongfuh.equals("m")) {
			tv_chongfu.setText("每月");
			position_chongfu = 3;
		} else if (chongfuh.equals("y")) {
			tv_chongfu.setText("每年");
			position_chongfu = 4;
		}

		// Values other than "0" and "1" leave the checkbox as the layout sets it.
		if (rcbh.equals("0")) {
			cb_rcb.setChecked(false);
		} else if (rcbh.equals("1")) {
			cb_rcb.setChecked(true);
		}

		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		wancheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the fields as they are now; closing with the back button discards all
				// changes.
				Intent intent = new Intent();
				intent.setAction("createaction_repeat");
				intent.putExtra("chongfuh", chongfuh);
				intent.putExtra("repeat_week", repeat_week);
				intent.putExtra("jiezhih_repeat", jiezhih_repeat);
				intent.putExtra("rcbh", rcbh);
				System.out.println("!@#$%^" + chongfuh + jiezhih_repeat + rcbh);
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
				finish();
			}
		});

		chongfu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 实例化listview，设置adapter，设置选择模式。
				final ListView lv = new ListView(ActivityCreateAction_Repeat.this);
				lv.setAdapter(new ArrayAdapter<String>(ActivityCreateAction_Repeat.this,
						R.layout.simple_list_item_single_choice, repeatdata));
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

				// 实例化dialog
				final CustomDialog dialog = new CustomDialog.Builder(ActivityCreateAction_Repeat.this).setTitle("重复")
						.setContentView(lv).create(0);
				dialog.show();

				// 为listview添加监听事件，记录用户选择的重复方式。
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
						tv_chongfu.setText(repeatdata[pos]);
						position_chongfu = pos;

						// Choosing 从不 dismisses here and again at the end of this handler.
						if (pos == 0) { // 从不
							chongfuh = "";
							dialog.dismiss();
						}
						if (pos == 1) { // 每日
							chongfuh = "d";
							dialog.dismiss();
						} else if (pos == 2) { // 每周
							// Choosing weekly sets the code at once; cancelling the weekday dialog
							// keeps the earlier repeat_week.
							chongfuh = "w";
							AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCreateAction_Repeat.this);
							multiChoiceDialogBuilder = new CustomMultiChoiceDialog.Builder(
									ActivityCreateAction_Repeat.this);

							final CustomMultiChoiceDialog multiChoiceDialog = multiChoiceDialogBuilder.setTitle("重复周")
									.setMultiChoiceItems(repeat_weekdata, multi_week, null, false)
									.setPositiveButton("确定", new PositiveClickListener())
									.setNegativeButton("取消", null).create();
							multiChoiceDialog.show();
						} else if (pos == 3) { // 每月
							chongfuh = "m";
						} else if (pos == 4) { // 每年
							chongfuh = "y";
						}
						// The choice list closes for every option, including weekly, whose weekday
						// dialog stays open.
						dialog.dismiss();
					}
				});

				// 等列表布局完成后再设置选中项
				lv.post(new Runnable() {
					@Override
					public void run() {
						// 首先让当前选择的item获取焦点
						lv.requestFocusFromTouch();
						// 然后，让其中的某条记录实现选中操作
						lv.setItemChecked(position_chongfu, true);
					}
				});
			}
		});

		cfjiezhi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCreateAction_Repeat.this);
				final View dateTimeLayout = View.inflate(ActivityCreateAction_Repeat.this, R.layout.datetimepicker,
						null);
				final DatePicker datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.dpPicker);
				final TimePicker timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.tpPicker);
				// Only the date is picked here.
				timePicker.setVisibility(View.GONE);
				TextView tptext = (TextView) dateTimeLayout.findViewById(R.id.tptext);
				tptext.setVisibility(View.GONE);
				builder.setView(dateTimeLayout);
				final Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(System.currentTimeMillis());

				if (jiezhih_repeat == null || jiezhih_repeat.equals("")) {
					datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
							null);
				} else {
					String q = jiezhih_repeat;
					String[] p = q.split(" ");
					String[] w = p[0].split("-");
					// DatePicker months are zero-based, so a stored month of "03" becomes index 2.
					datePicker.init(Integer.parseInt(w[0]), Integer.parseInt(w[1]) - 1, Integer.parseInt(w[2]), null);
					tv_cfjiezhi.setText(p[0]); // 显示日期
				}

				builder.setTitle("设置截至时间");
				builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						StringBuffer sb = new StringBuffer();
						// Padding keeps two-digit fields, e.g. month index 2 and day 5 give
						// "-03-05".
						sb.append(String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1,
								datePicker.getDayOfMonth()));
						// The end time is always set to the last second of the chosen day.
						sb.append(" ").append(23).append(":").append(59).append(":").append(59);
						jiezhih_repeat = sb.toString();
						String q = jiezhih_repeat;
						String[] p = q.split(" ");
						tv_cfjiezhi.setText(p[0]); // 显示日期
						dialog.cancel();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});

		// Registered after the initial setChecked calls, so filling the form does not rewrite
		// rcbh.
		cb_rcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					rcbh = "1";
				} else {
					rcbh = "0";
				}
			}
		});
	}

	// 多选框确定按钮
	class PositiveClickListener implements DialogInterface.OnClickListener {
		/**
		 * Rebuilds repeat_week from the dialog's checked items, e.g. items 1 and 3 checked give
		 * "1|3|", and none checked give "".
		 */
		public void onClick(DialogInterface dialog, int which) {
			repeat_week = "";
			// Replaces the array so the next weekday dialog opens with these choices checked.
			multi_week = multiChoiceDialogBuilder.getCheckedItems();
			for (int i = 0; i < multi_week.length; i++) {
				if (multi_week[i])
					repeat_week += i + "|";
			}
		}
	}
}
