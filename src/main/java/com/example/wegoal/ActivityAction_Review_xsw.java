/*
 * Displays weekly review statistics supplied by a background loader. view() looks up the labels,
 * titles the screen, and creates a ThreadGetReview_w only if Config.threadGet_review_w is null,
 * giving it this activity and mhandler through showProcess. A message with what == 1 makes
 * mhandler fill the labels from entry 0 of Config.action_review_wc. Tapping the history row starts
 * ActivityReview_Cycle with type "2", and the back icon finishes the activity.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysavik.thread.ThreadGetReview_w;
import com.cysavik.util.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ActivityAction_Review_xsw extends Activity {
	
	private static final String[] repeatdata = {"从不","每日","每周","每月","每年"};
	private static final String[] repeat_weekdata = {"周日","周一","周二","周三","周四","周五","周六"};
	static String string_qingjing;
	static int int_qingjing;
	static String string_weituo;
	static int int_weituo;
	RelativeLayout bt1,bt2,lswcjl;
	ImageView fanhui;
	TextView wancheng,bt;
	EditText actionname;
	EditText actionname2;
	RelativeLayout beizhu,biaotuqj,biaozijz,biaotubz,biaotuwt,xiangmu,lituxm,lizixm,lizibz,lituqj,liziqj,
	biaozibz,biaotucf,lizicf,litubz,lizijz,biaotuxm,litujz,litucf,chongfu,qingjing,biaoziwt,lizi2cf,lizi2wt,lizi2bz,
	weituo,biaoziqj,biaozicf,biaotujz,lizi2xm,lizi2qj,lizi2jz,lituwt,liziwt,biaozixm,jiezhi,qibiao,main;
	LinearLayout main2;
	ImageView qibiaoh,qibiaob;
	TextView name;
	String id="";
	String actionid;
	String kaishih="";
	String jiezhih="";
	String flag;
	String jiezhih_repeat="";
	String rcbh="";
	String qingjingh="";
	String chongfuh="";
	String bz="";
	String projectid,projectname;
	String folderid;
	int position_weituo=10000;
	int position_qingjing=10000;
	int position_chongfu=10000;
	int sjc=0;
	int sjc_jiezhi=0;
	int sjc_jiezhi_repeat=0;
	int sjc_kaishi=0;
	String repeat_week="";
	String biaoti="";
	String sactionname,where;
	/**
	 * Config.contextc and Config.contact are sized during object construction, before any
	 * lifecycle call, so both lists must be non-null by then.
	 */
	String[] context_name= new String[Config.contextc.size()];
	String[] context_id= new String[Config.contextc.size()];
	String[] contact_name= new String[Config.contact.size()];
	String[] contact_id= new String[Config.contact.size()];
	ArrayList<String> MultiChoiceID = new ArrayList<String>();
	TextView cy_tv_xiangmu,cy_tv_qingjing,cy_tv_ksrq,cy_tv_jsrq,
	cy_tv_ljcs,cy_tv_wccs,cy_tv_dqcs,cy_tv_wcl,cy_tv_zjlxcs,cy_tv_dqlxcs,
	cy_tv_bz,cy_tv_zt ;
	String  cy_xs_ljcs,cy_xs_wcl,cy_xs_dqcs,cy_xs_xiangmu,cy_xs_zjlxcs,cy_xs_ksrq,
		cy_xs_jsrq,cy_xs_dqlxcs,cy_xs_qingjing,cy_xs_wccs,cy_xs_zt ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_review_xs);
		
		view();
	}
	//初始化
	public void view(){
		lswcjl = (RelativeLayout)findViewById(R.id.actionxs_lswcjl);
		fanhui = (ImageView) findViewById(R.id.createaction_fanhui);
		wancheng = (TextView) findViewById(R.id.createaction_wancheng);//确定按钮
		cy_tv_xiangmu=(TextView)findViewById(R.id.actionxs_tv_leixing);
		cy_tv_qingjing=(TextView)findViewById(R.id.actionxs_tv_qingjing);
		cy_tv_ksrq=(TextView)findViewById(R.id.actionxs_tv_ksrq);
		cy_tv_jsrq=(TextView)findViewById(R.id.actionxs_tv_jsrq);
		cy_tv_ljcs=(TextView)findViewById(R.id.actionxs_tv_ljcs);
		cy_tv_wccs=(TextView)findViewById(R.id.actionxs_tv_wccs);
		cy_tv_dqcs=(TextView)findViewById(R.id.actionxs_tv_dqcs);
		cy_tv_wcl=(TextView)findViewById(R.id.actionxs_tv_wcl);
		cy_tv_zjlxcs=(TextView)findViewById(R.id.actionxs_tv_zjlxcs);
		cy_tv_dqlxcs=(TextView)findViewById(R.id.actionxs_tv_dqlxcs);
		cy_tv_zt=(TextView)findViewById(R.id.actionxs_tv_zt);
		
    	
		fanhui.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				finish();
			}
		});
		

		bt = (TextView) findViewById(R.id.createaction_name);
		bt.setText("周回顾统计");

		// Because the loader reference is static and is only replaced when null, a second opening
		// of this screen starts no loader of its own while the field still holds the earlier one.
		if (Config.threadGet_review_w == null ) {
			Config.threadGet_review_w = new ThreadGetReview_w();
			Config.threadGet_review_w.showProcess(this, mhandler);	
		}

		fanhui.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				finish();
			}
		});
		
		lswcjl.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				System.out.println("你点击了历史完成记录");
				Intent intent= new Intent(ActivityAction_Review_xsw.this,ActivityReview_Cycle.class);
				Bundle b=new Bundle();
				b.putString("type","2" );
				intent.putExtras(b);
				startActivityForResult(intent, 0);
			}
		});
		
		
		
		
	}
	
	


	/**
	 * Converts a "yyyy-MM-dd HH:mm:ss" string, read in the default time zone, to whole seconds
	 * since the epoch as an int. For example, "1970-01-01 00:01:40" in UTC yields 100000 ms / 1000
	 * = 100. Text in another layout raises ParseException.
	 */
	public int changetime(String jiezhih) throws ParseException{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = format.parse(jiezhih);
		int sjc = (int) (date.getTime()/1000);// 时间戳
		System.out.print("Format To times:" + date.getTime()/1000);
		return sjc;
		}
	
	//时间戳转换日期
		public static String timeStamp2Date(String seconds,String format) {
		    // Treats null, "", "null" and "0" as missing and returns "" for them, so an unset time
		    // is never shown as the epoch.
		    if(seconds == null || seconds.isEmpty() || seconds.equals("null") || seconds.equals("0")){
		        return "";
		    }
		    if(format == null || format.isEmpty()){
		        format = "yyyy-MM-dd HH:mm:ss";
		        }
		    SimpleDateFormat sdf = new SimpleDateFormat(format);
		    // The seconds text gets "000" appended to form milliseconds, so "1600000000" is read
		    // as 1600000000000. Text that is not a number makes Long.valueOf throw.
		    return sdf.format(new Date(Long.valueOf(seconds+"000")));
		}
		
		/**
		 * Parses and returns exactly as changetime does, with the same ParseException on bad
		 * input.
		 */
		public int changetime1(String jiezhih) throws ParseException{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = format.parse(jiezhih);
			int sjc = (int) (date.getTime()/1000);// 时间戳
			System.out.print("Format To times:" + date.getTime()/1000);
			return sjc;
			}

		
		/**
		 * Created without a looper argument, the Handler attaches to the constructing thread's
		 * looper, which is where the label updates in handleMessage run.
		 */
		private Handler mhandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// Messages other than what == 1 fall through with no effect. The results list
				// needs an element at index 0, or get(0) throws.
				switch (msg.what) {
				case 1:
					cy_xs_ljcs=Config.action_review_wc.get(0).getNum1();
					cy_tv_ljcs.setText(cy_xs_ljcs);	
					cy_xs_wccs=Config.action_review_wc.get(0).getNum2();
					cy_tv_wccs.setText(cy_xs_wccs);	
					cy_xs_dqcs=Config.action_review_wc.get(0).getNum3();
					cy_tv_dqcs.setText(cy_xs_dqcs);	
					cy_xs_wcl=Config.action_review_wc.get(0).getNum4();
					Double db_wcl=Double.valueOf(cy_xs_wcl);;
					// The percentage string is parsed and rounded up with Math.ceil, so "33.1" is
					// displayed as "34%". A non-numeric value throws NumberFormatException.
					int temp=(int) Math.ceil(db_wcl);
					cy_xs_wcl = temp+"";
					cy_tv_wcl.setText(cy_xs_wcl+"%");
					
					cy_xs_zjlxcs=Config.action_review_wc.get(0).getNum5();
					cy_tv_zjlxcs.setText(cy_xs_zjlxcs);	
					cy_xs_dqlxcs=Config.action_review_wc.get(0).getNum6();
					cy_tv_dqlxcs.setText(cy_xs_dqlxcs);	
					cy_xs_zt=Config.action_review_wc.get(0).getFlag();
					// The status label changes only when the flag is non-empty: "0" gives red 停止
					// (stopped), and every other value gives green 健康 (healthy).
					if(!Config.action_review_wc.get(0).getFlag().equals("")){
						if(cy_xs_zt.equals("0")){
							cy_tv_zt.setTextColor(Color.parseColor("#f15b6c"));
							cy_tv_zt.setText("停止");
							
						}else{
							cy_tv_zt.setTextColor(Color.parseColor("#42a633"));
							cy_tv_zt.setText("健康");
							
						}
					}
					break;
		           
				}
			}
		};


}
