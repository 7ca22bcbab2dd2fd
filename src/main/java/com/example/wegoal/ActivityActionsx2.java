/*
 * Shows and edits the properties of one existing action. onCreate reads the launch extras, binds
 * the views and, when no fetch is running, starts ThreadGetAction_one with mhandler. That handler
 * copies the loaded action from Config into fields and labels, and only then calls view() to
 * attach the click listeners, because view() reads type. Time and note values come back from the
 * editor screens as broadcasts, and the receiver registered in onStart writes them into the same
 * fields. The finish button passes those fields to ThreadUpdateAction_one, and mhandler2 reacts to
 * its result by reopening the screen named by where and closing this one.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

/**
 * Keeps the edited action's state in plain fields shared by the listeners, the two handlers and
 * the receiver. Nothing is sent anywhere until the finish button starts the update.
 */
public class ActivityActionsx2 extends Activity {
	TextView bt;
	String where;
	ImageView fanhui,wancheng;
	EditText actionname;
	RelativeLayout xiangmu,qingjing,jiezhi,qibiao,weituo,beizhu,shunxu;
	TextView tv_xiangmu,tv_qingjing,tv_jiezhi,tv_chongfu,tv_weituo,tv_beizhu,tv_shunxu;
	/**
	 * Each row has five views that are switched as a group. When the row holds a value, the litu*
	 * and lizi* views (not lizi2*) are shown and the lizi2*, biaotu* and biaozi* views are hidden;
	 * a cleared row gets the reverse.
	 */
	RelativeLayout biaozibz,biaotubz,lizi2bz,lizibz,litubz,biaozijz,biaotujz,lizi2jz,lizijz,litujz;
	RelativeLayout biaoziqj,biaotuqj,lizi2qj,liziqj,lituqj,biaozixm,biaotuxm,lizi2xm,lizixm,lituxm;
	RelativeLayout biaoziwt,biaotuwt,lizi2wt,liziwt,lituwt;
	RelativeLayout chongfu;
	ImageView qibiaob,qibiaoh;
	TextView tv_cjsj,tv_xgsj;
	RelativeLayout main,r_sx,r_wc;
	CheckBox cb_ifauto;
	View v_sx,v_wc;
	
	/**
	 * Start and due times as text in yyyy-MM-dd HH:mm form. They are what the time screen
	 * receives, and changetime parses them into the second counts below.
	 */
	String kaishih="",jiezhih="";
	/**
	 * The repeat due time is kept with seconds, yyyy-MM-dd HH:mm:ss, which is the form changetime1
	 * parses.
	 */
	String jiezhih_repeat="",rcbh="";
	static int int_qingjing;
	/**
	 * These are static, so the chosen context and entrust ids are shared by every instance of this
	 * screen; the update call reads them from here.
	 */
	static String string_qingjing;
	static String string_weituo;
	static int int_weituo;
	String qingjingh="",chongfuh="",bz="";
	String id="";
	String projectname,projectid,folderid,actionid,sactionname;
	/**
	 * 10000 marks that nothing is currently chosen. Each picker passes it to setItemChecked when
	 * it opens, and both the loader and the cross-clearing in the pickers reset to it.
	 */
	int position_weituo=10000,position_qingjing=10000,position_chongfu=10000;
	String flag;
	String wczt="";
	/**
	 * Epoch seconds as int. 0 means not set: the receiver stores 0 when a time fails to parse, and
	 * JiezhiView tests the values against 0.
	 */
	int sjc=0,sjc_jiezhi=0,sjc_jiezhi_repeat=0,sjc_kaishi=0;
	String fid,type;
	/**
	 * sx_postion is the row checked when the sequence picker opens; shunxuh is the value sent with
	 * the update, 0 for 顺序 and 1 for 平行.
	 */
	int sx_postion=0,shunxuh=0;
	String repeat_week="";
	String biaoti="";
	/**
	 * Holds "0" when the checkbox is checked and "1" when it is not, the same mapping the loader
	 * uses to set the box from the stored value.
	 */
	String ifautoh="";
	String typefz="";
	String xs_qingjing,xs_weituo,xs_chongfu,xs_jiezhi,xs_cjsj,xs_xgsj;
	/**
	 * Sized from Config.contextc and Config.contact when the activity object is constructed,
	 * before any load. The handler then fills index i for each entry of those lists.
	 */
	String[] context_name=new String[Config.contextc.size()];
	String[] context_id=new String[Config.contextc.size()];
	String[] contact_name=new String[Config.contact.size()];
	String[] contact_id=new String[Config.contact.size()];
	ArrayList<String> MultiChoiceID=new ArrayList<String>();
	
