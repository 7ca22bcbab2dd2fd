/*
 * Shows a capture screen that either sends a single line of text as a collected item or, with the
 * switch on, builds a full action from a name plus project, context, delegate, time, repeat, star
 * and note. Project, time and note are chosen on other screens, which report back through
 * broadcasts handled by Broadcast. Broadcast copies the values into fields and updates each row's
 * indicator views. The submit paths then pass those fields to ThreadCreateCollect or
 * ThreadCreateAction, whose replies arrive in myHandler or myHandler2. The Config static slots
 * hold the shared lists, user id and running threads, and a new thread starts only while its slot
 * is null.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.setting.CheckSwitchButton;
import com.cysavik.thread.ThreadCreateAction;
import com.cysavik.thread.ThreadCreateCollect;
import com.cysavik.thread.ThreadGetContext_all;
import com.cysavik.thread.ThreadGetFolder;
import com.cysavik.thread.ThreadGetProject_all;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityCollect extends Activity {

	////info gtd
	String type="0";
	/**
	 * Set only by a CollectAction_Project broadcast; stays null until then and is passed unchanged
	 * to ThreadCreateAction.
	 */
	String projectid;
	String projectname;
	/**
	 * Repeat choice from the time screen; any non-empty value marks the time row as set on every
	 * later broadcast.
	 */
	String chongfuh ="";
	String qingjingh="";
	String weituoh="";
	LinearLayout l;
	String repeat_week ="";
	/**
	 * Start and end times as "yyyy-MM-dd HH:mm" text, sent back to the time screen on each open so
	 * it can show the current choice.
	 */
	String jiezhih = "";
	String kaishih ="";
	/**
	 * Repeat end time, parsed with the seconds pattern in changetime1 rather than the minutes
	 * pattern.
	 */
	String jiezhih_repeat="";
	String rcbh = "";
	RelativeLayout xiangmu,qingjing,jiezhi,qibiao,weituo,beizhu,chongfu;
	TextView tv_xiangmu,tv_qingjing,tv_jiezhi,tv_chongfu,tv_weituo,tv_beizhu;
	String folderid = "0";
	String Fid = "0";
	/**
	 * Star state: "1" means starred, while "0" or the initial empty string means not starred.
	 */
	String flag ="";
	String bz = "";
	/**
	 * Times in whole seconds since the epoch; 0 means unset or unparseable, and the indicator
	 * checks rely on that.
	 */
	int sjc_kaishi = 0;
	int sjc_jiezhi_repeat=0;
	int sjc_jiezhi = 0;
	ImageView qibiaob,qibiaoh;
	ArrayList<String> MultiChoiceID = new ArrayList<String>(); 
	/**
	 * Each row has five indicator views, suffixed bz (note), wt, jz (time), qj and xm. When the
	 * row gets a value, the litu and lizi views are shown and the lizi2, biaotu and biaozi views
	 * are hidden.
	 */
	RelativeLayout biaozibz,biaotubz,litubz,lizibz,lizi2bz;
	RelativeLayout biaoziwt,biaotuwt,lituwt,liziwt,lizi2wt;
	RelativeLayout biaozijz,biaotujz,litujz,lizijz,lizi2jz;
	RelativeLayout biaoziqj,biaotuqj,lituqj,liziqj,lizi2qj;
	RelativeLayout biaozixm,biaotuxm,lituxm,lizixm,lizi2xm;
	
	@Override
	protected void onStart() {
		super.onStart();
		// One filter covers the project, time, note and repeat results, so a single receiver
		// serves every sub-screen.
		IntentFilter intentFilter = new IntentFilter();
		
		
		intentFilter.addAction("createaction_time");
		intentFilter.addAction("createaction_beizhu");
		intentFilter.addAction("createaction_repeat");
		
		intentFilter.addAction("CollectAction_Project");
		
		// The three-argument form exists from API 33; RECEIVER_NOT_EXPORTED limits delivery to
		// broadcasts from this app.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(Broadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(Broadcast, intentFilter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onStart.
		unregisterReceiver(Broadcast);
	}
	
	/**
	 * Each action first stores its own values. The indicator refresh steps below then run for
	 * every action, so a later broadcast can re-mark rows set by an earlier one.
	 */
	private BroadcastReceiver Broadcast = new BroadcastReceiver(){

		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			
			if(action.equals("CollectAction_Project")){
				projectid = intent.getExtras().getString("projectid");
				projectname = intent.getExtras().getString("projectname");
			}
			// Runs for every action, not only for the project one; until a project arrives
			// projectname is null, which leaves the label empty.
			tv_xiangmu.setText(projectname);
			
			if(!tv_xiangmu.getText().equals("")){ 
				lituxm.setVisibility(View.VISIBLE);
				lizixm.setVisibility(View.VISIBLE);
				lizi2xm.setVisibility(View.GONE);
				biaotuxm.setVisibility(View.GONE);
				biaozixm.setVisibility(View.GONE);
          }
			
			
				 // Stores the start and end times and the repeat details together, because the
				 // time screen sends them all in one broadcast.
				 if(action.equals("createaction_time")){
					kaishih = intent.getExtras().getString("kaishih");
					jiezhih = intent.getExtras().getString("jiezhih");
				
					// Each parse has its own try block, so a bad end time does not stop the start
					// time from being stored. A failed parse, such as an empty time, sets 0.
					try {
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
					
					//用时间做了提醒的标志
		              if(sjc_kaishi != 0 && sjc_jiezhi != 0){
		            	  litujz.setVisibility(View.VISIBLE);
		            	  lizijz.setVisibility(View.VISIBLE);
		            	  lizi2jz.setVisibility(View.GONE);
		            	  biaotujz.setVisibility(View.GONE);
		            	  biaozijz.setVisibility(View.GONE);
		            	  tv_jiezhi.setText("已设置");
		              }
					
					// Stored as sent, without parsing, and later handed to the time screen and to
					// ThreadCreateAction.
					chongfuh = intent.getExtras().getString("chongfuh");
					
					jiezhih_repeat = intent.getExtras().getString("jiezhih_repeat");
					rcbh = intent.getExtras().getString("rcbh");
					
					repeat_week = intent.getExtras().getString("repeat_week");
					// Unlike the two parses above, a failure here leaves sjc_jiezhi_repeat at its
					// previous value instead of resetting it to 0.
					try {
						sjc_jiezhi_repeat = changetime1(jiezhih_repeat);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				 
				//重复标示
				if(!chongfuh.equals("")){  

						 litujz.setVisibility(View.VISIBLE);
		            	  lizijz.setVisibility(View.VISIBLE);
		            	  lizi2jz.setVisibility(View.GONE);
		            	  biaotujz.setVisibility(View.GONE);
		            	  biaozijz.setVisibility(View.GONE);
		            	  tv_jiezhi.setText("已设置");
				}
				
				// The three leading spaces are part of the label text only; bz keeps the raw note
				// for the next visit to the note screen.
				if(action.equals("createaction_beizhu")){
					bz = intent.getExtras().getString("bz");
					tv_beizhu.setText("   "+bz);
				} 
				
				// Together with the both-set case above, any non-zero start or end time marks the
				// time row as set.
				if(sjc_kaishi!=0&&sjc_jiezhi==0){
					litujz.setVisibility(View.VISIBLE);
	            	  lizijz.setVisibility(View.VISIBLE);
	            	  lizi2jz.setVisibility(View.GONE);
	            	  biaotujz.setVisibility(View.GONE);
	            	  biaozijz.setVisibility(View.GONE);
	            	  tv_jiezhi.setText("已设置");
				}
				
				if(sjc_kaishi==0&&sjc_jiezhi!=0){
					litujz.setVisibility(View.VISIBLE);
	            	  lizijz.setVisibility(View.VISIBLE);
	            	  lizi2jz.setVisibility(View.GONE);
	            	  biaotujz.setVisibility(View.GONE);
	            	  biaozijz.setVisibility(View.GONE);
	            	  tv_jiezhi.setText("已设置");
				}
				
			// The label is checked rather than bz, so it reflects whatever setText last wrote,
			// including the leading spaces.
			if(!tv_beizhu.getText().equals("")){
				litubz.setVisibility(View.VISIBLE);
				lizibz.setVisibility(View.VISIBLE);
				lizi2bz.setVisibility(View.GONE);
				biaotubz.setVisibility(View.GONE);
				biaozibz.setVisibility(View.GONE);
          }	
		}
		
	};
	
	////change the time
			public int changetime(String jiezhih) throws ParseException{
				int sjc;
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				Date date = format.parse(jiezhih);
				 sjc = (int) (date.getTime()/1000);
				System.out.print("Format To times:"+date.getTime()/1000);
				return sjc;

			}
			/**
			 * Same as changetime but expects seconds in the text ("yyyy-MM-dd HH:mm:ss"), so a
			 * minute-only string throws ParseException here.
			 */
			public int changetime1(String jiezhih) throws ParseException{
				int sjc;
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = format.parse(jiezhih);
				 sjc = (int) (date.getTime()/1000);
				System.out.print("Format To times:"+date.getTime()/1000);
				return sjc;

			}


	ImageView close,shouji,chuangjian;
	EditText content,content2;//表示编辑框，显示content
	CheckSwitchButton kaiguan;
	
	private static final String[] repeatdata={"从不","每日","每周","每月","每年"};
	private static final String[] repeat_weekdata={"周日","周一","周二","周三","周四","周五","周六"};

	RelativeLayout main,sw,xd;
	TextView shiwu,xingdong;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.collect);
		
		// With at most one folder cached, projects, folders and contexts are loaded in the
		// background. Each loader starts only when its Config slot is null, so reopening the
		// screen does not start duplicates.
		if(Config.folder.size()<=1){
			if(Config.threadGetproject_all==null){
				Config.threadGetproject_all=new ThreadGetProject_all();
				Config.threadGetproject_all.showProcess(ActivityCollect.this, whandler);
			}
			if(Config.threadGetfolder==null){
				Config.threadGetfolder=new ThreadGetFolder();
				Config.threadGetfolder.showProcess(ActivityCollect.this, whandler, "");
			}
			if(Config.threadgetcontext_all==null){
				Config.threadgetcontext_all=new ThreadGetContext_all();
				Config.threadgetcontext_all.showProcess(ActivityCollect.this, whandler);
			}
		}
		//info　gtd fenglei		
		//用顶级布局实现触摸任意位置隐藏键盘
		l=(LinearLayout)findViewById(R.id.item);
		
		// Clicks on the top-level layout hide the soft keyboard, which gives
		// tap-anywhere-to-dismiss behaviour.
		l.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
		        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
			}
		});
		
		xiangmu=(RelativeLayout)findViewById(R.id.createaction_xiangmu);
		qingjing=(RelativeLayout)findViewById(R.id.createaction_qingjing);
		jiezhi=(RelativeLayout)findViewById(R.id.createaction_jiezhi);
		qibiao=(RelativeLayout)findViewById(R.id.createaction_qibiao);
		weituo=(RelativeLayout)findViewById(R.id.createaction_weituo);
		beizhu=(RelativeLayout)findViewById(R.id.createaction_beizhu);
		
		tv_xiangmu=(TextView)findViewById(R.id.createaction_tv_xiangmu);
		tv_qingjing=(TextView)findViewById(R.id.createaction_tv_qingjing);
		tv_jiezhi=(TextView)findViewById(R.id.createaction_tv_jiezhi);
		tv_chongfu=(TextView)findViewById(R.id.createaction_tv_chongfu);
		tv_weituo=(TextView)findViewById(R.id.createaction_tv_weituo);
		tv_beizhu=(TextView)findViewById(R.id.createaction_tv_beizhu);
		
		biaozibz=(RelativeLayout)findViewById(R.id.biaozibz);
		biaotubz=(RelativeLayout)findViewById(R.id.biaotubz);
		lizi2bz=(RelativeLayout)findViewById(R.id.lizi2bz);
		lizibz=(RelativeLayout)findViewById(R.id.lizibz);
		litubz=(RelativeLayout)findViewById(R.id.createaction_img_beizhu);
		
		biaoziwt=(RelativeLayout)findViewById(R.id.biaoziwt);
		biaotuwt=(RelativeLayout)findViewById(R.id.biaotuwt);
		lizi2wt=(RelativeLayout)findViewById(R.id.lizi2wt);
		liziwt=(RelativeLayout)findViewById(R.id.liziwt);
		lituwt=(RelativeLayout)findViewById(R.id.createaction_img_weituo);
		
		biaozijz=(RelativeLayout)findViewById(R.id.biaozijz);
		biaotujz=(RelativeLayout)findViewById(R.id.biaotujz);
		lizi2jz=(RelativeLayout)findViewById(R.id.lizi2jz);
		lizijz=(RelativeLayout)findViewById(R.id.lizijz);
		litujz=(RelativeLayout)findViewById(R.id.createaction_img_jiezhi);
		
		biaoziqj=(RelativeLayout)findViewById(R.id.biaoziqj);
		biaotuqj=(RelativeLayout)findViewById(R.id.biaotuqj);
		lizi2qj=(RelativeLayout)findViewById(R.id.lizi2qj);
		liziqj=(RelativeLayout)findViewById(R.id.liziqj);
		lituqj=(RelativeLayout)findViewById(R.id.createaction_img_qingjing);
		
		biaozixm=(RelativeLayout)findViewById(R.id.biaozixm);
		biaotuxm=(RelativeLayout)findViewById(R.id.biaotuxm);
		lizi2xm=(RelativeLayout)findViewById(R.id.lizi2xm);
		lizixm=(RelativeLayout)findViewById(R.id.lizixm);
		lituxm=(RelativeLayout)findViewById(R.id.createaction_img_xiangmu);
		
		qibiaob = (ImageView)findViewById(R.id.qibiao1);
		qibiaoh = (ImageView)findViewById(R.id.qibiao2);

		main=(RelativeLayout)findViewById(R.id.main);
		close=(ImageView)findViewById(R.id.collect_close);
		shouji=(ImageView)findViewById(R.id.collect_shoujisw);
		content=(EditText)findViewById(R.id.collect_edittext);
		content2=(EditText)findViewById(R.id.collect_edittext2);
		shiwu=(TextView)findViewById(R.id.collect_shiwu);
		xingdong=(TextView)findViewById(R.id.collect_xingdong);
		kaiguan=(CheckSwitchButton)findViewById(R.id.collect_switch);
		chuangjian=(ImageView)findViewById(R.id.collect_shoujixd);
		sw=(RelativeLayout)findViewById(R.id.sw);
		xd=(RelativeLayout)findViewById(R.id.xd);
		
		// An empty string is stored when nothing was saved under "login"; userid is then sent with
		// every collect request.
		SharedPreferences sp=getSharedPreferences("login", MODE_PRIVATE);
		Config.userid=sp.getString("id", "");
		Config.name=(String)sp.getString("name", "");
		
		qingjing.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			
				// The names array is built in Config.contextc order, so the clicked position
				// indexes the matching id below.
				final String[] contextstring=new String[Config.contextc.size()];

				for(int i=0;i<Config.contextc.size();i++)
				{
					contextstring[i]=Config.contextc.get(i).getContextName();
				}
				
				ListView lv = new ListView(ActivityCollect.this);
		        lv.setAdapter(new ArrayAdapter<String>(ActivityCollect.this,
		                R.layout.simple_list_item_single_choice, contextstring));
		       //在这里指定之前是单选
		        lv.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		        
		        final CustomDialog dialog=new CustomDialog.Builder(ActivityCollect.this)
		    	.setTitle("情境")
		    	.setContentView(lv)
		    	.create(0);
		        dialog.show();
		        lv.setOnItemClickListener(new OnItemClickListener() {

		            @Override
		            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		            	tv_qingjing.setText(contextstring[position]);
		            	 // Only the id is kept for submission; the visible name exists just in the
		            	 // label.
		            	 qingjingh=Config.contextc.get(position).getId();
		            	 dialog.dismiss();
		            	 
		            	 if(!tv_qingjing.getText().equals("")){
		    				lituqj.setVisibility(View.VISIBLE);
		    				liziqj.setVisibility(View.VISIBLE);
		    				lizi2qj.setVisibility(View.GONE);
		    				biaotuqj.setVisibility(View.GONE);
		    				biaoziqj.setVisibility(View.GONE);
		                }
		            	 
		            	 dialog.dismiss();
		            }
		        });
		        
			}
		});
		
		//gtd add project
		xiangmu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// Plain startActivity is enough, because the chosen project comes back as a
					// CollectAction_Project broadcast rather than an activity result.
					Intent intent=new Intent(ActivityCollect.this, ActivityCollectAction_Project.class);
					startActivity(intent);
			}
		});
		//info gtd  时间
		jiezhi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Sends the current time and repeat values so the time screen can prefill them;
				// its answer returns through the createaction_time broadcast.
				Intent intent=new Intent(ActivityCollect.this,ActivityCreateAction_Time.class);
				Bundle b=new Bundle();
				b.putString("kaishih", kaishih);
				b.putString("jiezhih", jiezhih);
				b.putString("type","2");
				b.putString("chongfuh", chongfuh);
        		b.putString("jiezhih_repeat",jiezhih_repeat);
        		
        		b.putString("rcbh", rcbh);
        		b.putString("repeat_week", repeat_week);
        		
		    	intent.putExtras(b);
				startActivityForResult(intent, 0);
				
			}
		});
		
	
		
		// Built once and reused by the shouji click when the content box is empty.
		final Toast toast=Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT);
		content.setFocusable(true);
		
		// One-shot timer: after 500 ms it shows the keyboard for content, and cancel() inside run
		// stops the timer's thread after that single run.
		final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = 
                            (InputMethodManager) content.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE); 
                inputManager.showSoftInput(content, 0);
            }
            
        }, 500);
        
		// Enter in either box submits the text of content, never content2, as a collected item.
		// The reply goes to myHandler2, which clears the boxes but keeps the screen open. onKey
		// fires for both key down and key up, and the Config.threadcollect null check keeps the
		// second call from starting another request while the slot is filled. Returning true
		// consumes Enter so no newline is inserted.
		OnKeyListener onKeyListener=new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean check=false;
				if(keyCode==KeyEvent.KEYCODE_ENTER){
					System.out.println("wwwwwwAAAAAAAAAAAAAAwww");
					if(!content.getText().toString().equals("")){
						System.out.println("collcet");
						if(Config.threadcollect==null){
							Config.threadcollect=new ThreadCreateCollect();
							Config.threadcollect.showProcess(ActivityCollect.this , myHandler2, Config.userid, type, "", content.getText().toString());
						}
					}
					else{
						Toast toast=Toast.makeText(ActivityCollect.this, "内容不能为空", Toast.LENGTH_SHORT);
						toast.show();
					}
					check=true;
				}
				return check;
			}
		};
		content.setOnKeyListener(onKeyListener);
		content2.setOnKeyListener(onKeyListener);
		
		//关闭
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//添加委托
		weituo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			
				// Same picker pattern as the context row, but the names and ids come from
				// Config.contact.
				final String[] contextstring=new String[Config.contact.size()];

				for(int i=0;i<Config.contact.size();i++)
				{
					contextstring[i]=Config.contact.get(i).getContextName();
				}
				
				ListView lv = new ListView(ActivityCollect.this);
		        lv.setAdapter(new ArrayAdapter<String>(ActivityCollect.this,
		                R.layout.simple_list_item_single_choice, contextstring));
		       //在这里指定之前是单选
		        lv.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		        
		        final CustomDialog dialog=new CustomDialog.Builder(ActivityCollect.this)
		    	.setTitle("委托")
		    	.setContentView(lv)
		    	.create(0);
		        dialog.show();
		        lv.setOnItemClickListener(new OnItemClickListener() {

		            @Override
		            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		            	tv_weituo.setText(contextstring[position]);
		               weituoh=Config.contact.get(position).getId();
		                
		                dialog.dismiss();
		                
		                if(!tv_weituo.getText().equals("")){
		    				lituwt.setVisibility(View.VISIBLE);
		    				liziwt.setVisibility(View.VISIBLE);
		    				lizi2wt.setVisibility(View.GONE);
		    				biaotuwt.setVisibility(View.GONE);
		    				biaoziwt.setVisibility(View.GONE);
		                }
		            }
		        });
		        
			}
		});
		
		//星标
		qibiao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Any value other than "0" or empty counts as starred, so a click always flips
				// between "1" and "0" and swaps the two star images.
				if(flag.equals("0")||flag.equals("")||flag==null){
					flag = "1";
					qibiaob.setVisibility(View.GONE);
					qibiaoh.setVisibility(View.VISIBLE);
				}
				else {
					flag = "0";
					qibiaob.setVisibility(View.VISIBLE);
					qibiaoh.setVisibility(View.GONE);
				}
				
			}
		});
        
		//备注
		beizhu.setOnClickListener(new OnClickListener() {
			
		@Override
		public void onClick(View v) {
			// Sends the current note so the note screen can edit it; the new text returns through
			// the createaction_beizhu broadcast.
			Intent intent=new Intent(ActivityCollect.this,ActivityCreateAction_Beizhu.class);
			Bundle b=new Bundle();
			b.putString("bz", bz);
			System.out.println("bz,,,"+bz);
			intent.putExtras(b);
			startActivityForResult(intent, 0);
		}
		});
		
		kaiguan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked switches to action mode: type becomes "1" and the detail panel main is
				// shown. Unchecked restores collect mode with type "0" and hides the panel.
				if(isChecked){
					shiwu.setVisibility(View.GONE);
					shouji.setVisibility(View.GONE);
					xingdong.setVisibility(View.VISIBLE);
					chuangjian.setVisibility(View.VISIBLE);
					xd.setVisibility(View.VISIBLE);
					sw.setVisibility(View.GONE);
					main.setVisibility(View.VISIBLE);
					type="1";
				}else{
					shiwu.setVisibility(View.VISIBLE);
					shouji.setVisibility(View.VISIBLE);
					xingdong.setVisibility(View.GONE);
					chuangjian.setVisibility(View.GONE);
					sw.setVisibility(View.VISIBLE);
					xd.setVisibility(View.GONE);
					main.setVisibility(View.GONE);
					type="0";
				}
			}
		});
		shouji.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The network check comes first, so an offline click never inspects the text. A
				// successful reply to myHandler closes the screen.
				if(ReadInternet.isNetworkConnected(ActivityCollect.this)){
					if(!content.getText().toString().equals("")){
						if(Config.threadcollect==null){
							Config.threadcollect=new ThreadCreateCollect();
							Config.threadcollect.showProcess(ActivityCollect.this, myHandler, Config.userid, type, "", content.getText().toString());
						}
					}
					else{
						toast.show();
					}
				}
				else{
					Toast.makeText(getApplicationContext(), Config.noNet, Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		chuangjian.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ReadInternet.isNetworkConnected(ActivityCollect.this)){
					
					// Checks run in order: a name is required first, then at least one of project
					// or context. Only then are all gathered fields passed to ThreadCreateAction.
					if(content2.getText().toString().equals("")){
						Toast.makeText(ActivityCollect.this, "请填写名称", Toast.LENGTH_SHORT).show();
					}
					
					else if(tv_xiangmu.getText().toString().equals("")&&tv_qingjing.getText().toString().equals("")){
						Toast.makeText(ActivityCollect.this, "请选择项目或情境！", Toast.LENGTH_SHORT).show();
					}else{
						if(Config.threadcreateaction==null){
							Config.threadcreateaction=new ThreadCreateAction();
							Config.threadcreateaction.showProcess(ActivityCollect.this, myHandler, "", Fid,content2.getText().toString()
									, Config.folderid , projectid , sjc_kaishi, sjc_jiezhi, qingjingh, weituoh
									, chongfuh, repeat_week, "0", flag, bz, "",sjc_jiezhi_repeat,rcbh);
						}
					}
				}
				else{
					Toast.makeText(getApplicationContext(), Config.noNet, Toast.LENGTH_SHORT).show();
				}
			}
		});
		
	}
	
	/**
	 * OK button of the "enter text" dialog: empties both input boxes.
	 */
	DialogInterface.OnClickListener windowClose=new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int i) {
        	content.setText("");
        	content2.setText("");
        }
	};
	DialogInterface.OnClickListener windowClose2=new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int i) {
        	Intent intent=new Intent(ActivityCollect.this,ActivityCollect.class);
			startActivity(intent);
        }
	};
	/**
	 * Replies from submit clicks. what 0 clears both boxes and closes the screen; what 1 shows a
	 * dialog asking for text, whose OK clears the boxes.
	 */
	private Handler myHandler=new Handler(){
		
		public void handleMessage(Message msg){
			switch (msg.what) {
			case 0:
				content.setText("");
				content2.setText("");
				finish();
				break;
			case 1:
				CustomDialog.Builder builder2=new CustomDialog.Builder(ActivityCollect.this);
        		builder2.setTitle("收集");
        		builder2.setMessage("请输入文字！");
        		builder2.setPositiveButton("确  定", windowClose);
        		builder2.create(1).show();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Given to the background loaders; every message falls to default and is ignored.
	 */
	public Handler whandler=new Handler(){
		public void handleMessage(Message msg){
			switch (msg.what) {
			default:
				break;
			}
		};
	};
	/**
	 * Replies from the Enter-key path. It matches myHandler except that what 0 leaves the screen
	 * open for the next entry.
	 */
	private Handler myHandler2=new Handler(){
		
		public void handleMessage(Message msg){
			switch (msg.what) {
			case 0:
				content.setText("");
				content2.setText("");
				break;
			case 1:
				CustomDialog.Builder builder2=new CustomDialog.Builder(ActivityCollect.this);
        		builder2.setTitle("收集");
        		builder2.setMessage("请输入文字！");
        		builder2.setPositiveButton("确  定", windowClose);
        		builder2.create(1).show();
				break;
			default:
				break;
			}
		};
	};
}
