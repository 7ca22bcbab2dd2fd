/*
 * Shows the attributes of one action. onCreate reads the project name, project id, action id, flag
 * and title from the launching Intent, and view() binds the widgets. When Config holds no
 * ThreadGetAction_one, view() starts one with mhandler and the action id. Message 1 on mhandler
 * reads the first entry of Config.action_one. It fills the plain settings panel, or the repeat
 * statistics panel when the action has a cycle code, turning second-based timestamps into text and
 * back. The restart link passes mhandler to ThreadRestartAction, and message 10 shows a toast and
 * closes the screen.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.thread.ThreadGetAction_one;
import com.cysavik.thread.ThreadRestartAction;
import com.cysavik.util.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 行动属性
 * */
public class ActivityActionxs extends Activity {

	/**
	 * The handler shows bt1 with the plain settings panel (main) and bt2 with the repeat
	 * statistics panel (main2), never both.
	 */
	RelativeLayout bt1,
	bt2;

	TextView action_restar;
	EditText actionname;
	RelativeLayout qingjing;
	String id="";
	EditText actionname2;
	RelativeLayout weituo;
	/**
	 * Order matches the indexes getCycle returns ("" 0, d 1, w 2, m 3, y 4) and the labels
	 * ChangeCycle gives, so repeatdata[getCycle(c)] equals ChangeCycle(c) for those five codes.
	 */
	private static final String[] repeatdata = { "从不", "每日", "每周", "每月", "每年" };// 循环数据
	private static final String[] repeat_weekdata = { "周日", "周一", "周二", "周三",
		"周四", "周五", "周六", };// 循环数据

	RelativeLayout qibiao, xiangmu, jiezhi, chongfu, beizhu, main;// 起表、项目、截止、重复、备注
	LinearLayout main2;
	// 声明文本框
	TextView tv_xiangmu, tv_qingjing, tv_jiezhi, tv_kaishi, tv_chongfu,
	tv_weituo, tv_beizhu, tv_cjsj, tv_xgsj;

	TextView cy_tv_xiangmu, cy_tv_qingjing, cy_tv_ksrq, cy_tv_jsrq, cy_tv_ljcs,
	cy_tv_wccs, cy_tv_dqcs, cy_tv_wcl, cy_tv_zjlxcs, cy_tv_dqlxcs,
	cy_tv_bz;

	ImageView wancheng, fanhui, qibiaoh, qibiaob;// 完成、返回、起表

	String kaishih = "", jiezhih = "", jiezhih_repeat = "", rcbh = "",
			qingjingh = "", chongfuh = "", bz = "";// 开始时间、截止日期(1给时间戳
	// 2初始界面赋值转字符串) 前提
	// 重复时间
	// 日程编号
	// 前提标题
	// 重复标题
	// 备注

	String xs_qingjing, xs_jiezhi, xs_chongfu, xs_weituo,
	xs_cjsj, xs_xgsj;
 // 前提、截止、重复、委托、创建时间、修改时间

	int position_weituo = 10000, position_qingjing = 10000,
	position_chongfu = 10000;// 委托编号、行动编号、重复编号
	/**
	 * Seconds since the epoch held as int; 0 means "not set", which JiezhiView tests, and a failed
	 * parse in the handler leaves the previous value in place.
	 */
	int sjc = 0, sjc_jiezhi = 0, sjc_jiezhi_repeat = 0, sjc_kaishi = 0;
	String repeat_week = "", biaoti = "";
	RelativeLayout biaozixm, biaotuxm, lizi2xm, lizixm, lituxm;// 项目
	RelativeLayout biaoziqj, biaotuqj, lizi2qj, liziqj, lituqj;// 前提行动
	RelativeLayout biaozijz, biaotujz, lizi2jz, lizijz, litujz;; // 截止
	RelativeLayout biaozicf, biaotucf, lizi2cf, lizicf, litucf;// 重复
	RelativeLayout biaoziwt, biaotuwt, lizi2wt, liziwt, lituwt;// 委托
	RelativeLayout biaozibz, biaotubz, lizi2bz, lizibz, litubz;// 备注

	RelativeLayout lswcjl;
	/**
	 * Static, so these values are shared by every instance of this screen and outlive it; the
	 * handler overwrites string_qingjing and string_weituo on each load.
	 */
	static int int_qingjing;
	static int int_weituo;
	static String string_qingjing, string_weituo;

	String projectid; // 接功能 1项目名称、2项目id

