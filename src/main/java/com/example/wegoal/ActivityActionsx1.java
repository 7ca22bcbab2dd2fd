/*
 * Shows and edits the properties of one existing action or grouped action. It reads identifiers
 * from the launching Intent and starts background loads for the action and its project. When their
 * handlers get message 1, it fills the form, and the user can then change context, delegate, flag,
 * order, note and time fields. Time and note are edited in separate screens whose values come back
 * as broadcasts to the Broadcast receiver, which is registered in onStart and removed in
 * onDestroy. Tapping the finish icon sends the collected ids, second-based timestamps and cycle
 * code to ThreadUpdateAction_one, and mhandler2 reacts to its result.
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
import com.cysavik.thread.ThreadGetProject_one;
import com.cysavik.thread.ThreadUpdateAction_one;
import com.cysavik.util.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ActivityActionsx1 extends Activity{
    
    ImageView fanhui;
    RelativeLayout main;//根布局
    EditText actionname;//行动名称
    ImageView wancheng;
    TextView bt;
    
    RelativeLayout xiangmu;
    
    RelativeLayout qingjing;
    
    RelativeLayout jiezhi;
    
    RelativeLayout qibiao;//旗标
    
    RelativeLayout weituo;
    
    RelativeLayout beizhu;
    
    TextView tv_qingjing;//情境
    
    TextView tv_xiangmu;
    
    TextView tv_jiezhi;//截止时间
    
    TextView tv_chongfu;
    
    TextView tv_weituo;
    
    TextView tv_beizhu;
    
    TextView tv_shunxu;
    
    TextView tv_cjsj;
    TextView tv_xgsj;
    
    /**
     * Each detail row (note, due, delegate, context, project) has five layouts. Once the row holds
     * a value, the matching *View method makes the litu* and lizi* layouts visible and hides the
     * lizi2*, biaotu* and biaozi* ones. None of these methods ever switches a row back.
     */
    RelativeLayout litubz,biaotubz,lizi2bz,lizibz,biaozibz,//备注框
    litujz,biaotujz,lizi2jz,lizijz,biaozijz,//截止框
    lituwt,biaotuwt,lizi2wt,liziwt,biaoziwt,//委托框
    lituqj,biaotuqj,lizi2qj,liziqj,biaoziqj,//情境框
    lituxm,biaotuxm,lizi2xm,lizixm,biaozixm;//项目框
    ImageView qibiaoh,qibiaob;//旗标是否
    
    RelativeLayout shunxu,r_wc,r_sx;
    CheckBox cb_ifauto;
    View v_sx,v_wc;
    
    String type;//行动类型
    String folderid;//文件夹id
    String projectname;//项目名
    String projectid;//项目id
    String id = "";//行动id
    String actionid;
    String fid;//父行动id
    String sactionname;//行动名称
    String kaishih = "";//开始时间
    String jiezhih = "";//截止时间
    String jiezhih_repeat = "";
    String rcbh="";
    String qingjingh = "";//情境
    String chongfuh = "";//重复
    String bz = "";//备注
    /**
     * Start value used until a picker choice or the loaded action sets the position. The pickers
     * pass it to setItemChecked to mark the current row.
     */
    int position_weituo = 10000;//委托人的position
    int position_qingjing = 10000;//情景的position
    int position_chongfu = 10000;//重复的position
    int sjc = 0;
    /**
     * Seconds since the epoch, as produced by changetime. Zero means no due time, and JiezhiView
     * and the broadcast receiver test for nonzero.
     */
    int sjc_jiezhi = 0;//截止时间戳
    int sjc_jiezhi_repeat = 0;
    int sjc_kaishi = 0;//开始时间戳
    String repeat_week = "";
    String biaoti = "";
    /**
     * Set from the auto-complete checkbox: "0" when checked, "1" when unchecked.
     */
    String ifautoh = "";//是否自动
    String flag;//旗标
    String where;//上个activity
    String typefz ="";//分组类型
    /**
     * sx_postion is the row checked in the order picker. shunxuh is the value sent on save, where
     * 0 means sequential and 1 means parallel, matching the indexes of shunxuData.
     */
    int sx_postion = 0;
    int shunxuh = 0;
    
    //情境
    String[] context_name =  new String[Config.contextc.size()];
    String[] context_id =  new String[Config.contextc.size()];
    
    //联系人
    String[] contact_name =  new String[Config.contact.size()];
    String[] contact_id =  new String[Config.contact.size()];
    ArrayList<String> MultiChoiceID = new ArrayList<String>(); 
    
    String xs_qingjing,xs_chongfu,xs_jiezhi,xs_weituo,xs_cjsj,xs_xgsj;//显示用文本
    /**
     * Static, so these are shared by every instance of this activity. string_qingjing and
     * string_weituo hold the context id and contact id that are sent on save.
     */
    static int int_qingjing;
    static String string_qingjing;
    static int int_weituo;
    static String string_weituo;
    
    /**
     * Index order matches getCycle: "" is 0, d is 1, w is 2, m is 3, y is 4.
     */
    private static final String[] repeatdata = { "从不", "每日", "每周", "每月", "每年"} ;//重复选项

    private static final String[] repeat_weekdata = { "周日", "周一", "周二", "周三", "周四","周五","周六"} ;//重复日期选项
    
    /**
     * The row index chosen in the order picker is stored directly as shunxuh.
     */
    private static final String[] shunxuData = { "顺序", "平行"};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actionsx);
        //获取状态信息
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        where = bundle.getString("where");
        folderid = bundle.getString("folderid");
        projectname = bundle.getString("projectname");
        projectid = bundle.getString("projectid");
        actionid = bundle.getString("actionid");//行动id
        id = actionid;
        sactionname = bundle.getString("actionname");//行动名称
        //获取旗标
        flag = bundle.getString("flag");
        // Both project-list callers supply typefz. "1" marks a grouped action, which changes the
        // title, blocks flag toggling and shows the order row.
        if(where.equals("ActivityProjectlistinfo")){
    		// 获取旗标
    		sactionname = bundle.getString("actionname");// 行动名称
    		flag = bundle.getString("flag");
    		typefz = bundle.getString("typefz");//用于判断是分组行动还是行动
    	}else if(where.equals("ActivityProjectlist")){
    		flag = bundle.getString("flag");
    		typefz = bundle.getString("typefz");//用于判断是分组行动还是行动
    	}
		System.out.println("contact_name shu++++++++>" + contact_name);
		biaoti = bundle.getString("biaoti");
        view();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //监听广播
        IntentFilter ift = new IntentFilter();
        ift.addAction("createaction_time");
        ift.addAction("createaction_beizhu");
        ift.addAction("createaction_repeat");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(Broadcast, ift, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(Broadcast, ift);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(Broadcast);
    }
    
    /**
     * Binds every view and sets the initial flag icon. It then starts the action and project loads
     * and installs all listeners. Views must be bound first, because the flag check and
     * XiangmuView touch them right away.
     */
    public void view()
    {
        //加载视图
        fanhui = (ImageView)findViewById(R.id.createaction_fanhui);//返回按钮
        wancheng = (ImageView)findViewById(R.id.createaction_wancheng);//完成按钮
        actionname = (EditText)findViewById(R.id.createaction_actionname);//行动名称
        xiangmu = (RelativeLayout)findViewById(R.id.createaction_xiangmu);//项目
        qingjing = (RelativeLayout)findViewById(R.id.createaction_qingjing);//情景行动
        jiezhi = (RelativeLayout)findViewById(R.id.createaction_jiezhi);//截止时间
        qibiao = (RelativeLayout)findViewById(R.id.createaction_qibiao);//旗标选项
        weituo = (RelativeLayout)findViewById(R.id.createaction_weituo);//委托给某人
        beizhu = (RelativeLayout)findViewById(R.id.createaction_beizhu);//备注
        tv_xiangmu = (TextView)findViewById(R.id.createaction_tv_xiangmu);
        tv_qingjing = (TextView)findViewById(R.id.createaction_tv_qingjing);
        tv_jiezhi = (TextView)findViewById(R.id.createaction_tv_jiezhi);
        tv_chongfu = (TextView)findViewById(R.id.createaction_tv_chongfu);
        tv_weituo = (TextView)findViewById(R.id.createaction_tv_weituo);
        tv_beizhu = (TextView)findViewById(R.id.createaction_tv_beizhu);
        //备注框
        biaozibz = (RelativeLayout)findViewById(R.id.biaozibz);
        biaotubz = (RelativeLayout)findViewById(R.id.biaotubz);
        lizi2bz = (RelativeLayout)findViewById(R.id.lizi2bz);
        lizibz = (RelativeLayout)findViewById(R.id.lizibz);
        litubz = (RelativeLayout)findViewById(R.id.createaction_img_beizhu);
        //委托框
        biaoziwt = (RelativeLayout)findViewById(R.id.biaoziwt);
        biaotuwt = (RelativeLayout)findViewById(R.id.biaotuwt);
        lizi2wt = (RelativeLayout)findViewById(R.id.lizi2wt);
        liziwt = (RelativeLayout)findViewById(R.id.liziwt);
        lituwt = (RelativeLayout)findViewById(R.id.createaction_img_weituo);
        //截至框
        biaozijz = (RelativeLayout)findViewById(R.id.biaozijz);
        biaotujz = (RelativeLayout)findViewById(R.id.biaotujz);
        lizi2jz = (RelativeLayout)findViewById(R.id.lizi2jz);
        lizijz = (RelativeLayout)findViewById(R.id.lizijz);
        litujz = (RelativeLayout)findViewById(R.id.createaction_img_jiezhi);
        //情境框
        biaoziqj = (RelativeLayout)findViewById(R.id.biaoziqj);
        biaotuqj = (RelativeLayout)findViewById(R.id.biaotuqj);
        lizi2qj = (RelativeLayout)findViewById(R.id.lizi2qj);
        liziqj = (RelativeLayout)findViewById(R.id.liziqj);
        lituqj = (RelativeLayout)findViewById(R.id.createaction_img_qingjing);
        //项目框
        biaozixm = (RelativeLayout)findViewById(R.id.biaozixm);
        biaotuxm = (RelativeLayout)findViewById(R.id.biaotuxm);
        lizi2xm = (RelativeLayout)findViewById(R.id.lizi2xm);
        lizixm = (RelativeLayout)findViewById(R.id.lizixm);
        lituxm = (RelativeLayout)findViewById(R.id.createaction_img_xiangmu);
        
        qibiaob = (ImageView)findViewById(R.id.qibiao1);//旗标框
        qibiaoh = (ImageView)findViewById(R.id.qibiao2);
        
        tv_cjsj = (TextView)findViewById(R.id.tv_cjsj);
        tv_xgsj = (TextView)findViewById(R.id.tv_xgsj);
        
        shunxu = (RelativeLayout)findViewById(R.id.createproject_shunxu);			
        tv_shunxu = (TextView)findViewById(R.id.createproject_tv_shunxu);			 
        cb_ifauto = (CheckBox)findViewById(R.id.createproject_cb_ifauto);
        
        r_wc = (RelativeLayout)findViewById(R.id.createproject_ifauto);//是否自动完成
        v_wc = (View)findViewById(R.id.actionwz_v_wc);
        
        r_sx = (RelativeLayout)findViewById(R.id.createproject_shunxu);
        v_sx = (View)findViewById(R.id.actionwz_v_sx);
        //根据状态确定旗标
        if(flag == null || flag.equals("0") ||flag.equals("")){
            //未选中
            flag = "0";
            qibiaob.setVisibility(View.VISIBLE);
            qibiaoh.setVisibility(View.GONE);
        }else{
            qibiaob.setVisibility(View.GONE);
            qibiaoh.setVisibility(View.VISIBLE);
        }
        //根布局
        main = (RelativeLayout)findViewById(R.id.main);
        
        //监听返回按钮
        fanhui.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        bt = (TextView)findViewById(R.id.createaction_name);
        // Chooses the header text: group attributes when typefz is "1", action attributes
        // otherwise.
        if(typefz.equals("1")){
        	bt.setText("分组属性");
        }else{
        	bt.setText("行动属性");
        }
       
        // A request starts only when the shared slot in Config is empty. The action details arrive
        // at mhandler with what 1, and the project details arrive at myhandler.
        if(Config.threadGetaction_one == null){
        	//获得行动详情
        	Config.threadGetaction_one = new ThreadGetAction_one();
        	Config.threadGetaction_one.showProcess(ActivityActionsx1.this, mhandler, actionid,"0");
        }
        if(Config.threadGetproject_one == null){
        	//获得行动所属项目的详情
        	Config.threadGetproject_one = new ThreadGetProject_one();
        	Config.threadGetproject_one.showProcess(ActivityActionsx1.this, myhandler, projectid);
        }
        //返回按钮事件监听
        fanhui.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
       
        //是否自动完成
        cb_ifauto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked stores "0" and unchecked stores "1", the reverse of a plain boolean
                // mapping.
                if(isChecked){
                    //自动完成
                     ifautoh = "0";
                }else{
                    //不是自动完成
                    ifautoh = "1";
                }
            }
        });
       
        //情景对话框
        qingjing.setOnClickListener(new View.OnClickListener() {
            // Opens a single-choice list of context names. Tapping row n shows context_name[n],
            // remembers n, stores context_id[n] for saving, updates the row's layouts and closes
            // the dialog.
            @Override
            public void onClick(View v) {
                //创建listview
                ListView lv = new ListView(ActivityActionsx1.this);
                //创建adapter,item使用系统自带布局 
                lv.setAdapter(new ArrayAdapter(ActivityActionsx1.this,R.layout.simple_list_item_single_choice,context_name));
                //设置选择模式：单选
                lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                //创建对话框
                final CustomDialog dialog = new CustomDialog.Builder(ActivityActionsx1.this).setTitle("情境").setContentView(lv).create(0);
                dialog.show();
               
                //设置监听器
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long itemId) {
                        tv_qingjing.setText(context_name[position]);
                        position_qingjing = position;
                        string_qingjing = context_id[position];
                        QingjingView();
                        dialog.dismiss();
                    }
                });
                //显示选中状态
                lv.post(new Runnable() {
                    @Override
                    public void run() {
                        lv.requestFocusFromTouch();
                        lv.setItemChecked(position_qingjing, true);
                    }
                });
            }
        });

        //加载项目标题
        XiangmuView();
        //截至日期对话框
        jiezhi.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //启动activityCreateAction_Time
                Intent intent = new Intent(ActivityActionsx1.this,ActivityCreateAction_Time.class);
                Bundle b = new Bundle();
                b.putString("kaishih", kaishih);
                b.putString("jiezhih",jiezhih);
                b.putString("chongfuh", chongfuh);
                b.putString("jiezhih_repeat", jiezhih_repeat);
                b.putString("rcbh", rcbh);
                b.putString("repeat_week", repeat_week);
                b.putString("type", type);
                System.out.println("kaishih,,,"+kaishih+",jiezhih,,,"+jiezhih);
                intent.putExtras(b);
                startActivityForResult(intent, 0);
            }
        });
        
        //旗标对话框
        if(typefz.equals("1")){
        	qibiao.setOnClickListener(new View.OnClickListener(){
	        	@Override
	        	public void onClick(View view){
	        		CustomDialog.Builder dialog1= new CustomDialog.Builder(ActivityActionsx1.this);
	        		dialog1.setTitle("设置旗标");
	        		dialog1.setMessage("分组行动无法设置旗标");
	        		
	        		dialog1.setPositiveButton("确定", new DialogInterface.OnClickListener(){
	        			@Override
	        			public void onClick(DialogInterface dialog, int whichButton) {
	        				dialog.dismiss();
	        			}
	        		});
	        		
	        		
	        		dialog1.setNegativeButton("取  消", new DialogInterface.OnClickListener(){
	        			@Override
	        			public void onClick(DialogInterface dialog,int whichButton){
	        				dialog.dismiss();
	        			}
	        		});
	        		
	        		
	        		CustomDialog dialog = dialog1.create(1);
	        		dialog.show();
	        	}
           });
        }else{
        	qibiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialog.Builder dialog1= new CustomDialog.Builder(ActivityActionsx1.this);
                    // Toggles: "0" or "" becomes "1" with the filled icon shown, and any other
                    // value becomes "0".
                    if(flag.equals("0") || flag.equals("") || flag == null){
                        flag = "1";
                        qibiaob.setVisibility(View.GONE);
                        qibiaoh.setVisibility(View.VISIBLE);
                    }else{
                        flag = "0";
                        qibiaob.setVisibility(View.VISIBLE);
                        qibiaoh.setVisibility(View.GONE);
                    }   
                }
            });
           
        }
        
        //顺序对话框
        if(typefz.equals("1")){
        	shunxu.setVisibility(View.VISIBLE);
        	shunxu.setOnClickListener(new View.OnClickListener() {
        		@Override
        		public void onClick(View view) {
        			ListView lv = new ListView(ActivityActionsx1.this); 
        			lv.setAdapter(new ArrayAdapter(ActivityActionsx1.this,R.layout.simple_list_item_single_choice,shunxuData));
        			lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);  
        			final CustomDialog dialog = new CustomDialog.Builder(ActivityActionsx1.this).setTitle("顺序").setContentView(lv).create(0);
        			dialog.show();
        			//监听事件
        			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        				@Override
        				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        					tv_shunxu.setText(shunxuData[position]);
        					sx_postion = position;
        					// Row 0 gives shunxuh 0 and row 1 gives 1. No other row exists in
        					// shunxuData.
        					if(position == 0){
        						shunxuh = 0;
        					}else if (position == 1){
        						shunxuh = 1;
        					}
        					dialog.dismiss();
        				}
        			});
        			//显示选中状态
        			lv.post(new Runnable() {
        				@Override
        				public void run() {
        					lv.requestFocusFromTouch();  
        					lv.setItemChecked(sx_postion, true);
        				}
        			});
        		}
        	});
        }
        
        
        //委托对话框
        weituo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //单选
                ListView lv = new ListView(ActivityActionsx1.this);
                lv.setAdapter(new ArrayAdapter(ActivityActionsx1.this,R.layout.simple_list_item_single_choice,contact_name));
                lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                //创建对话框
                final CustomDialog dialog = new CustomDialog.Builder(ActivityActionsx1.this).setTitle("委托").setContentView(lv).create(0);
                //监听事件
                dialog.show();
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long itemId) {
                        tv_weituo.setText(contact_name[position]);
                        position_weituo = position;
                        string_weituo = contact_id[position];
                        WeituoView();
                        dialog.dismiss();
                    }
                });
                //显示选中
                lv.post(new Runnable() {
                    @Override
                    public void run() {
                        lv.requestFocusFromTouch();
                        lv.setItemChecked(position_weituo, true);
                    }
                });
            }
        });
        
        //备注对话框
        beizhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //备注文本框
                Intent intent = new Intent(ActivityActionsx1.this,ActivityCreateAction_Beizhu.class);
                Bundle b = new Bundle();
                b.putString("bz", bz);
                System.out.println("bz,,,"+bz);
                intent.putExtras(b);
                startActivityForResult(intent, 0);
            }
        });
       
        //完成按钮监听事件
        wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(actionname.getText().toString().isEmpty()){
                    Toast.makeText(ActivityActionsx1.this, "请输入行动名称！", Toast.LENGTH_SHORT).show();
                }else{
                    //处理完成按钮，返回数据
                	if(Config.threadupdateaction_one == null){
                    	Config.threadupdateaction_one = new ThreadUpdateAction_one();
                    	Config.threadupdateaction_one.showProcess(ActivityActionsx1.this, mhandler2, Config.name, id, type, fid, flag, folderid, string_qingjing, projectid, string_weituo, actionname.getText().toString(), bz, sjc_kaishi, sjc_jiezhi, "durationtime", chongfuh,repeat_week,sjc_jiezhi_repeat,rcbh,shunxuh);
                		System.out.println("++++++>sjc_kaishi="+sjc_kaishi+"+++>sjc_jiezhi="+sjc_jiezhi);
                    }
                }
            }
        });
    }
    //监听时间和备注的广播
    private BroadcastReceiver Broadcast = new BroadcastReceiver()   {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
           
            if(action.equals("createaction_time"))
            {
                //监听时间对话框
               
                //取值
                kaishih = intent.getExtras().getString("kaishih");//始时间
                jiezhih = intent.getExtras().getString("jiezhih");//截止时间
                try {
                	//将字符串转化为时间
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
                //加载设置时间
                if((sjc_kaishi!=0)&&(sjc_jiezhi!=0)){
                	litujz.setVisibility(View.VISIBLE);
                    lizijz.setVisibility(View.VISIBLE);
                    lizi2jz.setVisibility(View.GONE);
                    biaotujz.setVisibility(View.GONE);
                    biaozijz.setVisibility(View.GONE);
                    tv_jiezhi.setText("已设置");
                    System.out.print("1111");
                }
                chongfuh = intent.getExtras().getString("chongfuh");//重复间隔时间
                jiezhih_repeat = intent.getExtras().getString("jiezhih_repeat");//重复截至时间
                rcbh = intent.getExtras().getString("rcbh");//日程标号
                repeat_week = intent.getExtras().getString("repeat_week");//重复日期
                System.out.println("123!@#"+chongfuh+jiezhih_repeat+rcbh);
                //将字符串转化为时间
                try {
					sjc_jiezhi_repeat=changetime1(jiezhih_repeat);
					System.out.println("jzzzz++++++>"+jiezhih_repeat);
				} catch (ParseException e) {
					e.printStackTrace();
				}
                //加载设置重复
                System.out.println("123!@#"+chongfuh+(chongfuh.equals("")));
            }
            // A non-empty cycle code marks the due row as set even when no start or due time
            // exists. This check runs for every broadcast action.
            if(!chongfuh.equals("")){
            	System.out.print("190+++++++>"+chongfuh);
            	//加载设置时间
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
                //监听备注框
                bz = intent.getExtras().getString("bz");
                tv_beizhu.setText("   "+bz);
                System.out.print("bz++++++++"+bz);
            }
            if((sjc_kaishi!=0)&&(sjc_jiezhi==0)){
            	litujz.setVisibility(View.VISIBLE);
                lizijz.setVisibility(View.VISIBLE);
                lizi2jz.setVisibility(View.GONE);
                biaotujz.setVisibility(View.GONE);
                biaozijz.setVisibility(View.GONE);
                tv_jiezhi.setText("已设置");
                System.out.print("2222");
            }
            if((sjc_kaishi==0)&&(sjc_jiezhi!=0)){
            	litujz.setVisibility(View.VISIBLE);
                lizijz.setVisibility(View.VISIBLE);
                lizi2jz.setVisibility(View.GONE);
                biaotujz.setVisibility(View.GONE);
                biaozijz.setVisibility(View.GONE);
                tv_jiezhi.setText("已设置");
                System.out.print("3333");
            }
            // Runs after every broadcast. It only changes the note row when the note text is
            // non-empty.
            BeizhuView();
        }
    };
    
    /**
     * Parses "yyyy-MM-dd HH:mm" in the device's default time zone and returns whole seconds. For
     * example, a parse giving 90000 ms returns 90. The int cast holds at most 2147483647 seconds.
     * An empty string throws ParseException, which callers turn into 0 or ignore.
     */
    public int changetime(String jiezhih) throws ParseException{
    	//把标准时间转化为时间戳
		String pattern = "yyyy-MM-dd HH:mm";
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Date date;
		int sjc;
		date = format.parse(jiezhih);
		sjc = (int)(date.getTime()/1000);
	    System.out.print("Format To times:"+date.getTime()/1000);
		return sjc;
    }
    
    /**
     * Same as changetime but with seconds in the pattern, matching the "yyyy-MM-dd HH:mm:ss" text
     * that mhandler builds for the repeat end.
     */
    public int changetime1(String jiezhih) throws ParseException{
    	//把标准时间转化为时间戳
		String pattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Date date;
		int sjc;
		date = format.parse(jiezhih);
		sjc = (int)(date.getTime()/1000);
	    System.out.print("Format To times:"+date.getTime()/1000);
		return sjc;
    }
    
    //　转换时间戳文字
    public static String timeStamp2Date(String seconds,String format) {
        if(seconds == null || seconds.isEmpty() || seconds.equals("null") || seconds.equals("0")){
            return "";
        }
        if(format == null || format.isEmpty()){
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
       
        // Appends "000" instead of multiplying to get milliseconds, so "90" becomes 90000 ms.
        // Non-numeric input throws NumberFormatException.
        return sdf.format(new Date(Long.valueOf(seconds+"000")));
    }
   
    //handler
    private Handler mhandler = new Handler()   {
        @Override
        public void handleMessage(Message msg)   {
            switch(msg.what)  {
                case 1:
                    // the pickers list the contexts and contacts loaded so far
                    for(int i = 0; i < Config.contextc.size(); i++){
                        context_name[i] = Config.contextc.get(i).getContextName();
                        context_id[i] = Config.contextc.get(i).getId();
                    }
                    for(int i = 0; i < Config.contact.size(); i++){
                        contact_name[i] = Config.contact.get(i).getContextName();
                        contact_id[i] = Config.contact.get(i).getId();
                    }
                    //情景
                	xs_qingjing = Config.action_one.get(0).getContext();
                	position_qingjing = 1;
                    //委托
                	xs_weituo = Config.action_one.get(0).getEntrust();
                	position_weituo = 1;
                    //设置标题
                    actionname.setText(Config.action_one.get(0).getName());
                    //项目
                    XiangmuView();
                    
                    //情境
                    tv_qingjing.setText(xs_qingjing);
                    string_qingjing = Config.action_one.get(0).getContextId();
                    QingjingView();
                    
                    //重复
                    xs_chongfu = Config.action_one.get(0).getCycle();
                    xs_chongfu = ChangeCycle(xs_chongfu);
                    tv_chongfu.setText(xs_chongfu);
                    // getCycle maps the cycle code to an index string before parsing it. A code
                    // outside "", d, w, m and y is returned unchanged, so parseInt throws unless
                    // that code is itself numeric.
                    position_chongfu = Integer.parseInt(getCycle(Config.action_one.get(0).getCycle()));
                    chongfuh = Config.action_one.get(0).getCycle();
                    repeat_week = Config.action_one.get(0).getRepeat_week();
                    
                    //重复结束时间
                    System.out.println("jzsx1234++++++>"+Config.action_one.get(0).getRepeat_Duetime());
                    sjc_jiezhi_repeat = Config.action_one.get(0).getRepeat_Duetime();
                    // The stored repeat end is turned back into text with seconds. A stored 0
                    // gives "", which the time screen receives as no repeat end.
                    jiezhih_repeat = timeStamp2Date(sjc_jiezhi_repeat+"","yyyy-MM-dd HH:mm:ss");
                    //日程标号
                    rcbh = Config.action_one.get(0).getFlag_Cal();
                   
                    ChongfuView();
                   
                    //截至时间
                    System.out.println("shuchujiezhih++++++++++++"+timeStamp2Date(Config.action_one.get(0).getDueTime(),"yyyy-MM-dd HH:mm"));
                    // Rebuilding the due time through the minute pattern drops seconds. For
                    // example, a stored value 45 seconds past a minute comes back 45 lower in
                    // sjc_jiezhi. With no due time the string is "", the parse fails and
                    // sjc_jiezhi keeps its previous value.
                    jiezhih = timeStamp2Date(Config.action_one.get(0).getDueTime(),"yyyy-MM-dd HH:mm");
					try {
						//将字符串转化为时间戳
						sjc_jiezhi = changetime(jiezhih);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					//开始时间
					System.out.println("shuchukaishih++++++++++++"+timeStamp2Date(Config.action_one.get(0).getStartTime(),"yyyy-MM-dd HH:mm"));
                    kaishih = timeStamp2Date(Config.action_one.get(0).getStartTime(), "yyyy-MM-dd HH:mm");
                    try {
						//将字符串转化为时间戳
						sjc_kaishi = changetime(kaishih);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					//备注
                    System.out.println("shuchubz++++++++++++"+Config.action_one.get(0).getDescription());
                    // Called only after both timestamps and chongfuh are set, because JiezhiView
                    // tests all three.
                    JiezhiView();
                    
                    bz = Config.action_one.get(0).getDescription();
                    // The text must be set before BeizhuView, which decides the row's layouts from
                    // the text.
                    tv_beizhu.setText(bz);
                    BeizhuView();
                    
                    //委托人
                    tv_weituo.setText(xs_weituo);
                    string_weituo = Config.action_one.get(0).getEntrustId();
                    WeituoView();
                    
                    //创建时间
                    xs_cjsj = timeStamp2Date(Config.action_one.get(0).getCreateTime(),"yyyy-MM-dd HH:mm");
                    tv_cjsj.setText(xs_cjsj);
                    //修改时间
                    xs_xgsj= timeStamp2Date(Config.action_one.get(0).getUpdateTime(),"yyyy-MM-dd HH:mm");
                    tv_xgsj.setText(xs_xgsj);
                   
                    //父id，fid
                    fid = Config.action_one.get(0).getFid();
                    //类型
                    type = Config.action_one.get(0).getType();
                    //顺序状态
                    sx_postion = Config.action_one.get(0).getSeqtype();
                    shunxuh = Config.action_one.get(0).getSeqtype();
					// Sets the order label for seqtype 0 or 1. Any other value leaves the label
					// unchanged.
					if(shunxuh == 0){
						tv_shunxu.setText("顺序");
					}else if (shunxuh == 1){
						tv_shunxu.setText("平行");
					}
                   
                    // Type "1" shows the order and auto-complete rows with their divider views.
                    // Any other type hides all four.
                    if(Config.action_one.get(0).getType().equals("1")){
                    	r_sx.setVisibility(View.VISIBLE);
                        v_sx.setVisibility(View.VISIBLE);
                        r_wc.setVisibility(View.VISIBLE);
                        v_wc.setVisibility(View.VISIBLE);
                    }else{
                    	r_sx.setVisibility(View.GONE);
                        v_sx.setVisibility(View.GONE);
                        r_wc.setVisibility(View.GONE);
                        v_wc.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //项目详情
    private Handler myhandler = new Handler()   {
        @Override
        public void handleMessage(Message msg)   {
            switch(msg.what)  {
                case 1:
                    projectname = Config.project_one.get(0).getName();
                    tv_xiangmu.setText(projectname);
                    XiangmuView();
                    break;
                default:
                    break;
            }
        }
    };

    //保存结果
    private Handler mhandler2 = new Handler()   {
        @Override
        public void handleMessage(Message msg)   {
            switch(msg.what)  {
                case 0:
                    finish();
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
     * Switches the note row to its filled layouts when the note text is non-empty. An empty note
     * leaves the row as it is.
     */
    public void BeizhuView(){
        if(!(tv_beizhu.getText().equals(""))){
            litubz.setVisibility(View.VISIBLE);
            lizibz.setVisibility(View.VISIBLE);
            lizi2bz.setVisibility(View.GONE);
            biaotubz.setVisibility(View.GONE);
            biaozibz.setVisibility(View.GONE);
        }
    }
    /**
     * The first three checks together cover every case with at least one nonzero timestamp. The
     * last one marks the row set for any non-empty cycle code. With no times and no cycle, nothing
     * changes.
     */
    public void JiezhiView(){
    	if((sjc_kaishi!=0)&&(sjc_jiezhi!=0)){
        	litujz.setVisibility(View.VISIBLE);
            lizijz.setVisibility(View.VISIBLE);
            lizi2jz.setVisibility(View.GONE);
            biaotujz.setVisibility(View.GONE);
            biaozijz.setVisibility(View.GONE);
            tv_jiezhi.setText("已设置");
        }
		if((sjc_kaishi!=0)&&(sjc_jiezhi==0)){
	        litujz.setVisibility(View.VISIBLE);
	        lizijz.setVisibility(View.VISIBLE);
	        lizi2jz.setVisibility(View.GONE);
	        biaotujz.setVisibility(View.GONE);
	        biaozijz.setVisibility(View.GONE);
	        tv_jiezhi.setText("已设置");
	        System.out.print("2222");
		}
		if((sjc_kaishi==0)&&(sjc_jiezhi!=0)){
        	litujz.setVisibility(View.VISIBLE);
            lizijz.setVisibility(View.VISIBLE);
            lizi2jz.setVisibility(View.GONE);
            biaotujz.setVisibility(View.GONE);
            biaozijz.setVisibility(View.GONE);
            tv_jiezhi.setText("已设置");
		}
		if(!(chongfuh.equals(""))){
        	litujz.setVisibility(View.VISIBLE);
            lizijz.setVisibility(View.VISIBLE);
            lizi2jz.setVisibility(View.GONE);
            biaotujz.setVisibility(View.GONE);
            biaozijz.setVisibility(View.GONE);
            tv_jiezhi.setText("已设置");
        }
    }
   
    /**
     * Copies projectname into the row before testing it, so the row shows whichever name was set
     * last, from the Intent or from myhandler.
     */
    public void XiangmuView(){
        tv_xiangmu.setText(projectname);
        if(!(tv_xiangmu.getText().equals(""))){
            lituxm.setVisibility(View.VISIBLE);
            lizixm.setVisibility(View.VISIBLE);
            lizi2xm.setVisibility(View.GONE);
            biaotuxm.setVisibility(View.GONE);
            biaozixm.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the filled context layouts once the context text is non-empty.
     */
    public void QingjingView(){
        if(!(tv_qingjing.getText().equals(""))){
            lituqj.setVisibility(View.VISIBLE);
            liziqj.setVisibility(View.VISIBLE);
            lizi2qj.setVisibility(View.GONE);
            biaotuqj.setVisibility(View.GONE);
            biaoziqj.setVisibility(View.GONE);
        }
    }
   
    /**
     * Shows the filled delegate layouts once the delegate text is non-empty.
     */
    public void WeituoView(){
        if(!(tv_weituo.getText().equals(""))){
            lituwt.setVisibility(View.VISIBLE);
            liziwt.setVisibility(View.VISIBLE);
            lizi2wt.setVisibility(View.GONE);
            biaotuwt.setVisibility(View.GONE);
            biaoziwt.setVisibility(View.GONE);
        }
    }
   
    public void ChongfuView(){
       
    }

    /**
     * Maps a cycle code to its label, for example "w" to "每周" (weekly). Unknown codes are returned
     * unchanged, and a null code throws.
     */
    public String ChangeCycle(String Cycle){
        if(Cycle.equals("")){
            Cycle = "从不";
        } else if(Cycle.equals("d")){
            Cycle = "每日";
        } else if(Cycle.equals("w")){
            Cycle = "每周";
        } else if(Cycle.equals("m")){
            Cycle = "每月";
        } else if(Cycle.equals("y")){
            Cycle = "每年";
        }
        return Cycle;
    }
   
    /**
     * Maps a cycle code to the index of its label in repeatdata, as a string. For example, "m"
     * becomes "3". Unknown codes are returned unchanged.
     */
    public String getCycle(String Cy){
        if(Cy.equals("")){
            Cy = "0";
        } else if(Cy.equals("d")){
            Cy = "1";
        } else if(Cy.equals("w")){
            Cy = "2";
        } else if(Cy.equals("m")){
            Cy = "3";
        } else if(Cy.equals("y")){
            Cy = "4";
        }
        return Cy;
    }
}