	/**
	 * getCycle maps the cycle codes to indices in this order: "" is 0, d is 1, w is 2, m is 3 and
	 * y is 4. ChangeCycle returns these same labels.
	 */
	private static final String[] repeatdata = {"从不", "每日", "每周", "每月","每年"};
	private static final String[] repeat_weekdata = {"周日", "周一", "周二", "周三","周四","周五","周六"};
	/**
	 * Index 0 and 1 of this list become shunxuh values 0 and 1.
	 */
	private static final String[] shunxuData = {"顺序", "平行"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actionsx);
		
		Intent intent=this.getIntent();
		Bundle bundle=intent.getExtras();
		where = bundle.getString("where");
		folderid=bundle.getString("folderid");
		projectname=bundle.getString("projectname");
		projectid=bundle.getString("projectid");
		actionid=bundle.getString("actionid");
		// id starts as the action id, and it is the id that the update and the return screens
		// receive.
		id=actionid;
		// Only this caller supplies flag. For any other caller flag stays null until view() turns
		// null into "0".
		if(where.equals("ActivityProjectlistinfo_wz"))
		{
			sactionname=bundle.getString("actionname");
			flag=bundle.getString("flag");
		}
		shunxu=(RelativeLayout)findViewById(R.id.createproject_shunxu);
		tv_shunxu=(TextView)findViewById(R.id.createproject_tv_shunxu);
		
		biaoti=bundle.getString("biaoti");
		
		fanhui=(ImageView)findViewById(R.id.createaction_fanhui);
		wancheng=(ImageView)findViewById(R.id.createaction_wancheng);
		actionname=(EditText)findViewById(R.id.createaction_actionname);
		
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
		
		qibiaob=(ImageView)findViewById(R.id.qibiao1);
		qibiaoh=(ImageView)findViewById(R.id.qibiao2);
		tv_cjsj=(TextView)findViewById(R.id.tv_cjsj);
		tv_xgsj=(TextView)findViewById(R.id.tv_xgsj);
		main=(RelativeLayout)findViewById(R.id.main);
		
		cb_ifauto=(CheckBox)findViewById(R.id.createproject_cb_ifauto);
		r_wc=(RelativeLayout)findViewById(R.id.createproject_ifauto);
		v_wc=findViewById(R.id.actionwz_v_wc);
		r_sx=(RelativeLayout)findViewById(R.id.createproject_shunxu);
		v_sx=findViewById(R.id.actionwz_v_sx);
		
