/*
 * Shows and edits the properties of one project. onCreate reads the "where", "folderid",
 * "projectid" and "wczt" extras, binds the views and, when Config holds no fetch thread, starts
 * ThreadGetProject_one with mhandler. Its message 1 fills the labels, numeric codes and dialog
 * positions from Config.project_one.get(0). Each row opens a CustomDialog, either a single-choice
 * list or a date/time picker, that updates both the shown text and the code field later sent to
 * the server. The confirm button checks the inputs and starts ThreadUpdateProject_one with
 * mhandler2, which on success navigates according to "where" and finishes this activity.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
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
import com.cysavik.thread.ThreadGetProject_one;
import com.cysavik.thread.ThreadUpdateProject_one;
import com.cysavik.util.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ActivityProjectsx extends Activity {
	/**
	 * The type dialog maps index 0 to type code 1 and index 1 to type code 3.
	 */
	private static  final String[] leixingData = {"项目","目标"};//数据来自于数组
	/**
	 * The index equals the sequence code, so 0 and 1 are both index and code.
	 */
	private static  final String[] shunxuData = {"顺序","平行"};
	/**
	 * Indexes 0..2 map to level codes 2..4, the same codes ChangePpp turns back into these labels.
	 */
	private static  final String[] jibieData = {"A","B","C"};
	/**
	 * Indexes 0 and 1 map to status codes 2 and 3.
	 */
	private static  final String[] zhuangtaiData = {"活跃","暂停"};
	/**
	 * Indexes 0..4 map to review codes "1".."5", and index 5 maps to "0".
	 */
	private static  final String[] huiguData = {"每周","每月","每季度","每半年","每年","永不"};
	RelativeLayout jiezhi,kaishi,leixing,shunxu,jibie,zhuangtai,huigu,ifauto,r_wcsj;
	TextView tv_leixing,tv_shunxu,tv_jibie,tv_jiezhi,tv_zhuangtai,tv_kaishi,tv_wcsj,
					tv_cjsj,tv_xgsj,tv_huigu;
	/**
	 * Static, so the value outlives one instance of the activity and is shared by every instance
	 * in the process.
	 */
	static String xs_leixing;
	static String xs_zhuangtai;
	ImageView fanhui,wancheng;
	EditText projectname;
	CheckBox cb_ifauto;
	TextView bt;
	View line3;
	/**
	 * Because these are static, onCreate's branches at the top read whatever an earlier instance
	 * left behind until the fetch result overwrites them.
	 */
	static int int_leixing,int_jibie,int_zhuangtai,int_shunxu,int_jiezhi;
	/**
	 * The review code is kept as the server's string ("0".."5") and passed to the update thread
	 * unchanged.
	 */
	String int_huigu;
	String xs_shunxu,xs_jibie,xs_jiezhi,xs_cjsj, xs_xgsj,xs_huigu;
	String userid = "",id = "",type = "",seqtype = "",pclass = "",folderId = "",name = "";
	String jiezhih = "",kaishih = "",shunxu1 = "",class0 = "";
	/**
	 * sjc_jiezhi and sjc_kaishi hold epoch seconds from changetime. A value of 0 means unset,
	 * which the confirm validation relies on.
	 */
	int sjc=0,sjc_jiezhi=0,sjc_kaishi=0;
	String huiguh="";
	/**
	 * where picks the screen opened after a successful save, and id (set from projectid) is the
	 * project id that is sent.
	 */
	String projectid,folderid,where;
	/**
	 * A wczt of "9" hides the confirm button. An ifautoh of "1" shows the checkbox unchecked, and
	 * any other value shows it checked.
	 */
	String wczt="",ifautoh="";
	//各选择对话框中当前选中的位置
	int position_leixing = 10000,position_shunxu=10000,position_jibie=10000,position_jiezhi=10000,position_zhuangtai=10000,position_huigu=10000;
	
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday comes first at index 0.
	 */
	final String[] dayNames = {"星期日", "星期一", "星期二", "星期三","星期四", "星期五", "星期六"};
	/**
	 * Twelve labels in 5-minute steps. Once setNumberPickerTextSize narrows the minute spinner to
	 * 0..11, getCurrentMinute returns an index into this array, not minutes. For example, index 3
	 * gives "15".
	 */
	String[] minuts = {"00", "05", "10", "15", "20", "25" , "30" , "35" , "40" , "45" , "50"  , "55"  };
	
	/**
	 * Receives the fetch thread's results: what 0 shows a toast, and what 1 loads the form from
	 * the first element of Config.project_one.
	 */
	private Handler mhandler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 0:
				Toast.makeText(ActivityProjectsx.this, "成功！", Toast.LENGTH_SHORT).show();
				break;	
			case 1:
				//类型
            	int_leixing = Integer.valueOf(Config.project_one.get(0).getType())-1;
            	// int_leixing here is the type code minus one. Type "1" gives 0 and the project
            	// layout without the level row. Type "3" gives 2 and position 1 with the level row
            	// shown.
            	if (int_leixing == 0) {
    				xs_leixing = leixingData[0];
    				position_leixing = 0;
    				jibie.setVisibility(View.GONE);
    				shunxu.setVisibility(View.VISIBLE);
    				jiezhi.setVisibility(View.VISIBLE);
    			}else if (int_leixing == 2) {
    				xs_leixing = leixingData[1];
    				position_leixing = 1;
    				shunxu.setVisibility(View.VISIBLE);
    				jibie.setVisibility(View.VISIBLE);
    				jiezhi.setVisibility(View.VISIBLE);
    			} 
            	//排序
            	int_shunxu = Integer.valueOf(Config.project_one.get(0).getSeqType());
            	if (int_shunxu == 0) {
    				xs_shunxu = shunxuData[0];
    				position_shunxu = 0;
    			}else if (int_shunxu == 1) {
    				xs_shunxu = shunxuData[1];
    				position_shunxu = 1;
    			}
    			System.out.println();
    			// The sequence label is set for every type, and the branches below may set it
    			// again.
    			tv_shunxu.setText(ChangeSeqType(Config.project_one.get(0).getSeqType()));
    			// 回顾
    			int_huigu = Config.project_one.get(0).getReviewRate();
    			if (int_huigu.equals("1")) {
					xs_huigu = huiguData[0];
					position_huigu = 0;
				}else if (int_huigu.equals("2")) {
					xs_huigu = huiguData[1];
					position_huigu = 1;
				}else if (int_huigu.equals("3")) {
					xs_huigu = huiguData[2];
					position_huigu = 2;
				}else if (int_huigu.equals("4")) {
					xs_huigu = huiguData[3];
					position_huigu = 3;
				}else if (int_huigu.equals("5")) {
					xs_huigu = huiguData[4];
					position_huigu = 4;
				}else if (int_huigu.equals("0")) {
					xs_huigu = huiguData[5];
					position_huigu = 5;
				}
    			System.out.println();
    			tv_huigu.setText(ChangeHuigu(Config.project_one.get(0).getReviewRate()));
    			projectname.setText(Config.project_one.get(0).getName());
    			// Created and updated times arrive as epoch-second strings and are shown in minute
    			// precision.
    			xs_cjsj = timeStamp2Date(Config.project_one.get(0).getCreateTime(), "yyyy-MM-dd HH:mm");
    			tv_cjsj.setText(xs_cjsj);
    			xs_xgsj = timeStamp2Date(Config.project_one.get(0).getUpdateTime(), "yyyy-MM-dd HH:mm");
    			tv_xgsj.setText(xs_xgsj);
    			tv_leixing.setText(ChangeType(Config.project_one.get(0).getType()) );
    			   System.out.println("767+++++>"+Config.project_one.get(0).getType());	
    			   // int_leixing is replaced by the raw type code (1 or 3), which the branches
    			   // below, the confirm checks and the update call all use. The minus-one value
    			   // above served only the row visibility.
    			   int_leixing = Integer.parseInt(Config.project_one.get(0).getType());
    			   // If the due timestamp is missing, "null" or "0", timeStamp2Date returns "".
    			   // changetime then throws, the catch keeps the old sjc_jiezhi (0 on a fresh
    			   // instance), and the label shows the placeholder.
    			   jiezhih=timeStamp2Date (Config.project_one.get(0).getDueTime(),"yyyy-MM-dd HH:mm");
	            	
    			   try {
	            		sjc_jiezhi = changetime(jiezhih);
					} catch (ParseException e) {
						e.printStackTrace();
					}
    			   if (jiezhih.equals(0) || jiezhih.equals("") || jiezhih.equals("null") || jiezhih == null ) {
    				   tv_jiezhi.setText("无");
    			   } else {
    				   tv_jiezhi.setText(jiezhih);
    			   }
    			   
    			   
    			   String kaishishijian = timeStamp2Date (Config.project_one.get(0).getStartTime(),"yyyy-MM-dd HH:mm");
    			   
	            	System.out.println("shuchukaishih++++++++++++"+kaishishijian);
	            	
	            	// Same as the due time: an empty start string leaves sjc_kaishi unchanged and
	            	// shows the placeholder.
	            	kaishih = timeStamp2Date (Config.project_one.get(0).getStartTime(),"yyyy-MM-dd HH:mm");
	            	
	            	try {
	            		sjc_kaishi = changetime(kaishih);
					} catch (ParseException e) {
						e.printStackTrace();
					}
	            	
	            	if (kaishih.equals(0) || kaishih.equals("") || kaishih.equals("null") || kaishih == null ) {
	            		tv_kaishi.setText("无");
	            	} else {
	            		tv_kaishi.setText(kaishih);
	            	}
	            	
    			   
    			   // The confirm button refuses to save while this type string is empty.
    			   type = Config.project_one.get(0).getType();
    				// Type code 1 takes the second branch and refreshes only status. Code 3 and
    				// any other code take the last branch, which also loads the level when Ppp is
    				// not empty.
    				if (int_leixing == 0) {
						tv_shunxu.setText(ChangeSeqType(Config.project_one.get(0).getSeqType()));
						int_shunxu = Integer.parseInt(Config.project_one.get(0).getSeqType());
						tv_zhuangtai.setText(ChangeStatus(Config.project_one.get(0).getStatus()));
						int_zhuangtai = Integer.parseInt(Config.project_one.get(0).getStatus());
					}else if (int_leixing == 1) {
						tv_zhuangtai.setText(ChangeStatus(Config.project_one.get(0).getStatus()));
						int_zhuangtai = Integer.parseInt(Config.project_one.get(0).getStatus());
					} else{
						System.out.println("123456!!!"+Config.project_one.get(0).getPpp());
						tv_shunxu.setText(ChangeSeqType(Config.project_one.get(0).getSeqType()));
	    				int_shunxu = Integer.parseInt(Config.project_one.get(0).getSeqType());
						tv_zhuangtai.setText(ChangeStatus(Config.project_one.get(0).getStatus()));
						int_zhuangtai = Integer.parseInt(Config.project_one.get(0).getStatus());
						// An empty Ppp leaves tv_jibie and int_jibie as they were, so the update
						// sends the earlier level code.
						if (!Config.project_one.get(0).getPpp().equals("")) {
							tv_jibie.setText(ChangePpp(Config.project_one.get(0).getPpp()));
							int_jibie = Integer.parseInt(Config.project_one.get(0).getPpp());
						}
						
					} 
    				// A completion time of "0" marks an unfinished project, and both the
    				// completion row and its divider are hidden.
    				if (Config.project_one.get(0).getCompleteTime().equals("0")){
    					r_wcsj.setVisibility(View.GONE);
    					line3.setVisibility(View.GONE);
    				}else {
    					tv_wcsj.setText(timeStamp2Date (Config.project_one.get(0).getCompleteTime(),"yyyy-MM-dd HH:mm"));
        				r_wcsj.setVisibility(View.VISIBLE);
    					line3.setVisibility(View.VISIBLE);
					}
    				System.out.println("shuchu++++++++++++"+Config.project_one.get(0).getSeqType());
    				System.out.println("shuchuZ++++++++++++"+Config.project_one.get(0).getStatus());
    				// The server code "1" shows the checkbox unchecked. The checkbox listener
    				// writes "1" for unchecked and "0" for checked, so an unedited form sends back
    				// "1" or "0".
    				ifautoh = Config.project_one.get(0).getIfAuto();
    				if (ifautoh.equals("1")) {
    					System.out.println("111111111");
    					cb_ifauto.setChecked(false);
    				}else{
    					System.out.println("222222222");
    					cb_ifauto.setChecked(true);
    				}
				break;
			}
		}
	};
	
	/**
	 * Receives the update thread's result: what 0 means success and what 1 means failure.
	 */
	private Handler mhandler2 = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case 0://成功
				// When opened from the project list, the list is relaunched with the freshly
				// edited codes and name. Otherwise ActivityProject is started. Either way this
				// activity then finishes.
				if (where.equals("ActivityProjectlist")) {
					Intent intent = new Intent(ActivityProjectsx.this, ActivityProjectlist.class);  
	                Bundle b=new Bundle();  
	                b.putString("projectid", projectid);
	        		b.putString("userid", userid);
	        		b.putString("id", id);
	        		b.putInt("type", int_leixing);
	        		b.putInt("seqtype", int_shunxu);
	        		b.putInt("pclass", int_jibie);
	        		b.putInt("status", int_zhuangtai);
	        		b.putString("folderid", folderid);
	        		b.putString("projectname", projectname.getText().toString());
	        		
	        		b.putString("where", "ActivityProjectsx");
	        		b.putString("projectname", projectname.getText().toString());
	        		
	                intent.putExtras(b); 
	                startActivityForResult(intent,0);
				} else {
					Intent intent = new Intent(ActivityProjectsx.this, ActivityProject.class);  
	                startActivity(intent);
				}
				finish();
				break;
			case 1://失败
				Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.projectsx);
		
		// getExtras and its "wczt" value must be non-null, because both are dereferenced without
		// checks.
		Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        where = bundle.getString("where");
        folderid = bundle.getString("folderid");
        projectid = bundle.getString("projectid");
        wczt = bundle.getString("wczt");
        id = projectid;
        
		bt = (TextView) findViewById(R.id.createproject_name);
		projectname = (EditText) findViewById(R.id.createproject_projectname);
		fanhui = (ImageView) findViewById(R.id.createproject_fanhui);
		wancheng = (ImageView) findViewById(R.id.createproject_wancheng);
		leixing = (RelativeLayout) findViewById(R.id.createproject_leixing);
		shunxu = (RelativeLayout) findViewById(R.id.createproject_shunxu);
		jibie = (RelativeLayout) findViewById(R.id.createproject_jibie);
		jiezhi = (RelativeLayout) findViewById(R.id.createproject_jiezhi);
		kaishi = (RelativeLayout) findViewById(R.id.createproject_kaishi);
		zhuangtai = (RelativeLayout) findViewById(R.id.createproject_zhuangtai);
		huigu = (RelativeLayout) findViewById(R.id.createproject_huigu);
		ifauto = (RelativeLayout) findViewById(R.id.createproject_ifauto);
		tv_leixing = (TextView) findViewById(R.id.createproject_tv_leixing);
		tv_shunxu = (TextView) findViewById(R.id.createproject_tv_shunxu);
		tv_jibie = (TextView) findViewById(R.id.createproject_tv_jibie);
		tv_jiezhi = (TextView) findViewById(R.id.createproject_tv_jiezhi);
		tv_zhuangtai = (TextView) findViewById(R.id.createproject_tv_zhuangtai);
		tv_cjsj = (TextView) findViewById(R.id.tv_cjsj);
		tv_xgsj = (TextView) findViewById(R.id.tv_xgsj);
		tv_kaishi = (TextView) findViewById(R.id.createproject_tv_kaishi);
		tv_huigu = (TextView) findViewById(R.id.createproject_tv_huigu);
		cb_ifauto = (CheckBox) findViewById(R.id.createproject_cb_ifauto);
		tv_wcsj = (TextView) findViewById(R.id.tv_wcsj);
		r_wcsj = (RelativeLayout) findViewById(R.id.r_wcsj);
		line3 = findViewById(R.id.line3);
		// Status "9" hides the confirm button, so the screen cannot save.
		if (wczt.equals("9")) {
			wancheng.setVisibility(View.GONE);
		} else {
			wancheng.setVisibility(View.VISIBLE);
		}
		// This runs before the fetch result arrives, so it reads static codes from an earlier
		// instance. On a first launch every code is 0, which preselects position 0 for type and
		// order and leaves status and level at 10000.
		if (int_leixing == 0) {
			xs_leixing = leixingData[0];
			position_leixing = 0;
		}else if (int_leixing == 1) {
			xs_leixing = leixingData[0];
			position_leixing = 0;
		}else if (int_leixing == 3) {
			xs_leixing = leixingData[1];
			position_leixing = 1;
		} 		
		if (int_shunxu == 0) {
			xs_shunxu = shunxuData[0];
			position_shunxu = 0;
		}else if (int_shunxu == 1) {
			xs_shunxu = shunxuData[1];
			position_shunxu = 1;
		}
		if (int_zhuangtai == 2) {
			xs_zhuangtai = zhuangtaiData[0];
			position_zhuangtai = 0;
		}else if (int_zhuangtai == 3) {
			xs_zhuangtai = zhuangtaiData[1];
			position_zhuangtai = 1;
		}
		
		if (int_jibie == 2) {
			xs_jibie = jibieData[0];
			position_jibie = 0;
		}else if (int_jibie == 3) {
			xs_jibie = jibieData[1];
			position_jibie = 1;
		}else if (int_jibie == 4) {
			xs_jibie = jibieData[2];
			position_jibie = 2; 
		}
		bt.setText("项目属性");
		
		
		// The fetch starts only when Config holds no fetch thread. Its result reaches mhandler as
		// message 1.
		if (Config.threadGetproject_one == null) {
			Config.threadGetproject_one = new ThreadGetProject_one();
			Config.threadGetproject_one.showProcess(ActivityProjectsx.this, mhandler,projectid);
		}
		
		// The checks run in this order: the name must be non-empty; the type must be set; when a
		// due time is set, it may not be earlier than the start (for example, start 1000 and due
		// 900 is refused); and type 3 requires a due time. Only then is the update started.
		wancheng.setOnClickListener(new View.OnClickListener(){
			public void onClick(View paramView){
				CustomDialog.Builder builder = new CustomDialog.Builder(ActivityProjectsx.this);
				if (projectname.getText().toString().isEmpty()) {
					Toast.makeText(ActivityProjectsx.this, "请输入项目名称！", Toast.LENGTH_SHORT).show();
				} else if (type.equals("") || type == null) {
					Toast.makeText(ActivityProjectsx.this, "请选择项目类型！", Toast.LENGTH_SHORT).show();
				} else if (sjc_jiezhi != 0 && sjc_jiezhi < sjc_kaishi) {
					Toast.makeText(ActivityProjectsx.this, "截至时间不能小于开始时间，请重新设置！", Toast.LENGTH_SHORT).show();
				} else if (int_leixing==3&&sjc_jiezhi==0) {
					Toast.makeText(ActivityProjectsx.this, "请设置截至时间！", Toast.LENGTH_SHORT).show();
				} else {
					// Like the fetch, the update starts only when Config holds no update thread.
					if (Config.threadupdateproject_one == null) {
						System.out.println("1a~1a~1a~1a~1a~1a~");
						Config.threadupdateproject_one = new ThreadUpdateProject_one();
						System.out.println("2b~2b~2b~2b~2b~2b~");
						// The arguments sent are the raw codes, the epoch seconds (0 when unset),
						// the review code string and ifautoh.
						Config.threadupdateproject_one.showProcess(ActivityProjectsx.this
								,mhandler2,Config.userid,id,int_leixing,int_shunxu,int_jibie,int_zhuangtai,folderid,projectname.getText().toString(),sjc_kaishi,sjc_jiezhi,int_huigu,ifautoh);
						((Activity)ActivityProjectlist.main).finish();
						System.out.println("shuchu+++userid"+Config.userid+"+id"+id+"+int_leixing"+int_leixing+"+int_shunxu"+int_shunxu+"+int_jibie"+int_jibie+"+int_zhuangtai"+int_zhuangtai+"+folderid"+Config.folderid+"+name"+projectname+","+sjc_kaishi );
					}
				}
				
			}
		});

		fanhui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Each list row follows the same pattern: a click sets the label, position and code, then
		// dismisses the dialog. lv.post delays setItemChecked until the list is attached, so the
		// current choice shows as checked.
		shunxu.setOnClickListener(new View.OnClickListener(){
			public void onClick(View paramView){
				final ListView lv = new ListView(ActivityProjectsx.this);
				lv.setAdapter(new ArrayAdapter(ActivityProjectsx.this, R.layout.simple_list_item_single_choice, shunxuData));
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE); 
				CustomDialog.Builder builder = new CustomDialog.Builder(ActivityProjectsx.this);
				builder.setTitle("顺序");
				builder.setContentView(lv);
				final CustomDialog dialog = builder.create(0);
				dialog.show();
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						tv_shunxu.setText(shunxuData[arg2]);
						
						// For order the list index is also the code.
						position_shunxu = arg2;
						if (arg2 == 0) {
							int_shunxu = 0;
						}else if (arg2 == 1) {
							int_shunxu = 1;
						}
						dialog.dismiss();
					}
				});
				lv.post(new Runnable() {  
					  
		            @Override  
		            public void run() {  
		                lv.requestFocusFromTouch();  
		                lv.setItemChecked(position_shunxu, true);  
		            }  
		        });  
			}
		});
		
		zhuangtai.setOnClickListener(new View.OnClickListener(){
			public void onClick(View paramView){
				final ListView lv = new ListView(ActivityProjectsx.this);
				lv.setAdapter(new ArrayAdapter(ActivityProjectsx.this, R.layout.simple_list_item_single_choice, zhuangtaiData));
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE); 
				CustomDialog.Builder builder = new CustomDialog.Builder(ActivityProjectsx.this);
				builder.setTitle("状态");
				builder.setContentView(lv);
				final CustomDialog dialog = builder.create(0);
				dialog.show();
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						tv_zhuangtai.setText(zhuangtaiData[arg2]);
						position_zhuangtai = arg2;
						// Index 0 stores status code 2 and index 1 stores status code 3, the codes
						// ChangeStatus reads.
						if (arg2 == 0) {
							int_zhuangtai = 2;
						}else if (arg2 == 1) {
							int_zhuangtai = 3;
						}
						dialog.dismiss();
					}
				});
				lv.post(new Runnable() {  
					  
		            @Override  
		            public void run() {  
		                lv.requestFocusFromTouch();  
		                lv.setItemChecked(position_zhuangtai, true);  
		            }  
		        });  
			}
		});
		
		leixing.setOnClickListener(new View.OnClickListener(){
			public void onClick(View paramView){
				final ListView lv = new ListView(ActivityProjectsx.this);
				lv.setAdapter(new ArrayAdapter(ActivityProjectsx.this, R.layout.simple_list_item_single_choice, leixingData));
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE); 
				CustomDialog.Builder builder = new CustomDialog.Builder(ActivityProjectsx.this);
				builder.setTitle("类型");
				builder.setContentView(lv);
				final CustomDialog dialog = builder.create(0);
				dialog.show();
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						tv_leixing.setText(leixingData[arg2]);
						position_leixing = arg2;
						System.out.println("arg2:" + arg2+"position_leixing:"+position_leixing);
						// Both int_leixing and the type string are set, because the update sends
						// int_leixing and validation checks type. Index 0 gives code 1 and hides
						// the level row. Index 1 gives code 3 and shows it.
						if (arg2 == 0) {
							int_leixing = 1;
							type = "1";
							jibie.setVisibility(View.GONE);
							shunxu.setVisibility(View.VISIBLE);
							jiezhi.setVisibility(View.VISIBLE);
						}else if (arg2 == 1) {
							int_leixing = 3;
							type = "3";
							shunxu.setVisibility(View.VISIBLE);
							jibie.setVisibility(View.VISIBLE);
							jiezhi.setVisibility(View.VISIBLE);
						} 
						dialog.dismiss();
					}
				});
				
				lv.post(new Runnable() {
					
					@Override
					public void run() {
						lv.requestFocusFromTouch();
						lv.setItemChecked(position_leixing, true);
						
					}
				});
				
			}
		});
		
		jibie.setOnClickListener(new View.OnClickListener(){
			public void onClick(View paramView){
				final ListView lv = new ListView(ActivityProjectsx.this);
				lv.setAdapter(new ArrayAdapter(ActivityProjectsx.this, R.layout.simple_list_item_single_choice, jibieData));
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE); 
				CustomDialog.Builder builder = new CustomDialog.Builder(ActivityProjectsx.this);
				builder.setTitle("级别");
				builder.setContentView(lv);
				final CustomDialog dialog = builder.create(0);
				dialog.show();
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						tv_jibie.setText(jibieData[arg2]);
						position_jibie = arg2;
						// List index plus two is the level code, for example index 1 gives 3,
						// which ChangePpp shows as "B".
						if (arg2 == 0) {
							int_jibie = 2;
						}else if (arg2 == 1) {
							int_jibie = 3;
						}else if (arg2 == 2) {
							int_jibie = 4;
						}
						dialog.dismiss();
					}
				});
				lv.post(new Runnable() {  
					  
		            @Override  
		            public void run() {  
		                lv.requestFocusFromTouch();  
		                lv.setItemChecked(position_jibie, true);  
		            }  
		        });  
			}
		});
		
		huigu.setOnClickListener(new View.OnClickListener(){
			public void onClick(View paramView){
				final ListView lv = new ListView(ActivityProjectsx.this);
				lv.setAdapter(new ArrayAdapter(ActivityProjectsx.this, R.layout.simple_list_item_single_choice, huiguData));
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE); 
				CustomDialog.Builder builder = new CustomDialog.Builder(ActivityProjectsx.this);
				builder.setTitle("回顾");
				builder.setContentView(lv);
				final CustomDialog dialog = builder.create(0);
				dialog.show();
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						tv_huigu.setText(huiguData[arg2]);
						position_huigu = arg2;
						// Indexes 0..4 store "1".."5", and the last row stores "0".
						if (arg2 == 0) {
							int_huigu="1";
						}else if (arg2 == 1) {
							int_huigu="2";
						}else if (arg2 == 2) {
							int_huigu="3";
						}else if (arg2 == 3) {
							int_huigu="4";
						}else if (arg2 ==4) {
							int_huigu="5";
						}else if ( arg2 == 5) {
							int_huigu="0";
						}
						dialog.dismiss();
					}
				});
				lv.post(new Runnable() {  
					  
		            @Override  
		            public void run() {  
		                lv.requestFocusFromTouch();  
		                lv.setItemChecked(position_huigu, true);  
		            }  
		        });  
			}
		});
		
		cb_ifauto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				// Checked stores "0" and unchecked stores "1", the same mapping the fetch handler
				// applies in reverse.
				if (arg1) {
					ifautoh = "0";
				}else {
					ifautoh = "1";
				}
			}
		});
		
		
		
		// The start-time dialog seeds its pickers from kaishih when it is set, or else from the
		// current time. It keeps the weekday text current as the date changes. On confirm it
		// writes kaishih as "yyyy-MM-dd HH:mm" together with sjc_kaishi.
		kaishi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//开始
				final CustomDialog.Builder builder = new CustomDialog.Builder(ActivityProjectsx.this);
				View view = View.inflate(ActivityProjectsx.this,R.layout.datetimepicker, null);
				
				final DatePicker datePicker = (DatePicker) view.findViewById(R.id.dpPicker);
				final TimePicker timePicker = (TimePicker) view.findViewById(R.id.tpPicker);
				final TextView dptext = (TextView) view.findViewById(R.id.dptext);
				builder.setContentView(view);
				
				timePicker.setIs24HourView(true);
				
				Calendar cal=Calendar.getInstance();
				cal.setTimeInMillis(System.currentTimeMillis());
				
				//显示时间
				if (!kaishih.equals("") && ! kaishih.equals(null)) {
					String[] q1 = kaishih.split(" ")[0].split("-");
					// The month in the string counts from 1 and DatePicker counts from 0, so a
					// month part of "03" becomes 2.
					datePicker.init(Integer.parseInt(q1[0]), Integer.parseInt(q1[1])-1, Integer.parseInt(q1[2]), null);
					tv_kaishi.setText(kaishih);
					
					//星期几的转换
					String x = String.format("%d-%02d-%02d",Integer.parseInt(q1[0]), Integer.parseInt(q1[1]),
			                Integer.parseInt(q1[2]));
					
					SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
			        Calendar calendar = Calendar.getInstance();
			        Date date = new Date();
			        try {
							date = sdfInput.parse(x);
					} catch (ParseException e1) {
							e1.printStackTrace();
					}
			        calendar.setTime(date);
			        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives indexes 0..6
			        // into dayNames.
			        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			        if (dayOfWeek < 0)
			            dayOfWeek = 0;
			        // The header uses the parsed numbers, so leading zeros are dropped from the
			        // month and day.
			        dptext.setText( Integer.parseInt(q1[0]) + "年" + Integer.parseInt(q1[1]) + "月"  + Integer.parseInt(q1[2]) +"日" +"  " +dayNames[dayOfWeek]);
				
				} else {
					// With no start time set, the picker and header use today's date.
					datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),null);
					
					//星期几的转换
					String x = String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1,
			                datePicker.getDayOfMonth());
			        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
			        Calendar calendar = Calendar.getInstance();
			        Date date = new Date();
			        try {
							date = sdfInput.parse(x);
					} catch (ParseException e1) {
							e1.printStackTrace();
					}
			        calendar.setTime(date);
			        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			        if (dayOfWeek < 0)
			            dayOfWeek = 0;
			        dptext.setText( cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月"  + cal.get(Calendar.DATE) +"日" +"  " +dayNames[dayOfWeek]);
					
				}
				// Re-initialising with the picker's own current date keeps that date while adding
				// the weekday listener, which the earlier init left as null.
				datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						String x = String.format("%d-%02d-%02d",year, monthOfYear + 1,
						                dayOfMonth);
				        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
				        Calendar calendar = Calendar.getInstance();
				        Date date = new Date();
				        try {
								date = sdfInput.parse(x);
						} catch (ParseException e) {
								e.printStackTrace();
						}
				        calendar.setTime(date);
				        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
				        if (dayOfWeek < 0)
				            dayOfWeek = 0;
				        dptext.setText(year + "年" + (monthOfYear + 1) + "月"  + dayOfMonth +"日" +"  " +dayNames[dayOfWeek]);
					}
				});
				//FOR TIME
				if (!kaishih.equals("") && ! kaishih.equals(null)) {
					// Minutes above 55 show as index 0 and the hour is advanced through
					// setNextHour. Otherwise changeminute rounds up to the next label. For
					// example, 17:57 becomes 18:00 and 17:12 becomes 17:15 (index 3).
					String[] q1 = kaishih.split(" ")[1].split(":");
					timePicker.setCurrentHour(Integer.parseInt(q1[0]));
					if (Integer.parseInt(q1[1]) > 55 && Integer.parseInt(q1[1]) <= 60) {
						
						timePicker.setCurrentMinute(0);
						setNextHour(datePicker, timePicker, Integer.parseInt(q1[0]));
					} else {
						// The index is stored as the picker minute before setNumberPickerTextSize
						// narrows the spinner to 0..11. An index of 11 or less stays within the
						// new range, so it lands on the matching label.
						timePicker.setCurrentMinute(changeminute(Integer.parseInt(q1[1])));
					}
				} else {
					timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
					
					if (cal.get(Calendar.MINUTE) > 55 && cal.get(Calendar.MINUTE) <= 60) {
						timePicker.setCurrentMinute(0);
						setNextHour(datePicker, timePicker, cal.get(Calendar.HOUR_OF_DAY));
					} else {
						timePicker.setCurrentMinute(changeminute(cal.get(Calendar.MINUTE)));
					}
					
				}
				
				// After this call the minute spinner shows minuts labels and returns indexes,
				// which the confirm handler relies on.
				setNumberPickerTextSize(timePicker);
				
				builder.setTitle("设置开始时间");
				builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						// The hour is zero-padded by hand and the minute label is looked up by
						// index. For example, hour 9 with index 6 gives "09:30" after the date.
						StringBuffer sb = new StringBuffer();
						sb.append(String.format("%d-%02d-%02d", datePicker.getYear(),
								datePicker.getMonth() + 1,
								datePicker.getDayOfMonth()));
						sb.append(" ");
						if( timePicker.getCurrentHour() < 10) {
							sb.append("0").append(timePicker.getCurrentHour()).append(":");
						} else {
							sb.append(timePicker.getCurrentHour()).append(":");
						}
						sb.append(minuts[timePicker.getCurrentMinute()]);
						kaishih = sb.toString();
						tv_kaishi.setText(kaishih);
						try {
							// sjc_kaishi feeds the start/due comparison in the confirm validation.
							sjc_kaishi = changetime(kaishih);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						dialog.cancel();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				CustomDialog dialogselect = builder.create(1);
				dialogselect.show();
			}
	});
		
	// The due-time dialog works the same way as the start-time dialog, but it reads and writes
	// jiezhih, tv_jiezhi and sjc_jiezhi.
	jiezhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//截至
				final CustomDialog.Builder builder = new CustomDialog.Builder(ActivityProjectsx.this);
				View view = View.inflate(ActivityProjectsx.this,R.layout.datetimepicker, null);
				
				final DatePicker datePicker = (DatePicker) view.findViewById(R.id.dpPicker);
				final TimePicker timePicker = (TimePicker) view.findViewById(R.id.tpPicker);
				final TextView dptext = (TextView) view.findViewById(R.id.dptext);
				builder.setContentView(view);
				
				timePicker.setIs24HourView(true);
				
				Calendar cal=Calendar.getInstance();
				cal.setTimeInMillis(System.currentTimeMillis());
				
				//显示时间
				if (!jiezhih.equals("") && !jiezhih.equals(null)) {
					String[] q1 = jiezhih.split(" ")[0].split("-");
					// The month is converted from 1-based to DatePicker's 0-based value.
					datePicker.init(Integer.parseInt(q1[0]), Integer.parseInt(q1[1])-1, Integer.parseInt(q1[2]), null);
					tv_jiezhi.setText(jiezhih);
					
					//星期几的转换
					String x = String.format("%d-%02d-%02d",Integer.parseInt(q1[0]), Integer.parseInt(q1[1]),
			                Integer.parseInt(q1[2]));
					
					SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
			        Calendar calendar = Calendar.getInstance();
			        Date date = new Date();
			        try {
							date = sdfInput.parse(x);
					} catch (ParseException e1) {
							e1.printStackTrace();
					}
			        calendar.setTime(date);
			        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			        if (dayOfWeek < 0)
			            dayOfWeek = 0;
			        dptext.setText(Integer.parseInt(q1[0]) + "年" + Integer.parseInt(q1[1]) + "月"  + Integer.parseInt(q1[2]) +"日" +"  " +dayNames[dayOfWeek]);
				
				} else {
					datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),null);
					String x = String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1,
			                datePicker.getDayOfMonth());
			        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
			        Calendar calendar = Calendar.getInstance();
			        Date date = new Date();
			        try {
							date = sdfInput.parse(x);
					} catch (ParseException e1) {
							e1.printStackTrace();
					}
			        calendar.setTime(date);
			        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			        if (dayOfWeek < 0)
			            dayOfWeek = 0;
			        dptext.setText( cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月"  + cal.get(Calendar.DATE) +"日" +"  " +dayNames[dayOfWeek]);
					
				}
				
				// Attaches the weekday listener without changing the date already chosen above.
				datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						String x = String.format("%d-%02d-%02d",year, monthOfYear + 1,
						                dayOfMonth);
				        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
				        Calendar calendar = Calendar.getInstance();
				        Date date = new Date();
				        try {
								date = sdfInput.parse(x);
						} catch (ParseException e) {
								e.printStackTrace();
						}
				        calendar.setTime(date);
				        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
				        if (dayOfWeek < 0)
				            dayOfWeek = 0;
				        dptext.setText(year + "年" + (monthOfYear + 1) + "月"  + dayOfMonth +"日" +"  " +dayNames[dayOfWeek]);
					}
				});
				//FOR TIME
				if (!jiezhih.equals("") && !jiezhih.equals(null)) {

					String[] q1 = jiezhih.split(" ")[1].split(":");
					timePicker.setCurrentHour(Integer.parseInt(q1[0]));
					// Minutes 56..60 roll over to the next hour at index 0, and other minutes
					// round up through changeminute.
					if (Integer.parseInt(q1[1]) > 55 && Integer.parseInt(q1[1]) <= 60) {
						
						timePicker.setCurrentMinute(0);
						setNextHour(datePicker, timePicker, Integer.parseInt(q1[0]));
					} else {
						timePicker.setCurrentMinute(changeminute(Integer.parseInt(q1[1])));
					}
				} else {
					timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
					
					if (cal.get(Calendar.MINUTE) > 55 && cal.get(Calendar.MINUTE) <= 60) {
						timePicker.setCurrentMinute(0);
						setNextHour(datePicker, timePicker, cal.get(Calendar.HOUR_OF_DAY));
					} else {
						timePicker.setCurrentMinute(changeminute(cal.get(Calendar.MINUTE)));
					}
					
				}
				
				
				setNumberPickerTextSize(timePicker);
				
				builder.setTitle("设置截至时间");
				builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						StringBuffer sb = new StringBuffer();
						sb.append(String.format("%d-%02d-%02d", datePicker.getYear(),
								datePicker.getMonth() + 1,
								datePicker.getDayOfMonth()));
						sb.append(" ");
						if( timePicker.getCurrentHour() < 10) {
							sb.append("0").append(timePicker.getCurrentHour()).append(":");
						} else {
							sb.append(timePicker.getCurrentHour()).append(":");
						}
						// getCurrentMinute is an index here because setNumberPickerTextSize has
						// already run.
						sb.append(minuts[timePicker.getCurrentMinute()]);
						jiezhih = sb.toString();
						tv_jiezhi.setText(jiezhih);
						try {
							// sjc_jiezhi becomes non-zero, which enables the due-not-before-start
							// check and satisfies the goal's required due time.
							sjc_jiezhi = changetime(jiezhih);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						dialog.cancel();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				CustomDialog dialogselect = builder.create(1);
				dialogselect.show();
			}
			
			
			
	});
		

	}
	// Moves the picker to the next hour; after 23 it goes to 0 on the following day.
	static void setNextHour(DatePicker datePicker, TimePicker timePicker, int hour) {
		// Calendar.add moves the date forward by one day and carries over month and year
		// boundaries, so the last day of a month advances to the first of the next.
		if (hour >= 23) {
			Calendar c = Calendar.getInstance();
			c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
			c.add(Calendar.DAY_OF_MONTH, 1);
			datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			timePicker.setCurrentHour(0);
		} else {
			timePicker.setCurrentHour(hour + 1);
		}
	}
	//传入时间字符串 返回时间戳
	public int changetime(String jiezhih) throws ParseException {
		// Parses local time in "yyyy-MM-dd HH:mm" form into epoch seconds as an int. An empty or
		// malformed string throws ParseException, which every caller catches, keeping its previous
		// value.
		int sjc = 0;
		SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date=format.parse(jiezhih);
		sjc = (int) (date.getTime()/1000);
		System.out.print("Format To times:"+date.getTime()/1000);
		return sjc;
	}
	///时间戳转时间字符串
    public static String timeStamp2Date (String seconds, String format) {
            // Returns "" for null, empty, "null" or "0". Callers treat "" as "no time".
            if (seconds == null || seconds.isEmpty() || seconds.equals("null")||seconds.equals("0")){
                return "";
            }
         
            String s1;
			// The pattern falls back to seconds precision when none is given.
			if (format == null || format.isEmpty()) {
				s1 = "yyyy-MM-dd HH:mm:ss";
			}else {
				s1 = format;
			}
			
			  SimpleDateFormat sdf = new SimpleDateFormat(s1);
			  // Appending "000" turns seconds into milliseconds, so "1700000000" becomes
			  // 1700000000000. Long.valueOf throws on text that is not a number.
			  String s = sdf.format(new Date(Long.valueOf(seconds+"000")));
			  return s;
    }
    
    /**
     * Codes "1", "2" and "3" have labels. Any other code returns the placeholder label.
     */
    public String ChangeType(String Type) {
    	String x;
    	if (Type.equals("1")) {
			x = "项目";
		}else if (Type.equals("2")) {
			x = "单一行动列表";
		}else if (Type.equals("3")) {
			x = "目标";
		}else {
			x = "无";
		}
		return x;
	}
    /**
     * Codes "1".."5" have labels, while "0" and unknown codes return the placeholder label.
     */
    public String ChangeHuigu(String Huigu) {
    	String x;
    	if (Huigu.equals("1")) {
			x = "每周";
		}else if (Huigu.equals("2")) {
			x = "每月";
		}else if (Huigu.equals("3")) {
			x = "每季度";
		}else if (Huigu.equals("4")) {
			x = "每半年";
		}else if (Huigu.equals("5")) {
			x = "每年";
		} else{
			x = "无";
		}
		return x;
	}
    /**
     * "0" and "1" map to the two labels in shunxuData, and anything else maps to the placeholder.
     */
    public String ChangeSeqType(String SeqType) {
    	String x;
    	if (SeqType.equals("0")) {
			x = "顺序";
		}else if (SeqType.equals("1")) {
			x = "平行";
		}else {
			x = "无";
		}
		return x;
	}
    /**
     * Status codes 2 and 3 have labels, and other codes return the placeholder.
     */
    public String ChangeStatus(String Status) {
    	String x;
    	if (Status.equals("2")) {
			x = "活跃";
		}else if (Status.equals("3")) {
			x = "暂停";
		}else {
			x = "无";
		}
		return x;
	}
    /**
     * Level codes 2..4 map to A..C, and other codes, such as a code outside that range, return the
     * placeholder.
     */
    public String ChangePpp(String Ppp) {
    	String x;
    	if (Ppp.equals("2")) {
			x = "A";
		}else if (Ppp.equals("3")) {
			x = "B";
		}else if (Ppp.equals("4")) {
			x = "C";
		} else{
			x = "无";
		}
		return x;
	}
    
    
    /**
	 * 设置适配器minute（分钟）每五分钟一级
	 */
	private void setNumberPickerTextSize(ViewGroup viewGroup){
		// The minute spinner is recognised by its toString containing "id/minute", which relies on
		// the view's resource id name. Setting MinValue 0, MaxValue 11 and the minuts labels makes
		// its value an index into minuts.
		List<NumberPicker> npList = findNumberPicker(viewGroup);
		if (npList == null) return;
		for (NumberPicker mMinuteSpinner : npList) {
			if (mMinuteSpinner.toString().contains("id/minute")) {
				mMinuteSpinner.setMinValue(0);
				mMinuteSpinner.setMaxValue(minuts.length - 1);
				mMinuteSpinner.setDisplayedValues(minuts);
			}
		}
	}
	
	/**
	 * Searches depth-first, descending only into LinearLayout children. The first nested
	 * LinearLayout that yields any picker returns its list at once, so pickers in later siblings
	 * are not collected. The result is never null, only possibly empty.
	 */
	private List<NumberPicker> findNumberPicker(ViewGroup viewGroup){
		List<NumberPicker> npList = new ArrayList<NumberPicker>();
		if(viewGroup!=null){
			for (int k = 0; k < viewGroup.getChildCount(); k++) {
				View child = viewGroup.getChildAt(k);
				if (child instanceof NumberPicker) {
					npList.add((NumberPicker) child);
				}
				else if (child instanceof LinearLayout) {
					List<NumberPicker> result = findNumberPicker((ViewGroup)child);
					if (result.size() > 0) {
						return result;
					}
				}
			}
		}
		return npList;
	}
	
	
	private int changeminute(int minute) {
		int x = 0;
		// Maps a minute to the index of the nearest 5-minute label at or above it: 0 gives 0, 12
		// gives 3 ("15") and 45 gives 9. Minutes 56..60 and any value outside 0..60 give 0.
		if (minute == 0) {x = 0;} 
		else if (minute > 0  && minute <= 5 ) {x = 1;}
		else if (minute > 5  && minute <= 10 ) {x = 2;}
		else if (minute > 10  && minute <= 15 ) {x = 3;}
		else if (minute > 15  && minute <= 20 ) {x = 4;}
		else if (minute > 20  && minute <= 25 ) {x = 5;}
		else if (minute > 25  && minute <= 30 ) {x = 6;}
		else if (minute > 30  && minute <= 35 ) {x = 7;}
		else if (minute > 35  && minute <= 40 ) {x = 8;}
		else if (minute > 40  && minute <= 45 ) {x = 9;}
		else if (minute > 45  && minute <= 50 ) {x = 10;}
		else if (minute > 50  && minute <= 55 ) {x = 11;}
		else if (minute > 55  && minute <= 60 ) {x = 0;}
		
		return x;
		
	}
	
	
}
