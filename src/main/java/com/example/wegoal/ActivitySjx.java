/*
 * Shows the first entry of Config.collect and lets the user turn it into an action, send it as a
 * maybe request, or delete it. onCreate starts a loader thread whose handler, on what 1, starts a
 * count thread; that thread's handler2 then calls view(), which finds the detail widgets and binds
 * their listeners, so most view fields stay null until that chain finishes. The receiver takes
 * broadcasts carrying project, context, time and note values, stores ids, strings and second-based
 * timestamps in fields, and switches each detail row between its empty and filled views. Create,
 * maybe and delete requests go through thread objects kept in static Config fields, each created
 * here only when its field is null.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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
import com.cysavik.thread.ThreadCreateAction_maybe;
import com.cysavik.thread.ThreadEmptyCollect;
import com.cysavik.thread.ThreadGetContext_all;
import com.cysavik.thread.ThreadGetFolder;
import com.cysavik.thread.ThreadGetProject_all;
import com.cysavik.thread.ThreadGetSjx;
import com.cysavik.thread.ThreadSjxCount;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ActivitySjx extends Activity {

	private static final String[] repeatdata = {"从不", "每日", "每周", "每月", "每年"};
	private static final String[] repeat_weekdata = {"周日","周一", "周二", "周三", "周四", "周五", "周六"};
	CheckSwitchButton kaiguan;
	LinearLayout lin_xd,lin_xm;
	ImageView gou_xd,gou_xm;
	RelativeLayout xd,sw,shanchu,r_shanchu_tz,bwl,le1,le2,xiangmu,qingjing,act_jiezhi,chongfu,
	qibiao,weituo,beizhu,biaozicf,biaotucf,litucf,lizicf,lizi2cf,biaozixm,biaotuxm,lituxm,lizi2xm;

	/**
	 * Each detail row (suffixes xm, qj, jz, wt, bz) has five views: litu and lizi are shown when
	 * the row holds a value, while lizi2, biaotu and biaozi are shown when it is empty; the code
	 * switches all five of a row together.
	 */
	RelativeLayout lizibz,biaozibz, lizi2bz, biaotubz, litubz, lituwt, biaozijz, litujz, lizijz, lizi2jz, biaotujz,liziwt,lizi2wt;
	RelativeLayout biaoziwt,biaotuwt,nothing,nothing2;
	RelativeLayout biaoziqj, lizi2qj, biaotuqj, lituqj;
	RelativeLayout liziqj,lizixm;
	
	TextView texact,texprj;
	EditText shuju;
	CheckBox cb1;
	/**
	 * Values of the action being built. The ids and names, and repeat_week, start as null; the
	 * time, repeat, delegate, flag and note strings start empty. The receiver and the dialogs
	 * overwrite them, and the create requests send them as they stand.
	 */
	String projectid,folderid,projectname,folderh,foldername,contextid,contextname,jiezhih = "", kaishih = "", jiezhih_repeat = "",
	rcbh = "",chongfuh = "",qingjingh = "",weituoh = "",flag = "",bz = "",repeat_week;
	
	/**
	 * Whole seconds since the epoch from changetime or changetime1; 0 means not set, which the
	 * receiver's time-row checks rely on.
	 */
	int sjc_kaishi = 0, sjc_jiezhi_repeat = 0, sjc_jiezhi = 0;
	
	LinearLayout menu_act,menu_prj,linshuju;
	RelativeLayout main;
	RelativeLayout jlyx;
	
	TextView no_title;
	
	ImageView cj,fanhui,no_shouji,qibiaob,qibiaoh;
	TextView count;
	TextView yes,no;
	/**
	 * Type of the first collected entry, set in view(). A value of "3" hides the action area,
	 * shows the delete-notice row and leaves the time and delegate rows without click listeners.
	 */
	String type = "";
	
	TextView tv_xiangmu,tv_qingjing,tv_jiezhi,tv_chongfu,tv_weituo,tv_beizhu;
	private ProgressDialog progressDialog = null;
	ArrayList<String> MultiChoiceID = new ArrayList<>();
	String cb_type = "", class0 = "";
	
	/**
	 * Runs for every registered action, not only the one a branch tests: the context and project
	 * labels are rewritten from their fields on each broadcast, and the repeat, time and note
	 * checks also run each time, so a note broadcast can still mark the time row as set.
	 */
	private BroadcastReceiver Broadcast = new BroadcastReceiver() {
	    @Override 
	    public void onReceive(Context context, Intent intent) {
	    	
    		String action = intent.getAction();
    		
    		System.out.println("172+++++>" + contextname);
    		// Context id and name arrive together; the label below shows whatever contextname
    		// holds, even when this broadcast carried another action.
    		if (action.equals("SjxAction_Context")) {
    			contextid = intent.getExtras().getString("contextid"); 
	 			contextname = intent.getExtras().getString("contextname");
	 			System.out.println("176+++++>" + contextname);
	 		}
			tv_qingjing.setText(contextname);
    		// A non-empty context label switches the context row to its filled views; an empty one
    		// leaves the row as it was.
    		if(!tv_qingjing.getText().equals("")){
	        	lituqj.setVisibility(View.VISIBLE);
	        	liziqj.setVisibility(View.VISIBLE);
				lizi2qj.setVisibility(View.GONE);
				biaotuqj.setVisibility(View.GONE);
				biaoziqj.setVisibility(View.GONE);
	        }

	 		// Same pattern as the context branch: projectid and projectname are set only here, and
	 		// the label is refreshed on every broadcast.
	 		if (action.equals("SjxAction_Project")) {
	 			projectid = intent.getExtras().getString("projectid"); 
	 			projectname = intent.getExtras().getString("projectname");
	 		}		
			tv_xiangmu.setText(projectname);
			if(!tv_xiangmu.getText().equals("")){
	        	lituxm.setVisibility(View.VISIBLE);
	        	lizixm.setVisibility(View.VISIBLE);
				lizi2xm.setVisibility(View.GONE);
				biaotuxm.setVisibility(View.GONE);
				biaozixm.setVisibility(View.GONE);
	        }
			
			// Start and end strings use the yyyy-MM-dd HH:mm form that changetime reads.
			if (action.equals("createaction_time")) {
	 			kaishih = intent.getExtras().getString("kaishih"); 
	 			jiezhih = intent.getExtras().getString("jiezhih");
	 			// A start or end string that fails to parse, such as an empty time, resets its
	 			// timestamp to 0.
	 			try {
	 				sjc_kaishi = changetime(kaishih);
				} catch (ParseException e1) {
					sjc_kaishi = 0;
					e1.printStackTrace();
				}
	 			try {
	 				sjc_jiezhi = changetime(jiezhih);
				} catch (ParseException e1) {
					sjc_jiezhi = 0;
					e1.printStackTrace();
				}
	 			
	 			// Marks the row only when both times parsed; the checks after this branch cover
	 			// the cases where just one of them is set.
	 			if(sjc_kaishi != 0 && sjc_jiezhi != 0){				
	 				litujz.setVisibility(View.VISIBLE);
					lizijz.setVisibility(View.VISIBLE);
					lizi2jz.setVisibility(View.GONE);
					biaotujz.setVisibility(View.GONE);
					biaozijz.setVisibility(View.GONE);
					tv_jiezhi.setText("已设置");
	 			}
	 			
	 			// Repeat values are stored as sent and passed on unchanged to the create requests
	 			// and the time screen.
	 			chongfuh = intent.getExtras().getString("chongfuh");
	 			jiezhih_repeat = intent.getExtras().getString("jiezhih_repeat");
	 			rcbh = intent.getExtras().getString("rcbh");
	 			repeat_week = intent.getExtras().getString("repeat_week");
	 			
	 			// The repeat end carries seconds in its format; on a parse failure
	 			// sjc_jiezhi_repeat keeps its previous value instead of being reset to 0.
	 			try {
					sjc_jiezhi_repeat = changetime1(jiezhih_repeat);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
	 		}
			// Any non-empty repeat setting marks the time row as set, even when neither time
			// parsed.
			if(!chongfuh.equals("")){
	        	litujz.setVisibility(View.VISIBLE);
	        	lizijz.setVisibility(View.VISIBLE);
				lizi2jz.setVisibility(View.GONE);
				biaotujz.setVisibility(View.GONE);
				biaozijz.setVisibility(View.GONE);
				tv_jiezhi.setText("已设置");	
	        }
	 		
	 		// The label gets three leading spaces, so the non-empty test below passes for any note
	 		// broadcast, even one with an empty note.
	 		if (action.equals("createaction_beizhu")) {
	 			bz = intent.getExtras().getString("bz");
	 			tv_beizhu.setText("   " + bz);	 			
			}
			
			
			// Exactly one time set still counts as a configured row; for example sjc_kaishi 60
			// with sjc_jiezhi 0 lands here.
			if(sjc_kaishi != 0 && sjc_jiezhi == 0){
	        	litujz.setVisibility(View.VISIBLE);
	        	lizijz.setVisibility(View.VISIBLE);
				lizi2jz.setVisibility(View.GONE);
				biaotujz.setVisibility(View.GONE);
				biaozijz.setVisibility(View.GONE);
				tv_jiezhi.setText("已设置");	

	        }
			if(sjc_kaishi == 0 && sjc_jiezhi != 0){
	        	litujz.setVisibility(View.VISIBLE);
	        	lizijz.setVisibility(View.VISIBLE);
				lizi2jz.setVisibility(View.GONE);
				biaotujz.setVisibility(View.GONE);
				biaozijz.setVisibility(View.GONE);
				tv_jiezhi.setText("已设置");	
			}
			if(!tv_beizhu.getText().equals("")){
				litubz.setVisibility(View.VISIBLE);
				lizibz.setVisibility(View.VISIBLE);
				lizi2bz.setVisibility(View.GONE);
				biaotubz.setVisibility(View.GONE);
				biaozibz.setVisibility(View.GONE);
	        }
			
    }
};
	
    /**
     * Starts the loading chain only when Config.threadgetcollect is null. view() is called only
     * from handler2, and handler2 is handed only to the count thread that handler starts, so
     * without this loader the detail widgets stay unbound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        if(Config.threadgetcollect == null){
            Config.threadgetcollect = new ThreadGetSjx();
            Config.threadgetcollect.showProcess(ActivitySjx.this,handler);
            
            // With at most one folder cached, projects, folders and contexts are fetched as well;
            // their messages go to whandler, so nothing in this class reacts when they finish.
            if(Config.folder.size() <= 1){
    			if(Config.threadGetproject_all == null){
    				Config.threadGetproject_all = new ThreadGetProject_all();
    				Config.threadGetproject_all.showProcess(ActivitySjx.this,whandler);
    			}
    			
    			if(Config.threadGetfolder == null){
    				Config.threadGetfolder = new ThreadGetFolder();
    				Config.threadGetfolder.showProcess(ActivitySjx.this,whandler,"");
    			}
    			
    			if(Config.threadgetcontext_all == null){
    				Config.threadgetcontext_all = new ThreadGetContext_all();
    				Config.threadgetcontext_all.showProcess(ActivitySjx.this, whandler);
    			}
    		}
        }   
        
        // The thread replies are delivered through handlers on the main thread, so these views are
        // already found by the time any message is handled.
        setContentView(R.layout.collectbox);
        
        count = (TextView) findViewById(R.id.shengyu);
        no_title = (TextView) findViewById(R.id.no_title);
        no_shouji = (ImageView) findViewById(R.id.no_shouji);
        nothing = (RelativeLayout) findViewById(R.id.sjx_nothing);
        nothing2 = (RelativeLayout) findViewById(R.id.sjx_nothing2);
        
        // Values stored at login refresh Config.userid and Config.name, defaulting to empty
        // strings when absent; the count and delete requests send Config.userid.
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
		Config.userid = sp.getString("id","");
		Config.name = sp.getString("name", "");
		
		fanhui = (ImageView) findViewById(R.id.back);
        // The on-screen back arrow only finishes, while the hardware back key in onKeyDown also
        // opens ActivityMain.
        fanhui.setOnClickListener(new OnClickListener(){
			
			@Override
			public void onClick(View arg0) {
				ActivitySjx.this.finish();
			}
		});
    }
    
    
    /**
     * Registers the receiver for five actions on each start; the matching unregisterReceiver is in
     * onDestroy.
     */
    @Override
    protected void onStart() {
    	super.onStart();
    	
        IntentFilter intentFilter = new IntentFilter();  
        intentFilter.addAction("createaction_time");
        intentFilter.addAction("createaction_beizhu"); 
        intentFilter.addAction("createaction_repeat"); 
        intentFilter.addAction("SjxAction_Project");
        intentFilter.addAction("SjxAction_Context");
        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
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
    
    
    
    /**
     * Runs once the count thread reports what 1. It takes the text and type from
     * Config.collect.get(0), and the listeners it binds read and write the same fields the
     * receiver fills.
     */
    @SuppressWarnings("deprecation")
	private void view(){
    	cb1 = (CheckBox) findViewById(R.id.cb1);
    	kaiguan=(CheckSwitchButton) findViewById(R.id.collectbox_switch);
    	
    	r_shanchu_tz = (RelativeLayout) findViewById(R.id.r_shanchu_tz);
    	bwl = (RelativeLayout) findViewById(R.id.bwl);
    	le1 = (RelativeLayout) findViewById(R.id.le1);
    	le2 = (RelativeLayout) findViewById(R.id.le2);
    	
    	xiangmu = (RelativeLayout) findViewById(R.id.createaction_xiangmu);
    	qingjing = (RelativeLayout) findViewById(R.id.createaction_qingjing);				
		act_jiezhi = (RelativeLayout) findViewById(R.id.createaction_jiezhi);				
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
    	
    	main=(RelativeLayout) findViewById(R.id.main);
    	shanchu=(RelativeLayout) findViewById(R.id.shanchu);
    	
    	yes=(TextView) findViewById(R.id.yes);
		no=(TextView) findViewById(R.id.no);
    	
    	shuju=(EditText) findViewById(R.id.shuju);
    	cj = (ImageView) findViewById(R.id.chuangjian);
    	cj.setVisibility(View.VISIBLE);
    	xd = (RelativeLayout) findViewById(R.id.xd);
    	
        getResources().getColor(R.color.heise);
       
    	Listeneract linteneract = new Listeneract();
    	ListenerBWL listenerbwl = new ListenerBWL();
		bwl.setOnClickListener(listenerbwl);
        cj.setOnClickListener(linteneract);
	    
	    // An empty Config.collect leaves the text box blank and type empty, so the branch below
	    // shows the action area.
	    if (Config.collect.size() > 0) {
	    	shuju.setText(Config.collect.get(0).getContent());	
	    	type = Config.collect.get(0).getType();
	    	nothing2.setVisibility(View.GONE);
	    } else {
	    	nothing2.setVisibility(View.VISIBLE);
	    	nothing.setVisibility(View.GONE);
	    }

	    // Only type "3" hides the action area; the listeners further down are also skipped for it.
	    if(type.equals("3")){
	    	xd.setVisibility(View.GONE);
	    	r_shanchu_tz.setVisibility(View.VISIBLE);
	    }else{
	    	xd.setVisibility(View.VISIBLE);
	    }
	    
	    r_shanchu_tz.setOnClickListener(new OnClickListener(){ 

			@Override
			public void onClick(View arg0) {
				deleteC();
			}    
	    });              
		
	    shanchu.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View arg0) {
				deleteC();
			}
       });
         
		count.setText(""+Config.CollectCount);
		
		cj.setOnClickListener(linteneract);
		
		le2.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// With a network, tapping le2 checks cb1, which fires its listener and so starts
				// the create request; offline, cb1 is left unchanged and a toast is shown.
				if(ReadInternet.isNetworkConnected(ActivitySjx.this)){
					cb1.setChecked(true);
				}else{
					Toast.makeText(getApplicationContext(), Config.noNet,Toast.LENGTH_SHORT).show();
				}
			}
			
		});
		
		cb1.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
		        @Override
		        public void onCheckedChanged(CompoundButton arg0, boolean arg1)
		        {
		        	// Unchecking does nothing. Checking runs the same checks as Listeneract but in
		        	// the opposite order, and sends Config.actionFid where Listeneract sends "0".
		        	if(arg1){
		        		if(ReadInternet.isNetworkConnected(ActivitySjx.this)){
		        			if(tv_xiangmu.getText().toString().equals("") && tv_qingjing.getText().toString().equals("")){
		        				Toast.makeText(ActivitySjx.this, "请选择项目或情景！", Toast.LENGTH_SHORT).show();
		        				// Unchecking here fires this listener again with false, which
		        				// returns at once.
		        				cb1.setChecked(false);
		        		    }else if(shuju.getText().toString().isEmpty()){
		        		    	Toast.makeText(ActivitySjx.this, "没有行动内容！", Toast.LENGTH_SHORT).show();
		        		    }else{
		        		    	// cb1 is already checked at this point, so setChecked(true) does
		        		    	// not fire the listener again.
		        		    	cb1.setChecked(true);
		        		    	if(Config.threadcreateaction == null){
		        		        Config.threadcreateaction = new ThreadCreateAction();
		        		        Config.threadcreateaction.showProcess(ActivitySjx.this, mhandler, type, Config.actionFid, shuju.getText().toString(),folderid,
		        		        		 projectid,sjc_kaishi,sjc_jiezhi,contextid,weituoh,chongfuh,repeat_week,"0",flag,bz,Config.collect.get(0).getFromAction(),sjc_jiezhi_repeat,rcbh);
		        				}
		        			}
		        		}else{
		        			Toast.makeText(getApplicationContext(), Config.noNet,Toast.LENGTH_SHORT).show();
		        		}
		           }
		      }
		});
		
		
		// Opens the project picker with the current text; the receiver's SjxAction_Project branch
		// is the only place in this class that sets projectid and projectname.
		xiangmu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
	        	intent.setClass(ActivitySjx.this, ActivitySjxAction_Project.class);
	        	Bundle b = new Bundle();
	        	b.putString("et_name", shuju.getText().toString());
	        	intent.putExtras(b);
	        	startActivityForResult(intent, 0);
	            
			}		   
			
		});
		
        // Switched on, it shows no, the delete button and bwl, whose listener sends a maybe
        // request, and hides yes, le2, the action area and the create icon; switched off, it
        // reverses each of these. cb_type records the mode as "1" or "0".
        kaiguan.setOnCheckedChangeListener(new OnCheckedChangeListener() {  
			
        	@Override
        	public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
        		if(isChecked){
	        	yes.setVisibility(View.GONE);
	            no.setVisibility(View.VISIBLE);
	            le2.setVisibility(View.GONE);
	            shanchu.setVisibility(View.VISIBLE);
	            main.setVisibility(View.GONE);
	            bwl.setVisibility(View.VISIBLE);
	            cj.setVisibility(View.GONE);
	            cb_type="1";
        		}else{
        		yes.setVisibility(View.VISIBLE);
                no.setVisibility(View.GONE);
                le2.setVisibility(View.VISIBLE);
                shanchu.setVisibility(View.GONE);
                main.setVisibility(View.VISIBLE);
                bwl.setVisibility(View.GONE);
                cj.setVisibility(View.VISIBLE);
                cb_type="0";
        		}
        	}
        });	
        
        // Context picker; contextid and contextname are set by the receiver's SjxAction_Context
        // branch or cleared by the delegate dialog.
        qingjing.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
		       	intent.setClass(ActivitySjx.this, ActivitySjxAction_Context.class);
		       	Bundle b = new Bundle();
		       	b.putString("et_name", shuju.getText().toString());
		       	intent.putExtras(b);
		        startActivityForResult(intent, 0);	            
			}		   
			
		});

		// Type "3" entries get no delegate listener, so tapping that row does nothing.
		if(!type.equals("3")){
 			weituo.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Names are copied in Config.contact order, so a list position indexes both
					// contextstring and Config.contact; j always equals i. For example, position 2
					// picks the third contact's name and id.
					final String[] contextstring = new String[Config.contact.size()];
					int j = 0;
					for(int i = 0;i < Config.contact.size(); i++){
						contextstring[j] = Config.contact.get(i).getContextName();
						j++;
					}					
					ListView lv = new ListView(ActivitySjx.this);
					lv.setAdapter(new ArrayAdapter<>(ActivitySjx.this,R.layout.simple_list_item_single_choice,contextstring));
					lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					final CustomDialog dialog = new CustomDialog.Builder(ActivitySjx.this).setTitle("委托").setContentView(lv).create(0);
					dialog.show(); 
					lv.setOnItemClickListener(new OnItemClickListener() { 

						@Override
						public void onItemClick(AdapterView<?> adapterView, View view,int position, long id) {							
							tv_weituo.setText(contextstring[position]);	
 							weituoh = Config.contact.get(position).getId();
							dialog.dismiss();
                            // A delegate and a context exclude each other. Picking a delegate
                            // clears the shown context and the context that is sent.
                            if(!tv_weituo.getText().equals("")){
	 				        	lituwt.setVisibility(View.VISIBLE);
	 				        	liziwt.setVisibility(View.VISIBLE);
	 				        	lizi2wt.setVisibility(View.GONE);
	 				        	biaotuwt.setVisibility(View.GONE);
	 				        	biaoziwt.setVisibility(View.GONE);
	 				        	
	 				        	//取消选择的情景
	 							tv_qingjing.setText("");
	 							lituqj.setVisibility(View.GONE);
	 				        	liziqj.setVisibility(View.GONE);
	 							lizi2qj.setVisibility(View.VISIBLE);
	 							biaotuqj.setVisibility(View.VISIBLE);
	 							biaoziqj.setVisibility(View.VISIBLE);
	 							contextid = contextname = "";
	 				        }                                   
						}
					 });										
				}
				
			});
		}				
		
		qibiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Cycles the flag: starting from "", the first tap gives "1", the second "0", and
				// the third "1" again, with qibiaoh visible while it is "1".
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
		
		// Sends the current note; the receiver's createaction_beizhu branch is what updates bz and
		// its label.
		beizhu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
	        	intent.setClass(ActivitySjx.this, ActivityCreateAction_Beizhu.class);
	        	Bundle b = new Bundle();
	        	b.putString("bz", bz);
	        	intent.putExtras(b);
	        	startActivityForResult(intent, 0);
			}
			
		});
	        
	    // Time listener bound only for types other than "3".
	    if(!type.equals("3")){
    	//设置时间
		ListenerJiezhi listenerjz = new ListenerJiezhi();
		act_jiezhi.setOnClickListener(listenerjz);
	    }
	    
		// Hides nothing in every case, including when the empty branch above has just shown
		// nothing2.
		nothing.setVisibility(View.GONE);
	}      
    
    /**
     * Parses yyyy-MM-dd HH:mm in the default time zone and divides the milliseconds by 1000; two
     * minutes after the epoch in that zone gives 120000 ms and returns 120. The int cast keeps
     * only the low 32 bits of the second count. Empty or malformed text throws ParseException,
     * which the receiver turns into 0.
     */
    public int changetime(String jiezhih) throws ParseException {
		
		SimpleDateFormat format =   new SimpleDateFormat( "yyyy-MM-dd HH:mm"); //将字符型转换成日期型
		Date date = format.parse(jiezhih);
		int sjc = (int) (date.getTime() / 1000);
		return sjc;
	}
    
    
    /**
     * Sends the first collected entry's id and Config.userid to ThreadEmptyCollect, reporting to
     * handler. Config.collect must hold at least one entry; no request starts while
     * Config.threademptycollect is set, and offline only a toast is shown.
     */
    private void deleteC(){
    	if(ReadInternet.isNetworkConnected(ActivitySjx.this)){
			if(Config.threademptycollect == null){
				Config.threademptycollect = new ThreadEmptyCollect();
				Config.threademptycollect.showProcess(ActivitySjx.this,handler,Config.userid,Config.collect.get(0).getId());
			}
		}else{
			Toast.makeText(getApplicationContext(), Config.noNet,Toast.LENGTH_SHORT).show();
		}
		
    }
    
  
    
	/**
	 * Shared by the loader and the delete thread. A what 0 relaunches ActivitySjx and finishes
	 * this instance; a what 1 starts a new ThreadSjxCount, replacing whatever
	 * Config.threadcollectcount held, with its replies going to handler2. Other values are
	 * ignored.
	 */
	public Handler handler = new Handler() { 
        public void handleMessage(Message msg) { 
            switch(msg.what){
            case 0:
				Intent intent = new Intent();
				intent.setClass(ActivitySjx.this, ActivitySjx.class);					
				startActivity(intent);	
				finish();
				break;
			case 1:
			    Config.threadcollectcount = new ThreadSjxCount();
				Config.threadcollectcount.showProcess(ActivitySjx.this,handler2,Config.userid);

				break;
            }
            
        };
    };
    
    // 重载返回键
 	@Override
 	public boolean onKeyDown(int keyCode, KeyEvent event) {
 				// Back opens ActivityMain and finishes this screen, and the method still returns
 				// the result of super.onKeyDown for the key.
 				if (keyCode == KeyEvent.KEYCODE_BACK) {
 					Intent intent = new Intent(ActivitySjx.this, ActivityMain.class);
 					startActivity(intent);
 					ActivitySjx.this.finish();
 				}
 				return super.onKeyDown(keyCode, event);
 			}
    
    /**
     * Receives the project, folder and context loaders' messages and ignores every one of them.
     */
    public Handler whandler = new Handler() { 
        public void handleMessage(Message msg) { 
            switch(msg.what){
            default:
			
            }
            
        };
    };
    
    /**
     * Result of a create or maybe request: what 0 clears Config.threadGetproject and then calls
     * deleteC, so the delete request for the collected entry starts only after a successful
     * result; what 1 shows a failure toast.
     */
    private Handler mhandler = new Handler() { 
        public void handleMessage(Message msg) { 
            switch(msg.what){
            case 0:
            	Config.threadGetproject = null;
            	deleteC();
            	onResume();
            	break;
            case 1:
            	Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
            	break;
            }
        };
    };
    
    /**
     * A what 1 binds the screen through view(). A what 0 shows the empty state and makes no_shouji
     * open ActivityCollect and finish this screen.
     */
    public Handler handler2 = new Handler() { 
        public void handleMessage(Message msg) { 
            switch(msg.what){
            case 1:
            	view();
            	break;
			case 0:
				no_shouji.setVisibility(View.VISIBLE);
				no_title.setVisibility(View.VISIBLE);
				
				nothing2.setVisibility(View.VISIBLE);
				nothing.setVisibility(View.GONE);
					
				no_shouji.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						intent.setClass(ActivitySjx.this,ActivityCollect.class);
						startActivity(intent);
				    	finish();
					}
					
				});
				break;
			}
        };
    };
	
	@Override
	protected void onResume() {
		super.onResume();
	}      


	
	/**
	 * Same as changetime but with seconds in the pattern; thirty seconds after the epoch in the
	 * default zone returns 30. The text must include seconds, or a ParseException is thrown.
	 */
	public int changetime1(String jiezhih) throws ParseException {  //转换重复的结束时间格式
		
		SimpleDateFormat format =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss"); //将字符型转换成日期型
		Date date = format.parse(jiezhih);
		int sjc = (int) (date.getTime() / 1000);
		return sjc;
	}
	
	
	
	/**
	 * Needs a network and non-empty text; it sends only type and the text, and its result reaches
	 * mhandler, whose what 0 then starts deleteC.
	 */
	class ListenerBWL implements OnClickListener{

		@Override
		public void onClick(View view) {
			if(ReadInternet.isNetworkConnected(ActivitySjx.this)){
				if(shuju.getText().toString().isEmpty() ){
    				Toast.makeText(ActivitySjx.this, "请填写内容！", Toast.LENGTH_SHORT).show();
    			}else{
    				if(Config.threadcreateaction_maybe == null){
    			        Config.threadcreateaction_maybe = new ThreadCreateAction_maybe();
    			        Config.threadcreateaction_maybe.showProcess(ActivitySjx.this, mhandler, type, shuju.getText().toString());				
					}
    			}
			}else{
    			Toast.makeText(getApplicationContext(), Config.noNet,Toast.LENGTH_SHORT).show();
    		}
		}
		
	}
	
	
	
	
	
    
    /**
     * Checks for text first, then for a project or context label. It passes "0" as the second
     * argument where cb1's listener passes Config.actionFid; the remaining values come from the
     * fields the receiver and the dialogs fill.
     */
    class Listeneract implements OnClickListener{

	@Override
	public void onClick(View view) {
		if(ReadInternet.isNetworkConnected(ActivitySjx.this)){				    	
			CustomDialog.Builder builder = new CustomDialog.Builder(ActivitySjx.this);
				if(shuju.getText().toString().isEmpty() ){
    				Toast.makeText(ActivitySjx.this, "没有行动内容！", Toast.LENGTH_SHORT).show();
    			}else if(tv_xiangmu.getText().toString().equals("") && tv_qingjing.getText().toString().equals("")){
    				Toast.makeText(ActivitySjx.this, "请选择项目或情景！", Toast.LENGTH_SHORT).show();
    			}else{
    				if(Config.threadcreateaction == null){
				        Config.threadcreateaction = new ThreadCreateAction();
				        Config.threadcreateaction.showProcess(ActivitySjx.this, mhandler, type, "0", shuju.getText().toString(),folderid,
				        		 projectid,sjc_kaishi,sjc_jiezhi,contextid,weituoh,chongfuh,repeat_week,"0",flag,bz,Config.collect.get(0).getFromAction(),sjc_jiezhi_repeat,rcbh);				
    				}
				}
		}else{
			Toast.makeText(getApplicationContext(), Config.noNet,Toast.LENGTH_SHORT).show();
		}
	}	
}
    
	
	/**
	 * Passes the current time strings, repeat settings and type; new values are stored by the
	 * receiver's createaction_time branch.
	 */
	class ListenerJiezhi implements OnClickListener {
		
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent();
			intent.setClass(ActivitySjx.this, ActivityCreateAction_Time.class);
			Bundle b = new Bundle();
			b.putString("kaishih", kaishih);
			b.putString("jiezhih", jiezhih);
			b.putString("chongfuh", chongfuh);
			b.putString("jiezhih_repeat", jiezhih_repeat);
			b.putString("rcbh", rcbh);
			b.putString("repeat_week", repeat_week);
			b.putString("type", type);
			intent.putExtras(b);
			startActivityForResult(intent, 0);
		}	        		
	}
}
