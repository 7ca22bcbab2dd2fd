/*
 * Builds a form for creating an action. It reads the launching extras, shows the project name, and
 * lets the user open screens for context, time and repeat, and note, pick a delegate from
 * Config.contact, and toggle a flag. Broadcasts with the four actions registered in onStart carry
 * picked values back. Broadcast stores them in fields and swaps each row's empty-state layouts for
 * its filled-state ones. Tapping wancheng while online with a non-empty name starts
 * ThreadCreateAction with the gathered fields, and mhandler then navigates on message 0 or shows a
 * toast on message 1.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.thread.ThreadCreateAction;
import com.cysavik.thread.ThreadGetContext_contact;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ActivityCreateAction extends Activity {
	RelativeLayout xiangmu, qingjing, jiezhi, qibiao, weituo, beizhu;
	TextView tv_xiangmu, tv_qingjing, tv_jiezhi, tv_chongfu,
			tv_weituo, tv_beizhu;
	// 各选项的图标与文字布局
	RelativeLayout lituxm, lituqj, litujz, lituwt, litubz;
	/**
	 * Each suffix groups one row's layouts. In every branch below, litu and lizi are shown while
	 * lizi2, biaotu and biaozi are hidden when the row has a value, and the reverse when it does
	 * not.
	 */
	RelativeLayout lizi2xm, lizi2qj, lizi2jz, lizi2wt, lizi2bz;
	RelativeLayout lizixm, liziqj, lizijz, liziwt, lizibz;
	RelativeLayout biaotuxm, biaotuqj, biaotujz, biaotuwt, biaotubz;
	RelativeLayout biaozixm, biaoziqj, biaozijz, biaoziwt, biaozibz;
	RelativeLayout main;
	ImageView fanhui, qibiaob, qibiaoh, wancheng;
	EditText actionname;
	// 重复选项数组
	private static final String[] repeatdata = { "从不", "每日", "每周", "每月", "每年" };
	// 重复周数组
	private static final String[] repeat_weekdata = { "周日", "周一", "周二", "周三",
			"周四", "周五", "周六" };
	/**
	 * Filled from the launching extras in onCreate. Most are passed on to ThreadCreateAction or
	 * back to the previous screen by mhandler.
	 */
	String where, folderid, projectname, projectid, sactionname, cycle,
			actionFid;

	// 开始时间，截至时间，重复截至时间
	String kaishih = "", jiezhih = "", jiezhih_repeat = "";
	/**
	 * weituoh holds the chosen delegate's id. flag is "" or "0" when off and "1" when on.
	 * chongfuh, rcbh and repeat_week come from the time broadcast and are sent as they arrive.
	 */
	String rcbh = "", weituoh = "", qingjingh = "", chongfuh = "", flag = "",
			sflag = "";
	// 截至时间、重复截至时间、开始时间的时间戳
	int sjc_jiezhi = 0, sjc_jiezhi_repeat = 0, sjc_kaishi = 0;
	String repeat_week = "", biaoti = "", bz = "";
	String contextid, contextname;

	// 存放多选子选项ID的集合
	ArrayList<String> MultiChoiceID = new ArrayList<String>();
	/**
	 * The switch has no cases, so every message posted here is ignored.
	 */
	public Handler whandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createaction);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		where = bundle.getString("where");
		folderid = bundle.getString("folderid");
		projectname = bundle.getString("projectname");
		projectid = bundle.getString("projectid");
		actionFid = bundle.getString("actionFid");
		cycle = bundle.getString("cycle");
		// sactionname and sflag are read only for this caller, and mhandler sends them back only
		// on the matching branch.
		if (where.equals("ActivityProjectlistinfo")) {
			sactionname = bundle.getString("actionname");
			sflag = bundle.getString("sflag");
		}
		biaoti = bundle.getString("biaoti");
		// Overwrites the shared Config.userid and Config.name with the stored login values. Each
		// falls back to "" when the key is absent.
		SharedPreferences preferences = getSharedPreferences("login",Context.MODE_PRIVATE);
		// 读取登录用户信息
		Config.userid = preferences.getString("id", "");
		Config.name = preferences.getString("name", "");
		// view() must run after projectname is read, because it writes that value into the project
		// label.
		view();
	}
	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter filter = new IntentFilter();
		filter.addAction("createaction_time");
		filter.addAction("createaction_beizhu");
		filter.addAction("createaction_repeat");
		filter.addAction("SjxAction_Context");
		// On API 33 and above, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(Broadcast, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(Broadcast, filter);
		}
		// The contact loader is shared through Config, so it is started only when no instance
		// exists yet. The delegate dialog later reads Config.contact.
		if (Config.threadgetcontext_contact == null) {
			Config.threadgetcontext_contact = new ThreadGetContext_contact();
			Config.threadgetcontext_contact
					.showProcess(ActivityCreateAction.this);
			
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onStart.
		unregisterReceiver(Broadcast);
	}

	private BroadcastReceiver Broadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Every broadcast, whatever its action, runs the same label and layout refresh steps
			// below. The action checks only decide which fields are updated first.
			String action = intent.getAction();
		
            if(action.equals("SjxAction_Context")){
            	contextid=intent.getExtras().getString("contextid");
         	    contextname=intent.getExtras().getString("contextname");
         	   System.out.println("176+++++>"+ contextname);
            }
            // Runs for every action, not only SjxAction_Context, so the context label always
            // mirrors contextname. After a delegate choice sets contextname to "", later
            // broadcasts keep the label empty.
            tv_qingjing.setText(contextname);
    		if (!tv_qingjing.getText().equals("")) {
				lituqj.setVisibility(View.VISIBLE);
				liziqj.setVisibility(View.VISIBLE);
				lizi2qj.setVisibility(View.GONE);
				biaotuqj.setVisibility(View.GONE);
				biaoziqj.setVisibility(View.GONE);
			}
			// Both times use changetime's minute-precision format. An unparsable value leaves that
			// timestamp at 0.
			if (action.equals("createaction_time")) {
				kaishih = intent.getExtras().getString("kaishih");
				jiezhih = intent.getExtras().getString("jiezhih");
				try {
					// A ParseException, such as an empty time, resets the timestamp to 0.
					sjc_kaishi = changetime(kaishih);
				} catch (ParseException e) {
					sjc_kaishi = 0;
					e.printStackTrace();
				}
				try {
					sjc_jiezhi = changetime(jiezhih);
				} catch (ParseException e) {
					sjc_jiezhi = 0;
					e.printStackTrace();
				}
				// Together with the two checks further down, any non-zero start or end timestamp
				// marks the time row as set. For example, sjc_kaishi = 0 with a non-zero
				// sjc_jiezhi takes the third branch.
				if (!(sjc_kaishi == 0) && !(sjc_jiezhi == 0)) {
					litujz.setVisibility(View.VISIBLE);
					lizijz.setVisibility(View.VISIBLE);
					lizi2jz.setVisibility(View.GONE);
					biaotujz.setVisibility(View.GONE);
					biaozijz.setVisibility(View.GONE);
					tv_jiezhi.setText("已设置");
				}
				chongfuh = intent.getExtras().getString("chongfuh");
				jiezhih_repeat = intent.getExtras().getString("jiezhih_repeat");
				rcbh = intent.getExtras().getString("rcbh");
				repeat_week = intent.getExtras().getString("repeat_week");
				// Uses the seconds-precision format. On a ParseException, sjc_jiezhi_repeat keeps
				// whatever value it had before.
				try {
					sjc_jiezhi_repeat = changetime1(jiezhih_repeat);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			// A non-empty repeat setting marks the time row as set even when both timestamps are
			// 0.
			if (!chongfuh.equals("")) {
				litujz.setVisibility(View.VISIBLE);
				lizijz.setVisibility(View.VISIBLE);
				lizi2jz.setVisibility(View.GONE);
				biaotujz.setVisibility(View.GONE);
				biaozijz.setVisibility(View.GONE);
				tv_jiezhi.setText("已设置");
			}
			if (action.equals("createaction_beizhu")) {
				bz = intent.getExtras().getString("bz");
				// The three leading spaces make the label non-empty even when bz is "", so the
				// check at the end shows the note row as filled after any note broadcast.
				tv_beizhu.setText("   " + bz);
			}
			if (!(sjc_kaishi == 0) && sjc_jiezhi == 0) {
				litujz.setVisibility(View.VISIBLE);
				lizijz.setVisibility(View.VISIBLE);
				lizi2jz.setVisibility(View.GONE);
				biaotujz.setVisibility(View.GONE);
				biaozijz.setVisibility(View.GONE);
				tv_jiezhi.setText("已设置");
			}
			if (sjc_kaishi == 0 && !(sjc_jiezhi == 0)) {
				litujz.setVisibility(View.VISIBLE);
				lizijz.setVisibility(View.VISIBLE);
				lizi2jz.setVisibility(View.GONE);
				biaotujz.setVisibility(View.GONE);
				biaozijz.setVisibility(View.GONE);
				tv_jiezhi.setText("已设置");
			}
			if (!tv_beizhu.getText().equals("")) {
				litubz.setVisibility(View.VISIBLE);
				lizibz.setVisibility(View.VISIBLE);
				lizi2bz.setVisibility(View.GONE);
				biaotubz.setVisibility(View.GONE);
				biaozibz.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Binds every view and installs the click handlers. It also fills the project row once from
	 * projectname.
	 */
	public void view() {
		fanhui = (ImageView) findViewById(R.id.createaction_fanhui);
		wancheng = (ImageView) findViewById(R.id.createaction_wancheng);
		actionname = (EditText) findViewById(R.id.createaction_actionname);
		xiangmu = (RelativeLayout) findViewById(R.id.createaction_xiangmu);
		qingjing = (RelativeLayout) findViewById(R.id.createaction_qingjing);
		jiezhi = (RelativeLayout) findViewById(R.id.createaction_jiezhi);
		qibiao = (RelativeLayout) findViewById(R.id.createaction_qibiao);
		weituo = (RelativeLayout) findViewById(R.id.createaction_weituo);
		beizhu = (RelativeLayout) findViewById(R.id.createaction_beizhu);
		tv_xiangmu = (TextView) findViewById(R.id.createaction_tv_xiangmu);
		tv_qingjing = (TextView) findViewById(R.id.createaction_tv_qingjing);
		tv_jiezhi = (TextView) findViewById(R.id.createaction_tv_jiezhi);
		tv_chongfu = (TextView) findViewById(R.id.createaction_tv_chongfu);
		tv_weituo = (TextView) findViewById(R.id.createaction_tv_weituo);
		tv_beizhu = (TextView) findViewById(R.id.createaction_tv_beizhu);
		biaozibz = (RelativeLayout) findViewById(R.id.biaozibz);
		biaotubz = (RelativeLayout) findViewById(R.id.biaotubz);
		lizi2bz = (RelativeLayout) findViewById(R.id.lizi2bz);
		lizibz = (RelativeLayout) findViewById(R.id.lizibz);
		litubz = (RelativeLayout) findViewById(R.id.createaction_img_beizhu);
		biaoziwt = (RelativeLayout) findViewById(R.id.biaoziwt);
		biaotuwt = (RelativeLayout) findViewById(R.id.biaotuwt);
		lizi2wt = (RelativeLayout) findViewById(R.id.lizi2wt);
		liziwt = (RelativeLayout) findViewById(R.id.liziwt);
		lituwt = (RelativeLayout) findViewById(R.id.createaction_img_weituo);
		biaozijz = (RelativeLayout) findViewById(R.id.biaozijz);
		biaotujz = (RelativeLayout) findViewById(R.id.biaotujz);
		lizi2jz = (RelativeLayout) findViewById(R.id.lizi2jz);
		lizijz = (RelativeLayout) findViewById(R.id.lizijz);
		litujz = (RelativeLayout) findViewById(R.id.createaction_img_jiezhi);
		biaoziqj = (RelativeLayout) findViewById(R.id.biaoziqj);
		biaotuqj = (RelativeLayout) findViewById(R.id.biaotuqj);
		lizi2qj = (RelativeLayout) findViewById(R.id.lizi2qj);
		liziqj = (RelativeLayout) findViewById(R.id.liziqj);
		lituqj = (RelativeLayout) findViewById(R.id.createaction_img_qingjing);
		biaozixm = (RelativeLayout) findViewById(R.id.biaozixm);
		biaotuxm = (RelativeLayout) findViewById(R.id.biaotuxm);
		lizi2xm = (RelativeLayout) findViewById(R.id.lizi2xm);
		lizixm = (RelativeLayout) findViewById(R.id.lizixm);
		lituxm = (RelativeLayout) findViewById(R.id.createaction_img_xiangmu);
		qibiaob = (ImageView) findViewById(R.id.qibiao1);
		qibiaoh = (ImageView) findViewById(R.id.qibiao2);
		main = (RelativeLayout) findViewById(R.id.main);

		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});
		// 情境 选项
		qingjing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the context picker with empty extras. The picked context comes back as an
				// SjxAction_Context broadcast handled by Broadcast, not through onActivityResult.
				Intent intent = new Intent(ActivityCreateAction.this,
						ActivitySjxAction_Context.class);
				Bundle b = new Bundle();
				intent.putExtras(b);
				startActivityForResult(intent, 0);
				

			}
		});

		// 项目选项 选中显示新值
		tv_xiangmu.setText(projectname);
		// The project row switches to its filled layouts only when projectname is non-empty.
		if (!tv_xiangmu.getText().equals("")) {
			lituxm.setVisibility(View.VISIBLE);
			lizixm.setVisibility(View.VISIBLE);
			lizi2xm.setVisibility(View.GONE);
			biaotuxm.setVisibility(View.GONE);
			biaozixm.setVisibility(View.GONE);
		}
		jiezhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the current time and repeat values so the time screen can start from
				// them. The answer returns as a createaction_time broadcast.
				Intent intent = new Intent(ActivityCreateAction.this,
						ActivityCreateAction_Time.class);
				Bundle b = new Bundle();
				b.putString("kaishih", kaishih);
				b.putString("jiezhih", jiezhih);
				b.putString("chongfuh", chongfuh);
				b.putString("jiezhih_repeat", jiezhih_repeat);
				b.putString("rcbh", rcbh);
				b.putString("repeat_week", repeat_week);
				b.putString("type", "2");
				intent.putExtras(b);
				startActivityForResult(intent, 0);
			}
		});
		// 委托
		weituo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Names are copied in Config.contact order, so the list position picked later
				// indexes the same contact for its id.
				final String[] contextstring = new String[Config.contact.size()];
				for (int i = 0; i < Config.contact.size(); i++) {
					contextstring[i] = Config.contact.get(i).getContextName();
				}

				ListView lv = new ListView(ActivityCreateAction.this);
				ArrayAdapter adapter = new ArrayAdapter(ActivityCreateAction.this,
						R.layout.simple_list_item_single_choice,
						contextstring);
				lv.setAdapter(adapter);
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				final CustomDialog dialog = new CustomDialog.Builder(
						ActivityCreateAction.this).setTitle("委托")
						.setContentView(lv).create(0);
				dialog.show();
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view,
							int position, long id) {

						tv_weituo.setText(contextstring[position]); 
						// Stores the contact's id for sending, while the label shows its name.
						weituoh = Config.contact.get(position).getId();
						dialog.dismiss();
						// 选中委托后，情境图表消失
						if (!tv_weituo.getText().equals("")) {
							lituwt.setVisibility(View.VISIBLE);
							liziwt.setVisibility(View.VISIBLE);
							lizi2wt.setVisibility(View.GONE);
							biaotuwt.setVisibility(View.GONE);
							biaoziwt.setVisibility(View.GONE);
							// Delegating and choosing a context exclude each other here. A chosen
							// delegate clears the context label, restores its empty-state layouts
							// and empties the context that is sent.
							tv_qingjing.setText("");
							lituqj.setVisibility(View.GONE);
							liziqj.setVisibility(View.GONE);
							lizi2qj.setVisibility(View.VISIBLE);
							biaotuqj.setVisibility(View.VISIBLE);
							biaoziqj.setVisibility(View.VISIBLE);
							// Clearing contextid as well means the create request carries no
							// context alongside a delegate.
							contextid = contextname = "";
						}
						dialog.dismiss();
					}
				});
			}
		});
		// 旗标
		qibiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles between "1" and "0". Starting from "", the first tap gives "1" and shows
				// qibiaoh, and the second tap gives "0" and shows qibiaob.
				if (flag.equals("0") || flag.equals("") || flag == null) {
					flag = "1";
					qibiaob.setVisibility(View.GONE);
					qibiaoh.setVisibility(View.VISIBLE);
				} else {
					flag = "0";
					qibiaob.setVisibility(View.VISIBLE);
					qibiaoh.setVisibility(View.GONE);
				}
			}
		});
		beizhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the current note so the note screen can show it. The edited text returns
				// as a createaction_note broadcast.
				Intent intent = new Intent(ActivityCreateAction.this,
						ActivityCreateAction_Beizhu.class);
				Bundle b = new Bundle();
				b.putString("bz", bz);
				intent.putExtras(b);
				startActivityForResult(intent, 0);
			}
		});
		wancheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				// The checks run in order: network, then a non-empty name, then no create thread
				// already held in Config. A tap while Config.threadcreateaction is set does
				// nothing.
				if (ReadInternet.isNetworkConnected(ActivityCreateAction.this) == true) {
					if(actionname.getText().toString().isEmpty()){
						Toast.makeText(ActivityCreateAction.this, "请输入行动名称！", Toast.LENGTH_SHORT).show();
					}
					else {
				if (Config.threadcreateaction == null) {
					Config.threadcreateaction = new ThreadCreateAction();
					// Unset times go out as 0, and the fixed "", "0" and "" arguments are sent as
					// they are. mhandler receives the result message.
					Config.threadcreateaction.showProcess(
							ActivityCreateAction.this, mhandler, "",actionFid,
							actionname.getText().toString(), folderid,
							projectid, sjc_kaishi, sjc_jiezhi, contextid,
							weituoh, chongfuh, repeat_week, "0", flag, bz, "",
							sjc_jiezhi_repeat, rcbh);
				
				}
				}
				}else {
					Toast.makeText(getApplicationContext(),Config.noNet,
							Toast.LENGTH_SHORT).show();
				}
				
			}
		});

	}


	// 将时间转换为时间戳
	public int changetime(String jiezhih) throws ParseException {
		// Parses "yyyy-MM-dd HH:mm" in the default time zone and divides the milliseconds by 1000.
		// For example, 1,700,000,000,000 ms becomes 1,700,000,000. An empty string throws
		// ParseException, which callers turn into 0.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = format.parse(jiezhih);
		int sjc = (int) (date.getTime() / 1000);
		return sjc;
	}

	// 将时间转换为时间戳
	public int changetime1(String jiezhih) throws ParseException {
		// Same conversion as changetime but expects a seconds field. A value with only hours and
		// minutes, such as "12:30", does not match and throws ParseException.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = format.parse(jiezhih);
		int sjc = (int) (date.getTime() / 1000);
		return sjc;
	}

	/**
	 * Receives the outcome of ThreadCreateAction. Message 0 is handled as success and 1 as
	 * failure.
	 */
	private Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Clears the shared Config.threadGetaction reference before navigating away.
				Config.threadGetaction = null;
				// Reopens the calling list screen with where set to "ActivityCreateAction" so that
				// screen knows where it came from, and returns the folder, project and cycle
				// values it was given.
				if (where.equals("ActivityProjectlist")) {
					Intent intent = new Intent(ActivityCreateAction.this,
							ActivityProjectlist.class);
					Bundle b = new Bundle();
					b.putString("folderid", folderid);
					b.putString("where", "ActivityCreateAction"); 
					b.putString("projectid", projectid);
					b.putString("projectname", projectname);
					b.putString("biaoti", biaoti);
					b.putString("cycle", cycle);
					intent.putExtras(b);
					startActivityForResult(intent, 0);
				} else if (where.equals("ActivityProjectlistinfo")) { 
					Intent intent = new Intent(ActivityCreateAction.this,
							ActivityProjectlistinfo.class);
					Bundle b = new Bundle();
					b.putString("folderid", folderid);
					b.putString("where", "ActivityCreateAction");
					b.putString("projectname", projectname);
					b.putString("projectid", projectid);
					b.putString("actionname", sactionname);
					b.putString("actionid", actionFid);
					b.putString("biaoti", biaoti);
					b.putString("sflag", sflag);
					b.putString("cycle", "");
					intent.putExtras(b);
					startActivityForResult(intent, 0);
				}

				// Finishes after either branch, and also when where matches neither caller.
				ActivityCreateAction.this.finish();

				break;
			case 1:
				// On failure the form stays open with its values, so the user can tap wancheng
				// again once Config.threadcreateaction is cleared.
				Toast.makeText(getApplicationContext(), "创建失败！",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};
}
