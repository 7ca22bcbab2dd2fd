/*
 * Loads one existing action, shows it in an editable form and sends the edited values back.
 * onCreate reads the caller's extras and starts ThreadGetAction_one. Message 1 to mhandler copies
 * Config.action_one.get(0), Config.contextc and Config.contact into the fields, and only then
 * calls view() to attach the click handlers. The receiver registered in onStart takes times,
 * repeat settings and the note from createaction_time and createaction_beizhu broadcasts. The
 * finish button hands every field to ThreadUpdateAction_one, and mhandler2 then opens the screen
 * named by the where extra and closes this one.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.thread.ThreadGetAction_one;
import com.cysavik.thread.ThreadUpdateAction_one;
import com.cysavik.util.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("unused")
public class ActivityActionsx extends Activity {

	/**
	 * Name of the calling screen; it decides which extras onCreate reads and which screen
	 * mhandler2 opens after a successful save.
	 */
	String where;
	ImageView fanhui, wancheng;
	EditText actionname;
	RelativeLayout xiangmu, qingjing, jiezhi, qibiao, weituo, beizhu;
	String xs_qingjing, xs_jiezhi, xs_chongfu, xs_weituo, xs_cjsj,
			xs_xgsj;
	/**
	 * Static, so the chosen context and delegate ids are shared by every instance of this screen;
	 * picking a context empties the delegate id to "" and the other way round.
	 */
	static String string_qingjing, string_weituo;
	static int int_qingjing;
	static int int_weituo;
	TextView tv_xiangmu, tv_qingjing, tv_jiezhi, tv_chongfu, tv_weituo,
			tv_beizhu, tv_cjsj, tv_xgsj, tv_shunxu, bt;
	/**
	 * id holds the action id from the extras; it is sent to the update thread and passed on to the
	 * next screen after a save.
	 */
	String id = "";
	/**
	 * kaishih and jiezhih are texts in the pattern yyyy-MM-dd HH:mm exchanged with the time
	 * screen; jiezhih_repeat carries seconds as well.
	 */
	String kaishih = "";
	String jiezhih = "";
	String jiezhih_repeat = "";
	String rcbh = "";
	String qingjingh = "";
	/**
	 * Repeat code as stored: "" or one of d, w, m, y; a non-empty value alone is enough to show
	 * the due row as set.
	 */
	String chongfuh = "";
	String bz = "";
	/**
	 * Order matches the index strings "0" to "4" produced by getCycle.
	 */
	private static final String[] repeatdata = { "从不", "每日", "每周", "每月", "每年" };
	private static final String[] repeat_weekdata = { "周日", "周一", "周二", "周三",
			"周四", "周五", "周六", };
	private static final String[] shunxuData = { "顺序", "平行" };
	/**
	 * 10000 is the position used when no list row has been picked; mhandler resets to it after
	 * loading because the action supplies ids, not list indexes.
	 */
	int position_weituo = 10000, position_qingjing = 10000,
			position_chongfu = 10000;
	/**
	 * The sjc_ values are seconds since the epoch, with 0 meaning not set; shunxuh is the order
	 * index sent on save, 0 for 顺序 and 1 for 平行.
	 */
	int sjc = 0, sjc_jiezhi = 0, sjc_jiezhi_repeat = 0, sjc_kaishi = 0, sx_postion = 0,shunxuh=0;
	/**
	 * type is filled in only by mhandler from the loaded action; view() compares it with "1" and
	 * "3", so view() must not run before that assignment.
	 */
	String folderid, projectname, projectid, actionid, sactionname, repeat_week="",
			flag, type, typefz,biaoti,ifautoh="";
	ImageView qibiaob, qibiaoh;
	/**
	 * Each row has five layouts: litu and lizi are shown once the row holds a value, while lizi2,
	 * biaotu and biaozi are shown while it is empty.
	 */
	RelativeLayout biaozibz, biaotubz, lizi2bz, lizibz, litubz, // 备注
			biaoziwt, biaotuwt, lizi2wt, liziwt, lituwt, // 委托
			biaozijz, biaotujz, lizi2jz, lizijz, litujz, // 截止
			biaoziqj, biaotuqj, lizi2qj, liziqj, lituqj, // 情境
			biaozixm, biaotuxm, lizi2xm, lizixm, lituxm;// 项目
	/**
	 * r_sx and r_wc, with their dividers v_sx and v_wc, are the order and auto rows that mhandler
	 * shows only for type "1".
	 */
	RelativeLayout main,r_wc,r_sx;
	View v_wc,v_sx;
	CheckBox cb_ifauto;
	
	/**
	 * Parent id taken from the loaded action and sent back unchanged on save.
	 */
	String fid;
	/**
	 * shunxu and r_sx are bound to the same layout id, so both names move the same row.
	 */
	RelativeLayout shunxu;

	// 情境
	String[] context_name = new String[Config.contextc.size()];// 使用context
																// 数组的大小来定义这个数组的大小
	String[] context_id = new String[Config.contextc.size()];// 使用context 数组的大小来定义这个数组的大小
	// 委托人
	String[] contact_name = new String[Config.contact.size()];// 使用contact
																// 数组的大小来定义这个数组的大小
	String[] contact_id = new String[Config.contact.size()];// 使用contact
															// 数组的大小来定义这个数组的大小
	ArrayList<String> MultiChoiceID = new ArrayList<String>();

	/**
	 * Only binds views and reads extras here; the form is filled and its listeners attached later,
	 * when mhandler receives message 1.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actionsx);

		// 获得从上一个页面读取的数据并赋值给这个数值
		Intent intent = this.getIntent();
		// Every key read below comes back null when the caller did not put it.
		Bundle bundle = intent.getExtras();
		where = bundle.getString("where");
		folderid = bundle.getString("folderid");
		projectname = bundle.getString("projectname");
		projectid = bundle.getString("projectid");
		actionid = bundle.getString("actionid");

		// id and actionid hold the same value; both are put into the extras of the follow-up
		// screen.
		id = actionid;
		// Only the list-info caller supplies the name, flag and typefz; for other callers typefz
		// stays null, so the title becomes 行动属性 and the flag click toggles.
		if(where.equals("ActivityProjectlistinfo"))
		{
			sactionname = bundle.getString("actionname");
			flag = bundle.getString("flag"); //旗标
			typefz = bundle.getString("typefz");//属性
		}
		
		shunxu=(RelativeLayout)findViewById(R.id.createproject_shunxu);
		tv_shunxu=(TextView)findViewById(R.id.createproject_tv_shunxu);
		
		// biaoti is not shown here; it is only passed on to the next screen after a save.
		biaoti = bundle.getString("biaoti");
		

		// 通过id找到相应的控件
		fanhui = (ImageView) findViewById(R.id.createaction_fanhui);
		wancheng = (ImageView) findViewById(R.id.createaction_wancheng);
		actionname = (EditText) findViewById(R.id.createaction_actionname);
		xiangmu = (RelativeLayout) findViewById(R.id.createaction_xiangmu);
		qingjing = (RelativeLayout) findViewById(R.id.createaction_qingjing);
		jiezhi = (RelativeLayout) findViewById(R.id.createaction_jiezhi);
		qibiao = (RelativeLayout) findViewById(R.id.createaction_qibiao);
		weituo = (RelativeLayout) findViewById(R.id.createaction_weituo);
		beizhu = (RelativeLayout) findViewById(R.id.createaction_beizhu);
		// 项目
		tv_xiangmu = (TextView) findViewById(R.id.createaction_tv_xiangmu);
		// 情境
		tv_qingjing = (TextView) findViewById(R.id.createaction_tv_qingjing);
		// 截止
		tv_jiezhi = (TextView) findViewById(R.id.createaction_tv_jiezhi);
		tv_chongfu = (TextView) findViewById(R.id.createaction_tv_chongfu);
		// 委托
		tv_weituo = (TextView) findViewById(R.id.createaction_tv_weituo);
		// 备注
		tv_beizhu = (TextView) findViewById(R.id.createaction_tv_beizhu);

		// 备注
		biaozibz = (RelativeLayout) findViewById(R.id.biaozibz);
		biaotubz = (RelativeLayout) findViewById(R.id.biaotubz);
		lizi2bz = (RelativeLayout) findViewById(R.id.lizi2bz);
		lizibz = (RelativeLayout) findViewById(R.id.lizibz);
		litubz = (RelativeLayout) findViewById(R.id.createaction_img_beizhu);

		// 委托
		biaoziwt = (RelativeLayout) findViewById(R.id.biaoziwt);
		biaotuwt = (RelativeLayout) findViewById(R.id.biaotuwt);
		lizi2wt = (RelativeLayout) findViewById(R.id.lizi2wt);
		liziwt = (RelativeLayout) findViewById(R.id.liziwt);
		lituwt = (RelativeLayout) findViewById(R.id.createaction_img_weituo);

		// 截止
		biaozijz = (RelativeLayout) findViewById(R.id.biaozijz);
		biaotujz = (RelativeLayout) findViewById(R.id.biaotujz);
		lizi2jz = (RelativeLayout) findViewById(R.id.lizi2jz);
		lizijz = (RelativeLayout) findViewById(R.id.lizijz);
		litujz = (RelativeLayout) findViewById(R.id.createaction_img_jiezhi);

		// 情境
		biaoziqj = (RelativeLayout) findViewById(R.id.biaoziqj);
		biaotuqj = (RelativeLayout) findViewById(R.id.biaotuqj);
		lizi2qj = (RelativeLayout) findViewById(R.id.lizi2qj);
		liziqj = (RelativeLayout) findViewById(R.id.liziqj);
		lituqj = (RelativeLayout) findViewById(R.id.createaction_img_qingjing);

		// 项目
		biaozixm = (RelativeLayout) findViewById(R.id.biaozixm);
		biaotuxm = (RelativeLayout) findViewById(R.id.biaotuxm);
		lizi2xm = (RelativeLayout) findViewById(R.id.lizi2xm);
		lizixm = (RelativeLayout) findViewById(R.id.lizixm);
		lituxm = (RelativeLayout) findViewById(R.id.createaction_img_xiangmu);

		// 设置旗标
		qibiaob = (ImageView) findViewById(R.id.qibiao1);
		qibiaoh = (ImageView) findViewById(R.id.qibiao2);

		tv_cjsj = (TextView) findViewById(R.id.tv_cjsj);
		tv_xgsj = (TextView) findViewById(R.id.tv_xgsj);

		main = (RelativeLayout) findViewById(R.id.main);
		cb_ifauto=(CheckBox)findViewById(R.id.createproject_cb_ifauto);
		r_wc=(RelativeLayout)findViewById(R.id.createproject_ifauto);
		v_wc=(View)findViewById(R.id.actionwz_v_wc);
		
		r_sx=(RelativeLayout)findViewById(R.id.createproject_shunxu);
		v_sx=(View)findViewById(R.id.actionwz_v_sx);
		
		bt=(TextView)findViewById(R.id.createaction_name);

		if ("1".equals(typefz)) {
			bt.setText("分组属性");
		} else {
			bt.setText("行动属性");
		}
		
		// 初始化是否存在使用过的线程
		if (Config.threadGetaction_one == null) {
			// The fetch starts only when Config holds no fetch thread; otherwise nothing here
			// triggers mhandler, so the form stays empty and view() never wires the buttons.
			Config.threadGetaction_one = new ThreadGetAction_one();
			Config.threadGetaction_one.showProcess(ActivityActionsx.this,
					mhandler, actionid, "0");
		}
	}

	/**
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// All three actions share one receiver; createaction_repeat reads no extras of its own and
		// only reaches the shared visibility checks in onReceive.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("createaction_time");
		intentFilter.addAction("createaction_beizhu");
		intentFilter.addAction("createaction_repeat");
		// RECEIVER_NOT_EXPORTED exists from API 33 and keeps broadcasts from other apps out; older
		// versions use the plain overload.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(Broadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(Broadcast, intentFilter);
		}
	}

	/**
	 * Paired with the registration in onStart; the receiver stays registered while the screen is
	 * stopped.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(Broadcast);
	}

	// 显示其它控件
	public void view() {

		// Called from mhandler after the load, so the listeners below see the loaded values; a
		// null or empty flag is normalised to "0" so the toggle and the save never get null.
		if (flag == null || flag.equals("0") || flag.equals("")) {
			flag = "0";
			qibiaob.setVisibility(View.VISIBLE);
			qibiaoh.setVisibility(View.GONE);
		} else {
			qibiaob.setVisibility(View.GONE);
			qibiaoh.setVisibility(View.VISIBLE);
		}

		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityActionsx.this.finish();// 返回调上界面
			}
		});
		
		// Checked maps to ifautoh "0" and unchecked to "1", the inverse of how mhandler sets the
		// box. mhandler calls setChecked before this listener exists, so loading does not change
		// ifautoh.
		cb_ifauto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			   
	        @Override
	        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
	            if(arg1){
	                ifautoh="0";

	            }else{
	                ifautoh="1";

	            }
	        }
	    });

		// 列表项目情境显示情境
		qingjing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A fresh single-choice list is built on each click; its rows come from
				// context_name as filled by mhandler.
				ListView lv = new ListView(ActivityActionsx.this);// 实例化listview
				lv.setAdapter(new ArrayAdapter(ActivityActionsx.this,
						R.layout.simple_list_item_single_choice, context_name));
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				final CustomDialog dialog = new CustomDialog.Builder(
						ActivityActionsx.this).setTitle("情境")
						.setContentView(lv).create(0);
				dialog.show();

				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long rowId) {
						// 点击情境列表获取情境数据并显示在界面上
						tv_qingjing.setText(context_name[position]);
						position_qingjing = position;
						string_qingjing = context_id[position];
						QingjingView();
						// Context and delegate exclude each other: after the context is shown, the
						// delegate row is put back to its empty look and its text, id and position
						// are cleared.
						tv_weituo.setText("");
						lituwt.setVisibility(View.GONE);
						liziwt.setVisibility(View.GONE);
						lizi2wt.setVisibility(View.VISIBLE);
						biaotuwt.setVisibility(View.VISIBLE);
						biaoziwt.setVisibility(View.VISIBLE);
						string_weituo = "";
						position_weituo = 10000;
						dialog.dismiss();
					}
				});

				// Posted so it runs after the dialog has shown the list, checking the row last
				// picked in this session.
				lv.post(new Runnable() {
					public void run() {
						lv.requestFocusFromTouch();
						lv.setItemChecked(position_qingjing, true);
					}
				});
			}
		});

		// 项目的显示与隐藏
		XiangmuView();

		// 截止
		jiezhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands the current times and repeat settings to the time screen; Broadcast reads
				// the same keys back from a createaction_time intent.
				Intent intent = new Intent(ActivityActionsx.this,
						ActivityCreateAction_Time.class);
				Bundle b = new Bundle();
				b.putString("kaishih", kaishih);
				b.putString("jiezhih", jiezhih);
				b.putString("chongfuh", chongfuh);
				b.putString("jiezhih_repeat", jiezhih_repeat);
				b.putString("rcbh", rcbh);
				b.putString("repeat_week", repeat_week);
				b.putString("type", type);
				System.out.println("---ooo--->"+repeat_week);
				System.out.println("kaishih,,," + kaishih + ",jiezhih,,,"
						+ jiezhih);
				intent.putExtras(b);
				startActivityForResult(intent, 0);
			}
		});

		// 旗标
		if ("1".equals(typefz)) {
			// Grouped actions (typefz "1") only get a notice dialog; both buttons just dismiss it
			// and flag is left as loaded.
			qibiao.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					final CustomDialog.Builder builder = new CustomDialog.Builder(
							ActivityActionsx.this);
					builder.setTitle("设置旗标");
					builder.setMessage("分组行动无法设置旗标");

					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});

					builder.setNegativeButton("取  消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create(1).show();
				}
			});
		} else {
			qibiao.setOnClickListener(new View.OnClickListener() { 

				@Override
				public void onClick(View arg0) {

					final CustomDialog.Builder builder = new CustomDialog.Builder(
							ActivityActionsx.this);

					// Any non-empty value other than "0" counts as flagged and is switched to "0";
					// null, "" or "0" become "1". Only the two icons change until the save sends
					// flag.
					if (flag != null && !(flag.equals("0")) && !(flag.equals(""))) {
						flag = "0";
						qibiaob.setVisibility(View.VISIBLE);
						qibiaoh.setVisibility(View.GONE);
						 
						

					} else {
						flag = "1";
						qibiaob.setVisibility(View.GONE);
						qibiaoh.setVisibility(View.VISIBLE);

					}
				}
			});
		}

		// 委托显示控制
		if (!type.equals("3")) {

			// With type "3" the delegate row gets no click handler, so the loaded delegate cannot
			// be changed here.
			weituo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					ListView lv = new ListView(ActivityActionsx.this);// 实例化listview
					lv.setAdapter(new ArrayAdapter(ActivityActionsx.this,
							R.layout.simple_list_item_single_choice,
							contact_name));
					lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

					final CustomDialog dialog = new CustomDialog.Builder(
							ActivityActionsx.this).setTitle("委托")
							.setContentView(lv).create(0);
					dialog.show();
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long rowId) {
							// 点击委托列表获取委托数据并显示在界面上
							tv_weituo.setText(contact_name[position]);
							// 获取委托人名称及ID
							position_weituo = position;
							string_weituo = contact_id[position];
							WeituoView();
							// Mirror of the context picker: choosing a delegate empties the
							// context text, id and position and restores the context row's empty
							// look.
							tv_qingjing.setText("");
							lituqj.setVisibility(View.GONE);
							liziqj.setVisibility(View.GONE);
							lizi2qj.setVisibility(View.VISIBLE);
							biaotuqj.setVisibility(View.VISIBLE);
							biaoziqj.setVisibility(View.VISIBLE);
							string_qingjing = "";
							position_qingjing = 10000;
							dialog.dismiss();
						}
					});

					lv.post(new Runnable() {
						public void run() {
							lv.requestFocusFromTouch();
							lv.setItemChecked(position_weituo, true);
						}
					});
				}
			});
		}

		// 备注
		beizhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Passes the current note to the note screen; Broadcast takes the new text from a
				// createaction_beizhu intent.
				Intent intent = new Intent(ActivityActionsx.this,
						ActivityCreateAction_Beizhu.class);
				Bundle b = new Bundle();
				b.putString("bz", bz);
				System.out.println("bz,,," + bz);
				intent.putExtras(b);
				startActivityForResult(intent, 0);

			}
		});

		// 顺序
		if(type.equals("1"))
		{
			// The order row is made visible and clickable only for type "1"; mhandler also shows
			// or hides it with its divider from the loaded type.
			shunxu.setVisibility(View.VISIBLE);
			
			shunxu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					final ListView lv = new ListView(ActivityActionsx.this);// 实例化listview
					lv.setAdapter(new ArrayAdapter(ActivityActionsx.this,
							R.layout.simple_list_item_single_choice, shunxuData));
					lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					final CustomDialog dialog = new CustomDialog.Builder(
							ActivityActionsx.this).setTitle("顺序")
							.setContentView(lv).create(0);
					dialog.show();

					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							tv_shunxu.setText(shunxuData[arg2]);
							sx_postion = arg2;
							// arg2 is the row index in shunxuData, so row 0 stores 0 (顺序) and row
							// 1 stores 1 (平行) in shunxuh.
							if(arg2==0)
							{
								shunxuh=0;
							}
							else if(arg2==1)
							{
								shunxuh=1;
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
		}

		// 完成按钮
		wancheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an empty name is rejected. The update starts only when Config holds no
				// update thread, so taps while one is stored do nothing.
				if (actionname.getText().toString().isEmpty()) {
					Toast.makeText(ActivityActionsx.this, "请输入行动名称！",
							Toast.LENGTH_SHORT).show();
				} else {
					if (Config.threadupdateaction_one == null) {
						Config.threadupdateaction_one = new ThreadUpdateAction_one();
						// The literal "durationtime" is passed as given, and mhandler2 treats
						// message 0 as success and 1 as failure. Right after starting the update,
						// the screen stored in ActivityProjectlistinfo.main is finished, before
						// the result is known.
						Config.threadupdateaction_one.showProcess(
								ActivityActionsx.this, mhandler2, Config.name,
								id, type, fid, flag, folderid,
								string_qingjing, projectid, string_weituo,
								actionname.getText().toString(), bz,
								sjc_kaishi, sjc_jiezhi, "durationtime",
								chongfuh, repeat_week, sjc_jiezhi_repeat,
								rcbh,shunxuh);
						// 关闭 ActivityProjectlistinfo 页面
						((Activity)ActivityProjectlistinfo.main).finish();
						System.out.println("++++++>sjc_kaishi="+sjc_kaishi+"+++>sjc_jiezhi="+sjc_jiezhi);
					}
				}
			}
		});
	}

	//线程，监听线程处理完的消息，然后进行相应的操作
	private Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Message 1 is the only case acted on. It fills the picker arrays and the form from
			// Config and then calls view(), so the order of steps inside this case matters.
			switch (msg.what) {
			case 1:
				//设置好相应的项目       
				// the pickers list the contexts and contacts loaded so far
				for (int i = 0; i < Config.contextc.size(); i++) {
					// context_name and context_id were sized from Config.contextc when this
					// activity was constructed, so they hold as many slots as the list had at that
					// moment.
					context_name[i] = Config.contextc.get(i).getContextName();
					context_id[i] = Config.contextc.get(i).getId();
				}
				for (int i = 0; i < Config.contact.size(); i++) {
					contact_name[i] = Config.contact.get(i).getContextName();
					contact_id[i] = Config.contact.get(i).getId();
				}
					// Only the first loaded action is used; its context and delegate arrive as
					// display name plus id.
					xs_qingjing = Config.action_one.get(0).getContext(); 
					string_qingjing = Config.action_one.get(0).getContextId(); 
					position_qingjing = 10000; 
					xs_weituo = Config.action_one.get(0).getEntrust();
					string_weituo = Config.action_one.get(0).getEntrustId();
					position_weituo = 10000;
					actionname.setText(Config.action_one.get(0).getName());
					
					// XiangmuView runs again here and shows projectname from the extras.
					XiangmuView();
					
					// 情境
						tv_qingjing.setText(xs_qingjing);
						QingjingView();
				
					//重复
						xs_chongfu=ChangeCycle(Config.action_one.get(0).getCycle());
						tv_chongfu.setText(xs_chongfu);
						// getCycle maps the stored code to its repeatdata index; for example "w"
						// gives "2". A code outside "", d, w, m, y reaches Integer.parseInt
						// unchanged and throws NumberFormatException unless it is numeric.
						position_chongfu = Integer.parseInt( getCycle(Config.action_one.get(0).getCycle()));
						chongfuh=Config.action_one.get(0).getCycle();
						repeat_week=Config.action_one.get(0).getRepeat_week();
						
						// 重复时间
						System.out.println("jzsx1234++++++>"+Config.action_one.get(0).getRepeat_Duetime());
						// The repeat due time is an int of seconds; 0 becomes "" through the "0"
						// check in timeStamp2Date.
						sjc_jiezhi_repeat=Config.action_one.get(0).getRepeat_Duetime();
						jiezhih_repeat=timeStamp2Date(""+sjc_jiezhi_repeat,"yyyy-MM-dd HH:mm:ss");
						
						
						// 重复循环
						rcbh=Config.action_one.get(0).getFlag_Cal();
						ChongfuView();
						
						
					// 截止时间
						System.out.println("shuchujiezhih++++++++++++"+timeStamp2Date(Config.action_one.get(0).getDueTime(), "yyyy-MM-dd HH:mm"));
						// timeStamp2Date returns "" for a missing or 0 time. changetime("") then
						// throws ParseException, which is caught, so sjc_jiezhi keeps its earlier
						// value (0 on first load) and JiezhiView treats the due time as unset.
						jiezhih = timeStamp2Date(Config.action_one.get(0).getDueTime(), "yyyy-MM-dd HH:mm");
						try {
							sjc_jiezhi = changetime(jiezhih);
						} catch (ParseException e) {
							e.printStackTrace();
						}
					//开始时间
							System.out.println("shuchukaishih++++++++++++"+timeStamp2Date(Config.action_one.get(0).getStartTime(), "yyyy-MM-dd HH:mm"));
							kaishih = timeStamp2Date(Config.action_one.get(0).getStartTime(), "yyyy-MM-dd HH:mm");
							try {
								// Same fallback as the due time: an empty start text leaves
								// sjc_kaishi at its earlier value.
								sjc_kaishi = changetime(kaishih);
							} catch (ParseException e) {
								e.printStackTrace();
							}
					
					// Runs only after both seconds values and chongfuh are set, because it checks
					// all three.
					JiezhiView();
					
					
					// 备注
							System.out.println("shuchubz++++++++++++"+Config.action_one.get(0).getDescription());
						bz = Config.action_one.get(0).getDescription();
						tv_beizhu.setText(bz);
						BeizhuView();
				
					// 委托
						tv_weituo.setText(xs_weituo);
						string_weituo = Config.action_one.get(0).getEntrustId();
						WeituoView();

					// 创建时间
							xs_cjsj = timeStamp2Date(Config.action_one.get(0).getCreateTime(), "yyyy-MM-dd HH:mm");
							tv_cjsj.setText(xs_cjsj);
					// 修改时间
							xs_xgsj = timeStamp2Date(Config.action_one.get(0).getUpdateTime(), "yyyy-MM-dd HH:mm");
							tv_xgsj.setText(xs_xgsj);
					fid = Config.action_one.get(0).getFid();
					// type is assigned only here; view() at the end of this case depends on it.
					type = Config.action_one.get(0).getType();
						System.out.println("700+++>"+type);
					// seqtype serves both as the order picker's checked position and as the value
					// saved; values other than 0 or 1 leave the order label untouched.
					sx_postion=Config.action_one.get(0).getSeqtype();
					shunxuh=Config.action_one.get(0).getSeqtype();
					if(shunxuh==0)
					{
						tv_shunxu.setText("顺序");
					}
					else if(shunxuh==1)
					{
						tv_shunxu.setText("平行");
					}
					
					// ifautoh "1" means unchecked and anything else means checked; the listener is
					// added later in view(), so this setChecked does not rewrite ifautoh.
					ifautoh=Config.action_one.get(0).getIfAuto();

					if(ifautoh.equals("1"))
					{
						System.out.println("111111111");
						cb_ifauto.setChecked(false);
					}
					else
					{
						System.out.println("222222222");
						cb_ifauto.setChecked(true);
					}
					
					// Type "1" shows both the order row and the auto row with their dividers; any
					// other type hides all four.
					if(Config.action_one.get(0).getType().equals("1"))
					{
						r_sx.setVisibility(View.VISIBLE);
						v_sx.setVisibility(View.VISIBLE);
						r_wc.setVisibility(View.VISIBLE);
						v_wc.setVisibility(View.VISIBLE);
					}
					else
					{
						r_sx.setVisibility(View.GONE);
						v_sx.setVisibility(View.GONE);
						r_wc.setVisibility(View.GONE);
						v_wc.setVisibility(View.GONE);
					}
							
					// view() attaches the listeners only now, after type and flag are known; a
					// further message 1 would attach them again.
					view();
					break;
				default:
					break;
				}
			}
	};

	
	private Handler mhandler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// On success the stored fetch thread reference is cleared and the screen named by
				// where is opened with the saved values. This activity finishes whether or not
				// where matches a branch.
				Config.threadGetaction = null;

				if (where.equals("ActivityProjectlist")) {
					Intent intent = new Intent(ActivityActionsx.this,
							ActivityProjectlist.class);
					Bundle b = new Bundle();
					b.putString("folderid", folderid);
					b.putString("userid", Config.userid);
					b.putString("where", "ActivityActionsx");
					b.putString("contextid", string_qingjing);
					b.putString("projectname", projectname);
					b.putString("projectid", projectid);
					b.putString("actionid", actionid);
					b.putString("actionname", actionname.getText().toString());
					b.putString("biaoti", biaoti);
					b.putString("id", id);
					intent.putExtras(b);
					startActivityForResult(intent, 0);
					
					System.out.println("++++A");
				} else if (where.equals("ActivityProjectlistinfo")) {
					// The list-info screen also gets flag, typefz under the key "type", wczt "0"
					// and the repeat code as "cycle".
					Intent intent = new Intent(ActivityActionsx.this,
							ActivityProjectlistinfo.class);
					Bundle b = new Bundle();
					b.putString("folderid", folderid);
					b.putString("userid", Config.userid);
					b.putString("id", id);
					b.putString("where", "ActivityActionsx");
					b.putString("contextid", string_qingjing);
					b.putString("projectname", projectname);
					b.putString("projectid", projectid);
					b.putString("actionid", actionid);
					b.putString("actionname", actionname.getText().toString());
					b.putString("biaoti", biaoti);
					b.putString("flag", flag);
					b.putString("type", typefz);
					b.putString("wczt", "0");
					b.putString("cycle", chongfuh);
					intent.putExtras(b);
					startActivityForResult(intent, 0);
					System.out.println("++++B");
				} else if (where.equals("ActivityProjectlistinfo_wz")) {
					// The _wz screen gets flag and wczt "0", but no type or cycle.
					Intent intent = new Intent(ActivityActionsx.this,
							ActivityProjectlistinfo_wz.class);
					Bundle b = new Bundle();
					b.putString("folderid", folderid);
					b.putString("userid", Config.userid);
					b.putString("id", id);
					b.putString("where", "ActivityActionsx");
					b.putString("contextid", string_qingjing);
					b.putString("projectname", projectname);
					b.putString("projectid", projectid);
					b.putString("actionid", actionid);
					b.putString("actionname", actionname.getText().toString());
					b.putString("biaoti", biaoti);
					b.putString("flag", flag);
					b.putString("wczt", "0");
					intent.putExtras(b);
					startActivityForResult(intent, 0);
					System.out.println("++++C");
				}
				ActivityActionsx.this.finish();
				break;
			case 1:
				// On failure only a toast is shown; the screen stays open with its values.
				Toast.makeText(getApplicationContext(), "失败",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	// 设置截止时间的广播Broadcast,并与取值文本框连接
	private BroadcastReceiver Broadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Runs for all three registered actions. Only createaction_time reads time and repeat
			// extras and only createaction_beizhu reads the note; the checks between and after
			// those blocks run for every action.
			String action = intent.getAction();
			if (action.equals("createaction_time")) {
				// 获取上个页面的值
				kaishih = intent.getExtras().getString("kaishih");
				jiezhih = intent.getExtras().getString("jiezhih");
				// An unparsable start or due text becomes 0, the value meaning not set.
				try {
					sjc_kaishi=changetime(kaishih);
				} catch (ParseException e) {
					sjc_kaishi = 0;
					e.printStackTrace();
				}
				try {
					sjc_jiezhi=changetime(jiezhih);
				} catch (ParseException e) {
					sjc_jiezhi = 0;
					e.printStackTrace();
				}
				System.out.println("sxsxkaishih" + kaishih + ",jiezhih"
						+ jiezhih);
				System.out.println("sxsxsjc_kaishi" + sjc_kaishi+"sjc_jiezhi"+sjc_jiezhi);
				
				// With both times set the due row takes the set look; nothing in the receiver
				// switches a row back to empty.
				if(sjc_kaishi!=0&&sjc_jiezhi!=0)
				{
					litujz.setVisibility(View.VISIBLE);
					lizijz.setVisibility(View.VISIBLE);
					lizi2jz.setVisibility(View.GONE);
					biaotujz.setVisibility(View.GONE);
					biaozijz.setVisibility(View.GONE);
					tv_jiezhi.setText("已设置");
					System.out.print("1111");
				}
				
				
				chongfuh = intent.getExtras().getString("chongfuh");
				jiezhih_repeat = intent.getExtras().getString("jiezhih_repeat");
				rcbh = intent.getExtras().getString("rcbh");
				repeat_week = intent.getExtras().getString("repeat_week");
				System.out.println("123!@#" + chongfuh + jiezhih_repeat + rcbh);
				// The repeat due text uses the pattern with seconds; on a parse failure
				// sjc_jiezhi_repeat keeps its previous value.
				try {
					sjc_jiezhi_repeat=changetime1(jiezhih_repeat);
					System.out.println("jzzzz++++++>"+jiezhih_repeat);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				System.out.println("123!@#" + chongfuh
						+ chongfuh.equals(""));
			}
			
			// This reads the field, so a createaction_beizhu broadcast also reapplies the set look
			// when a repeat code is already stored.
			if(!chongfuh.equals(""))
			{
				System.out.print("190+++++++>"+chongfuh);
				litujz.setVisibility(View.VISIBLE);
				lizijz.setVisibility(View.VISIBLE);
				lizi2jz.setVisibility(View.GONE);
				biaotujz.setVisibility(View.GONE);
				biaozijz.setVisibility(View.GONE);
				tv_jiezhi.setText("已设置");
				System.out.print("1111");
			}
			
			
			if (action.equals("createaction_beizhu")) {
				bz = intent.getExtras().getString("bz");
				// Three spaces are prepended, so BeizhuView sees non-empty text even for an empty
				// note: "" becomes "   " and the note row takes the set look.
				tv_beizhu.setText("   "+bz);
				System.out.print("bz++++++++" + bz);
			}
			
			// Together with the check above, any non-zero start or due time marks the due row as
			// set.
			if(sjc_kaishi!=0&&sjc_jiezhi==0)
					// 修改值并做图片隐藏处理（链子）
			{
				litujz.setVisibility(View.VISIBLE);
				lizijz.setVisibility(View.VISIBLE);
				lizi2jz.setVisibility(View.GONE);
				biaotujz.setVisibility(View.GONE);
				biaozijz.setVisibility(View.GONE);
				tv_jiezhi.setText("已设置");
				System.out.print("2222");
			}
			if(sjc_kaishi==0&&sjc_jiezhi!=0)
				// 修改值并做图片隐藏处理（链子）
		{
			litujz.setVisibility(View.VISIBLE);
			lizijz.setVisibility(View.VISIBLE);
			lizi2jz.setVisibility(View.GONE);
			biaotujz.setVisibility(View.GONE);
			biaozijz.setVisibility(View.GONE);
			tv_jiezhi.setText("已设置");
			System.out.print("3333");
		}
			
			
			// Runs for every action, after the note text may have changed.
			BeizhuView();
		}
	};

	// 备注的显示控制
	public void BeizhuView() {
		// Only switches to the set look; emptying the note text does not bring the empty look
		// back.
		if (!tv_beizhu.getText().equals("")) {
			litubz.setVisibility(View.VISIBLE);
			lizibz.setVisibility(View.VISIBLE);
			lizi2bz.setVisibility(View.GONE);
			biaotubz.setVisibility(View.GONE);
			biaozibz.setVisibility(View.GONE);
		}
	}

	// 截止时间的显示控制
	public void JiezhiView() {
		// The three time checks amount to "start or due is non-zero"; with a non-empty chongfuh,
		// every branch leads to the same set look and the label 已设置.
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
		
		if(!chongfuh.equals(""))
		{
			litujz.setVisibility(View.VISIBLE);
			lizijz.setVisibility(View.VISIBLE);
			lizi2jz.setVisibility(View.GONE);
			biaotujz.setVisibility(View.GONE);
			biaozijz.setVisibility(View.GONE);
			tv_jiezhi.setText("已设置");
		}
		
		
	}

	// 项目的显示控制
	public void XiangmuView() {
		// The text comes from the projectname extra; when it is empty the row keeps its empty
		// look.
		tv_xiangmu.setText(projectname);//项目名称的显示控制
		if (!tv_xiangmu.getText().equals("")) {
			lituxm.setVisibility(View.VISIBLE);
			lizixm.setVisibility(View.VISIBLE);
			lizi2xm.setVisibility(View.GONE);
			biaotuxm.setVisibility(View.GONE);
			biaozixm.setVisibility(View.GONE);
		}
	}

	// 情境的显示控制
	public void QingjingView() {
		// Called after the text has been set, by the context picker and by mhandler; it never
		// restores the empty look.
		if (!tv_qingjing.getText().equals("")) {
			lituqj.setVisibility(View.VISIBLE);
			liziqj.setVisibility(View.VISIBLE);
			lizi2qj.setVisibility(View.GONE);
			biaotuqj.setVisibility(View.GONE);
			biaoziqj.setVisibility(View.GONE);
		}
	}

	public void WeituoView() {
		// Same rule for the delegate row; clearing is done inline by the context picker.
		if (!tv_weituo.getText().equals("")) {
			lituwt.setVisibility(View.VISIBLE);
			liziwt.setVisibility(View.VISIBLE);
			lizi2wt.setVisibility(View.GONE);
			biaotuwt.setVisibility(View.GONE);
			biaoziwt.setVisibility(View.GONE);
		}
	}

	/**
	 * Empty; mhandler calls it after loading the repeat fields.
	 */
	public void ChongfuView() {
	}

	// 重复转换
	public String ChangeCycle(String Cycle) {
		// Maps the stored repeat codes to the labels in repeatdata; any other code is returned
		// unchanged and shown as it is. A null Cycle throws NullPointerException at equals.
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

	// 重复转换
		public String getCycle(String Cy) {
			// Same codes as ChangeCycle, mapped to the index strings "0" to "4" in repeatdata's
			// order; unknown codes come back unchanged.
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
		
		// 顺序转换
		public String getSeq(String Seq)
		{
			// Maps "" to "0" and "d" to "1"; any other text is returned unchanged.
			if (Seq.equals("")) {
				Seq = "0";
			} else if (Seq.equals("d")) {
				Seq = "1";
			}
			return Seq;
		}

	// 日期转时间戳
	public int changetime(String jiezhih) throws ParseException {
		// Parses in the default time zone with minute precision and returns whole seconds cast to
		// int; for example 1500000000123 ms becomes 1500000000. Seconds above 2147483647 wrap when
		// cast.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = null;
		date = format.parse(jiezhih);
		int sjc = (int) (date.getTime() / 1000);
		System.out.print("Format To times:" + date.getTime() / 1000);
		return sjc;
	}
	
	
	// 时间戳转日期
	public static String timeStamp2Date(String seconds, String format) {
		// "", "null" and "0" all mean no time and return "". Seconds become milliseconds by
		// appending "000" to the text, so "1500000000" parses to 1500000000000; non-numeric text
		// throws NumberFormatException from Long.valueOf.
		if (seconds == null || seconds.isEmpty() || seconds.equals("null")||seconds.equals("0")) {
			return "";
		}
		if (format == null || format.isEmpty()) {
			format = "yyyy-MM-dd HH:mm:ss";
		}

		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(Long.valueOf(seconds + "000")));
	}
	
	
	// 日期转时间戳
		public int changetime1(String jiezhih) throws ParseException {
			// Same as changetime, but the pattern includes seconds, matching the jiezhih_repeat
			// text that mhandler builds with timeStamp2Date and yyyy-MM-dd HH:mm:ss.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = null;
			date = format.parse(jiezhih);
			int sjc = (int) (date.getTime() / 1000);
			System.out.print("Format To times:" + date.getTime() / 1000);
			return sjc;
		}
}
