/*
 * Shows the stored properties of one action and lets the user restart it. onCreate reads the
 * action id, project name and other extras from the launching Intent, then view() binds the
 * widgets and, only when Config.threadGetaction_one is null, starts ThreadGetAction_one with
 * mhandler. When the handler gets message 1 it reads the first entry of the shared
 * Config.action_one list and fills in the name, project, due, start, created and updated times.
 * The restart label runs ThreadRestartAction with the same handler, and message 10 shows a toast
 * and closes the screen.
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
 * Most fields are screen state filled either from the Intent or by the handler; many are declared
 * but never bound or used in the code below.
 */
public class ActivityActionxs_wcfz extends Activity{
	ImageView fanhui,wancheng,qibiaoh,qibiaob;
	RelativeLayout xiangmu,qingjing,jiezhi,qibiao,weituo,beizhu,lswcjl,bt1,bt2,chongfu,main;
	LinearLayout main2;
	EditText actionname,actionname2;
	TextView tv_xiangmu ,tv_qingjing,tv_jiezhi,tv_kaishi,tv_weituo,tv_beizhu,action_restar,bt;
	TextView  tv_cjsj,tv_xgsj,tv_chongfu;
	TextView cy_tv_xiangmu,cy_tv_qingjing,cy_tv_ksrq,cy_tv_jsrq;
	String folderid ,sactionname,projectid,projectname,actionid;

	String xs_xgsj,xs_cjsj,xs_jiezhi,xs_weituo,xs_qingjing,xs_chongfu;
  
    String cy_xs_jsrq,cy_xs_ksrq,cy_xs_xiangmu,cy_xs_qingjing,cy_xs_wcl,cy_xs_dqcs,cy_xs_wccs,cy_xs_ljcs,cy_xs_dqlxcs,cy_xs_zjlxcs; 
	String where,id="",kaishih="",jiezhih="",jiezhih_repeat="",rcbh="",qingjingh="",chongfuh="",flag,bz = "";
	/**
	 * The sjc_* fields hold epoch seconds as int, and 0 means no time is set; JiezhiView relies on
	 * that 0.
	 */
	int position_weituo = 10000,position_qingjing = 10000,position_chongfu= 10000,sjc  = 0,sjc_jiezhi = 0,sjc_jiezhi_repeat = 0,sjc_kaishi =0;
	String repeat_week ="";
	private final static String [] repeatdata = {"从不","每日","每周","每月","每年"};//重复列表
	private final static String [] repeat_weekdata = {"周日","周一","周二","周三","周四","周五","周六"};//重复列表

	RelativeLayout litubz,litucf,litujz,lizi2jz,lituxm,lizixm,lizi2xm,
	                     biaotuxm,biaozixm,biaotubz,biaozibz,biaotucf,biaozicf,
	                     biaotujz,biaozijz,lituqj,biaotuqj,biaoziqj,lizi2qj,lizicf;
	