		bt = (TextView)findViewById(R.id.createaction_name);
		bt.setText("行动属性");
		// A fetch starts only when Config holds no running one. If one is already set, nothing
		// here starts a load, so this screen's mhandler is not called and view() does not attach
		// the listeners. Results arrive on mhandler with what == 1.
		if(Config.threadGetaction_one == null){
			Config.threadGetaction_one= new ThreadGetAction_one();
			Config.threadGetaction_one.showProcess(this, mhandler,actionid, "0");
        }
	}
	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("createaction_time");
		intentFilter.addAction("createaction_beizhu");
		intentFilter.addAction("createaction_repeat");

		// From API 33, a receiver registered at runtime for non-system broadcasts must state
		// whether it is exported. RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(Broadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(Broadcast, intentFilter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the receiver that onStart registered.
		unregisterReceiver(Broadcast);
	}
	/**
	 * Must run after the loaded action has set type, because the entrust and sequence blocks below
	 * call type.equals. mhandler calls it as its last step.
	 */
	public void view(){
		
		// A null or empty flag is normalised to "0" and shown with the first flag image; any other
		// value shows the second image.
		if(flag==null||flag.equals("0")||flag.equals(""))
        {
        	flag="0";
        	qibiaob.setVisibility(View.VISIBLE);
        	qibiaoh.setVisibility(View.GONE);
        }
        else
        {
        	qibiaob.setVisibility(View.GONE);
        	qibiaoh.setVisibility(View.VISIBLE);
        }
		
		fanhui.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				finish();
				
			}
		});
		
		// Checked stores "0" and unchecked stores "1".
		cb_ifauto.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if(arg1==true)
				{
					ifautoh="0";
				}
				else
				{
					ifautoh="1";
				}
			}
		});
		
		qingjing.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Builds a single-choice list of the context names that mhandler filled in load
				// order, so position arg2 indexes both context_name and context_id.
				final ListView lv=new ListView(ActivityActionsx2.this);
    			ArrayAdapter<String> adapter=new ArrayAdapter<String>(ActivityActionsx2.this, R.layout.simple_list_item_single_choice, context_name);
    			lv.setAdapter(adapter);
    			lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    			//设置情境列表对话框标题和容view
    			final CustomDialog dialog=new CustomDialog.Builder(ActivityActionsx2.this)
    						.setTitle("情境")
    					    .setContentView(lv)
    					    .create(0);
    			dialog.show();
    			lv.setOnItemClickListener(new OnItemClickListener() {
    				@Override
    				public void onItemClick(AdapterView<?> arg0, View arg1,
    						int arg2, long arg3) {
    					//设置tv的文字
    					tv_qingjing.setText(context_name[arg2]);
    					//已选择：
    					position_qingjing=arg2;
    					string_qingjing=context_id[arg2];
    					System.out.println("363+++>"+arg2+","+string_qingjing);
    					// A context and an entrust are kept exclusive. Choosing a context blanks
    					// the entrust label, gives its row the empty look, and clears
    					// string_weituo and position_weituo.
    					QingjingView();
    					//选择了情境所以清空委托
    					tv_weituo.setText("");
    					lituwt.setVisibility(View.GONE);
    					liziwt.setVisibility(View.GONE);
    					lizi2wt.setVisibility(View.VISIBLE);
    					biaotuwt.setVisibility(View.VISIBLE);
    					biaoziwt.setVisibility(View.VISIBLE);
    					string_weituo="";
    					position_weituo=10000;
    					dialog.dismiss();
    				}	

    			});
    			// Posted so it runs after the list is attached and laid out, at which point it
    			// checks the current choice. With 10000, no row shows as checked.
    			lv.post(new Runnable() {
    				public void run() {
    					lv.requestFocusFromTouch();
    					lv.setItemChecked(position_qingjing, true); 
    					}
    				});
				
			}
		});
		
		// The project row shows the projectname passed in the launch extras.
		XiangmuView();

		jiezhi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The time screen receives the current values. The receiver reads its results back
				// from the createaction_time broadcast under these same keys.
				Intent intent = new Intent(ActivityActionsx2.this, ActivityCreateAction_Time.class);
				Bundle b = new Bundle();
				b.putString("kaishih", kaishih);
				b.putString("jiezhih", jiezhih);
				
				b.putString("chongfuh", chongfuh);
				b.putString("jiezhih_repeat",jiezhih_repeat);
				b.putString("rcbh",rcbh);
				b.putString("repeat_week",repeat_week);
				b.putString("type",type);
				System.out.println("---ooo--->"+ repeat_week);
				System.out.println("kaishih,,,"+kaishih+",jiezhih,,,"+jiezhih);
				intent.putExtras(b);
				startActivityForResult(intent, 0);
			}
		});
		
		qibiao.setOnClickListener(new OnClickListener() {
			//切换旗标
			@Override
			public void onClick(View view) {
				CustomDialog.Builder builder=new CustomDialog.Builder(ActivityActionsx2.this);
				 
					 // Toggles flag between "0" and "1", treating null or empty as "0", and swaps
					 // the two flag images to match.
					 if(flag==null||flag.equals("0")||flag.equals(""))
					 {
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
		
	    // For type "3" the entrust row gets no click listener, so no entrust can be picked for
	    // such actions here.
	    if(!type.equals("3")) {
	       
		weituo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				final ListView lv=new ListView(ActivityActionsx2.this);
    			ArrayAdapter<String> adapter=new ArrayAdapter<String>(ActivityActionsx2.this, R.layout.simple_list_item_single_choice, contact_name);
    			lv.setAdapter(adapter);
    			lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    			//设置委托列表对话框标题和内容view
    			final CustomDialog dialog=new CustomDialog.Builder(ActivityActionsx2.this)
    						.setTitle("委托")
    					    .setContentView(lv)
    					    .create(0);
    			dialog.show();
    			// Mirrors the context picker: choosing an entrust blanks the context label, gives
    			// its row the empty look, and clears string_qingjing and position_qingjing.
    			lv.setOnItemClickListener(new OnItemClickListener() {
    				@Override
    				public void onItemClick(AdapterView<?> arg0, View arg1,
    						int arg2, long arg3) {
    					//设置tv的文字
    					tv_weituo.setText(contact_name[arg2]);
    					//已选择：
    					position_weituo=arg2;
    					string_weituo=contact_id[arg2];
    					WeituoView();
    					
    					tv_qingjing.setText("");
    					lituqj.setVisibility(View.GONE);
    					liziqj.setVisibility(View.GONE);
    					lizi2qj.setVisibility(View.VISIBLE);
    					biaotuqj.setVisibility(View.VISIBLE);
    					biaoziqj.setVisibility(View.VISIBLE);
    					
    					string_qingjing="";
    					position_qingjing=10000;
    					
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
		
		beizhu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The note screen's result comes back as the createaction_beizhu broadcast.
				Intent intent = new Intent(ActivityActionsx2.this, ActivityCreateAction_Beizhu.class);
				Bundle b = new Bundle();
				b.putString("bz", bz);
				System.out.println("bz,,,"+bz);
				intent.putExtras(b);
				startActivityForResult(intent, 0);
			}
		});
		// Only type "1" shows and wires the sequence row. Position 0 maps to shunxuh 0 and
		// position 1 to shunxuh 1, the only two rows shunxuData has.
		if(type.equals("1")){
			shunxu.setVisibility(View.VISIBLE);
			shunxu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {

				final ListView lv=new ListView(ActivityActionsx2.this);
				ArrayAdapter<String> adapter=new ArrayAdapter<String>(ActivityActionsx2.this,R.layout.simple_list_item_single_choice, shunxuData);
				lv.setAdapter(adapter);
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				//设置顺序列表对话框标题和内容view
				final CustomDialog dialog=new CustomDialog.Builder(ActivityActionsx2.this)
							.setTitle("顺序")
						    .setContentView(lv)
						    .create(0);
					dialog.show();
				//对列表项的点击事件进行监听
				
				lv.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView,View view, int position, long id) {

						//设置顺序，0是顺序，1是平行
						
							//设置显示
						tv_shunxu.setText(shunxuData[position]);
							//已选择，对应哪个就是哪个选中
						sx_postion=position;
						if(position==0)
						{
							shunxuh=0;
						}
						else if(position==1)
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
		wancheng.setOnClickListener(new OnClickListener() {
			//点击完成时候的“保存”功能
			@Override
			public void onClick(View view) {
				// An empty name blocks saving and shows a toast instead.
				if(actionname.getText().toString().isEmpty()){
					Toast.makeText(ActivityActionsx2.this, "请输入行动名称！", Toast.LENGTH_SHORT).show();
				}else{

					 // Only one update runs at a time: a non-null Config.threadupdateaction_one
					 // means one is in progress, and the tap does nothing. Otherwise the edited
					 // fields are sent and the activity held in ActivityProjectlistinfo_wz.main1
					 // is closed; the result arrives on mhandler2.
					 if(Config.threadupdateaction_one == null){
						 Config.threadupdateaction_one = new ThreadUpdateAction_one();
						 Config.threadupdateaction_one.showProcess(ActivityActionsx2.this, mhandler2,Config.name,id,type,fid,flag,folderid,string_qingjing
								,projectid,string_weituo,actionname.getText().toString(),bz,sjc_kaishi,sjc_jiezhi,"durationtime",chongfuh
	                            ,repeat_week,sjc_jiezhi_repeat,rcbh,shunxuh);
						 ((Activity) ActivityProjectlistinfo_wz.main1).finish();
						 
						 System.out.println("++++++>sjc_kaishi="+sjc_kaishi+"+++>sjc_jiezhi="+sjc_jiezhi);
		             }
				}
			}
		});
		
		
	}
    /**
     * Receives the loaded action from ThreadGetAction_one. Only what == 1 is handled, and it reads
     * index 0 of Config.action_one, so the load must leave at least one action there.
     */
    private Handler mhandler = new Handler() {
        
        @Override
        public void handleMessage(android.os.Message msg) {
        	switch (msg.what) {
        	
            case 1:
            	xs_qingjing = Config.action_one.get(0).getContext();
            	// the pickers list the contexts and contacts loaded so far
            	for (int i = 0; i < Config.contextc.size(); i++) {
            		// Copies each loaded context, and then each contact, into the picker arrays at
            		// the same index, so a picked position yields both name and id. The arrays
            		// were sized at construction, so the lists must not have grown since.
            		context_name[i] = Config.contextc.get(i).getContextName();
            		context_id[i] = Config.contextc.get(i).getId();
            	}
            	for (int i = 0; i < Config.contact.size(); i++) {
            		contact_name[i] = Config.contact.get(i).getContextName();
            		contact_id[i] = Config.contact.get(i).getId();
            	}
            	string_qingjing = Config.action_one.get(0).getContextId();
            	// The picker opens with no row checked, even though the stored context is shown in
            	// the label.
            	position_qingjing = 10000;
            	
            	xs_weituo = Config.action_one.get(0).getEntrust();
            	string_weituo = Config.action_one.get(0).getEntrustId();
            	position_weituo = 10000;
            	
    			System.out.println("664+++>"+context_id.length);
    			System.out.println("665+++>" +position_qingjing);
            	actionname.setText(Config.action_one.get(0).getName());
            	XiangmuView();
            	
                tv_qingjing.setText(xs_qingjing);
                QingjingView();
                
                xs_chongfu = ChangeCycle(Config.action_one.get(0).getCycle());
                tv_chongfu.setText(xs_chongfu);
                // getCycle turns the cycle code into an index string, so "w" becomes "2". A code
                // other than "", d, w, m or y comes back unchanged, and parseInt throws
                // NumberFormatException on it.
                position_chongfu = Integer.parseInt(getCycle(Config.action_one.get(0).getCycle()));
                chongfuh=Config.action_one.get(0).getCycle();
                repeat_week = Config.action_one.get(0).getRepeat_week() ;
                
        		System.out.println("jzsx1234++++++>" +Config.action_one.get(0).getRepeat_Duetime());
        		
                    sjc_jiezhi_repeat = Config.action_one.get(0).getRepeat_Duetime();
                    // Converts the repeat due time in seconds back to text with seconds, the form
                    // changetime1 parses when the time screen sends it back.
                    jiezhih_repeat = ActivityActionsx2.timeStamp2Date(sjc_jiezhi_repeat + "","yyyy-MM-dd HH:mm:ss");
        	
                rcbh=Config.action_one.get(0).getFlag_Cal();
    			
                ChongfuView();
                System.out.println("shuchujiezhih++++++++++++" +ActivityActionsx2.timeStamp2Date(Config.action_one.get(0).getDueTime(), "yyyy-MM-dd HH:mm"));
                // The due time goes from seconds to minute-precision text and back, so sjc_jiezhi
                // loses any seconds: with a UTC default zone, 90 becomes 1970-01-01 00:01 and then
                // 60. Empty text, from a null, "0" or "null" time, fails to parse and leaves
                // sjc_jiezhi at its earlier value.
                jiezhih = ActivityActionsx2.timeStamp2Date(Config.action_one.get(0).getDueTime(), "yyyy-MM-dd HH:mm");
                
                try {
					sjc_jiezhi = changetime(jiezhih);
				} catch (ParseException e) {
					e.printStackTrace();
				}
                
                System.out.println("shuchukaishih++++++++++++"+ ActivityActionsx2.timeStamp2Date(Config.action_one.get(0).getStartTime(), "yyyy-MM-dd HH:mm"));
                kaishih = ActivityActionsx2.timeStamp2Date(Config.action_one.get(0).getStartTime(), "yyyy-MM-dd HH:mm");
                
                try {
					sjc_kaishi = changetime(kaishih);
				} catch (ParseException e) {
					e.printStackTrace();
				}
                
                System.out.println("shuchubz++++++++++++" +Config.action_one.get(0).getDescription());
                // Runs after both second counts are set, since it decides the due row's look from
                // them and from chongfuh.
                JiezhiView();
                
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
             
                fid=Config.action_one.get(0).getFid();
                
                // type is set here, before view() below reads it.
                type = Config.action_one.get(0).getType();
    			System.out.println("700+++>"+type);
                
    			sx_postion=Config.action_one.get(0).getSeqtype();
    			shunxuh=Config.action_one.get(0).getSeqtype();
    			if(shunxuh ==0){
    				tv_shunxu.setText("顺序");
    			}else if(shunxuh==1){
    				tv_shunxu.setText("平行");
    			}
    			
    			// A stored "1" unchecks the box and anything else checks it. setChecked runs
    			// before view() attaches the checkbox listener, so ifautoh keeps the loaded value.
    			ifautoh=Config.action_one.get(0).getIfAuto();
    			
    			if(ifautoh.equals("1"))
    			{
    				System.out.println("111111111");
    				cb_ifauto.setChecked(false);
    			}
    			else{
    				System.out.println("222222222");
    				cb_ifauto.setChecked(true);
    			}
    			// The sequence and auto-complete rows, with their dividers, are shown only for
    			// type "1".
    			if (type.equals("1")) {
					r_sx.setVisibility(View.VISIBLE);
					v_sx.setVisibility(View.VISIBLE);
					r_wc.setVisibility(View.VISIBLE);
					v_wc.setVisibility(View.VISIBLE);
				} else {
					r_sx.setVisibility(View.GONE);
					v_sx.setVisibility(View.GONE);
					r_wc.setVisibility(View.GONE);
					v_wc.setVisibility(View.GONE);
				}
                
                view();
				break;
			}
        	
        }
    };

    //修改完成，退回上一级页面
    private Handler mhandler2 = new Handler(){
    	// Handles the update result. what == 0 reopens the screen named by where with the edited
    	// values and finishes this one; what == 1 shows a failure toast and keeps the screen open.
    	public void handleMessage(Message msg) {
    		
    		switch (msg.what) {
    		//成功
    		case 0:
    			Config.threadGetaction=null;
    			// A where value outside these three opens nothing, but the screen still finishes.
    			if(where.equals("ActivityProjectlist")){
        			Intent intent = new Intent(ActivityActionsx2.this, ActivityProjectlist.class);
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
        		}else if(where.equals("ActivityProjectlistinfo")){
        			Intent intent = new Intent(ActivityActionsx2.this, ActivityProjectlistinfo.class);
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
        			
        			intent.putExtras(b);
        			startActivityForResult(intent, 0);
        			System.out.println("++++B");
        		}else if(where.equals("ActivityProjectlistinfo_wz")){
        			Intent intent = new Intent(ActivityActionsx2.this, ActivityProjectlistinfo_wz.class);
        			Bundle b = new Bundle();
        			b.putString("folderid", folderid);
        			b.putString("userid", Config.userid);
        			b.putString("id", id);
        			// Unlike the other two branches, this one sends where as
        			// "ActivityProjectlistinfo" and adds wczt "0" and the cycle code.
        			b.putString("where", "ActivityProjectlistinfo");
        			b.putString("contextid", string_qingjing);
        			b.putString("projectname", projectname);
        			b.putString("projectid", projectid);
        			b.putString("actionid", actionid);
        			b.putString("actionname", actionname.getText().toString());
        			b.putString("biaoti", biaoti);
        			b.putString("flag", flag);
        			b.putString("wczt", "0");
        			b.putString("cycle", chongfuh);
        			intent.putExtras(b);
        			startActivityForResult(intent, 0);
        			System.out.println("++++B");
        		}
    			
    			finish();
    			break;
    		//失败
    		case 1:
        		Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
    			break;
    		}
    	};
    };
	
	/**
	 * Takes the results broadcast by the time and note screens. The due-row checks after the time
	 * branch run for every registered action, including createaction_beizhu and
	 * createaction_repeat; createaction_repeat has no branch of its own.
	 */
	private BroadcastReceiver Broadcast = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals("createaction_time")){
				//传递过来的是开始时间和结束时间
				kaishih=intent.getExtras().getString("kaishih");
				jiezhih=intent.getExtras().getString("jiezhih");
				try {
					// A failed parse, such as an empty time, resets the second count to 0.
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
				System.out.println("sxsxkaishih"+kaishih+",jiezhih"+jiezhih);
				System.out.println("sxsxsjc_kaishi"+sjc_kaishi+"sjc_jiezhi"+sjc_jiezhi);
								
				// When both times are set, the due row gets the set look. The cases where only one
				// of them is set are handled further down, after the note branch.
				if(sjc_kaishi!=0&&sjc_jiezhi!=0){
					litujz.setVisibility(View.VISIBLE);
					lizijz.setVisibility(View.VISIBLE);
					lizi2jz.setVisibility(View.GONE);
					biaotujz.setVisibility(View.GONE);
					biaozijz.setVisibility(View.GONE);
					tv_jiezhi.setText("已设置");
					System.out.print("1111");
				}
				
				// chongfuh and the repeat fields come from the same broadcast. chongfuh must be
				// present, since it is compared with equals below.
				chongfuh=intent.getExtras().getString("chongfuh");
				jiezhih_repeat=intent.getExtras().getString("jiezhih_repeat");
				rcbh=intent.getExtras().getString("rcbh");
				
				repeat_week=intent.getExtras().getString("repeat_week");//周
				System.out.println("123!@#"+chongfuh+jiezhih_repeat+rcbh);
				
				try {
						// The repeat due text carries seconds, hence changetime1. On a parse
						// failure sjc_jiezhi_repeat keeps its earlier value, unlike the two times
						// above, which drop to 0.
						sjc_jiezhi_repeat = changetime1(jiezhih_repeat);
						System.out.println("jzzzz++++++>"+jiezhih_repeat);
				} catch (ParseException e) {
					e.printStackTrace();
				} 

				 System.out.println("123!@#"+chongfuh+(chongfuh.equals("")));
			}
			// A non-empty repeat code marks the due row as set even when neither time is.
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
			
			if(action.equals("createaction_beizhu")){
				//传递过来的是备注信息
				bz=intent.getExtras().getString("bz");
				// The note is shown with three leading spaces, so the label is never empty
				// afterwards and BeizhuView gives the row the filled look even for an empty note.
				tv_beizhu.setText("   "+bz);
				System.out.print("bz++++++++"+bz);
			}
			
			//kaishih，jiezhih刚好一个为空
			if(sjc_kaishi!=0&&sjc_jiezhi==0){
				litujz.setVisibility(View.VISIBLE);
				lizijz.setVisibility(View.VISIBLE);
				lizi2jz.setVisibility(View.GONE);
				biaotujz.setVisibility(View.GONE);
				biaozijz.setVisibility(View.GONE);
				tv_jiezhi.setText("已设置");
				System.out.print("2222");
			}
			if(sjc_kaishi==0&&sjc_jiezhi!=0){
				litujz.setVisibility(View.VISIBLE);
				lizijz.setVisibility(View.VISIBLE);
				lizi2jz.setVisibility(View.GONE);
				biaotujz.setVisibility(View.GONE);
				biaozijz.setVisibility(View.GONE);
				tv_jiezhi.setText("已设置");
				System.out.print("3333");
			}
			
			
			// Refreshes the note row from the label after any broadcast.
			BeizhuView();
				
		}
		
	};
	//-----------jiezhihview
    public void JiezhiView(){

		// Any nonzero start or due time, or a non-empty repeat code, gives the due row the set
		// look. No branch restores the empty look, so a row once marked stays marked on this
		// screen.
		if(sjc_kaishi!=0&&sjc_jiezhi!=0){
			litujz.setVisibility(View.VISIBLE);
			lizijz.setVisibility(View.VISIBLE);
			lizi2jz.setVisibility(View.GONE);
			biaotujz.setVisibility(View.GONE);
			biaozijz.setVisibility(View.GONE);
			tv_jiezhi.setText("已设置");
		}
		if(sjc_kaishi!=0&&sjc_jiezhi==0){
			litujz.setVisibility(View.VISIBLE);
			lizijz.setVisibility(View.VISIBLE);
			lizi2jz.setVisibility(View.GONE);
			biaotujz.setVisibility(View.GONE);
			biaozijz.setVisibility(View.GONE);
			tv_jiezhi.setText("已设置");
			System.out.print("2222");
		}
		if(sjc_kaishi==0&&sjc_jiezhi!=0){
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
    //备注view
	public void BeizhuView(){
		// One-way switch: a non-empty note label gives the row the filled look, and an empty one
		// leaves the current look as it is.
		if(!tv_beizhu.getText().equals("")){
			litubz.setVisibility(View.VISIBLE);
			lizibz.setVisibility(View.VISIBLE);
			lizi2bz.setVisibility(View.GONE);
			biaotubz.setVisibility(View.GONE);
			biaozibz.setVisibility(View.GONE);
		}
	}
	//项目view
	public void XiangmuView(){
		// Writes projectname into the label first, then applies the same one-way switch as the
		// other rows.
		tv_xiangmu.setText(projectname);
		if(!tv_xiangmu.getText().equals("")){
			lituxm.setVisibility(View.VISIBLE);
			lizixm.setVisibility(View.VISIBLE);
			lizi2xm.setVisibility(View.GONE);
			biaotuxm.setVisibility(View.GONE);
			biaozixm.setVisibility(View.GONE);
		}
	}
	//情境view
	public void QingjingView(){
		// Same one-way switch for the context row; the pickers restore the empty look themselves
		// when they clear this row.
		if(!tv_qingjing.getText().equals("")){
			
			lituqj.setVisibility(View.VISIBLE);
			liziqj.setVisibility(View.VISIBLE);
			lizi2qj.setVisibility(View.GONE);
			biaotuqj.setVisibility(View.GONE);
			biaoziqj.setVisibility(View.GONE);
		}
	}

	//委托view
	public void WeituoView(){
		// Same one-way switch for the entrust row; the context picker restores its empty look when
		// it clears it.
		if(!tv_weituo.getText().equals("")){
			
			lituwt.setVisibility(View.VISIBLE);
			liziwt.setVisibility(View.VISIBLE);
			lizi2wt.setVisibility(View.GONE);
			biaotuwt.setVisibility(View.GONE);
			biaoziwt.setVisibility(View.GONE);
		}
	}
	//重复view
	public void ChongfuView(){
	}
	//cycle--->中文
    public String ChangeCycle(String Cycle){
		// Maps the stored cycle code to its label, so "m" becomes 每月. Any other code is returned
		// as is, and a null code throws on equals.
		if(Cycle.equals("")){
			Cycle="从不";
		}else if(Cycle.equals("d")){
			Cycle="每日";
		}else if(Cycle.equals("w")){
			Cycle="每周";
		}else if(Cycle.equals("m")){
			Cycle="每月";
		}else if(Cycle.equals("y")){
			Cycle="每年";
		}
		return Cycle;
	}
    //cycle--->数字
    public String getCycle(String Cy){
		// Same codes as ChangeCycle, returned as index strings "0" to "4" that match the order of
		// repeatdata.
		if(Cy.equals("")){
			Cy="0";
		}else if(Cy.equals("d")){
			Cy="1";
		}else if(Cy.equals("w")){
			Cy="2";
		}else if(Cy.equals("m")){
			Cy="3";
		}else if(Cy.equals("y")){
			Cy="4";
		}
		return Cy;
	}
 
    /**
     * Parses minute text in the device's default time zone and returns epoch seconds cast to int.
     * With a UTC default zone, "1970-01-01 00:02" gives 120000 ms and so 120. Empty or malformed
     * text throws ParseException, and second counts beyond Integer.MAX_VALUE wrap on the cast.
     */
    public int changetime(String jiezhih) throws ParseException{

    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");   //时间     
        Date date = format.parse(jiezhih);  
        int sjc=(int)(date.getTime()/1000);
        System.out.print("Format To times:"+date.getTime()/1000);   
        return sjc;
    	
    }
    public int changetime1(String jiezhih) throws ParseException{
    	// Same as changetime, but the text must include seconds: with a UTC default zone,
    	// "1970-01-01 00:00:30" gives 30.
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   //时间     
        Date date = format.parse(jiezhih);  
        int sjc=(int)(date.getTime()/1000);
        System.out.print("Format To times:"+date.getTime()/1000);   
        return sjc;
    	
    }
    public static String timeStamp2Date(String seconds,String format) {  
        // null, empty, "null" and "0" all give empty text, which the callers treat as an unset
        // time.
        if(seconds == null || seconds.isEmpty() || seconds.equals("null")||seconds.equals("0")){ 
            return "";  
        }  
        if(format == null || format.isEmpty()){ 
            format = "yyyy-MM-dd HH:mm:ss"; 
        }  
        SimpleDateFormat sdf = new SimpleDateFormat(format); 
        // Appending "000" turns seconds into milliseconds as text, so "60" becomes 60000 ms,
        // formatted as 1970-01-01 00:01 under a UTC default zone. A non-numeric string makes
        // Long.valueOf throw NumberFormatException.
        return sdf.format(new Date(Long.valueOf(seconds+"000"))); 
        } 
	
	

}
