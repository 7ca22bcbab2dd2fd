/*
 * Shows a creation form whose values are picked through single-choice list dialogs and two
 * date-time picker dialogs, then hands them to ThreadCreateProject. onCreate reads where,
 * foldername, folderid and, for some callers, biaoti and et_name from the intent extras, then
 * starts ThreadGetFolder2 with whandler. The views are looked up, given defaults and wired with
 * listeners only when whandler receives message 1. Each listener writes a visible label and a code
 * string field (type, shunxuh, zhuangtaih, huiguh, class0, ifautoh), and the picker dialogs store
 * a formatted date string plus its epoch-second value in sjc_kaishi or sjc_jiezhi. wancheng checks
 * these fields and starts the create thread with mhandler, which opens the next screen chosen by
 * where on message 0 or shows a toast on message 1.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.thread.ThreadCreateProject;
import com.cysavik.thread.ThreadGetFolder2;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ActivityCreateProject extends Activity {
	/**
	 * Copied into projectname when message 1 arrives; it is read from the extras only when where
	 * is "ActivitySjxAction_Project_1", so other callers start with an empty name.
	 */
	String et_name = "";
	/**
	 * Code sent as the type argument: the leixing list maps position 0 to "1" and position 1 to
	 * "3". It is empty until message 1 sets it to "1", and wancheng refuses an empty value.
	 */
	String type = "";
	/**
	 * Stays empty until a jibie row is picked; positions 0, 1 and 2 map to "2", "3" and "4".
	 */
	String class0 = "";
	/**
	 * Set to "2" by the defaults in whandler; the zhuangtai list maps position 0 to "2" and
	 * position 1 to "3".
	 */
	String zhuangtaih = "";
	/**
	 * "0" while cb_ifauto is checked and "1" while it is unchecked; the starting "1" matches the
	 * box's unchecked default.
	 */
	String ifautoh = "1";
	/**
	 * Holds "yyyy-MM-dd HH:mm" text once the jiezhi dialog is confirmed; while empty, the dialog
	 * starts from the current time.
	 */
	String jiezhih = "";
	/**
	 * Same format and role as jiezhih, filled by the kaishi dialog.
	 */
	String kaishih = "";
	/**
	 * "0" for shunxuData position 0 and "1" for position 1; set to "1" by the defaults in
	 * whandler.
	 */
	String shunxuh = "";
	/**
	 * Set to "1" by the defaults; huigu positions 0 to 4 map to "1" through "5".
	 */
	String huiguh = "";
	/**
	 * Starts as the folderid extra and is replaced by the wjj list choice, where the first row
	 * gives "0".
	 */
	String folderid;
	String where;
	String foldername;
	/**
	 * Epoch seconds from changetime; 0 means no value was confirmed, which wancheng treats as
	 * unset.
	 */
	int sjc_jiezhi = 0;
	/**
	 * Epoch seconds of kaishih; stays 0 until the kaishi dialog is confirmed, so any set end time
	 * passes the ordering check against it.
	 */
	int sjc_kaishi = 0;
	int int_shunxu = 0;

	/**
	 * Last picked row of each list; the dialogs re-check this row when reopened. sx_postion starts
	 * at 1 to match the default shunxuData[1].
	 */
	int lx_postion = 0;
	int sx_postion = 1;
	int zt_postion = 0;
	int jb_postion = 0;
	int wjj_position = 0;
	int hg_position = 0;

	CheckBox cb_ifauto;
	ImageView fanhui, wancheng;
	TextView tv_leixing, tv_shunxu, tv_zhuangtai, tv_jibie, tv_jiezhi,
			tv_kaishi, tv_wjj, tv_ifauto, tv_huigu;
	EditText projectname;
	RelativeLayout leixing, shunxu, zhuangtai, jibie, jiezhi, kaishi, wjj,
			ifauto, huigu;
	View view1;

	String biaoti;

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus 1, so element 0 pairs with SUNDAY (1) and element 6
	 * with SATURDAY (7).
	 */
	final String[] dayNames = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
			"星期六" };
	/**
	 * Twelve labels shown in the minute spinner once setNumberPickerTextSize has run; the spinner
	 * value then is an index into this array, not a minute count.
	 */
	String[] minuts = { "00", "05", "10", "15", "20", "25", "30", "35", "40",
			"45", "50", "55" };

	/**
	 * Choice lists for the dialogs; each handler maps a row position to the code string it stores,
	 * so changing their order changes the codes sent.
	 */
	private static final String[] leixingData = { "项目", "目标" };
	private static final String[] shunxuData = { "顺序", "平行"};
	private static final String[] jibieData = { "A", "B", "C" };
	private static final String[] zhuangtaiData = { "活跃", "暂停" };
	private static final String[] huiguData = { "每周", "每月", "每季度", "每半年", "每年" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createproject);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		where = bundle.getString("where");
		foldername = bundle.getString("foldername");
		folderid = bundle.getString("folderid");
		// For these four callers biaoti stays null; every other caller reads it, and mhandler
		// passes it on to ActivityProjectinfo.
		if (where.equals("ActivityProject")
				|| where.equals("ActivityCollectAction_Project")
				|| where.equals("ActivitySjxAction_Project_1")
				|| where.equals("ActivitySjxAction_Project")) {

		} else {
			biaoti = bundle.getString("biaoti");
		}
		if (where.equals("ActivitySjxAction_Project_1")) {
			et_name = bundle.getString("et_name");
		}
		// Folder loading starts only when no ThreadGetFolder2 is stored in Config; whandler is
		// handed to it and receives its messages.
		if (Config.threadGetfolder2 == null) {
			Config.threadGetfolder2 = new ThreadGetFolder2();
			Config.threadGetfolder2.showProcess(ActivityCreateProject.this,
					whandler);
		}
		System.out.println("biaoti:" + biaoti);
		System.out.println("whereq" + where);
	}

	/**
	 * Every view lookup and listener in the form is set up here on message 1, so until that
	 * message arrives the view fields stay null.
	 */
	public Handler whandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				fanhui = (ImageView) findViewById(R.id.createproject_fanhui);
				wancheng = (ImageView) findViewById(R.id.createproject_wancheng);
				projectname = (EditText) findViewById(R.id.createproject_projectname);

				wjj = (RelativeLayout) findViewById(R.id.createproject_wjj);
				leixing = (RelativeLayout) findViewById(R.id.createproject_leixing);
				huigu = (RelativeLayout) findViewById(R.id.createproject_huigu);
				shunxu = (RelativeLayout) findViewById(R.id.createproject_shunxu);
				jibie = (RelativeLayout) findViewById(R.id.createproject_jibie);
				zhuangtai = (RelativeLayout) findViewById(R.id.createproject_zhuangtai);
				jiezhi = (RelativeLayout) findViewById(R.id.createproject_jiezhi);
				kaishi = (RelativeLayout) findViewById(R.id.createproject_kaishi);

				tv_leixing = (TextView) findViewById(R.id.createproject_tv_leixing);
				tv_shunxu = (TextView) findViewById(R.id.createproject_tv_shunxu);
				tv_jibie = (TextView) findViewById(R.id.createproject_tv_jibie);
				tv_zhuangtai = (TextView) findViewById(R.id.createproject_tv_zhuangtai);
				tv_jiezhi = (TextView) findViewById(R.id.createproject_tv_jiezhi);
				tv_kaishi = (TextView) findViewById(R.id.createproject_tv_kaishi);
				tv_wjj = (TextView) findViewById(R.id.createproject_tv_wjj);
				tv_huigu = (TextView) findViewById(R.id.createproject_tv_huigu);
				cb_ifauto = (CheckBox) findViewById(R.id.createproject_cb_ifauto);

				view1 = findViewById(R.id.view1);
				
				// These defaults match picking position 0 in the leixing list: type "1", jibie
				// hidden, shunxu on its second entry with code "1".
				tv_leixing.setText(leixingData[0]);
				type = "1";
				jibie.setVisibility(View.GONE);
				zhuangtai.setVisibility(View.VISIBLE);
				shunxu.setVisibility(View.VISIBLE);
				jiezhi.setVisibility(View.VISIBLE);
				kaishi.setVisibility(View.VISIBLE);
				projectname.setText(et_name);
				tv_zhuangtai.setText(zhuangtaiData[0]);
				zhuangtaih = "2";
				huiguh = "1";
				tv_shunxu.setText(shunxuData[1]);
				shunxuh = "1";
				// The folder row and its divider view1 appear only for
				// "ActivitySjxAction_Project_1"; other callers keep the folderid they passed in.
				if (where.equals("ActivitySjxAction_Project_1")) {
					System.out.println("--->+0");
					wjj.setVisibility(View.VISIBLE);
					view1.setVisibility(View.VISIBLE);
				} else {
					System.out.println("--->+1");
					wjj.setVisibility(View.GONE);
					view1.setVisibility(View.GONE);
				}

				fanhui.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
				wjj.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Builds two parallel arrays one longer than Config.folder2, with slot 0
						// as the root entry whose id is "0" and slot i holding folder i-1. With
						// two folders, both arrays have length 3 and picking position 2 stores the
						// second folder's id.
						String[] ss = new String[Config.folder2.size() + 1];
						String[] folderidsz = new String[Config.folder2.size() + 1];
						ss[0] = "根目录";
						String[] folderstring = ss;
						folderidsz[0] = "0";
						for (int i = 1; i < Config.folder2.size() + 1; i++) {
							folderstring[i] = Config.folder2.get(i - 1)
									.getName();
							folderidsz[i] = Config.folder2.get(i - 1).getId();
						}

						final ListView lv = new ListView(
								ActivityCreateProject.this);
						lv.setAdapter(new ArrayAdapter<String>(
								ActivityCreateProject.this,
								R.layout.simple_list_item_single_choice,
								folderstring));
						lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
						final CustomDialog dialog = new CustomDialog.Builder(
								ActivityCreateProject.this).setTitle("文件夹")
								.setContentView(lv).create(0);
						dialog.show();
						lv.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int position, long arg3) {
								if (position == 0) {
									tv_wjj.setText("根目录");
								} else {
									tv_wjj.setText(folderstring[position]);
								}
								// folderidsz lines up with the rows shown, so the list position
								// picks the matching id directly.
								folderid = folderidsz[position];
								wjj_position = position;
								dialog.dismiss();
							}
						});
						// Posting defers setItemChecked until the list is attached, so the row
						// from the previous pick (wjj_position, initially 0) shows as checked.
						lv.post(new Runnable() {
							public void run() {
								lv.requestFocusFromTouch();
								lv.setItemChecked(wjj_position, true);
							}
						});
					}

				});

				leixing.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						final ListView lv = new ListView(
								ActivityCreateProject.this);
						lv.setAdapter(new ArrayAdapter<String>(
								ActivityCreateProject.this,
								R.layout.simple_list_item_single_choice,
								leixingData));
						lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
						final CustomDialog dialog = new CustomDialog.Builder(
								ActivityCreateProject.this).setTitle("类型")
								.setContentView(lv).create(0);
						dialog.show();
						lv.setOnItemClickListener(new OnItemClickListener() {
							public void onItemClick(AdapterView<?> adapterView,
									View view, int position, long id) {
								tv_leixing.setText(leixingData[position]);
								lx_postion = position;
								dialog.dismiss();
								// Position 0 resets shunxu to its second entry and unchecks
								// cb_ifauto; setChecked fires the listener set below whenever the
								// state changes, which keeps ifautoh in step. Position 1 forces
								// the first shunxu entry, checks the box and reveals jibie, and
								// class0 stays empty until a jibie row is picked.
								if (position == 0) {
									type = "1";
									sx_postion = 1;
									shunxuh = "1";
									tv_shunxu.setText(shunxuData[1]);
									ifautoh = "1";
									cb_ifauto.setChecked(false);

									jibie.setVisibility(View.GONE);
									zhuangtai.setVisibility(View.VISIBLE);
									shunxu.setVisibility(View.VISIBLE);
									jiezhi.setVisibility(View.VISIBLE);
									kaishi.setVisibility(View.VISIBLE);
								} else if (position == 1) {
									type = "3";
									sx_postion = 0;
									shunxuh = "0";
									ifautoh = "0";
									cb_ifauto.setChecked(true);
									tv_shunxu.setText(shunxuData[0]);
									shunxu.setVisibility(View.VISIBLE);
									zhuangtai.setVisibility(View.VISIBLE);
									jibie.setVisibility(View.VISIBLE);
									jiezhi.setVisibility(View.VISIBLE);
									kaishi.setVisibility(View.VISIBLE);
								}
							}
						});
						lv.post(new Runnable() {
							public void run() {
								lv.requestFocusFromTouch();
								lv.setItemChecked(lx_postion, true);
							}
						});
					}
				});
				shunxu.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						final ListView lv = new ListView(
								ActivityCreateProject.this);
						lv.setAdapter(new ArrayAdapter<String>(
								ActivityCreateProject.this,
								R.layout.simple_list_item_single_choice,
								shunxuData));
						lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
						final CustomDialog dialog = new CustomDialog.Builder(
								ActivityCreateProject.this).setTitle("顺序")
								.setContentView(lv).create(0);

						dialog.show();
						lv.setOnItemClickListener(new OnItemClickListener() {
							public void onItemClick(AdapterView<?> adapterView,
									View view, int position, long id) {

								// The label and the code are updated together so what is shown
								// always matches what wancheng sends.
								tv_shunxu.setText(shunxuData[position]);
								sx_postion = position;
								if (position == 0) {
									shunxuh = "0";
								} else if (position == 1) {
									shunxuh = "1";
								}
								dialog.dismiss();
							}
						});
						lv.post(new Runnable() {
							public void run() {
								lv.requestFocusFromTouch();
								lv.setItemChecked(sx_postion, true);
							}
						});
					}
				});

				zhuangtai.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						final ListView lv = new ListView(
								ActivityCreateProject.this);
						lv.setAdapter(new ArrayAdapter<String>(
								ActivityCreateProject.this,
								R.layout.simple_list_item_single_choice,
								zhuangtaiData));
						lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
						final CustomDialog dialog = new CustomDialog.Builder(
								ActivityCreateProject.this).setTitle("状态")
								.setContentView(lv).create(0);

						dialog.show();
						lv.setOnItemClickListener(new OnItemClickListener() {
							public void onItemClick(AdapterView<?> adapterView,
									View view, int position, long id) {
								tv_zhuangtai.setText(zhuangtaiData[position]);
								zt_postion = position;
								if (position == 0) {
									zhuangtaih = "2";
								} else if (position == 1) {
									zhuangtaih = "3";
								}
								dialog.dismiss();

							}

						});
						lv.post(new Runnable() {
							public void run() {
								lv.requestFocusFromTouch();
								lv.setItemChecked(zt_postion, true);
							}
						});
					}
				});
				huigu.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						final ListView lv = new ListView(
								ActivityCreateProject.this);
						lv.setAdapter(new ArrayAdapter<String>(
								ActivityCreateProject.this,
								R.layout.simple_list_item_single_choice,
								huiguData));
						lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
						final CustomDialog dialog = new CustomDialog.Builder(
								ActivityCreateProject.this).setTitle("回顾")
								.setContentView(lv).create(0);

						dialog.show();
						lv.setOnItemClickListener(new OnItemClickListener() {
							public void onItemClick(AdapterView<?> adapterView,
									View view, int position, long id) {
								tv_huigu.setText(huiguData[position]);
								hg_position = position;
								// Positions 0 to 4 give codes "1" to "5", one for each of the five
								// huiguData entries.
								if (position == 0) {
									huiguh = "1";
								} else if (position == 1) {
									huiguh = "2";
								} else if (position == 2) {
									huiguh = "3";
								} else if (position == 3) {
									huiguh = "4";
								} else if (position == 4) {
									huiguh = "5";
								} else if (position == 5) {
									huiguh = "0";
								}
								dialog.dismiss();
							}
						});
						lv.post(new Runnable() {
							public void run() {
								lv.requestFocusFromTouch();
								lv.setItemChecked(hg_position, true);
							}
						});
					}
				});
				cb_ifauto
						.setOnCheckedChangeListener(new OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton arg0,
									boolean isChecked) {
								// Inverted mapping: a checked box stores "0" and an unchecked box
								// stores "1".
								if (isChecked) {
									ifautoh = "0";
								} else {
									ifautoh = "1";
								}
							}

						});
				jibie.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						final ListView lv = new ListView(
								ActivityCreateProject.this);
						lv.setAdapter(new ArrayAdapter<String>(
								ActivityCreateProject.this,
								R.layout.simple_list_item_single_choice,
								jibieData));
						lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
						final CustomDialog dialog = new CustomDialog.Builder(
								ActivityCreateProject.this).setTitle("级别")
								.setContentView(lv).create(0);
						dialog.show();
						lv.setOnItemClickListener(new OnItemClickListener() {
							public void onItemClick(AdapterView<?> adapterView,
									View view, int position, long id) {
								tv_jibie.setText(jibieData[position]);
								jb_postion = position;
								if (position == 0) {
									class0 = "2";
								} else if (position == 1) {
									class0 = "3";
								} else if (position == 2) {
									class0 = "4";
								}
								dialog.dismiss();
							}
						});
						lv.post(new Runnable() {
							public void run() {
								lv.requestFocusFromTouch();
								lv.setItemChecked(jb_postion, true);
							}
						});
					}
				});

				kaishi.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						final CustomDialog.Builder builder = new CustomDialog.Builder(
								ActivityCreateProject.this);
						View view = View.inflate(ActivityCreateProject.this,
								R.layout.datetimepicker, null);
						final DatePicker datePicker = (DatePicker) view
								.findViewById(R.id.dpPicker);
						final TimePicker timePicker = (TimePicker) view
								.findViewById(R.id.tpPicker);
						final TextView dptext = (TextView) view
								.findViewById(R.id.dptext);

						builder.setContentView(view);

						timePicker.setIs24HourView(true);
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(System.currentTimeMillis());

						// With no stored kaishih the picker opens on today's date. Otherwise the
						// date part before the space is split on "-" and its month is lowered by
						// one, because DatePicker months count from 0; a month part of "07"
						// becomes 6.
						if (kaishih.equals("") || kaishih.equals(null)) {
							datePicker.init(cal.get(Calendar.YEAR),
									cal.get(Calendar.MONTH),
									cal.get(Calendar.DAY_OF_MONTH), null);
							// The date is formatted and parsed again only to get a Calendar whose
							// weekday selects the dayNames entry for dptext.
							String x = String.format("%d-%02d-%02d",
									datePicker.getYear(),
									datePicker.getMonth() + 1,
									datePicker.getDayOfMonth());
							SimpleDateFormat sdfInput = new SimpleDateFormat(
									"yyyy-MM-dd");
							Calendar calendar = Calendar.getInstance();
							Date date = new Date();
							try {
								date = sdfInput.parse(x);
							} catch (ParseException e1) {
								e1.printStackTrace();
							}
							calendar.setTime(date);
							int dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) - 1) < 0 ? 0
									: (calendar.get(Calendar.DAY_OF_WEEK) - 1);
							dptext.setText(cal.get(Calendar.YEAR) + "年"
									+ (cal.get(Calendar.MONTH) + 1) + "月"
									+ cal.get(Calendar.DAY_OF_MONTH) + "日  "
									+ dayNames[dayOfWeek]);
						} else {
							String[] q1 = kaishih.split(" ")[0].split("-");
							datePicker.init(Integer.parseInt(q1[0]),
									Integer.parseInt(q1[1]) - 1,
									Integer.parseInt(q1[2]), null);
							// Reopening with a stored value also rewrites tv_kaishi with that same
							// text.
							tv_kaishi.setText(kaishih);

							String x = String.format("%d-%02d-%02d",
									Integer.parseInt(q1[0]),
									Integer.parseInt(q1[1]),
									Integer.parseInt(q1[2]));
							SimpleDateFormat sdfInput = new SimpleDateFormat(
									"yyyy-MM-dd");
							Calendar calendar = Calendar.getInstance();
							Date date = new Date();
							try {
								date = sdfInput.parse(x);
							} catch (ParseException e1) {
								e1.printStackTrace();
							}
							calendar.setTime(date);
							int dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) - 1) < 0 ? 0
									: (calendar.get(Calendar.DAY_OF_WEEK) - 1);
							dptext.setText(Integer.parseInt(q1[0]) + "年"
									+ Integer.parseInt(q1[1]) + "月"
									+ Integer.parseInt(q1[2]) + "日  "
									+ dayNames[dayOfWeek]);
						}
						// Re-initialising with the date the picker already shows adds the change
						// listener without moving the date; the listener rebuilds dptext, weekday
						// included, on every change.
						datePicker.init(datePicker.getYear(),
								datePicker.getMonth(),
								datePicker.getDayOfMonth(),
								new OnDateChangedListener() {

									@Override
									public void onDateChanged(
											DatePicker view, int year,
											int monthOfYear, int dayOfMonth) {
										String x = String.format("%d-%02d-%02d",
												year, monthOfYear + 1,
												dayOfMonth);
										SimpleDateFormat sdfInput = new SimpleDateFormat(
												"yyyy-MM-dd");
										Calendar calendar = Calendar
												.getInstance();
										Date date = new Date();
										try {
											date = sdfInput.parse(x);
										} catch (ParseException e) {
											e.printStackTrace();
										}
										calendar.setTime(date);
										int dayOfWeek = (calendar
												.get(Calendar.DAY_OF_WEEK) - 1) < 0 ? 0
												: (calendar
														.get(Calendar.DAY_OF_WEEK) - 1);
										dptext.setText(year + "年"
												+ (monthOfYear + 1) + "月"
												+ dayOfMonth + "日  "
												+ dayNames[dayOfWeek]);

									}
								});

						// The hour comes from the clock or from kaishih, and the minute is turned
						// into a spinner index by changeminute; minute 23 gives index 5, which
						// shows "25". Minutes above 55 set index 0 and pass the hour to
						// ActivityProjectsx.setNextHour.
						if (kaishih.equals("") || kaishih.equals(null)) {
							timePicker.setCurrentHour(cal
									.get(Calendar.HOUR_OF_DAY));
							if (cal.get(Calendar.MINUTE) > 55
									&& cal.get(Calendar.MINUTE) <= 60) {
								timePicker.setCurrentMinute(0);
								ActivityProjectsx.setNextHour(datePicker, timePicker, cal
										.get(Calendar.HOUR_OF_DAY));
							} else {
								timePicker.setCurrentMinute(changeminute(cal
										.get(Calendar.MINUTE)));
							}
						} else {
							String[] q1 = kaishih.split(" ")[1].split(":");
							timePicker.setCurrentHour(Integer.parseInt(q1[0]));
							if (Integer.parseInt(q1[1]) > 55
									&& Integer.parseInt(q1[1]) <= 60) {
								timePicker.setCurrentMinute(0);
								ActivityProjectsx.setNextHour(datePicker, timePicker, Integer
										.parseInt(q1[0]));
							} else {
								timePicker.setCurrentMinute(changeminute(Integer
										.parseInt(q1[1])));
							}

						}
						// This runs after the minute is set: the index already stored (0 to 11)
						// fits the new 0 to 11 range, and from here on getCurrentMinute returns
						// that index.
						setNumberPickerTextSize(timePicker);

						builder.setTitle("设置开始时间");

						builder.setPositiveButton("确  定",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										// Builds "yyyy-MM-dd HH:mm", padding the hour by hand and
										// looking up the minute label by index; hour 7 with index
										// 3 gives "07:15".
										StringBuffer sb = new StringBuffer();
										sb.append(String.format("%d-%02d-%02d",
												datePicker.getYear(),
												datePicker.getMonth() + 1,
												datePicker.getDayOfMonth()));
										sb.append(" ");
										if (timePicker.getCurrentHour() < 10) {
											sb.append("0")
													.append(timePicker
															.getCurrentHour())
													.append(":");
										} else {
											sb.append(
													timePicker.getCurrentHour())
													.append(":");
										}
										sb.append(minuts[timePicker
												.getCurrentMinute()]);
										kaishih = sb.toString();
										tv_kaishi.setText(kaishih);

										try {
											// Converts the new text into epoch seconds for
											// wancheng's checks; if parsing fails, sjc_kaishi
											// keeps its previous value while tv_kaishi already
											// shows the new text.
											sjc_kaishi = changetime(kaishih);
										} catch (ParseException e) {
											e.printStackTrace();
										}

										dialog.cancel();
									}
								});
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						builder.create(1).show();
					}
				});
				// Mirrors the kaishi dialog step for step, but reads and writes jiezhih, tv_jiezhi
				// and sjc_jiezhi.
				jiezhi.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						final CustomDialog.Builder builder = new CustomDialog.Builder(
								ActivityCreateProject.this);
						View view = View.inflate(ActivityCreateProject.this,
								R.layout.datetimepicker, null);
						final DatePicker datePicker = (DatePicker) view
								.findViewById(R.id.dpPicker);
						final TimePicker timePicker = (TimePicker) view
								.findViewById(R.id.tpPicker);
						final TextView dptext = (TextView) view
								.findViewById(R.id.dptext);

						builder.setContentView(view);

						timePicker.setIs24HourView(true);
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(System.currentTimeMillis());

						// With no stored jiezhih the picker opens on today; otherwise the stored
						// date is split out and its month lowered by one for DatePicker.
						if (jiezhih.equals("") || jiezhih.equals(null)) {
							datePicker.init(cal.get(Calendar.YEAR),
									cal.get(Calendar.MONTH),
									cal.get(Calendar.DAY_OF_MONTH), null);
							String x = String.format("%d-%02d-%02d",
									datePicker.getYear(),
									datePicker.getMonth() + 1,
									datePicker.getDayOfMonth());
							SimpleDateFormat sdfInput = new SimpleDateFormat(
									"yyyy-MM-dd");
							Calendar calendar = Calendar.getInstance();
							Date date = new Date();
							try {
								date = sdfInput.parse(x);
							} catch (ParseException e1) {
								e1.printStackTrace();
							}
							calendar.setTime(date);
							int dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) - 1) < 0 ? 0
									: (calendar.get(Calendar.DAY_OF_WEEK) - 1);
							dptext.setText(cal.get(Calendar.YEAR) + "年"
									+ (cal.get(Calendar.MONTH) + 1) + "月"
									+ cal.get(Calendar.DAY_OF_MONTH) + "日  "
									+ dayNames[dayOfWeek]);
						} else {
							String[] q1 = jiezhih.split(" ")[0].split("-");
							datePicker.init(Integer.parseInt(q1[0]),
									Integer.parseInt(q1[1]) - 1,
									Integer.parseInt(q1[2]), null);
							tv_jiezhi.setText(jiezhih);
							String x = String.format("%d-%02d-%02d",
									Integer.parseInt(q1[0]),
									Integer.parseInt(q1[1]),
									Integer.parseInt(q1[2]));
							SimpleDateFormat sdfInput = new SimpleDateFormat(
									"yyyy-MM-dd");
							Calendar calendar = Calendar.getInstance();
							Date date = new Date();
							try {
								date = sdfInput.parse(x);
							} catch (ParseException e1) {
								e1.printStackTrace();
							}
							calendar.setTime(date);
							int dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) - 1) < 0 ? 0
									: (calendar.get(Calendar.DAY_OF_WEEK) - 1);
							dptext.setText(Integer.parseInt(q1[0]) + "年"
									+ Integer.parseInt(q1[1]) + "月"
									+ Integer.parseInt(q1[2]) + "日  "
									+ dayNames[dayOfWeek]);
						}
						datePicker.init(datePicker.getYear(),
								datePicker.getMonth(),
								datePicker.getDayOfMonth(),
								new OnDateChangedListener() {

									@Override
									public void onDateChanged(
											DatePicker view, int year,
											int monthOfYear, int dayOfMonth) {
										String x = String.format("%d-%02d-%02d",
												year, monthOfYear + 1,
												dayOfMonth);
										SimpleDateFormat sdfInput = new SimpleDateFormat(
												"yyyy-MM-dd");
										Calendar calendar = Calendar
												.getInstance();
										Date date = new Date();
										try {
											date = sdfInput.parse(x);
										} catch (ParseException e) {
											e.printStackTrace();
										}
										calendar.setTime(date);
										int dayOfWeek = (calendar
												.get(Calendar.DAY_OF_WEEK) - 1) < 0 ? 0
												: (calendar
														.get(Calendar.DAY_OF_WEEK) - 1);
										dptext.setText(year + "年"
												+ (monthOfYear + 1) + "月"
												+ dayOfMonth + "日  "
												+ dayNames[dayOfWeek]);

									}
								});

						// Same time setup as the kaishi dialog: an index from changeminute, or
						// index 0 plus setNextHour for minutes above 55.
						if (jiezhih.equals("") || jiezhih.equals(null)) {
							timePicker.setCurrentHour(cal
									.get(Calendar.HOUR_OF_DAY));
							if (cal.get(Calendar.MINUTE) > 55
									&& cal.get(Calendar.MINUTE) <= 60) {
								timePicker.setCurrentMinute(0);
								ActivityProjectsx.setNextHour(datePicker, timePicker, cal
										.get(Calendar.HOUR_OF_DAY));
							} else {
								timePicker.setCurrentMinute(changeminute(cal
										.get(Calendar.MINUTE)));
							}
						} else {
							String[] q1 = jiezhih.split(" ")[1].split(":");
							timePicker.setCurrentHour(Integer.parseInt(q1[0]));
							if (Integer.parseInt(q1[1]) > 55
									&& Integer.parseInt(q1[1]) <= 60) {
								timePicker.setCurrentMinute(0);
								ActivityProjectsx.setNextHour(datePicker, timePicker, Integer
										.parseInt(q1[0]));
							} else {
								timePicker.setCurrentMinute(changeminute(Integer
										.parseInt(q1[1])));
							}
						}
						setNumberPickerTextSize(timePicker);

						builder.setTitle("设置截至时间");

						builder.setPositiveButton("确  定",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										// Same "yyyy-MM-dd HH:mm" build as the kaishi dialog, with
										// the minute label taken from minuts by spinner index.
										StringBuffer sb = new StringBuffer();
										sb.append(String.format("%d-%02d-%02d",
												datePicker.getYear(),
												datePicker.getMonth() + 1,
												datePicker.getDayOfMonth()));
										sb.append(" ");
										if (timePicker.getCurrentHour() < 10) {
											sb.append("0")
													.append(timePicker
															.getCurrentHour())
													.append(":");
										} else {
											sb.append(
													timePicker.getCurrentHour())
													.append(":");
										}
										sb.append(minuts[timePicker
												.getCurrentMinute()]);
										jiezhih = sb.toString();
										tv_jiezhi.setText(jiezhih);
										try {
											// sjc_jiezhi becomes non-zero here, which turns on the
											// ordering check in wancheng and meets its requirement
											// for type "3".
											sjc_jiezhi = changetime(jiezhih);
										} catch (ParseException e) {
											e.printStackTrace();
										}

										dialog.cancel();
									}
								});
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						builder.create(1).show();
					}
				});
				// Checks run in this order and stop at the first failure: network, non-empty name,
				// non-empty type, end not before start (only when an end time is set), and an end
				// time when type is "3". With a start time set and sjc_jiezhi still 0, the
				// ordering check is skipped.
				wancheng.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (ReadInternet.isNetworkConnected(ActivityCreateProject.this)) {
							if (projectname.getText().toString().isEmpty()) {
								Toast.makeText(ActivityCreateProject.this,
										"请输入项目名称！", Toast.LENGTH_SHORT).show();
							} else if (type.equals("") || type == null) {
								Toast.makeText(ActivityCreateProject.this,
										"请选择项目类型！", Toast.LENGTH_SHORT).show();
							} else if (sjc_jiezhi != 0 && sjc_jiezhi < sjc_kaishi) {
								Toast.makeText(
										ActivityCreateProject.this,
										"截至时间不能小于开始时间，请重新设置！",
										Toast.LENGTH_SHORT).show();
							} else if (type.equals("3") && sjc_jiezhi == 0) {
								Toast.makeText(ActivityCreateProject.this,
										"请设置截至时间！", Toast.LENGTH_SHORT).show();
							} else {
								// A create thread starts only when none is stored in
								// Config.threadcreateproject, so a tap while one is stored starts
								// nothing; mhandler receives its result.
								if (Config.threadcreateproject == null) {
									System.out.println("1a~1a~1a~1a~1a~1a~");
									Config.threadcreateproject = new ThreadCreateProject();
									System.out.println("2b~2b~2b~2b~2b~2b~");
									// Arguments go in this order: type, shunxuh, class0,
									// zhuangtaih, folderid, the trimmed-free name text, end
									// seconds, start seconds, huiguh, ifautoh.
									Config.threadcreateproject.showProcess(
											ActivityCreateProject.this, mhandler,
											type, shunxuh, class0, zhuangtaih,
											folderid, projectname.getText()
													.toString(), sjc_jiezhi,
											sjc_kaishi, huiguh, ifautoh);
									System.out.println("ifautoh" + ifautoh);
								}
							}
						} else {
							Toast.makeText(getApplicationContext(),
									Config.noNet, Toast.LENGTH_SHORT).show();
						}// 判断是否有网络
					}
				});
				break;
			}
		}
	};

	/**
	 * 将时间选择器的分钟列改为以5分钟为间隔显示
	 * 
	 * @param viewGroup
	 */
	private void setNumberPickerTextSize(ViewGroup viewGroup) {
		List<NumberPicker> npList = findNumberPicker(viewGroup);
		if (npList != null) {
			for (NumberPicker mMinuteSpinner : npList) {
				// The minute spinner is recognised by the text of its toString containing
				// "id/minute"; any other NumberPicker, such as the hour, is left as it is.
				if (mMinuteSpinner.toString().contains("id/minute")) {
					// 修改最小值
					mMinuteSpinner.setMinValue(0);
					// 修改最大值
					mMinuteSpinner.setMaxValue(minuts.length - 1);
					// 修改NumberPicker内容值
					mMinuteSpinner.setDisplayedValues(minuts);
				}
			}
		}
	}

	/**
	 * 得到viewGroup里面的numberPicker组件
	 * 
	 * @param viewGroup
	 * @return NumberPicker组件列表
	 */
	private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
		// Searches depth first, going down only into LinearLayout children. The first nested
		// LinearLayout that yields any pickers returns its list at once, dropping pickers already
		// collected at this level; if none yield any, the direct NumberPicker children are
		// returned.
		List<NumberPicker> npList = new ArrayList<NumberPicker>();
		View child = null;
		if (null != viewGroup) {
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				child = viewGroup.getChildAt(i);
				if (child instanceof NumberPicker) {
					npList.add((NumberPicker) child);
				} else if (child instanceof LinearLayout) {
					List<NumberPicker> result = findNumberPicker((ViewGroup) child);
					if (result.size() > 0) {
						return result;
					}
				}
			}
		}
		return npList;
	}

	/**
	 * Rounds a minute up to the index of the next 5-minute label in minuts: 0 gives 0, 1 to 5 give
	 * 1, 23 gives 5, 51 to 55 give 11. Values from 56 to 60, and any value outside 0 to 60, give
	 * 0; callers handle the above-55 case themselves before calling here.
	 */
	private int changeminute(int minute) {
		int x = 0;
		if (minute == 0) {
			x = 0;
		} else if (minute > 0 && minute <= 5) {
			x = 1;
		} else if (minute > 5 && minute <= 10) {
			x = 2;
		} else if (minute > 10 && minute <= 15) {
			x = 3;
		} else if (minute > 15 && minute <= 20) {
			x = 4;
		} else if (minute > 20 && minute <= 25) {
			x = 5;
		} else if (minute > 25 && minute <= 30) {
			x = 6;
		} else if (minute > 30 && minute <= 35) {
			x = 7;
		} else if (minute > 35 && minute <= 40) {
			x = 8;
		} else if (minute > 40 && minute <= 45) {
			x = 9;
		} else if (minute > 45 && minute <= 50) {
			x = 10;
		} else if (minute > 50 && minute <= 55) {
			x = 11;
		} else if (minute > 55 && minute <= 60) {
			x = 0;
		}
		return x;
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm" text in the device's default time zone and returns whole epoch
	 * seconds cast to int. Throws ParseException when the text does not match, and callers catch
	 * it and keep the old value.
	 */
	public int changetime(String jiezhih) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = format.parse(jiezhih);
		int sjc = (int) (date.getTime() / 1000);
		System.out.print("Format To times:" + date.getTime() / 1000);
		return sjc;
	}

	/**
	 * Receives the outcome from ThreadCreateProject: message 0 moves on and closes this screen,
	 * message 1 shows a toast and leaves the form open so it can be submitted again.
	 */
	private Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				
				// Clears the stored Config.threadGetfolder so that folder data is loaded again by
				// whichever screen needs it next.
				Config.threadGetfolder = null;
				// For ActivityProjectinfo the folder extras, biaoti and a where of
				// "ActivityCreateProject" are forwarded. For ActivityProject the stored project
				// thread is cleared and only foldername is sent. Any other caller simply returns
				// to the previous screen through finish.
				if (where.equals("ActivityProjectinfo")) {
					Intent intent = new Intent(ActivityCreateProject.this,
							ActivityProjectinfo.class);
					Bundle b = new Bundle();
					b.putString("folderid", folderid);
					b.putString("foldername", foldername);
					b.putString("where", "ActivityCreateProject");
					b.putString("biaoti", biaoti);
					intent.putExtras(b);
					startActivityForResult(intent, 0);
				} else if (where.equals("ActivityProject")) {
					Config.threadGetproject = null;
					Intent intent = new Intent(ActivityCreateProject.this,
							ActivityProject.class);
					Bundle b = new Bundle();
					b.putString("foldername", foldername);
					intent.putExtras(b);
					startActivityForResult(intent, 0);
				}
				finish();
				break;
			case 1:
				Toast.makeText(getApplicationContext(), "创建失败",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