	RelativeLayout lizibz,lizi2bz,lizi2cf,lizijz,
                     liziqj,lizi2wt,liziwt,
                     lituwt,biaotuwt,biaoziwt;
	static String string_weituo,string_qingjing;
	String biaoti ="";
	static int int_weituo,int_qingjing;
	TextView cy_tv_wcl,cy_tv_dqcs,cy_tv_wccs,cy_tv_ljcs,cy_tv_dqlxcs,cy_tv_zjlxcs,cy_tv_bz;
	/**
	 * These arrays are sized from the Config lists when the activity object is built, before
	 * onCreate, so they match the list sizes at that moment.
	 */
	String[] context_name = new String[Config.contextc.size()];
	String[] context_id = new String[Config.contextc.size()];
	String[] contact_name = new String[Config.contact.size()];
	String[] contact_id = new String[Config.contact.size()];
	ArrayList<String> MultiChoiceID = new ArrayList<String>();
	@Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.actionxs);
            Intent intent = getIntent();  
         Bundle bundle = intent.getExtras();  
         projectname= bundle.getString("projectname");  
         projectid = bundle.getString("projectid");
         actionid  = bundle.getString("actionid");
         // id keeps the same value as actionid; the restart thread and the fetch thread are both
         // given actionid.
         id = actionid;
         sactionname = bundle.getString("actionname");
         flag = bundle.getString("flag") ;
         biaoti = bundle.getString("biaoti");
         // The widgets can only be looked up after setContentView, so view() has to run after it.
         view();

    }
    public void view(){  
    	lswcjl = (RelativeLayout) findViewById(R.id.actionxs_lswcjl);
    	bt1 = (RelativeLayout)findViewById(R.id.bt1);
    	main2 = (LinearLayout)findViewById(R.id.main2);

    	fanhui = (ImageView) findViewById(R.id.createaction_fanhui);
    	wancheng = (ImageView) findViewById(R.id.createaction_wancheng);
    	actionname = (EditText) findViewById(R.id.createaction_actionname);
    	xiangmu = (RelativeLayout) findViewById(R.id.createaction_xiangmu);
    	qingjing = (RelativeLayout) findViewById(R.id.createaction_qingjing);
    	jiezhi = (RelativeLayout) findViewById(R.id.createaction_jiezhi);
    	qibiao = (RelativeLayout) findViewById(R.id.createaction_qibiao);
    	weituo = (RelativeLayout) findViewById(R.id.createaction_weituo);
    	beizhu = (RelativeLayout) findViewById(R.id.createaction_beizhu);
    	action_restar = (TextView)findViewById(R.id.action_restar);
    	tv_cjsj = (TextView)findViewById(R.id.tv_cjsj);
    	tv_xgsj = (TextView)findViewById(R.id.tv_xgsj);
    	cy_tv_xiangmu =(TextView)findViewById(R.id.actionxs_tv_leixing);
    	cy_tv_qingjing = (TextView)findViewById(R.id.actionxs_tv_qingjing);
    	cy_tv_ksrq = (TextView)findViewById(R.id.actionxs_tv_ksrq);
    	cy_tv_jsrq = (TextView)findViewById(R.id.actionxs_tv_jsrq);
    	tv_xiangmu = (TextView)findViewById(R.id.createaction_tv_xiangmu);
    	tv_jiezhi = (TextView)findViewById(R.id.createaction_tv_jiezhi);
    	tv_kaishi = (TextView)findViewById(R.id.createaction_tv_kaishi);
    	biaozijz = (RelativeLayout)findViewById(R.id.biaozijz);
    	biaotujz = (RelativeLayout)findViewById(R.id.biaotujz);
    	lizi2jz = (RelativeLayout)findViewById(R.id.lizi2jz);
    	lizijz = (RelativeLayout)findViewById(R.id.lizijz);
    	litujz = (RelativeLayout)findViewById(R.id.createaction_img_jiezhi);
    	biaozixm = (RelativeLayout)findViewById(R.id.biaozixm);
    	biaotuxm = (RelativeLayout)findViewById(R.id.biaotuxm);
    	lizi2xm = (RelativeLayout)findViewById(R.id.lizi2xm);
    	lizixm = (RelativeLayout)findViewById(R.id.lizixm);
    	lituxm = (RelativeLayout)findViewById(R.id.createaction_img_xiangmu);
    	// The restart runs through ThreadRestartAction and reports back through mhandler, where
    	// message 10 closes this screen.
    	action_restar.setOnClickListener(new View.OnClickListener() {
			
    		@Override
    		public void onClick(View arg0) {
    			ThreadRestartAction threadRestartAction = new ThreadRestartAction();
    			threadRestartAction.showProcess(mhandler, actionid);
    		}
		});
    	fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

    	bt = (TextView)findViewById(R.id.createaction_name);
    	bt.setText("行动属性");
    	
    	// The fetch is started only while no ThreadGetAction_one instance is stored in Config; if
    	// one is already there, this activity starts no fetch of its own.
    	if(Config.threadGetaction_one==null)
    	{
    		Config.threadGetaction_one = new ThreadGetAction_one();
    		Config.threadGetaction_one.showProcess(this, mhandler, actionid,"9");
    	}

    	fanhui.setOnClickListener(new View.OnClickListener() {

    		@Override
    		public void onClick(View arg0) {
    			finish();
    		}
    	});
    	
    }
    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the default time zone and returns whole epoch
     * seconds cast to int. An empty string throws ParseException, which the handler catches, so
     * the target field keeps its earlier value.
     */
    public int changetime(String jiezhih) throws ParseException {
			SimpleDateFormat sdfs= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
			Date date = sdfs.parse(jiezhih);
        // Integer division drops the milliseconds, so 12:00:00.999 and 12:00:00.000 give the same
        // value.
        int times =(int) (date.getTime()/1000);
        System.out.print("Format To times:"+date.getTime()/1000);
        return times;
		
	}
    /**
     * Turns an epoch-seconds string into formatted text, with "yyyy-MM-dd HH:mm:ss" as the default
     * pattern. Null, empty, "null" and "0" all give "", which marks an unset time on screen.
     */
    public static String timeStamp2Date(String seconds,String format) {
		String times;
		if(seconds == null || seconds.isEmpty() || seconds.equals("null") || seconds.equals("0")){
			return "";
		}
		if(format == null || format.isEmpty()){
			format = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Appending "000" multiplies by 1000 as text, so "1700000000" becomes 1700000000000 ms. A
		// string that is not a number makes Long.valueOf throw.
		times = sdf.format(new Date(Long.valueOf(seconds+"000")));
		return times;
	}
    /**
     * Switches the note row to its filled state only when the note text is not empty; an empty
     * note leaves the layout as it is.
     */
    public void BeizhuView() {
    	if(!tv_beizhu.getText().equals("")){
			litubz.setVisibility(View.VISIBLE);
			lizibz.setVisibility(View.VISIBLE);
			lizi2bz.setVisibility(View.GONE);
			biaotubz.setVisibility(View.GONE);
			biaozibz.setVisibility(View.GONE);
    	}
		
	}
    /**
     * The first three checks together cover any case where the start or due second is non-zero.
     * With both at 0 and chongfuh empty, the row keeps its default look.
     */
    public void JiezhiView() {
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
		// A non-empty repeat code also counts as set, even when both times are 0.
		if(!chongfuh.equals("")){
			litujz.setVisibility(View.VISIBLE);
			lizijz.setVisibility(View.VISIBLE);
			lizi2jz.setVisibility(View.GONE);
			biaotujz.setVisibility(View.GONE);
			biaozijz.setVisibility(View.GONE);
			tv_jiezhi.setText("已设置");
		}
	}
    /**
     * The project name comes from the Intent extras and not from the fetched action.
     */
    public void XiangmuView() {
    	tv_xiangmu.setText(projectname);
    	if(!tv_xiangmu.getText().equals("")){
    		lituxm.setVisibility(View.VISIBLE);
    		lizixm.setVisibility(View.VISIBLE);
    		lizi2xm.setVisibility(View.GONE);
    		biaotuxm.setVisibility(View.GONE);
    		biaozixm.setVisibility(View.GONE);
    		
    	}
	}
    public void QingjingView() {
    	if(!tv_qingjing.getText().equals("")){
    		lituqj.setVisibility(View.VISIBLE);
    		liziqj.setVisibility(View.VISIBLE);
    		lizi2qj.setVisibility(View.GONE);
    		biaotuqj.setVisibility(View.GONE);
    		biaoziqj.setVisibility(View.GONE);
    		
    	}
		
	}
    public void WeituoView() {
    	if(!tv_weituo.getText().equals("")){
    		lituwt.setVisibility(View.VISIBLE);
    		liziwt.setVisibility(View.VISIBLE);
    		lizi2wt.setVisibility(View.GONE);
    		biaotuwt.setVisibility(View.GONE);
    		biaoziwt.setVisibility(View.GONE);
    		
    	}
		
	}
    public void ChongfuView() {}
    /**
     * Maps a repeat code to the label at the same position in repeatdata: "" goes to index 0 and
     * "d", "w", "m", "y" go to 1 to 4. Any other code, for example "x", is returned unchanged.
     */
    public String ChangeCycle(String Cycle){
    	if(Cycle.equals("")){
    		Cycle = "从不";
		}
		else if(Cycle.equals("d")){
			Cycle = "每日";
		}
		else if(Cycle.equals("w")){
			Cycle = "每周";
		}
		else if(Cycle.equals("m")){
			Cycle = "每月";
		}
		else if(Cycle.equals("y")){
			Cycle = "每年";
		}
    	return Cycle;
    }
    /**
     * Gives the repeatdata index as a string for the same codes, so "w" becomes "2" and "" becomes
     * "0". Unknown codes pass through unchanged, and a null argument throws on equals.
     */
    public String getCycle(String Cy) {
		if(Cy.equals("")){
			Cy = "0";
		}
		else if(Cy.equals("d")){
			Cy ="1";
		}
		else if(Cy.equals("w")){
			Cy = "2";
		}
		else if(Cy.equals("m")){
			Cy = "3";
		}
		else if(Cy.equals("y")){
			Cy = "4";
		}
		return Cy;
	}
	
    /**
     * Same parse as changetime: "2020-01-01 00:00:00" becomes the epoch seconds of that local
     * time.
     */
    public int changetime1(String jiezhih) throws ParseException {
			SimpleDateFormat sdfs= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
			Date date = sdfs.parse(jiezhih);
        int times =(int) (date.getTime()/1000);
        System.out.print("Format To times:"+date.getTime()/1000);
        return times;
		
	}
	
    /**
     * The handler is built with the activity, on the thread that creates it, so handleMessage runs
     * there and can touch the views.
     */
    private Handler mhandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			// Only the first element of Config.action_one is read, so the fetch has to fill that
			// list before it sends message 1.
			case 1:
				actionname.setText(Config.action_one.get(0).getName());
			   
			XiangmuView();
			  
				   // The repeat due time is an int, and 0 becomes "0", which timeStamp2Date turns
				   // into "".
				   sjc_jiezhi_repeat = Config.action_one.get(0).getRepeat_Duetime();
				   jiezhih_repeat = timeStamp2Date(sjc_jiezhi_repeat+"","yyyy-MM-dd HH:mm:ss");
				   rcbh = Config.action_one.get(0).getFlag_Cal();
				ChongfuView();
            	
				   // The on-screen text uses minute precision. The second call below re-formats
				   // with seconds so that changetime can parse it back into epoch seconds.
				   jiezhih = timeStamp2Date(Config.action_one.get(0).getDueTime(),"yyyy-MM-dd HH:mm");

				   tv_jiezhi.setText(jiezhih);
					try {
						// When there is no due time, timeStamp2Date returns "", the parse fails,
						// and sjc_jiezhi stays at its last value, which is 0 on first load.
						sjc_jiezhi=changetime(timeStamp2Date(Config.action_one.get(0).getDueTime(),"yyyy-MM-dd HH:mm:ss"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				   kaishih =timeStamp2Date(Config.action_one.get(0).getStartTime(),"yyyy-MM-dd HH:mm");
				   tv_kaishi.setText(kaishih);//设置展示开始时间
					try {
						sjc_kaishi=changetime(timeStamp2Date(Config.action_one.get(0).getStartTime(),"yyyy-MM-dd HH:mm:ss"));
					} catch (ParseException e) {
						e.printStackTrace();
					}
                   // JiezhiView has to run after both sjc_kaishi and sjc_jiezhi are set, because
                   // its branches read them.
                   JiezhiView();
                   xs_cjsj=timeStamp2Date(Config.action_one.get(0).getCreateTime(),"yyyy-MM-dd HH:mm");
                   tv_cjsj.setText(xs_cjsj);
                   xs_xgsj=timeStamp2Date(Config.action_one.get(0).getUpdateTime(),"yyyy-MM-dd HH:mm");
                   tv_xgsj.setText(xs_xgsj);

				break;
			// Sent through mhandler, which the restart thread was given; the toast is shown and
			// then the screen closes.
			case 10:
				Toast.makeText(getApplicationContext(), "重启成功", Toast.LENGTH_SHORT).show();
				finish();
				break;
			}
		}
		
    	
    };

   
}
