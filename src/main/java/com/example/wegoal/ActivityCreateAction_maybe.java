/*
 * Shows one pending item and turns it into an action. onCreate reads the item id from the
 * launching intent and starts ThreadGetMaybeAction_one with whandler. whandler copies the fetched
 * Config.action_one.get(0) into this screen's fields and labels. The user edits the context and
 * delegate through in-screen dialogs. Project, time and note are edited on child screens, which
 * send their results back as broadcasts handled by Broadcast. Tapping wancheng runs
 * ThreadCreateAction, which reports to mhandler; on success deleteC runs ThreadDeleteMaybe, which
 * reports to handler, and that returns to the pending list.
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
import com.cysavik.thread.ThreadDeleteMaybe;
import com.cysavik.thread.ThreadGetContext_contact;
import com.cysavik.thread.ThreadGetMaybeAction_one;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 待办详情
 * 可以查看待办详情 将待办创建为行动
 * */

public class ActivityCreateAction_maybe extends Activity{
	EditText actionname;
	String sactionname;
	ImageView fanhui,wancheng;
	RelativeLayout xiangmu,qingjing,jiezhi,qibiao,weituo,
	beizhu,chongfu;
	TextView tv_xiangmu,tv_qingjing,tv_jiezhi,tv_chongfu,
	          tv_weituo,tv_beizhu,tv_cjsj,tv_xgsj;
	/**
	 * Each editable row has five layouts in two groups: lizi2, biaotu and biaozi show while the
	 * row is empty, and litu and lizi show once it has a value. Every view helper and listener
	 * below switches these groups together.
	 */
	RelativeLayout biaozibz,biaotubz,
	lizibz,lizi2bz,litubz,
	biaoziwt,biaotuwt,
	lizi2wt,liziwt,lituwt,
	biaozijz,biaotujz,
	lizijz,lizi2jz,litujz,
	biaoziqj,biaotuqj,
	lizi2qj,liziqj,lituqj,
	biaozicf,biaotucf,
	lizi2cf,lizicf,litucf,
	biaozixm,biaotuxm,
	lizi2xm,lizixm,lituxm;
	ImageView qibiaob,qibiaoh;
	String xs_xiangmu,xs_chongfu,xs_weituo,
	xs_qingjing,xs_jiezhi,xs_cjsj,
	xs_xgsj;
	/**
	 * Static, so these values are shared by every instance of this screen and are not reset when
	 * it is recreated.
	 */
	static String string_xiangmu,string_weituo,string_qingjing;
	static int int_weituo,int_qingjing;
	/**
	 * kaishih and jiezhih hold start and due times as "yyyy-MM-dd HH:mm" text, or "" when unset.
	 * jiezhih_repeat uses the longer "yyyy-MM-dd HH:mm:ss" form parsed by changetime1.
	 */
	String kaishih="",jiezhih="",jiezhih_repeat="",rcbh="";
	String  weituoh="",qingjingh="",chongfuh="",flag="",sflag="";
	/**
	 * Epoch seconds parsed from the matching text fields; 0 means unset, and the time-row logic
	 * relies on that.
	 */
	int sjc_jiezhi=0,sjc_jiezhi_repeat=0,sjc_kaishi=0;
	String repeat_week ="";
	String biaoti="",bz="";
	String cycle="";
	String  fid,projectid,projectname,type;
	String[] contact_id,contact_name,project_id,project_name;
	String[] context_id,context_name;
	RelativeLayout main;
	String where;
	String id;//待办id;
	String folderid;//文件夹id
	/**
	 * 行动项目的fid
	 */
	String actionFid;
	int position_xiangmu=10000,position_weituo=10000,position_qingjing=10000,position_chongfu=10000;
	private static final String[] repeatdata ={"从不","每日" ,"每周", "每月", "每年"};
	private static final String[] repeat_weekdata ={"周日","周一" ,"周二", "周三", "周四" ,"周五" ,"周六"};
	ArrayList<String> MultiChoiceID = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createaction);
		Intent intent = getIntent();
		// The extras must be present, because getExtras() is dereferenced directly; "id" is the
		// pending item used for both fetch and delete.
		Bundle bundle = intent.getExtras();
		sactionname = bundle.getString("actionname");
		id=bundle.getString("id");
		biaoti= bundle.getString("biaoti");	
		// Copies the saved login into Config so that deleteC can send Config.userid later; both
		// default to "" when nobody is logged in.
		SharedPreferences sp = this.getSharedPreferences("login", MODE_PRIVATE);
		Config.userid=sp.getString("id", "");
		Config.name=sp.getString("name", "");
		System.out.println("2244++++>" + Config.pro_all2.size());
		fanhui = (ImageView) findViewById(R.id.createaction_fanhui);
		wancheng = (ImageView) findViewById(R.id.createaction_wancheng);
		actionname = (EditText) findViewById(R.id.createaction_actionname);
		xiangmu = (RelativeLayout)findViewById(R.id.createaction_xiangmu);
		qingjing = (RelativeLayout)findViewById(R.id.createaction_qingjing);
		jiezhi = (RelativeLayout)findViewById(R.id.createaction_jiezhi);
		qibiao = (RelativeLayout)findViewById(R.id.createaction_qibiao);
		weituo = (RelativeLayout)findViewById(R.id.createaction_weituo);
		beizhu = (RelativeLayout)findViewById(R.id.createaction_beizhu);
		tv_xiangmu = (TextView)findViewById(R.id.createaction_tv_xiangmu);
		tv_qingjing = (TextView)findViewById(R.id.createaction_tv_qingjing);
		tv_jiezhi = (TextView)findViewById(R.id.createaction_tv_jiezhi);
		tv_chongfu = (TextView)findViewById(R.id.createaction_tv_chongfu);
		tv_weituo = (TextView)findViewById(R.id.createaction_tv_weituo);
		tv_beizhu = (TextView)findViewById(R.id.createaction_tv_beizhu);
		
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
		
		qibiaob=(ImageView) findViewById(R.id.qibiao1);
		qibiaoh=(ImageView)findViewById(R.id.qibiao2);
		main=(RelativeLayout)findViewById(R.id.main);
	
		

		actionname.setText(sactionname);
		 // The fetch starts only while Config.threadGetmaybeaction_one is null, so a reference
		 // left over from an earlier load skips it and the fields keep their defaults.
		 if(Config.threadGetmaybeaction_one==null){
			 Config.threadGetmaybeaction_one=new ThreadGetMaybeAction_one();
	    	Config.threadGetmaybeaction_one.showProcess(ActivityCreateAction_maybe.this,whandler,id);
		 }
		// Listeners are attached before the data arrives; whandler calls view() again after
		// loading, which replaces each listener and refreshes the project row.
		view();	
	}
	/*
	 * 界面查看，获取数据
	 */
	public Handler whandler=new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
			// Only message 1 (data loaded) is handled. All values are read from element 0 of
			// Config.action_one, so that list must be filled before the message is sent.
			switch (msg.what) {
			case 1:
				projectname=xs_xiangmu=Config.action_one.get(0).getProject();
				projectid=string_xiangmu=Config.action_one.get(0).getProjectId();
				position_xiangmu=10000;
				tv_xiangmu.setText(xs_xiangmu);
				System.out.println("236++++>"+xs_xiangmu);
				xs_qingjing=Config.action_one.get(0).getContext();
				 qingjingh=string_qingjing=Config.action_one.get(0).getContextId();
				position_qingjing=10000;
				xs_weituo=Config.action_one.get(0).getEntrust();
				 weituoh=string_weituo=Config.action_one.get(0).getEntrustId();
				 position_weituo=10000;
				XiangmuView();
				tv_qingjing.setText(xs_qingjing);
				QingjingView();
				
				//截止时间
				System.out.println("shuchujiezhih++++++++++++"+timeStamp2Date(Config.action_one.get(0).getDueTime(),"yyyy-MM-dd HH:mm"));
				// timeStamp2Date returns "" for a missing due time; changetime("") then throws
				// ParseException, which is caught here, so sjc_jiezhi keeps its previous value (0
				// on first load).
				jiezhih=timeStamp2Date(Config.action_one.get(0).getDueTime(),"yyyy-MM-dd HH:mm");
				try {
					sjc_jiezhi= changetime(jiezhih);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				//开始时间
				System.out.println("shuchukaishih++++++++++++"+timeStamp2Date(Config.action_one.get(0).getStartTime(),"yyyy-MM-dd HH:mm"));
				kaishih=timeStamp2Date(Config.action_one.get(0).getStartTime(),"yyyy-MM-dd HH:mm");
				try {
					sjc_kaishi= changetime(kaishih);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				System.out.println("shuchubz++++++++++++"+Config.action_one.get(0).getDescription());
				// Runs after both times are parsed, because JiezhiView decides the row state from
				// sjc_kaishi and sjc_jiezhi.
				JiezhiView();
				//备注
				bz=Config.action_one.get(0).getDescription();
				tv_beizhu.setText(bz);
				BeizhuView();
				//委托
				tv_weituo.setText(xs_weituo);
				string_weituo=Config.action_one.get(0).getEntrustId();
				WeituoView();
				//旗标
				flag=Config.action_one.get(0).getFlag();
				System.out.println("291+++++>"+flag);
				// A null, "0" or "" flag shows qibiaob; any other value shows qibiaoh. The qibiao
				// click listener toggles between these same two states.
				if ((flag==null)||flag.equals("0")||flag.equals("")) {
					qibiaob.setVisibility(View.VISIBLE);
					qibiaoh.setVisibility(View.GONE);
				} else {
					qibiaob.setVisibility(View.GONE);
					qibiaoh.setVisibility(View.VISIBLE);
				}
				//fid
				actionFid=fid=Config.action_one.get(0).getFid();
				//type类型
				type=Config.action_one.get(0).getType();
				System.out.println("700+++>"+type);

				view();
				break;

	
			default:
				break;
			}
    	}
	};
	
	private BroadcastReceiver Broadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// One receiver handles all four registered actions. The blocks below either check the
			// action name or run for every broadcast.
			String action = intent.getAction();
			if (action.equals("SjxAction_Project")) {
				projectid = intent.getExtras().getString("projectid");
				projectname = intent.getExtras().getString("projectname");
			}
			// Runs for every action, not only the project one, so each broadcast rewrites the
			// project label from projectname.
			tv_xiangmu.setText(projectname);
			if (!tv_xiangmu.getText().equals("")) {
				lituxm.setVisibility(View.VISIBLE);
				lizixm.setVisibility(View.VISIBLE);
				lizi2xm.setVisibility(View.GONE);
				biaotuxm.setVisibility(View.GONE);
				biaozixm.setVisibility(View.GONE);
			}

			// Time results come back as text. A value that does not parse resets its seconds field
			// to 0, so the row checks below treat it as unset.
			if (action.equals("createaction_time")) {
				kaishih = intent.getExtras().getString("kaishih");
				jiezhih = intent.getExtras().getString("jiezhih");
				try {
					sjc_kaishi= changetime(kaishih);
				} catch (ParseException e) {
					sjc_kaishi = 0;
					e.printStackTrace();
				}
				try {
					sjc_jiezhi= changetime(jiezhih);
				} catch (ParseException e) {
					sjc_jiezhi = 0;
					e.printStackTrace();
				}
				
			
				if (sjc_kaishi!=0&&sjc_jiezhi!=0) {
					litujz.setVisibility(View.VISIBLE);
					lizijz.setVisibility(View.VISIBLE);
					lizi2jz.setVisibility(View.GONE);
					biaotujz.setVisibility(View.GONE);
					biaozijz.setVisibility(View.GONE);
					tv_jiezhi.setText("已设置");
				} 
				
				
				
			
				// The repeat values come in the same broadcast as the times. jiezhih_repeat is
				// parsed with seconds precision, and a parse failure leaves sjc_jiezhi_repeat
				// unchanged.
				chongfuh = intent.getExtras().getString("chongfuh");
				jiezhih_repeat = intent.getExtras().getString("jiezhih_repeat");
				rcbh = intent.getExtras().getString("rcbh");
				repeat_week=intent.getExtras().getString("repeat_week");
				
				try {
					sjc_jiezhi_repeat = changetime1(jiezhih_repeat);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
			}
			
			// A non-empty repeat code alone is enough to mark the time row as set, even when
			// neither start nor due time is set.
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
				// Three leading spaces are added to the shown note, so the label is non-empty even
				// when bz is "", and the note row below switches to its filled state.
				tv_beizhu.setText("   "+bz);
			}
			
			
			// This check and the next one cover the cases where only one of the two times is set.
			// If both are 0 and there is no repeat, nothing here moves the row back to its empty
			// state.
			if (sjc_kaishi!=0&&sjc_jiezhi==0) {
				litujz.setVisibility(View.VISIBLE);
				lizijz.setVisibility(View.VISIBLE);
				lizi2jz.setVisibility(View.GONE);
				biaotujz.setVisibility(View.GONE);
				biaozijz.setVisibility(View.GONE);
				tv_jiezhi.setText("已设置");
				
			}
			
			if (sjc_kaishi==0&&sjc_jiezhi!=0) {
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
	@Override
	protected void onStart() {
		super.onStart();
		// "createaction_repeat" has no branch of its own; on that action only the code that runs
		// for every action is used.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("createaction_time");
		intentFilter.addAction("createaction_beizhu");
		intentFilter.addAction("createaction_repeat");
		intentFilter.addAction("SjxAction_Project");
		// From API level 33, dynamic receivers must declare whether they are exported;
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(Broadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(Broadcast, intentFilter);
		}
		// Started once per null reference. The context and delegate dialogs read Config.contextc
		// and Config.contact when they are clicked, not at this point.
		if (Config.threadgetcontext_contact == null) {
			Config.threadgetcontext_contact = new ThreadGetContext_contact();
			Config.threadgetcontext_contact.showProcess(ActivityCreateAction_maybe.this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(Broadcast);
	}

	public void view() {
		 fanhui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(
						ActivityCreateAction_maybe.this,
						ActivityAction_maybe.class);
				// Opens the pending list and finishes this screen, so nothing edited here is kept.
				ActivityCreateAction_maybe.this.startActivityForResult(intent, 0);
				ActivityCreateAction_maybe.this.finish();
			}
		});
		qingjing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The names array is built in the same order as Config.contextc, so the clicked
				// position arg2 indexes both; for example, row 2 shows contextstring[2] and takes
				// the id from Config.contextc.get(2).
				final String[] contextstring = new String[Config.contextc.size()]; 
	    		   for (int i = 0; i < Config.contextc.size(); i++) {
	    			   contextstring[i]=Config.contextc.get(i).getContextName(); 
				}
	    		   //创建列表
	    		   ListView lv = new ListView(ActivityCreateAction_maybe.this);  
	    		   lv.setAdapter(new ArrayAdapter<String>(ActivityCreateAction_maybe.this,
	    		     R.layout.simple_list_item_single_choice,
	    		     contextstring));    
	    		   lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE); 
	    		   final CustomDialog dialog = new CustomDialog.Builder(ActivityCreateAction_maybe.this).setTitle("情境").setContentView(lv).create(0);
	    		   dialog.show();
	    		   lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    		     public void onItemClick(AdapterView<?> arg0, View arg1,
	    		       int arg2, long arg3) {
	    		    	   tv_qingjing.setText(contextstring[arg2]);//选择当前情境
	    		    	   qingjingh=Config.contextc.get(arg2).getId();//获取当前情境的id
	    		    	   dialog.dismiss();
	    		    	   if (!tv_qingjing.getText().equals("")) {
	    		    		   lituqj.setVisibility(View.VISIBLE);
	    		    		   liziqj.setVisibility(View.VISIBLE);
	    		    		   lizi2qj.setVisibility(View.GONE);
	    		    		   biaotuqj.setVisibility(View.GONE);
	    		    		   biaoziqj.setVisibility(View.GONE);
	    		    		   
	    		    		   // A context and a delegate are mutually exclusive: choosing a
	    		    		   // context clears the delegate label, its id weituoh and its row
	    		    		   // state. The delegate dialog does the reverse.
	    		    		   tv_weituo.setText("");
	    		    		   lituwt.setVisibility(View.GONE);
	    		    		   liziwt.setVisibility(View.GONE);
	    		    		   lizi2wt.setVisibility(View.VISIBLE);
	    		    		   biaotuwt.setVisibility(View.VISIBLE);
	    		    		   biaoziwt.setVisibility(View.VISIBLE);
							
	    		    		   weituoh="";
	    		    	   }
	    		    	   dialog.dismiss();
	    		     }
	    		   });
			}
		});
		if (!tv_xiangmu.getText().equals("")) {
			lituxm.setVisibility(View.VISIBLE);
			lizixm.setVisibility(View.VISIBLE);
			lizi2xm.setVisibility(View.GONE);
			biaotuxm.setVisibility(View.GONE);
			biaozixm.setVisibility(View.GONE);
		}
		xiangmu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						ActivityCreateAction_maybe.this,
						ActivitySjxAction_Project.class);
				Bundle b = new Bundle();
				b.putString("et_name",
						actionname.getText().toString());
				// "where" names the caller for the project picker. The chosen project returns
				// through the "SjxAction_Project" broadcast, not through onActivityResult.
				b.putString("where", "ActivityCreateAction_maybe");
				intent.putExtras(b);
				ActivityCreateAction_maybe.this.startActivityForResult(intent, 0);
			}
		});

		jiezhi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						ActivityCreateAction_maybe.this,
						ActivityCreateAction_Time.class);
				Bundle b = new Bundle();
				// All current time and repeat values are passed on, so the time screen opens with
				// them; its result comes back as the "createaction_time" broadcast.
				b.putString("kaishih",kaishih);
				b.putString("jiezhih",jiezhih);
				b.putString("chongfuh",chongfuh);
				b.putString("jiezhih_repeat",jiezhih_repeat);
				b.putString("rcbh",rcbh);
				b.putString("repeat_week", repeat_week);
				b.putString("type","2");
				intent.putExtras(b);
				ActivityCreateAction_maybe.this.startActivityForResult(intent, 0);
			}
		});

		weituo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
	    		   // Same pattern as the context dialog, but over Config.contact: the position
	    		   // picks the name and Config.contact.get(arg2).getId() supplies weituoh.
	    		   final String[] contextstring = new String[Config.contact.size()]; 
	    		   for (int i = 0; i < Config.contact.size(); i++) {
					contextstring[i]=Config.contact.get(i).getContextName(); 
				}
	    		   //创建列表
	    		   ListView lv = new ListView(ActivityCreateAction_maybe.this);  
	    		   lv.setAdapter(new ArrayAdapter<String>(ActivityCreateAction_maybe.this,
	    		     R.layout.simple_list_item_single_choice,
	    		     contextstring));    
	    		   lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE); 
	    		   final CustomDialog dialog = new CustomDialog.Builder(ActivityCreateAction_maybe.this).setTitle("委托").setContentView(lv).create(0);
	    		   dialog.show();
	    		   lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    		     public void onItemClick(AdapterView<?> arg0, View arg1,
	    		       int arg2, long arg3) {
	    		    	   tv_weituo.setText(contextstring[arg2]);//选择当前委托人
	    		    	   weituoh=Config.contact.get(arg2).getId();//获取当前委托人的id
	    		    	   dialog.dismiss();
	    		    	   if (!tv_weituo.getText().equals("")) {
	    		    		   lituwt.setVisibility(View.VISIBLE);
	    		    		   liziwt.setVisibility(View.VISIBLE);
	    		    		   lizi2wt.setVisibility(View.GONE);
	    		    		   biaotuwt.setVisibility(View.GONE);
	    		    		   biaoziwt.setVisibility(View.GONE);
								
								tv_qingjing.setText("");
								lituqj.setVisibility(View.GONE);
								liziqj.setVisibility(View.GONE);
								lizi2qj.setVisibility(View.VISIBLE);
								biaotuqj.setVisibility(View.VISIBLE);
								biaoziqj.setVisibility(View.VISIBLE);
								
								qingjingh="";
							}
	    		    	   dialog.dismiss();
	    		    	   }
	    		     
	    		   });
			}
		});
		qibiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips flag between "1" and "0"; a null or "" flag counts as "0", so the first
				// tap sets it to "1".
				if ((flag==null)||flag.equals("0")||flag.equals("")) {
					flag="1";
					qibiaob.setVisibility(View.GONE);
					qibiaoh.setVisibility(View.VISIBLE);
					}
					else {
					flag="0";
					qibiaob.setVisibility(View.VISIBLE);
					qibiaoh.setVisibility(View.GONE);
					}
			}
		});

		beizhu.setOnClickListener(new View.OnClickListener() {
       @Override
     public void onClick(View v) {
	Intent intent = new Intent(
			ActivityCreateAction_maybe.this,ActivityCreateAction_Beizhu.class);
	Bundle b = new Bundle();
	// The current note is passed in; the edited note returns through the "createaction_beizhu"
	// broadcast.
	b.putString("bz", bz);
	intent.putExtras(b);
	startActivityForResult(intent, 0);
}
   });

   
     wancheng.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
        	/**
        	 * 标题未填写，不能创建行动
        	 * 项目和情境都未填写，不能创建行动
        	 * **/
        	if (ReadInternet.isNetworkConnected(ActivityCreateAction_maybe.this)) {	
        		// Checked in order: with a network, the action name must be non-empty, then at
        		// least one of project or context must be shown. Only then is the create thread
        		// started, and only if Config.threadcreateaction is null.
        		if(actionname.getText().toString().isEmpty()){
            		Toast.makeText(ActivityCreateAction_maybe.this, "没有行动内容！", Toast.LENGTH_SHORT).show();
            	}else if (tv_xiangmu.getText().toString().equals("")&&tv_qingjing.getText().toString().equals("")) {
            		Toast.makeText(ActivityCreateAction_maybe.this, "请选择项目或情境！", Toast.LENGTH_SHORT).show();
            	}else {
            		if (Config.threadcreateaction == null) {
        				Config.threadcreateaction = new ThreadCreateAction();
        				// Argument order matters to ThreadCreateAction: fid, name, folder, project
        				// id, start and due seconds, context id, delegate id, repeat code, repeat
        				// week, then the flag, note, repeat-end seconds and rcbh. The empty
        				// strings and "0" are passed as they stand.
        				Config.threadcreateaction.showProcess(ActivityCreateAction_maybe.this, mhandler, "", actionFid, actionname.getText().toString(), folderid, projectid, sjc_kaishi, sjc_jiezhi
        						, qingjingh, weituoh, chongfuh, repeat_week, "0",flag, bz, "", sjc_jiezhi_repeat, rcbh);
        			}
				}
           	        		
			}  else {
				Toast.makeText(getApplicationContext(), Config.noNet, Toast.LENGTH_SHORT).show();
			}
		}
	});	
	
     
     
	}
	
	/**
	 * Deletes the pending item by Config.userid and id once the action has been created. The
	 * result goes to handler, and the call does nothing while Config.threaddeletemaybe is
	 * non-null.
	 */
	private void deleteC(){
		if (ReadInternet.isNetworkConnected(ActivityCreateAction_maybe.this)) {
			if (Config.threaddeletemaybe == null) {
				Config.threaddeletemaybe = new ThreadDeleteMaybe();
				//传入userid和待办id
				Config.threaddeletemaybe.showProcess(ActivityCreateAction_maybe.this, handler, Config.userid,id);
				
			}
		}else {
			Toast.makeText(getApplicationContext(), Config.noNet, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 行动创建结果的反馈，成功后删除待办
	 */
	private Handler mhandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			// Code 0 means the action was created: the Config.threadGetproject reference is
			// cleared, and the pending item is deleted. Code 1 shows a failure toast and keeps the
			// screen open so the user can retry.
			case 0:
				
				Config.threadGetproject=null;
				deleteC();
				onResume();
				
				break;
			case 1:
				Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	};
	/**
	 * 删除待办后反馈
	 * */
	
	public Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			// Only code 0 (delete succeeded) is handled, by returning to the pending list. Any
			// other code leaves this screen open.
			case 0:
				Intent intent = new Intent(
						ActivityCreateAction_maybe.this,
						ActivityAction_maybe.class);
						ActivityCreateAction_maybe.this.startActivity(intent);
						ActivityCreateAction_maybe.this.finish();
				break;
			}
		}

	};
	

	/*
	 * 时间戳转换成日期（秒）
	 */
	public static String timeStamp2Date(String seconds, String format) {
		// A null, empty, "null" or "0" value yields "", which callers treat as no time. Text that
		// is not digits makes Long.valueOf throw NumberFormatException.
		if (seconds == null || seconds.isEmpty() || seconds.equals("null")|| seconds.equals("0")) {
			return "";
		}
		if (format == null || format.isEmpty())
			format = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Seconds become milliseconds by appending "000" to the text instead of multiplying; for
		// example, "86400" becomes 86400000 ms. The result is formatted in the device's default
		// time zone.
		return sdf.format(new Date(Long.valueOf(seconds + "000")));
	}
	public void BeizhuView(){
		if (!tv_beizhu.getText().equals("")) {
			litubz.setVisibility(View.VISIBLE);
			lizibz.setVisibility(View.VISIBLE);
			lizi2bz.setVisibility(View.GONE);
			biaotubz.setVisibility(View.GONE);
			biaozibz.setVisibility(View.GONE);
		}
	}
	/**
	 * The time row is marked set when any one of start time, due time or repeat code is present.
	 * When none is present, this method leaves the row as it is.
	 */
	public void JiezhiView() {
		if (sjc_kaishi!=0&&sjc_jiezhi!=0) {
			litujz.setVisibility(View.VISIBLE);
			lizijz.setVisibility(View.VISIBLE);
			lizi2jz.setVisibility(View.GONE);
			biaotujz.setVisibility(View.GONE);
			biaozijz.setVisibility(View.GONE);
			tv_jiezhi.setText("已设置");
		}
	
	if (sjc_kaishi!=0&&sjc_jiezhi==0) {
		litujz.setVisibility(View.VISIBLE);
		lizijz.setVisibility(View.VISIBLE);
		lizi2jz.setVisibility(View.GONE);
		biaotujz.setVisibility(View.GONE);
		biaozijz.setVisibility(View.GONE);
		tv_jiezhi.setText("已设置");
	System.out.print("2222");
	}
	
	if (sjc_kaishi==0&&sjc_jiezhi!=0) {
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
public  void XiangmuView(){
	if (!tv_xiangmu.getText().equals("")) {
		lituxm.setVisibility(View.VISIBLE);
		lizixm.setVisibility(View.VISIBLE);
		lizi2xm.setVisibility(View.GONE);
		biaotuxm.setVisibility(View.GONE);
		biaozixm.setVisibility(View.GONE);
	}
}
public void QingjingView(){
	if (!tv_qingjing.getText().equals("")) {
		lituqj.setVisibility(View.VISIBLE);
		liziqj.setVisibility(View.VISIBLE);
		lizi2qj.setVisibility(View.GONE);
		biaotuqj.setVisibility(View.GONE);
		biaoziqj.setVisibility(View.GONE);
	}
}
public void WeituoView() {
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
 * Parses minute-precision text in the default time zone and returns epoch seconds cast to int,
 * which holds values up to 2147483647. Empty or mismatched text throws ParseException, so callers
 * reset or keep their field.
 */
public int changetime(String jiezhih) throws ParseException {
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	Date time = format.parse(jiezhih);
	int sjc = (int) ((time.getTime()) / 1000);
	System.out.print("Format To times:" + time.getTime() / 1000);
	return sjc;
}
/**
 * Same as changetime but expects seconds in the text; "yyyy-MM-dd HH:mm" input without seconds
 * fails to parse here.
 */
public int changetime1(String jiezhih) throws ParseException {
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Date time = format.parse(jiezhih);
	int sjc = (int) ((time.getTime()) / 1000);
	System.out.print("Format To times:" + time.getTime() / 1000);
	return sjc;
}
/**
 * Maps a repeat code ("", d, w, m, y) to its display label; any other code is returned unchanged,
 * and a null code throws NullPointerException.
 */
public String ChangeCycle(String Cycle){
	if (Cycle.equals("")) {
		Cycle="从不";
	} else if (Cycle.equals("d")) {
		Cycle="每日";
	} else if (Cycle.equals("w")) {
		Cycle="每周";
	}else if (Cycle.equals("m")) {
		Cycle="每月";
	}else if (Cycle.equals("y")) {
		Cycle="每年";
	}
	return Cycle;
}
/**
 * Maps the same codes to "0" through "4", which matches the order of repeatdata; for example, "w"
 * gives "2", and repeatdata[2] is "每周". Unknown codes pass through unchanged.
 */
public String getCycle(String Cy){
	if (Cy.equals("")) {
		Cy="0";
	} else if (Cy.equals("d")) {
		Cy="1";
	}else if (Cy.equals("w")) {
		Cy="2";
	}else if (Cy.equals("m")) {
		Cy="3";
	}else if (Cy.equals("y")) {
		Cy="4";
	}
	return Cy;
}
/**
 * Only "" and "d" are mapped, to "0" and "1"; every other value is returned as given.
 */
public String getSeq(String Seq){
	if (Seq.equals("")) {
		Seq="0";
	} else if (Seq.equals("d")) {
		Seq="1";
	}
	return Seq;
}

}
