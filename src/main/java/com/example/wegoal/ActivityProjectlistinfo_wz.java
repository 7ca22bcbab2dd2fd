/*
 * An Android screen that shows one action's details: project, context, time, repeat, delegate,
 * note, and created and updated times. From it the user can mark the action done, toggle its flag,
 * or open the edit, child-action, time and note screens. onCreate reads the launch extras, binds
 * the views and starts ThreadGetAction_one, but only when Config holds none; its message 1 on
 * mhandler copies Config.action_one.get(0) and the Config lookup lists into the fields, redraws
 * every row and then calls view() to attach the listeners. Edited time, repeat and note values
 * arrive as broadcasts, received between onStart and onDestroy. Completion and flag requests
 * answer on mhandler3 and mhandler1, which start ThreadGetAction with mhandler so the screen
 * reloads.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.setting.Err;
import com.cysavik.thread.ThreadGetAction;
import com.cysavik.thread.ThreadGetAction_one;
import com.cysavik.thread.ThreadUpdateAction;
import com.cysavik.thread.ThreadUpdateAction_flag;
import com.cysavik.thread.ThreadUpdateGroup;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ActivityProjectlistinfo_wz extends Activity {
	/**
	 * where names the launching screen; it decides which extras are read below and which screen
	 * mhandler2 opens. id starts equal to actionid. kaishih and jiezhih hold start and due time as
	 * "yyyy-MM-dd HH:mm" text, and jiezhih_repeat holds the repeat end as "yyyy-MM-dd HH:mm:ss",
	 * matching the patterns of changetime and changetime1.
	 */
	String where,folderid,projectname,projectid,id="",actionid,kaishih="",jiezhih="",fid,
	jiezhih_repeat="",rcbh="",qingjingh="",chongfuh="",bz="",sactionname,flag,cycle="",wczt="",type;
	ImageView fanhui,action_wz_cj,qibiaob,qibiaoh;
	static int int_weituo,int_qingjing;
	TextView tv_xiangmu,tv_qingjing,tv_jiezhi,tv_chongfu,tv_weituo,tv_beizhu,
	tv_cjsj,tv_xgsj,actionname,bt,actionwz_tv_qj,actionwz_tv_sj,
	actionwz_tv_sj1,actionwz_tv_sj2,actionwz_tv_xh,name2;
	/**
	 * Display strings built from Config.action_one in mhandler: names looked up by id, the cycle
	 * label, and the formatted created and updated times.
	 */
	String xs_jiezhi,xs_weituo,xs_qingjing,xs_cjsj,xs_xgsj,xs_chongfu;
	RelativeLayout actionwz_r_qj,actionwz_r_sj,actionwz_r_sj2,actionwz_r_xh,weituo,xiangmu,
	qingjing,jiezhi,chongfu,beizhu,shunxu,qibiao;
	View actionwz_v_qj,actionwz_v_sj,actionwz_v_xh;
	/**
	 * Set to this activity at the end of view(), so it points at the last instance whose data
	 * finished loading.
	 */
	public static Context main1;
	/**
	 * Ids of the chosen context and delegate. Picking one in its dialog clears the other to "", so
	 * at most one is set after a dialog choice. Being static, they are shared by every instance of
	 * this screen.
	 */
	static String string_qingjing,string_weituo;
	CheckBox actionbox;
	ImageView actionbox1,actionbox2;
	LinearLayout mainlist;
	/**
	 * Each row uses the same five-view pattern, keyed by suffix: qj context, xm project, jz time,
	 * wt delegate, bz note, cf repeat. The matching *View method shows litu?? and lizi?? and hides
	 * lizi2??, biaotu?? and biaozi?? once the row has a value. The dialog handlers reverse this to
	 * mark a cleared row.
	 */
	RelativeLayout lituqj,liziqj,lizi2qj,biaoziqj,biaotuqj,biaozixm,biaotuxm,
	lizi2xm,lizixm,litujz,lizijz,lizi2jz,biaozijz,biaotujz,biaotuwt,lizi2wt,liziwt,lituwt,lituxm,biaoziwt;
	RelativeLayout litubz,lizibz,lizi2bz,biaozibz,biaotubz,biaozicf,biaotucf,litucf,lizicf,lizi2cf;
	/**
	 * Labels in the same order as the indexes getCycle returns. For example, "w" gives index "2",
	 * which is 每周, the same label ChangeCycle returns for "w".
	 */
	private static final String[] repeatdata = 
		{
	    "从不","每日","每周","每月","每年"
		};
	/**
	 * Weekday labels indexed from Sunday at 0.
	 */
	private static final String[] repeat_weekdata = 
	{	
    "周日","周一","周二","周三","周四","周五","周六"
	};
	private static final String[] shunxuData = 
	{  
	    "顺序", "平行"    
	};
	String biaoti = "";
	/**
	 * 10000 marks "no selection". It is set when an id is not found in the id arrays, and when the
	 * other of context and delegate is picked.
	 */
	int position_weituo = 10000, position_qingjing = 10000,position_chongfu = 10000;
	private ProgressBar processBar;
	/**
	 * Times in whole seconds since the epoch. 0 means unset, or text that changetime could not
	 * parse.
	 */
	int sjc = 0,sjc_jiezhi = 0, sjc_jiezhi_repeat = 0,sjc_kaishi = 0;
	int sx_postion = 0; 
	String shunxuh = "";
	String repeat_week = "";
	TextView tv_shunxu;
	/**
	 * Popup menu items. The one-item list is used when the launch extra cycle is non-empty;
	 * otherwise the list that adds 创建子行动 (create child action) is used.
	 */
	String[] mListStr = 
	{"编辑"};
	String[] mListStr2 = 
	{"编辑","创建子行动"};
	PopupWindow popupWindow = new PopupWindow();
	/**
	 * Only key 0 is used; it holds the done state of the single action shown.
	 */
	public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	/**
	 * These arrays are sized from the Config lists when the activity is constructed. mhandler
	 * fills them by index up to each list's current size, so the lists must not have grown since
	 * then.
	 */
	String[] context_name = new String[Config.contextc.size()];
	String[] context_id = new String[Config.contextc.size()];
	String[] contact_name = new String[Config.contact.size()];
	String[] contact_id = new String[Config.contact.size()];
	ArrayList<String> MultiChoiceID = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actionsx_wz);
        // where and wczt are compared with equals further down, so the launching screen must
        // supply both extras.
        Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		where = bundle.getString("where");  
		folderid = bundle.getString("folderid");
		projectname = bundle.getString("projectname");
		projectid = bundle.getString("projectid");
		actionid = bundle.getString("actionid");
		cycle = bundle.getString("cycle");
		wczt = bundle.getString("wczt");
		id = actionid;
		// The name and flag are read only for these two launchers. Any other launcher leaves flag
		// null, which view() turns into "0".
		if(where.equals("ActivityProjectlistinfo"))
        {
          sactionname = bundle.getString("actionname");
          flag = bundle.getString("flag");
        }
		if(where.equals("ActivityProjectlist"))
		{
		  sactionname = bundle.getString("actionname");
		  flag = bundle.getString("flag");
		}
		processBar = (ProgressBar) findViewById(R.id.processBar);
        shunxu = (RelativeLayout)findViewById(R.id.createproject_shunxu);
        tv_shunxu = (TextView) findViewById(R.id.createproject_tv_shunxu);

        biaoti = bundle.getString("biaoti");
        name2 =(TextView) findViewById(R.id.name2);
        name2.setVisibility(View.VISIBLE);
        fanhui = (ImageView) findViewById(R.id.createaction_fanhui);
        actionname = (TextView)findViewById(R.id.name);
        xiangmu = (RelativeLayout)findViewById(R.id.createaction_xiangmu);
        qingjing=(RelativeLayout)findViewById(R.id.createaction_qingjing);
        jiezhi=(RelativeLayout)findViewById(R.id.createaction_jiezhi);
        qibiao=(RelativeLayout)findViewById(R.id.qibiao);
        
        weituo=(RelativeLayout)findViewById(R.id.createaction_weituo);
        beizhu=(RelativeLayout)findViewById(R.id.createaction_beizhu);
        
        tv_xiangmu=(TextView) findViewById(R.id.createaction_tv_xiangmu);
        tv_qingjing=(TextView) findViewById(R.id.createaction_tv_qingjing);
        tv_jiezhi=(TextView) findViewById(R.id.createaction_tv_jiezhi);
        tv_chongfu=(TextView) findViewById(R.id.createaction_tv_chongfu);
        tv_weituo=(TextView) findViewById(R.id.createaction_tv_weituo);
        tv_beizhu=(TextView) findViewById(R.id.createaction_tv_beizhu);
        biaozibz=(RelativeLayout) findViewById(R.id.biaozibz);
        biaotubz = (RelativeLayout) findViewById(R.id.biaotubz);
        lizi2bz=(RelativeLayout) findViewById(R.id.lizi2bz);
        lizibz = (RelativeLayout) findViewById(R.id.lizibz);    
        litubz = (RelativeLayout) findViewById(R.id.createaction_img_beizhu);

        biaoziwt=(RelativeLayout) findViewById(R.id.biaoziwt);
        biaotuwt=(RelativeLayout) findViewById(R.id.biaotuwt);
        lizi2wt=(RelativeLayout) findViewById(R.id.lizi2wt);
        liziwt = (RelativeLayout) findViewById(R.id.liziwt);
        lituwt = (RelativeLayout) findViewById(R.id.createaction_img_weituo);        
        biaozijz=(RelativeLayout) findViewById(R.id.biaozijz);
        biaotujz = (RelativeLayout) findViewById(R.id.biaotujz);
        lizi2jz=(RelativeLayout) findViewById(R.id.lizi2jz);
        lizijz = (RelativeLayout) findViewById(R.id.lizijz);  
        litujz = (RelativeLayout) findViewById(R.id.createaction_img_jiezhi);
        biaoziqj=(RelativeLayout) findViewById(R.id.biaoziqj);
        biaotuqj=(RelativeLayout) findViewById(R.id.biaotuqj);
        lizi2qj=(RelativeLayout) findViewById(R.id.lizi2qj);
        liziqj = (RelativeLayout) findViewById(R.id.liziqj);  
        lituqj = (RelativeLayout) findViewById(R.id.createaction_img_qingjing);
        biaozixm=(RelativeLayout) findViewById(R.id.biaozixm);
        biaotuxm=(RelativeLayout) findViewById(R.id.biaotuxm);
        lizi2xm=(RelativeLayout) findViewById(R.id.lizi2xm);
        lizixm=(RelativeLayout) findViewById(R.id.lizixm); 
        lituxm = (RelativeLayout) findViewById(R.id.createaction_img_xiangmu);
        qibiaob=(ImageView) findViewById(R.id.qibiao1);
        qibiaoh=(ImageView) findViewById(R.id.qibiao2);
        tv_cjsj=(TextView)findViewById(R.id.tv_cjsj);
        tv_xgsj=(TextView)findViewById(R.id.tv_xgsj);
        
        bt = (TextView)findViewById(R.id.createaction_name);
        bt.setText("行动");
        actionwz_tv_qj=(TextView)findViewById(R.id.actionwz_tv_qj);
        actionwz_tv_sj=(TextView)findViewById(R.id.actionwz_tv_sj);
        actionwz_tv_sj1=(TextView)findViewById(R.id.actionwz_tv_sj1);
        actionwz_tv_sj2=(TextView)findViewById(R.id.actionwz_tv_sj2);
        actionwz_tv_xh=(TextView)findViewById(R.id.actionwz_tv_xh);

        actionwz_r_qj=(RelativeLayout)findViewById(R.id.actionwz_r_qj);
        actionwz_r_sj=(RelativeLayout)findViewById(R.id.actionwz_r_sj);
        actionwz_r_sj2=(RelativeLayout)findViewById(R.id.actionwz_r_sj2);
        actionwz_r_xh=(RelativeLayout)findViewById(R.id.actionwz_r_xh);
        actionwz_v_qj=findViewById(R.id.actionwz_v_qj);
        actionwz_v_sj=findViewById(R.id.actionwz_v_sj);
        actionwz_v_xh=findViewById(R.id.actionwz_v_xh);
        action_wz_cj= (ImageView)findViewById(R.id.action_wz_cj);
        actionbox=(CheckBox)findViewById(R.id.actionbox);
        actionbox1=(ImageView)findViewById(R.id.actionbox1);
        actionbox2=(ImageView)findViewById(R.id.actionbox2);
        // The CheckBox is hidden. The done state is drawn by swapping actionbox1 (open) and
        // actionbox2 (done) instead.
        actionbox.setVisibility(View.GONE);
        
        mainlist=(LinearLayout)findViewById(R.id.mainlist);
        // wczt "9" is drawn as completed: done image and grey text. Every other value shows the
        // open box and dark text.
        if(wczt.equals("9"))
        {
        	actionbox1.setVisibility(View.GONE);
            actionbox2.setVisibility(View.VISIBLE);
            actionname.setTextColor(0xFFBBBBBB);
        }
        else{
        	actionbox1.setVisibility(View.VISIBLE);
            actionbox2.setVisibility(View.GONE);
            actionname.setTextColor(0xFF666666);
        }
        // The load starts only when Config holds no ThreadGetAction_one. Its result comes back to
        // mhandler as message 1, which fills the screen.
        if(Config.threadGetaction_one == null)
		   {
			   Config.threadGetaction_one = new ThreadGetAction_one();
			   Config.threadGetaction_one.showProcess(this, mhandler,actionid,wczt);
		   } 
        
    }
    
    @Override
	protected void onStart() {
		super.onStart();
		// Listens for the three value broadcasts. From API 33 the receiver is registered as not
		// exported, so broadcasts from other apps do not reach it.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("createaction_time");
		intentFilter.addAction("createaction_beizhu");
		intentFilter.addAction("createaction_repeat");
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(Broadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(Broadcast, intentFilter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the registerReceiver in onStart; after this the screen gets no further value
		// broadcasts.
		unregisterReceiver(Broadcast);
	}
    private BroadcastReceiver Broadcast = new BroadcastReceiver() {
		
		        @Override
				public void onReceive(Context context, Intent intent)
		        {
			       
			        String action = intent.getAction();
		        	// Both times come as "yyyy-MM-dd HH:mm" text. Empty or malformed text throws
		        	// ParseException, and the catch stores 0 so that side counts as unset.
		        	if(action.equals("createaction_time"))
		        	{
		        		kaishih = intent.getExtras().getString("kaishih");
		        		jiezhih = intent.getExtras().getString("jiezhih");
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
		        		
		        		System.out.println("sxsxkaishih" + kaishih +",jiezhih" + jiezhih);
		        		System.out.println("sxsxsjc_kaishi" + sjc_kaishi +"sjc_jiezhi" + sjc_jiezhi);
		        		// Both times set marks the time row as set. The one-sided cases are
		        		// handled further down, after the note branch.
		        		if(sjc_kaishi != 0 && sjc_jiezhi != 0)
						{	
		        			litujz.setVisibility(View.VISIBLE);
		                	lizijz.setVisibility(View.VISIBLE);
		                	lizi2jz.setVisibility(View.GONE);
		                	biaotujz.setVisibility(View.GONE);
		                	biaozijz.setVisibility(View.GONE);
		                	tv_jiezhi.setText("已设置");
		                	System.out.print("1111");
						}
		        		// The repeat values travel in the same createaction_time intent. If
		        		// jiezhih_repeat fails to parse, sjc_jiezhi_repeat keeps its earlier
		        		// value, because this catch does not reset it.
		        		chongfuh = intent.getExtras().getString("chongfuh");
		        		jiezhih_repeat = intent.getExtras().getString("jiezhih_repeat");
		        		rcbh = intent.getExtras().getString("rcbh");
		        		repeat_week = intent.getExtras().getString("repeat_week");
		        		System.out.println("123!@#" + chongfuh + jiezhih_repeat + rcbh);
		        		try {
							sjc_jiezhi_repeat = changetime1(jiezhih_repeat);
							System.out.println("jzzzz++++++>" + jiezhih_repeat);
						} catch (ParseException e) {
							e.printStackTrace();
						}
		        		System.out.println("123!@#" + chongfuh + chongfuh.equals(""));
		        	}
		        	// Runs for every received action, not only the time one, using chongfuh as
		        	// last stored by mhandler or an earlier time broadcast. createaction_repeat
		        	// has no branch of its own, so for it only these shared checks and BeizhuView
		        	// run.
		        	if(!chongfuh.equals(""))
		        	{
		        		System.out.print("190+++++++>" + chongfuh);
		        		litujz.setVisibility(View.VISIBLE);
		                lizijz.setVisibility(View.VISIBLE);
		                lizi2jz.setVisibility(View.GONE);
		                biaotujz.setVisibility(View.GONE);
		                biaozijz.setVisibility(View.GONE);
		                tv_jiezhi.setText("已设置");
		                System.out.print("1111");
		        	}
					if(action.equals("createaction_beizhu"))
		        	{
		        		// The note is shown with three leading spaces. That text is never empty,
		        		// so BeizhuView marks the note row as set even when bz is "".
		        		bz = intent.getExtras().getString("bz");
		        		tv_beizhu.setText("   " + bz);
		        		System.out.print("bz++++++++" + bz);
		        	}
					// Together with the both-set block above and the next block, any nonzero start
					// or due time marks the time row as set. A time that was cleared never
					// switches the row back.
					if(sjc_kaishi != 0 && sjc_jiezhi == 0)
					{   
		        	    litujz.setVisibility(View.VISIBLE);
		                lizijz.setVisibility(View.VISIBLE);
		                lizi2jz.setVisibility(View.GONE);
		                biaotujz.setVisibility(View.GONE);
		                biaozijz.setVisibility(View.GONE);
		                tv_jiezhi.setText("已设置");
		                System.out.print("2222");
					}
					if(sjc_kaishi == 0 && sjc_jiezhi != 0)
					{    
						litujz.setVisibility(View.VISIBLE);
		                lizijz.setVisibility(View.VISIBLE);
		                lizi2jz.setVisibility(View.GONE);
		                biaotujz.setVisibility(View.GONE);
		                biaozijz.setVisibility(View.GONE);
		                tv_jiezhi.setText("已设置");
		                System.out.print("3333");
					}
                    // BeizhuView only ever turns the note row to its set look, so calling it after
                    // every broadcast is harmless.
                    BeizhuView();
		        }
				
		    	
			};
			/**
			 * Only message 1 is handled; it arrives when the single-action load finishes. Every
			 * other message is ignored.
			 */
			private Handler mhandler = new Handler()
			{

				@Override
				public void handleMessage(Message msg)
				{
					switch(msg.what)
					{
					case 1:
					{
						// Parallel name and id arrays let a dialog position map straight to an id.
						// Index i in context_name belongs to context_id[i].
						for(int i = 0;i < Config.contextc.size();i++)
						{
							context_name[i] = Config.contextc.get(i).getContextName();
							context_id[i] = Config.contextc.get(i).getId();
						}
						
						// Returns null when the action's context id has no entry in the map; the
						// summary row check further down hides the context line in that case.
						xs_qingjing = Config.context_id_name.get(Config.action_one.get(0).getContextId());
						System.out.println("xs_jujiao1:" + xs_qingjing);
						string_qingjing = Config.action_one.get(0).getContextId();
						position_qingjing = 10000;
	            	    // A linear search over the ids. A later duplicate id wins, and the
	            	    // position stays 10000 when no id matches. For example, a match at index 2
	            	    // sets position_qingjing to 2, which the context dialog then shows as
	            	    // checked.
	            	    for(int i = 0;i < context_id.length;i++)
	            	    {
	            		    if(context_id[i].equals(string_qingjing))
	            		    {
	            			    position_qingjing = i; 
	            		    }
	            	    }
	            	    
						for(int i = 0;i < Config.contact.size();i++)
						{
							contact_name[i] = Config.contact.get(i).getContextName();
							contact_id[i] = Config.contact.get(i).getId();
						}
						
						// Same lookup as for the context, applied to the delegate (entrust) id
						// against the contact list.
						xs_weituo = Config.contact_id_name.get(Config.action_one.get(0).getEntrustId());
						string_weituo = Config.action_one.get(0).getEntrustId();
						position_weituo = 10000;
	            	    for(int i = 0;i < contact_id.length;i++)
	            	    {
	            		    if(contact_id[i].equals(string_weituo))
	            		    {
	            			    position_weituo = i; 
	            		    }
	            	    }
	            	    
					    actionname.setText(Config.action_one.get(0).getName());
	                	XiangmuView();
	                	
	    			    tv_qingjing.setText(xs_qingjing);
	    			    // The position was found with getContextId(). From here string_qingjing
	    			    // holds getContext(), the value mhandler2 passes on as contextid.
	    			    string_qingjing = Config.action_one.get(0).getContext();
	    			    QingjingView();
	    			    
	    			    
	    			    // Known cycle codes become labels. Any other code is shown as it is.
	    			    xs_chongfu = ChangeCycle(Config.action_one.get(0).getCycle());
	    			   
	    			    tv_chongfu.setText(xs_chongfu);
	    			    
	    			    // getCycle maps "", d, w, m, y to "0" through "4" and returns any other
	    			    // code unchanged. parseInt then needs the stored cycle to be one of those
	    			    // five codes.
	    			    position_chongfu = Integer.parseInt(getCycle(Config.action_one.get(0).getCycle()));
	    			    chongfuh = Config.action_one.get(0).getCycle();
	    			    repeat_week = Config.action_one.get(0).getRepeat_week();
	    			    System.out.println("jzsx1234++++++>" + Config.action_one.get(0).getRepeat_Duetime());
	    			    // The repeat end is stored as int seconds. timeStamp2Date turns 0 into "",
	    			    // which changetime1 cannot parse later, leaving sjc_jiezhi_repeat as set
	    			    // here.
	    			    sjc_jiezhi_repeat = Config.action_one.get(0).getRepeat_Duetime();
	    			    jiezhih_repeat = timeStamp2Date(sjc_jiezhi_repeat + "","yyyy-MM-dd HH:mm:ss");
	    			    rcbh = Config.action_one.get(0).getFlag_Cal();
	    			    ChongfuView();
	    			    
	    			    System.out.println("shuchujiezhih++++++++++++" + timeStamp2Date(Config.action_one.get(0).getDueTime(),"yyyy-MM-dd HH:mm"));
	    			    // The minute pattern drops seconds, so parsing it back gives the stamp
	    			    // rounded down to the minute. A stamp 30 seconds past a minute comes back
	    			    // 30 lower.
	    			    jiezhih = timeStamp2Date(Config.action_one.get(0).getDueTime(),"yyyy-MM-dd HH:mm");
	    			    System.out.println("shuchukaishih++++++++++++" + timeStamp2Date(Config.action_one.get(0).getStartTime(),"yyyy-MM-dd HH:mm"));
	    			    kaishih = timeStamp2Date(Config.action_one.get(0).getStartTime(),"yyyy-MM-dd HH:mm");
	    			    System.out.println("shuchubz++++++++++++" + Config.action_one.get(0).getDescription());
	    			    // An unset time is "" and fails to parse, which leaves its 0.
	    			    try {
	    			    	sjc_jiezhi = changetime(jiezhih);
	    			    } catch (ParseException e) {
	    			    	e.printStackTrace();
	    			    }
	    			    try {
	    			    	sjc_kaishi = changetime(kaishih);
	    			    } catch (ParseException e) {
	    			    	e.printStackTrace();
	    			    }
	                    JiezhiView();
	                    
	    			    // Here the note is shown without the leading spaces used in the broadcast
	    			    // branch. An empty description therefore leaves the note row unset.
	    			    bz = Config.action_one.get(0).getDescription();
	    			    
	    			    tv_beizhu.setText(bz);
	    			    BeizhuView();
	    			    
	    			    tv_weituo.setText(xs_weituo);
	    			    string_weituo = Config.action_one.get(0).getEntrustId();
	    			    WeituoView();
						xs_cjsj = timeStamp2Date(Config.action_one.get(0).getCreateTime(),"yyyy-MM-dd HH:mm");
					    tv_cjsj.setText(xs_cjsj);
						xs_xgsj = timeStamp2Date(Config.action_one.get(0).getUpdateTime(),"yyyy-MM-dd HH:mm");
					    tv_xgsj.setText(xs_xgsj);
					    // type "3" stops view() from attaching the delegate dialog. type is also
					    // passed to the time and edit screens.
					    fid = Config.action_one.get(0).getFid();
					    type = Config.action_one.get(0).getType();
					    System.out.println("761" + Config.action_one.get(0).getContextId());
					    // The context line of the summary block is hidden when the context id has
					    // no name in the lookup map.
					    if(Config.context_id_name.get(Config.action_one.get(0).getContextId()) == null)
	            	    {
	            		    actionwz_r_qj.setVisibility(View.GONE);
	            		    actionwz_v_qj.setVisibility(View.GONE);
	            		    actionwz_tv_qj.setText("无");
	            	    }
					    else
					    {
					    	System.out.println("990+++>" + (String)Config.context_id_name.get(Config.action_one.get(0).getContextId()));
					    	actionwz_tv_qj.setText(xs_qingjing);
						    actionwz_r_qj.setVisibility(View.VISIBLE);
						    actionwz_v_qj.setVisibility(View.VISIBLE);
					    }
					    System.out.println("774+++++>開始=" + Config.action_one.get(0).getStartTime() + "結束=" + Config.action_one.get(0).getDueTime());
					    // The string "0" marks an unset time. Both unset hides every time line.
					    // Exactly one set shows a single line with the suffix 开始 (start) or 截止
					    // (due). Both set shows the two-line row instead.
					    if(Config.action_one.get(0).getStartTime().equals("0") && Config.action_one.get(0).getDueTime().equals("0"))
					    { 
					    	System.out.println("4444444444");
					    	actionwz_r_sj.setVisibility(View.GONE);
					    	actionwz_v_sj.setVisibility(View.GONE);
						    actionwz_r_sj2.setVisibility(View.GONE);
					    }
					    else if(Config.action_one.get(0).getStartTime().equals("0") && !Config.action_one.get(0).getDueTime().equals("0"))
					    {
					    	System.out.println("111111111");
					    	actionwz_tv_sj.setText(timeStamp2Date(Config.action_one.get(0).getDueTime(),"yyyy-MM-dd HH:mm") + " 截止");
					    	actionwz_r_sj2.setVisibility(View.GONE);
					    	actionwz_r_sj.setVisibility(View.VISIBLE);
					    }
					    else if(!Config.action_one.get(0).getStartTime().equals("0") && Config.action_one.get(0).getDueTime().equals("0"))
					    {
					    	System.out.println("222222222");
					    	actionwz_tv_sj.setText(timeStamp2Date(Config.action_one.get(0).getStartTime(),"yyyy-MM-dd HH:mm") + " 开始");
					    	actionwz_r_sj2.setVisibility(View.GONE);
					    	actionwz_r_sj.setVisibility(View.VISIBLE);
					    }
					    
					    else if(!Config.action_one.get(0).getStartTime().equals("0") && !Config.action_one.get(0).getDueTime().equals("0"))
					    {
					    	System.out.println("333333333");
					    	actionwz_tv_sj1.setText(timeStamp2Date(Config.action_one.get(0).getStartTime(),"yyyy-MM-dd HH:mm") + " 开始");
						    actionwz_tv_sj2.setText(timeStamp2Date(Config.action_one.get(0).getDueTime(),"yyyy-MM-dd HH:mm") + " 截止");
						    
						    actionwz_r_sj2.setVisibility(View.VISIBLE);
							actionwz_r_sj.setVisibility(View.GONE);
					    }
	                    // An empty cycle hides the repeat line. Otherwise it shows the same label
	                    // as the repeat row.
	                    if(Config.action_one.get(0).getCycle().equals(""))
	            	    {
	            		    actionwz_r_xh.setVisibility(View.GONE);
	            		    actionwz_v_xh.setVisibility(View.GONE);
	            		    actionwz_tv_xh.setText("无");
	            	    }
	            	    else
	            	    {
	            		    actionwz_tv_xh.setText(xs_chongfu);
	            		    actionwz_r_xh.setVisibility(View.VISIBLE);
	                	    actionwz_v_xh.setVisibility(View.VISIBLE);
	            	    }
	            		// Only status "0" or "9" puts key 0 in isSelected. The actionbox click
	            		// treats a missing key 0 as not unchecked.
	            		if (Config.action_one.get(0).getStatus().equals("0")) {
	            				isSelected.put(0, false);
	            			
	            		}
	            		else if (Config.action_one.get(0).getStatus().equals("9")){
	            				isSelected.put(0, true);
	            		}
	            		System.out.println("700+++>" + type);
	                    // view() runs after every load, so each click listener is replaced with
	                    // one that sees the freshly loaded fields.
	                    view();
	            		break;
					
					}
					}
				}
				
			};
			public void view()
			{
			mainlist.setVisibility(View.VISIBLE);
			// Any flag other than null, "" or "0" counts as flagged. Unflagged is normalised to
			// "0" because the flag toggles compare against "0".
			if(flag != null && !flag.equals("0") && !flag.equals(""))
			{
				qibiaob.setVisibility(View.GONE);
				qibiaoh.setVisibility(View.VISIBLE);
			}
			else{
				flag = "0";
				qibiaob.setVisibility(View.VISIBLE);
				qibiaoh.setVisibility(View.GONE);
			}
			    
		
				fanhui.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									finish();
								}
							});
				// The done look is drawn before the request is sent. Without a network the look is
				// reverted and no request is made. With a network, ThreadUpdateAction sends status
				// "9" and answers on mhandler3, which reloads the action.
				actionbox1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						actionbox1.setVisibility(View.GONE);
						actionbox2.setVisibility(View.VISIBLE);
						actionname.setTextColor(0xFFBBBBBB);
						processBar.setVisibility(View.VISIBLE);
						if (ReadInternet.isNetworkConnected(ActivityProjectlistinfo_wz.this)){
							Config.threadupdateaction = new ThreadUpdateAction();
		            	    Config.threadupdateaction.showProcess(ActivityProjectlistinfo_wz.this, mhandler3,actionid,"9");
						}
						else{
							Toast.makeText(getApplicationContext(), "当前无网络连接", Toast.LENGTH_SHORT).show();
							actionbox1.setVisibility(View.VISIBLE);
							actionbox2.setVisibility(View.GONE);
							actionname.setTextColor(0xFF666666);
							processBar.setVisibility(View.GONE);
						}
					}
				});
				actionbox.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Only a stored false for key 0 sends the ThreadUpdateGroup request, and
						// only when Config holds none. The activity finishes in every case.
						if(Boolean.FALSE.equals(isSelected.get(0))){
							isSelected.put(0, true);
							if(Config.threadupdategroup == null)
							{
							   Config.threadupdategroup = new ThreadUpdateGroup();
				        	   Config.threadupdategroup.showProcess(ActivityProjectlistinfo_wz.this,mhandler3,actionid,"9"); 
							}
						}
						finish();
					}
				});
				actionbox.setOnCheckedChangeListener(null);
				actionbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

	        			@Override
	        			public void onCheckedChanged(CompoundButton t, boolean ischeck) {
	        			
	        			}
	        		});
				
				// The request is sent with the flag value from before the toggle. It is sent only
				// when Config holds no ThreadUpdateAction_flag, while the local flag and icons
				// flip on every click. setOnClickListener keeps one listener per view, so the
				// identical listener set further down replaces this one.
				qibiao.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						AlertDialog.Builder	builder = new AlertDialog.Builder(ActivityProjectlistinfo_wz.this);
						if(Config.threadUpdateaction_flag == null)
						{
						   Config.threadUpdateaction_flag = new ThreadUpdateAction_flag();
		            	   Config.threadUpdateaction_flag.showProcess(ActivityProjectlistinfo_wz.this, mhandler1,Config.userid,id,flag);
						}
		            	if(flag.equals("0"))
		    	    	{   
		    	    		flag = "1";
		    	    		qibiaob.setVisibility(View.GONE);
		    	    		qibiaoh.setVisibility(View.VISIBLE);
		    	    	}
		    	    	else
		    	    	{
		    	    		flag = "0";
		    	    		qibiaob.setVisibility(View.VISIBLE);
		    	    		qibiaoh.setVisibility(View.GONE);
		    	    	}
					}
				});
				
				// The popup is 360 by 500 pixels, focusable, and has a background drawable of
				// color 0 (transparent). It opens below the tapped icon.
				action_wz_cj.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						LayoutInflater inflater = getLayoutInflater();
                        View customView = inflater.inflate(R.layout.poplist, null, false);		

						popupWindow = new PopupWindow(customView, 360, 500, true);
						popupWindow.setFocusable(true);
						ColorDrawable dw = new ColorDrawable(0000000000);
						popupWindow.setBackgroundDrawable(dw);
						popupWindow.showAsDropDown(arg0);
						// Any touch on the popup content dismisses it and drops the reference.
						// Returning false leaves the event unconsumed.
						customView.setOnTouchListener(new View.OnTouchListener()
						{
							
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								if (popupWindow != null && popupWindow.isShowing()) {
									popupWindow.dismiss();
									popupWindow = null;
								}
								return false;
							}
							
						});
						ListView lv = (ListView) customView.findViewById(R.id.poplist);
						// Which menu appears depends on the launch extra cycle. An empty cycle
						// offers editing plus creating a child action; a non-empty one offers
						// editing only.
						if(cycle.equals("") || cycle.equals(null))
						{
						    lv.setAdapter(new ArrayAdapter<String>(ActivityProjectlistinfo_wz.this , R.layout.simple_list_item_new, mListStr2));
						}
						if(!cycle.equals("") && !cycle.equals(null))
						{
							lv.setAdapter(new ArrayAdapter<String>(ActivityProjectlistinfo_wz.this , R.layout.simple_list_item_new, mListStr));
						}
						
						lv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
							
							@Override
							public void onItemClick(AdapterView<?> adapterView, View view, int position,long id) {
								// Item 0 opens the edit screen with the current flag. Item 1 opens
								// action creation with this action's id as actionFid, then
								// finishes this screen.
								if(position == 0)
								{
									popupWindow.dismiss();
									Intent intent = new Intent(ActivityProjectlistinfo_wz.this, ActivityActionsx2.class);
									Bundle b = new Bundle();
									b.putString("folderid",folderid);
									b.putString("projectid",projectid);
									b.putString("actionid",actionid);
									b.putString("projectname",projectname);
									b.putString("where","ActivityProjectlistinfo_wz");
									b.putString("flag",flag);
									System.out.println("497+++++++>" + flag);
									intent.putExtras(b);
									startActivityForResult(intent,0);
								}
								else if (position == 1) {
									
									Intent intent = new Intent(ActivityProjectlistinfo_wz.this, ActivityCreateAction.class);
									Bundle b = new Bundle();
									b.putString("where","ActivityProjectlistinfo");
									b.putString("projectname",projectname);
									b.putString("projectid",projectid);
									b.putString("actionname",actionname.getText().toString());
									b.putString("biaoti",biaoti);
									b.putString("folderid",folderid);
									b.putString("actionFid",actionid);
									b.putString("sflag",flag);
									intent.putExtras(b);
									startActivityForResult(intent,0);
									finish();
								}
							}
						});
					}
				});
				// Without a network, the Err screen is opened with a label naming this screen.
				// With one, status "9" or "4" opens ActivityActionxs; any other status opens
				// ActivityActionsx2 and also passes type as typefz.
				actionname.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg4) {
						if (ReadInternet.isNetworkConnected(ActivityProjectlistinfo_wz.this)) 
						{
							if(wczt.equals("9") || wczt.equals("4"))
							{
								Intent intent = new Intent (ActivityProjectlistinfo_wz.this, ActivityActionxs.class);
								Bundle b = new Bundle();
								b.putString("folderid",folderid);
								b.putString("projectid",projectid);
								b.putString("actionid",actionid);
								b.putString("projectname",projectname);
								b.putString("where","ActivityProjectlistinfo_wz");
								b.putString("flag",flag);
								System.out.println("497+++++++>" + flag);
								intent.putExtras(b);
								startActivityForResult(intent,0);
							}
							else{
							Intent intent = new Intent (ActivityProjectlistinfo_wz.this, ActivityActionsx2.class);
							Bundle b = new Bundle();
							b.putString("folderid",folderid);
							b.putString("projectid",projectid);
							b.putString("actionid",actionid);
							b.putString("projectname",projectname);
							b.putString("where","ActivityProjectlistinfo_wz");
							b.putString("flag",flag);
							b.putString("typefz",type);
							System.out.println("497+++++++>" + flag);
							intent.putExtras(b);
							startActivityForResult(intent,0);
							}
							
						}else{
							Intent intent = new Intent (ActivityProjectlistinfo_wz.this, Err.class);
							Bundle b = new Bundle();
							b.putString("where","行动属性");
							intent.putExtras(b);
							startActivityForResult(intent,0);
						}
					}
				});
			
           // Picking a context resets the delegate row to its unset look and clears the delegate
           // id and position. The context and the delegate are exclusive.
           qingjing.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					final ListView lv = new ListView(ActivityProjectlistinfo_wz.this);
					lv.setAdapter(new ArrayAdapter<String>(ActivityProjectlistinfo_wz.this , R.layout.simple_list_item_single_choice, context_name));
					lv.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
					final CustomDialog dialog = new CustomDialog.Builder(ActivityProjectlistinfo_wz.this)
							.setTitle("情境")
							.setContentView(lv)
							.create(0);	
					dialog.show();
					
					lv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {

							tv_qingjing.setText(context_name[arg2]);
							position_qingjing = arg2;
							string_qingjing = context_id[arg2];
							QingjingView();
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
					// Posted so that the check is applied after the list has been laid out. A
					// position of 10000 names no row.
					lv.post(new Runnable(){
						@Override
						public void run() {
							lv.requestFocusFromTouch();
							lv.setItemChecked(position_qingjing, true);
						}
						});
				}
			});
           
           // Shows the project name from the launch extras; the row stays unset when it is empty.
           XiangmuView();
			// The time screen receives the current values as text. Its edits come back as a
			// createaction_time broadcast carrying the same keys.
			jiezhi.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ActivityProjectlistinfo_wz.this,ActivityCreateAction_Time.class);
					Bundle b = new Bundle();
					b.putString("kaishih", kaishih);
					b.putString("jiezhih", jiezhih);
					b.putString("chongfuh", chongfuh);
					b.putString("jiezhih_repeat", jiezhih_repeat);
					b.putString("rcbh",rcbh);
					b.putString("repeat_week", repeat_week);
					b.putString("type", type);
					System.out.println("---ooo--->" + repeat_week);
					System.out.println("kaishih,,," + kaishih +",jiezhih,,,"+ jiezhih);
					intent.putExtras(b);
					startActivityForResult(intent,0);
				}
			});
			qibiao.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					AlertDialog.Builder	builder = new AlertDialog.Builder(ActivityProjectlistinfo_wz.this);
					if(Config.threadUpdateaction_flag == null)
					{
					   Config.threadUpdateaction_flag = new ThreadUpdateAction_flag();
	            	   Config.threadUpdateaction_flag.showProcess(ActivityProjectlistinfo_wz.this, mhandler1,Config.userid,id,flag);
					}
	            	if(flag.equals("0"))
	    	    	{   
	    	    		flag = "1";
	    	    		qibiaob.setVisibility(View.GONE);
	    	    		qibiaoh.setVisibility(View.VISIBLE);
	    	    	}
	    	    	else
	    	    	{
	    	    		flag = "0";
	    	    		qibiaob.setVisibility(View.VISIBLE);
	    	    		qibiaoh.setVisibility(View.GONE);
	    	    	}
				}
			});
			// The delegate dialog is attached only when type is not "3". Otherwise tapping the
			// delegate row does nothing.
			if(!type.equals("3"))
			{weituo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					final ListView lv = new ListView(ActivityProjectlistinfo_wz.this);
					lv.setAdapter(new ArrayAdapter<String>(ActivityProjectlistinfo_wz.this , R.layout.simple_list_item_single_choice, contact_name));
					lv.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
					final CustomDialog dialog = new CustomDialog.Builder(ActivityProjectlistinfo_wz.this)
							.setTitle("委托")
							.setContentView(lv)
							.create(0);	
					dialog.show();
					lv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
							// Mirrors the context dialog: picking a delegate clears the context id
							// and resets its row and position.
							tv_weituo.setText(contact_name[arg2]);
				    	    position_weituo = arg2;
				    	    string_weituo = contact_id[arg2];
				    	    WeituoView();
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
					
						lv.post(new Runnable(){

							@Override
							public void run() {
								lv.requestFocusFromTouch();
								lv.setItemChecked(position_weituo, true);
							}
							});
					}
			});
			}
			// The note screen receives the current note. An edit comes back through the
			// createaction_beizhu broadcast.
			beizhu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent (ActivityProjectlistinfo_wz.this , ActivityCreateAction_Beizhu.class);
					Bundle b  = new Bundle();
					b.putString("bz", bz);
					System.out.println("bz,,," + bz);
					intent.putExtras(b);
					startActivityForResult(intent, 0);
					
				}
			});
	    	main1 = this;
			
			}
			/**
			 * Handles replies to the completion requests. Case 0 is success. Cases 1, 2, 3 and 10
			 * first show a message: 1 says actions dated tomorrow or later cannot be completed, 2
			 * says an action must be at least 3 minutes old, and 3 and 10 say the request failed.
			 * Every handled case reloads through ThreadGetAction, whose result goes to mhandler,
			 * so the done look is redrawn from the stored status.
			 */
			private Handler mhandler3 = new Handler() { 
	       	
	       	@Override
	       	public void handleMessage(Message message) {
	       		switch (message.what){
		 	        case 0:
		 	        	processBar.setVisibility(View.GONE);
		 	        	Config.threadGetaction = new ThreadGetAction();
					    Config.threadGetaction.showProcess(ActivityProjectlistinfo_wz.this, mhandler,projectid,actionid);
		 	        	break;
		 	        case 1:
	        		{
		        		processBar.setVisibility(View.GONE);
		        		Toast.makeText(getApplicationContext(), "不能完成明日或明日以后的行动", Toast.LENGTH_SHORT).show();
		        		Config.threadGetaction = new ThreadGetAction();
					    Config.threadGetaction.showProcess(ActivityProjectlistinfo_wz.this, mhandler,projectid,actionid);
		        		break;
	        		}
		 	        case 2:
	        		{
		        		processBar.setVisibility(View.GONE);
		        		Toast.makeText(getApplicationContext(), "创建行动至少3分钟后才可完成行动", Toast.LENGTH_SHORT).show();
		        		Config.threadGetaction = new ThreadGetAction();
					    Config.threadGetaction.showProcess(ActivityProjectlistinfo_wz.this, mhandler,projectid,actionid);
		        		break;
	        		}
	        	    case 3:
	        		{
		        		processBar.setVisibility(View.GONE);
		        		Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
		        		Config.threadGetaction = new ThreadGetAction();
					    Config.threadGetaction.showProcess(ActivityProjectlistinfo_wz.this, mhandler,projectid,actionid);
		        		break;
	        		}
			        case 10:
	        		{
		        		processBar.setVisibility(View.GONE);
		        		Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
		        		Config.threadGetaction = new ThreadGetAction();
					    Config.threadGetaction.showProcess(ActivityProjectlistinfo_wz.this, mhandler,projectid,actionid);
		        		break;
	        		}
		 	        default:
	       	            break; 
	       	    }
	       	}
	       };
	       /**
	        * Reply to the flag update. Case 0 reloads through mhandler; every other value leaves
	        * the screen as it is.
	        */
	       private Handler mhandler1 = new Handler()
	   		{

				@Override
				public void handleMessage(Message msg) 
				{
					switch(msg.what)
					{
					
					case 0:
					{
						Config.threadGetaction = new ThreadGetAction();
						Config.threadGetaction.showProcess(ActivityProjectlistinfo_wz.this, mhandler, projectid, actionid);
	                	break;
					}
					}
				}
	   			
	   		};    
	       
	       /**
	        * On 0 it clears Config.threadGetaction and returns to the list screen named by where,
	        * carrying the current context id and action name. It then finishes in every case, even
	        * when where matches neither screen. On 1 it only shows a failure message.
	        */
	       private Handler mhandler2 = new Handler()
	   		{

				@Override
				public void handleMessage(Message msg) 
				{
					switch(msg.what)
					{
					
					case 0:
					{
						
						Config.threadGetaction = null;
						if(where.equals("ActivityProjectlist"))
						{
				        Intent intent = new Intent(ActivityProjectlistinfo_wz.this, ActivityProjectlist.class);
						Bundle b = new Bundle();
						b.putString("folderid", folderid);
						b.putString("userid", Config.userid);
						b.putString("where", "ActivityProjectlistinfo_wz");
						b.putString("contextid", string_qingjing);
						b.putString("projectname", projectname);
						b.putString("projectid", projectid);
						b.putString("actionid", actionid);
						b.putString("actionname", actionname.getText().toString());
						b.putString("biaoti", biaoti);
						b.putString("id",id);
						intent.putExtras(b);
						startActivityForResult(intent, 0);
						System.out.println("++++A");
				         }
				         else if(where.equals("ActivityProjectlistinfo"))
				        {
				    	   Intent intent = new Intent(ActivityProjectlistinfo_wz.this, ActivityProjectlistinfo.class);
				    	   Bundle b = new Bundle();
				    	   b.putString("folderid", folderid);
				    	   b.putString("userid", Config.userid);
				    	   b.putString("id", id);
				    	   b.putString("where", "ActivityProjectlistinfo_wz");
				    	   b.putString("contextid", string_qingjing);
				    	   b.putString("projectname", projectname);
				    	   b.putString("projectid",projectid);
				    	   b.putString("actionid", actionid);
				    	   b.putString("actionname", actionname.getText().toString());
				    	   b.putString("biaoti", biaoti);
				    	   b.putString("flag", flag);
     				       intent.putExtras(b);
				    	   startActivityForResult(intent,0);
				    	   System.out.println("++++B");
				      }
						finish();
						break;
					
					}
					case 1:
					{
						Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
						break;
					}
					}
				}
	   			
	   		};   
	       
			/**
			 * Parses minute-level text and returns whole seconds. Parsing "" or any other
			 * malformed text throws ParseException, which every caller catches. A parsed time of
			 * 1500000000000 ms returns 1500000000; the cast to int keeps values only up to
			 * Integer.MAX_VALUE seconds.
			 */
			public int changetime(String jiezhih) throws ParseException 
			{
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				Date date = format.parse(jiezhih);
				int sjc = (int)(date.getTime() / 1000);
			        System.out.print("Format To times:" + date.getTime() / 1000);
			        return sjc;
			}
		// Formats a timestamp in seconds; returns "" for null, empty, "null" or "0".
		public static String timeStamp2Date(String seconds, String format) {
			String s = "";
			if (seconds != null && !seconds.isEmpty() && !seconds.equals("null") && !seconds.equals("0")) {
				if (format == null || format.isEmpty())
					format = "yyyy-MM-dd HH:mm:ss";
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				// Appending "000" to the text turns seconds into milliseconds: "1500000000"
				// becomes 1500000000000. Text that is not all digits makes Long.valueOf throw
				// NumberFormatException.
				s = sdf.format(new Date(Long.valueOf(seconds + "000")));
			}
			return s;
		}
		/**
		 * Only switches the note row to its set look. An empty note later does not switch it back.
		 */
		public void BeizhuView()
		{
			if(!tv_beizhu.getText().equals(""))
			{
				litubz.setVisibility(View.VISIBLE);
            	lizibz.setVisibility(View.VISIBLE);
            	lizi2bz.setVisibility(View.GONE);
            	biaotubz.setVisibility(View.GONE);
            	biaozibz.setVisibility(View.GONE);
			}
		}
		/**
		 * A nonzero start time, a nonzero due time or a non-empty chongfuh each gives the same set
		 * look and the text 已设置 (set). Nothing here resets the row, and chongfuh must not be null.
		 */
		public void JiezhiView()
		{
			if(sjc_kaishi !=0 && sjc_jiezhi != 0)
			{	litujz.setVisibility(View.VISIBLE);
            	lizijz.setVisibility(View.VISIBLE);
            	lizi2jz.setVisibility(View.GONE);
            	biaotujz.setVisibility(View.GONE);
            	biaozijz.setVisibility(View.GONE);
            	tv_jiezhi.setText("已设置");
			}
			if(sjc_kaishi != 0 && sjc_jiezhi == 0)
			{	litujz.setVisibility(View.VISIBLE);
            	lizijz.setVisibility(View.VISIBLE);
            	lizi2jz.setVisibility(View.GONE);
            	biaotujz.setVisibility(View.GONE);
            	biaozijz.setVisibility(View.GONE);
            	tv_jiezhi.setText("已设置");
            	System.out.print("2222");
			}
			if(sjc_kaishi == 0 && sjc_jiezhi != 0)
			{	litujz.setVisibility(View.VISIBLE);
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
	    /**
	     * When projectname is null or empty, the text stays empty and the project row keeps its
	     * unset look.
	     */
	    public void XiangmuView()
	    {
	    	tv_xiangmu.setText(projectname);
	    	
	    	if(!tv_xiangmu.getText().equals(""))
	    	{
	    		lituxm.setVisibility(View.VISIBLE);
                lizixm.setVisibility(View.VISIBLE);
                lizi2xm.setVisibility(View.GONE);
                biaotuxm.setVisibility(View.GONE);
                biaozixm.setVisibility(View.GONE);
	    	}
	    }
	    public void QingjingView()
	    {
	    	if(!tv_qingjing.getText().equals(""))
	    	{
	    		lituqj.setVisibility(View.VISIBLE);
        		liziqj.setVisibility(View.VISIBLE);
        		lizi2qj.setVisibility(View.GONE);
        		biaotuqj.setVisibility(View.GONE);
        		biaoziqj.setVisibility(View.GONE);
	    	}
	    }
	    public void WeituoView()
	    {
	    	if(!tv_weituo.getText().equals(""))
	    	{
	    		lituwt.setVisibility(View.VISIBLE);
                liziwt.setVisibility(View.VISIBLE);
                lizi2wt.setVisibility(View.GONE);
                biaotuwt.setVisibility(View.GONE);
                biaoziwt.setVisibility(View.GONE);
	    	}
	    }
	    /**
	     * Does nothing. A non-empty cycle is shown through the time row by JiezhiView's chongfuh
	     * check instead.
	     */
	    public void ChongfuView()
	    {
	    	
	    }
	    
	    /**
	     * Maps the cycle code to its label: "" to 从不 (never), "d" to daily, "w" to weekly, "m" to
	     * monthly and "y" to yearly. Any other code is returned unchanged.
	     */
	    public String ChangeCycle(String Cycle)
	    {
	    	if(Cycle.equals(""))
	    	{
	    		Cycle = "从不";
	    	}
	    	else if(Cycle.equals("d"))
	    	{
	    		Cycle = "每日";
	    	}
	    	else if(Cycle.equals("w"))
	    	{
	    		Cycle = "每周";
	    	}
	    	else if(Cycle.equals("m"))
	    	{
	    		Cycle = "每月";
	    	}
	    	else if(Cycle.equals("y"))
	    	{
	    		Cycle = "每年";
	    	}
	    	
	        return Cycle;
	    }
	    /**
	     * Returns the index as text, in the order of repeatdata: "" gives "0" and "y" gives "4".
	     * An unknown code comes back unchanged, which is not a number for the parseInt in
	     * mhandler.
	     */
	    public String getCycle(String Cy)
	    {
	    	if(Cy.equals(""))
	    	{
	    		Cy = "0";
	    	}
	    	else if(Cy.equals("d"))
	    	{
	    		Cy = "1";
	    	}
	    	else if(Cy.equals("w"))
	    	{
	    		Cy = "2";
	    	}
	    	else if(Cy.equals("m"))
	    	{
	    		Cy = "3";
	    	}
	    	else if(Cy.equals("y"))
	    	{
	    		Cy = "4";
	    	}
	    	
	        return Cy;
	    }
	    /**
	     * Same as changetime but with a seconds pattern, used for the repeat end time. An empty
	     * string throws ParseException, and the callers then keep the previous value.
	     */
	    public int changetime1(String jiezhih) throws ParseException 
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = format.parse(jiezhih);
			int sjc = (int)(date.getTime() / 1000);
		        System.out.print("Format To times:" + date.getTime() / 1000);
		        return sjc;
		}
	
}