	String actionid; // 接功能9行动id
	String folderid;
	String where;

	String cy_xs_xiangmu, cy_xs_qingjing, cy_xs_ksrq, cy_xs_jsrq, cy_xs_ljcs,
	cy_xs_wccs, cy_xs_dqcs, cy_xs_wcl, cy_xs_zjlxcs, cy_xs_dqlxcs;
	/**
	 * Sized from Config lists when the activity object is constructed, before onCreate runs; if
	 * either list is null, construction throws.
	 */
	String[] context_name = new String[Config.contextc.size()];
	String[] context_id = new String[Config.contextc.size()];
	String[] contact_name = new String[Config.contact.size()];
	String[] contact_id = new String[Config.contact.size()];
	ArrayList<String> MultiChoiceID = new ArrayList<String>();

	TextView bt;
	String projectname, sactionname;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actionxs);

		// The launching Intent must carry extras: with none, getExtras returns null and the reads
		// below throw.
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		projectname = bundle.getString("projectname");// 接上一个界面项目名称
		projectid = bundle.getString("projectid"); // 接上一个界面项目id
		actionid = bundle.getString("actionid");// 接行动id
		id = actionid;
		sactionname = bundle.getString("actionname"); // 接上个界面行动名
		// May be null here; view() turns null or "" into "0".
		flag=bundle.getString("flag");
		biaoti=bundle.getString("biaoti");
		// Must run after flag is read, because view() picks the visible qibiao image from it.
		view();
	}

	public void view() {
		lswcjl =(RelativeLayout)findViewById(R.id.actionxs_lswcjl);
		bt1 = (RelativeLayout) findViewById(R.id.bt1);
		bt2 = (RelativeLayout) findViewById(R.id.bt2);
		main = (RelativeLayout) findViewById(R.id.main);
		main2 = (LinearLayout) findViewById(R.id.main2);
		fanhui = (ImageView) findViewById(R.id.createaction_fanhui);
		wancheng = (ImageView) findViewById(R.id.createaction_wancheng);
		actionname2 = (EditText) findViewById(R.id.actionxs_actionname);// 4号界面返回的文本框
		actionname = (EditText) findViewById(R.id.createaction_actionname);// 这里是1号界面的行动名称文本框

		xiangmu = (RelativeLayout) findViewById(R.id.createaction_xiangmu);
		qingjing = (RelativeLayout) findViewById(R.id.createaction_qingjing);
		
		jiezhi = (RelativeLayout) findViewById(R.id.createaction_jiezhi);
		qibiao = (RelativeLayout) findViewById(R.id.createaction_qibiao);
		weituo = (RelativeLayout) findViewById(R.id.createaction_weituo);
		beizhu = (RelativeLayout) findViewById(R.id.createaction_beizhu);

		tv_xiangmu = (TextView) findViewById(R.id.createaction_tv_xiangmu);// 这里是1号界面的项目文本框
		tv_qingjing = (TextView) findViewById(R.id.createaction_tv_qingjing);// 这里是1号界面的前提文本框
		action_restar=(TextView) findViewById(R.id.action_restar);
		tv_jiezhi = (TextView) findViewById(R.id.createaction_tv_jiezhi);
		tv_kaishi = (TextView) findViewById(R.id.createaction_tv_kaishi);
		tv_chongfu = (TextView) findViewById(R.id.createaction_tv_chongfu);
		tv_weituo = (TextView) findViewById(R.id.createaction_tv_weituo);
		tv_beizhu = (TextView) findViewById(R.id.createaction_tv_beizhu);

		biaozibz =(RelativeLayout)findViewById(R.id.biaozibz);
		biaotubz =(RelativeLayout)findViewById(R.id.biaotubz);
		lizi2bz =(RelativeLayout)findViewById(R.id.lizi2bz);
		lizibz =(RelativeLayout)findViewById(R.id.lizibz);
		litubz =(RelativeLayout)findViewById(R.id.createaction_img_beizhu);

		biaoziwt =(RelativeLayout)findViewById(R.id.biaoziwt);
		biaotuwt =(RelativeLayout)findViewById(R.id.biaotuwt);
		lizi2wt =(RelativeLayout)findViewById(R.id.lizi2wt);
		liziwt =(RelativeLayout)findViewById(R.id.liziwt);
		lituwt =(RelativeLayout)findViewById(R.id.createaction_img_weituo);

		lizi2cf =(RelativeLayout)findViewById(R.id.xs_lizi2cf);

		biaozijz =(RelativeLayout)findViewById(R.id.biaozijz);
		biaotujz =(RelativeLayout)findViewById(R.id.biaotujz);
		lizi2jz =(RelativeLayout)findViewById(R.id.lizi2jz);
		lizijz =(RelativeLayout)findViewById(R.id.lizijz);
		litujz =(RelativeLayout)findViewById(R.id.createaction_img_jiezhi);

		biaoziqj =(RelativeLayout)findViewById(R.id.biaoziqj);
		biaotuqj =(RelativeLayout)findViewById(R.id.biaotuqj);
		lizi2qj =(RelativeLayout)findViewById(R.id.lizi2qj);
		liziqj =(RelativeLayout)findViewById(R.id.liziqj);
		lituqj =(RelativeLayout)findViewById(R.id.createaction_img_qingjing);

		biaozixm =(RelativeLayout)findViewById(R.id.biaozixm);
		biaotuxm =(RelativeLayout)findViewById(R.id.biaotuxm);
		lizi2xm =(RelativeLayout)findViewById(R.id.lizi2xm);
		lizixm =(RelativeLayout)findViewById(R.id.lizixm);
		lituxm =(RelativeLayout)findViewById(R.id.createaction_img_xiangmu);
		// 这里是4号界面的文本框

		qibiaob = (ImageView) findViewById(R.id.qibiao1);
		qibiaoh = (ImageView) findViewById(R.id.qibiao2);

		tv_cjsj = (TextView) findViewById(R.id.tv_cjsj);
		tv_xgsj = (TextView) findViewById(R.id.tv_xgsj);
		cy_tv_xiangmu = (TextView) findViewById(R.id.actionxs_tv_leixing);
		cy_tv_qingjing = (TextView) findViewById(R.id.actionxs_tv_qingjing);
		cy_tv_ksrq = (TextView) findViewById(R.id.actionxs_tv_ksrq);
		cy_tv_jsrq = (TextView) findViewById(R.id.actionxs_tv_jsrq);
		cy_tv_ljcs = (TextView) findViewById(R.id.actionxs_tv_ljcs);
		cy_tv_wccs = (TextView) findViewById(R.id.actionxs_tv_wccs);
		cy_tv_dqcs = (TextView) findViewById(R.id.actionxs_tv_dqcs);
		cy_tv_wcl = (TextView) findViewById(R.id.actionxs_tv_wcl);
		cy_tv_zjlxcs = (TextView) findViewById(R.id.actionxs_tv_zjlxcs);
		cy_tv_dqlxcs = (TextView) findViewById(R.id.actionxs_tv_dqlxcs);
		cy_tv_bz = (TextView) findViewById(R.id.actionxs_tv_bz);
		// Null, empty and "0" all count as the default state: flag becomes "0" and qibiaob shows;
		// any other value shows qibiaoh.
		if (flag==null||flag.equals("0")||flag.equals("")) {
			flag="0";
			qibiaob.setVisibility(View.VISIBLE);
			qibiaoh.setVisibility(View.GONE);
		}else {
			qibiaob.setVisibility(View.GONE);
			qibiaoh.setVisibility(View.VISIBLE);
		}
		action_restar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The handler's case 10 answers this request by showing a toast and closing the
				// screen.
				ThreadRestartAction threadRestartAction=new ThreadRestartAction();
				threadRestartAction.showProcess(mhandler,actionid);
			}
		});
		
		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		bt = (TextView) findViewById(R.id.createaction_name);
		bt.setText("行动属性");
		// The thread object lives in Config, so the fetch runs only while that slot is null; the
		// "9" argument is passed through as given.
		if (Config.threadGetaction_one == null) {
			Config.threadGetaction_one = new ThreadGetAction_one();
			Config.threadGetaction_one.showProcess(this, mhandler, actionid,"9");
		}
		// Replaces the listener set earlier on the same view; both only call finish().
		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		lswcjl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				System.out.println("你点击了历史完成记录");
			// Opens the cycle history screen for this action id with request code 0.
			Intent intent=new Intent(ActivityActionxs.this,ActivityCreateAction_Cycle.class);
			Bundle b=new Bundle();
			b.putString("actionid", actionid);
			intent.putExtras(b);
			startActivityForResult(intent, 0);
			}
		});

	}

	/**
	 * Parses text that must match "yyyy-MM-dd HH:mm:ss" in the default time zone and returns whole
	 * seconds, e.g. 1500000000123 ms becomes 1500000000. Text in any other shape, including ":00"
	 * built from an empty date, throws ParseException. Results beyond Integer.MAX_VALUE wrap on
	 * the int cast.
	 */
	public int changetime(String jiezhih) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = format.parse(jiezhih);
		int sjc = (int) (date.getTime() / 1000);
		System.out.print("Format To times:" + date.getTime() / 1000);
		return sjc;
	}

	/**
	 * Turns a seconds string into text in the given pattern, defaulting to "yyyy-MM-dd HH:mm:ss".
	 * Null, "", "null" and "0" give "", which callers treat as no date. A non-numeric string
	 * throws NumberFormatException.
	 */
	public static String timeStamp2Date(String seconds, String format) {

		String date="";
		if (seconds == null || seconds.isEmpty() || seconds.equals("null")||seconds.equals("0")) {
			return "";
		}
		if (format == null || format.isEmpty())
			format = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Appending "000" multiplies by 1000 as text, e.g. "1500000000" becomes 1500000000000 ms,
		// the unit Date expects.
		date=sdf.format(new Date(Long.valueOf(seconds+"000")));// 秒级
		return date;
	}
	/**
	 * Switches the note row to its filled layout when the note text is non-empty; an empty note
	 * leaves the row as it was.
	 */
	public void BeizhuView() {	// 备注图标赋值
		if (! tv_beizhu.getText().equals("")) {
			litubz.setVisibility(View.VISIBLE);
			lizibz.setVisibility(View.VISIBLE);
			lizi2bz.setVisibility(View.GONE);
			biaotubz.setVisibility(View.GONE);
			biaozibz.setVisibility(View.GONE);
		}
	}
	/**
	 * The first three tests together cover "start or due time non-zero", and the fourth covers a
	 * non-empty cycle code. Any of them gives the same filled layout and the label "已设置". For
	 * example, start 0, due 0 and cycle "w" still counts as set. When none match, nothing changes.
	 */
	public void JiezhiView() { 
		if (sjc_kaishi != 0 && sjc_jiezhi != 0) {  
			litujz.setVisibility(View.VISIBLE);
			lizijz.setVisibility(View.VISIBLE);
			lizi2jz.setVisibility(View.GONE);
			biaotujz.setVisibility(View.GONE);
			biaozijz.setVisibility(View.GONE);
			tv_jiezhi.setText("已设置");
		} 
		if (sjc_kaishi != 0 && sjc_jiezhi == 0) {
			litujz.setVisibility(View.VISIBLE);
			lizijz.setVisibility(View.VISIBLE);
			lizi2jz.setVisibility(View.GONE);
			biaotujz.setVisibility(View.GONE);
			biaozijz.setVisibility(View.GONE);
			tv_jiezhi.setText("已设置");
			System.out.print("2222");
		} 
		if (sjc_kaishi == 0 && sjc_jiezhi != 0) {
			litujz.setVisibility(View.VISIBLE);
			lizijz.setVisibility(View.VISIBLE);
			lizi2jz.setVisibility(View.GONE);
			biaotujz.setVisibility(View.GONE);
			biaozijz.setVisibility(View.GONE);
			tv_jiezhi.setText("已设置");
		} 
		if (!chongfuh.equals("")) {
			litujz.setVisibility(View.VISIBLE);
			lizijz.setVisibility(View.VISIBLE);
			lizi2jz.setVisibility(View.GONE);
			biaotujz.setVisibility(View.GONE);
			biaozijz.setVisibility(View.GONE);
			tv_jiezhi.setText("已设置");
		} 
	}

	/**
	 * Shows the project name passed in by the Intent, then switches the project row to its filled
	 * layout if that text is non-empty.
	 */
	public void XiangmuView() {	// 项目图标赋值
		tv_xiangmu.setText(projectname);
		if (!tv_xiangmu.getText().equals("")) {
			lituxm.setVisibility(View.VISIBLE);
			lizixm.setVisibility(View.VISIBLE);
			lizi2xm.setVisibility(View.GONE);
			biaotuxm.setVisibility(View.GONE);
			biaozixm.setVisibility(View.GONE);
		}
	}

	/**
	 * Must run after tv_qingjing is filled, since it decides from that text.
	 */
	public void QingjingView() {	// 前提图标赋值
		if (!tv_qingjing.getText().equals("")) {
			lituqj.setVisibility(View.VISIBLE);
			liziqj.setVisibility(View.VISIBLE);
			lizi2qj.setVisibility(View.GONE);
			biaotuqj.setVisibility(View.GONE);
			biaoziqj.setVisibility(View.GONE);
		}
	}

	/**
	 * Must run after tv_weituo is filled, since it decides from that text.
	 */
	public void WeituoView() {	// 委托图标赋值
		if (!tv_weituo.getText().equals("")) {
			lituwt.setVisibility(View.VISIBLE);
			liziwt.setVisibility(View.VISIBLE);
			lizi2wt.setVisibility(View.GONE);
			biaotuwt.setVisibility(View.GONE);
			biaoziwt.setVisibility(View.GONE);
		}
	}

	public void ChongfuView() { 
	
	}

	/**
	 * Maps the cycle codes "", d, w, m, y to display labels; any other code comes back unchanged,
	 * and a null code throws.
	 */
	public String ChangeCycle(String Cycle) {
		if (Cycle.equals("")) {
			Cycle = "从不";
		} else if (Cycle.equals("d")) {
			Cycle = "每日";
		} else if (Cycle.equals("w")) {
			Cycle = "每周";
		} else if (Cycle.equals("m")) {
			Cycle = "每月";
		} else if (Cycle.equals("y")) {
			Cycle = "每年";
		}
		return Cycle;
	}

	/**
	 * Maps the same codes to index strings "0" to "4" for repeatdata; other codes come back
	 * unchanged, so the handler's Integer.parseInt fails on them.
	 */
	public String getCycle(String Cy) {
		if (Cy.equals("")) {
			Cy = "0";
		} else if (Cy.equals("d")) {
			Cy = "1";
		} else if (Cy.equals("w")) {
			Cy = "2";
		} else if (Cy.equals("m")) {
			Cy = "3";
		} else if (Cy.equals("y")) {
			Cy = "4";
		}
		return Cy;
	}

	/**
	 * Same conversion as changetime: "yyyy-MM-dd HH:mm:ss" text to int seconds, throwing
	 * ParseException on other shapes.
	 */
	public int changetime1(String jiezhih) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = format.parse(jiezhih);
		int sjc = (int) (date.getTime() / 1000);
		System.out.print("Format To times:" + date.getTime() / 1000);
		return sjc;
	}
	/**
	 * Set from the Intent in onCreate and normalised to "0" in view() when null or empty.
	 */
	String flag;
	/**
	 * Created during field setup on the UI thread, so messages run there and can touch views
	 * directly. Case 1 expects Config.action_one to hold at least one entry.
	 */
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The restart link shows only when the action reports IfHave "0".
				if (Config.action_one.get(0).getIfHave().equals("0")) {
					action_restar.setVisibility(View.VISIBLE);
				}else {
					action_restar.setVisibility(View.GONE);
				}
				xs_qingjing = Config.action_one.get(0).getContext();
				// Marks the context and delegate as chosen (1) after the defaults of 10000.
				position_qingjing = 1;
				xs_weituo = Config.action_one.get(0).getEntrust();
				position_weituo = 1;
				actionname.setText(Config.action_one.get(0).getName());
				XiangmuView();
				tv_qingjing.setText(xs_qingjing);
				string_qingjing = Config.action_one.get(0).getContextId();
				QingjingView();
			
				// A non-empty cycle code switches to the statistics panel; an empty code shows the
				// plain settings panel.
				if (!Config.action_one.get(0).getCycle().equals("")) {	// 历史完成记录
					
					lizi2cf.setVisibility(View.VISIBLE);
					main.setVisibility(View.GONE);
					main2.setVisibility(View.VISIBLE);
					bt1.setVisibility(View.GONE);
					bt2.setVisibility(View.VISIBLE);
					actionname2.setText(Config.action_one.get(0).getName());
					cy_tv_xiangmu.setText(projectname);
					cy_tv_qingjing.setText(xs_qingjing);
					
					kaishih = timeStamp2Date(Config.action_one.get(0)
							.getStartTime(), "yyyy-MM-dd HH:mm");
					cy_tv_ksrq.setText(kaishih);
					// An int of seconds, and 0 means no repeat end date, shown as "无".
					sjc_jiezhi_repeat = Config.action_one.get(0)
							.getRepeat_Duetime();
					if (sjc_jiezhi_repeat!=0) {
						cy_xs_jsrq = timeStamp2Date(sjc_jiezhi_repeat + "",
								"yyyy-MM-dd HH:mm:ss");
						cy_tv_jsrq.setText(cy_xs_jsrq);	
					}else{
						cy_tv_jsrq.setText("无");	

					}
						
					cy_xs_ljcs = Config.action_one.get(0).getNum1();
					cy_tv_ljcs.setText(cy_xs_ljcs);
					cy_xs_wccs = Config.action_one.get(0).getNum2();
					cy_tv_wccs.setText(cy_xs_wccs);
					cy_xs_dqcs = Config.action_one.get(0).getNum3();
					cy_tv_dqcs.setText(cy_xs_dqcs);
					cy_xs_wcl = Config.action_one.get(0).getNum4();
					// The rate arrives as decimal text and is rounded up, e.g. "66.2" becomes 67
					// and shows "67%"; non-numeric text throws NumberFormatException.
					Double db_wcl = Double.valueOf(cy_xs_wcl);
					int temp = (int) Math.ceil(db_wcl);
					cy_xs_wcl = temp + "";
					cy_tv_wcl.setText(cy_xs_wcl + "%");
					cy_xs_zjlxcs = Config.action_one.get(0).getNum5();
					cy_tv_zjlxcs.setText(cy_xs_zjlxcs);
					cy_xs_dqlxcs = Config.action_one.get(0).getNum6();
					cy_tv_dqlxcs.setText(cy_xs_dqlxcs);
					bz = Config.action_one.get(0).getDescription();
					cy_tv_bz.setText(bz);
				} else {			// 一般设置
					lizi2cf.setVisibility(View.GONE);
					main.setVisibility(View.VISIBLE);
					main2.setVisibility(View.GONE);
					bt1.setVisibility(View.VISIBLE);
					bt2.setVisibility(View.GONE);
				}
				// cycle选择
				xs_chongfu = ChangeCycle(Config.action_one.get(0).getCycle());
				tv_chongfu.setText(xs_chongfu);
				// Unknown cycle codes reach parseInt unchanged from getCycle and throw here, so
				// only "", d, w, m and y are handled.
				position_chongfu = Integer.parseInt(getCycle(Config.action_one
						.get(0).getCycle()));// 重复编号
				chongfuh = Config.action_one.get(0).getCycle();
				// Read again here so the repeat fields are filled in both panel branches, not only
				// the statistics one.
				sjc_jiezhi_repeat = Config.action_one.get(0)
						.getRepeat_Duetime();
				jiezhih_repeat = timeStamp2Date(sjc_jiezhi_repeat + "",
						"yyyy-MM-dd HH:mm:ss");
				rcbh = Config.action_one.get(0).getFlag_Cal();// 日程编号
				ChongfuView();

				jiezhih = timeStamp2Date(Config.action_one.get(0).getDueTime(),
						"yyyy-MM-dd HH:mm");
				tv_jiezhi.setText(jiezhih);
				// The text is at minute precision, so ":00" is appended to fit changetime's
				// pattern, which drops the seconds. An empty due time yields ":00", throws, and
				// leaves sjc_jiezhi unchanged.
				try {
					sjc_jiezhi = changetime(jiezhih + ":00");
				} catch (ParseException e) {
					e.printStackTrace();
				}

				kaishih = timeStamp2Date(Config.action_one.get(0)
						.getStartTime(), "yyyy-MM-dd HH:mm");
				tv_kaishi.setText(kaishih);
				// Same round trip for the start time; a missing start leaves sjc_kaishi at its
				// previous value, 0 on first load.
				try {
					sjc_kaishi = changetime(kaishih + ":00");
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Placed after both timestamps and the cycle code are stored, since it decides
				// from all three.
				JiezhiView();

				bz = Config.action_one.get(0).getDescription();
				tv_beizhu.setText(bz);
				BeizhuView();
			
				tv_weituo.setText(xs_weituo);
				string_weituo = Config.action_one.get(0).getEntrustId();
				WeituoView();

				xs_cjsj = timeStamp2Date(Config.action_one.get(0)
						.getCreateTime(), "yyyy-MM-dd HH:mm");
				tv_cjsj.setText(xs_cjsj);
				xs_xgsj = timeStamp2Date(Config.action_one.get(0)
						.getUpdateTime(), "yyyy-MM-dd HH:mm");
				tv_xgsj.setText(xs_xgsj);
				break;
			// Shows the restart success message, then closes the screen.
			case 10:
				Toast.makeText(getApplicationContext(), "重启成功", Toast.LENGTH_SHORT).show();
				finish();
				break;
			}

		}
	};
	
	
}
