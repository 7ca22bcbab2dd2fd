/*
 * Shows a read-only property screen for a single action, filled from state that a background
 * loader puts into the shared Config object. onCreate reads the intent extras and calls view(),
 * which binds the widgets, hides several rows and starts ThreadGetAction_one_c only if Config
 * holds no loader yet. The loader reports to mhandler. Message 1 reads Config.action_one.get(0)
 * and the Config context and contact tables, fills the text views and switches panels, and the
 * per-field *View methods then swap placeholder rows for filled rows. Message 10 comes from the
 * restart thread and closes the screen.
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

import com.cysavik.thread.ThreadGetAction_one_c;
import com.cysavik.thread.ThreadRestartAction;
import com.cysavik.util.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ActivityChallenge_xs extends Activity {
	/**
	 * Labels in the same order as the indices getCycle returns, so index 0 is "never" and 4 is
	 * "yearly".
	 */
	private static final String[] repeatdata={"从不","每日","每周","每月","每年"};
	/**
	 * Weekday labels with Sunday at index 0.
	 */
	private static final String[] repeat_weekdata={"周日","周一","周二","周三","周四","周五","周六"};
	String projectname;
	String projectid;
	String userid;
	TextView action_restar;
	String id="";
	RelativeLayout lswcjl;
	String actionid;
	EditText actionname,actionname2;
	TextView tv_xiangmu,tv_qingjing,cy_tv_qingjing,cy_tv_ksrq,cy_tv_jsrq,cy_tv_ljcs,cy_tv_wccs;
	TextView cy_tv_dqcs,cy_tv_wcl,cy_tv_zjlxcs,cy_tv_dqlxcs,cy_tv_bz;
	TextView tv_jiezhi,tv_kaishi,tv_chongfu,tv_weituo,tv_beizhu,cy_tv_xiangmu;  //创建行动里的控件
	RelativeLayout weituo,cjsj,xgsj;
	LinearLayout main2;
    RelativeLayout main,bt1,bt2;
	RelativeLayout xiangmu,qingjing,jiezhi,qibiao,beizhu,cy_beizhu,cy_qingjing,cy_xiangmu; //创建行动的父控件
	RelativeLayout biaotuxm,lituxm,biaozixm,lizixm,lizi2xm;  //项目父控件
	RelativeLayout biaotuqj,lituqj,biaoziqj,liziqj,lizi2qj;
	RelativeLayout biaotujz,litujz,biaozijz,lizijz,lizi2jz;
	RelativeLayout lizi2cf;
	RelativeLayout biaotucf,litucf,biaozicf,lizicf;
	RelativeLayout biaotuwt,lituwt,biaoziwt,liziwt,lizi2wt;
	RelativeLayout biaotubz,litubz,biaozibz,lizibz,lizi2bz;
	RelativeLayout chongfu;
	String sactionname;	
	TextView bt;
	ImageView fanhui,wancheng;
	ImageView qibiaob,qibiaoh;
	TextView tv_cjsj,tv_xgsj;
	String xs_cjsj,xs_xgsj;
	
	String xs_qingjing;
	String xs_weituo;
	String xs_jiezhi;
	String xs_chongfu;
	
	String cy_xs_xiangmu;
	String cy_xs_qingjing;
	String cy_xs_ksrq;
	String cy_xs_jsrq;
	String cy_xs_ljcs;
	String cy_xs_wccs;
	String cy_xs_dqcs;
	String cy_xs_wcl;
	String cy_xs_zjlxcs;
	String cy_xs_dqlxcs;
	
	View l1,l2,l3,l4;
	
	
	/**
	 * Static, so these keep the ids of the last loaded action across every instance of this
	 * screen.
	 */
	static int int_qingjing,int_weituo;
	static String string_qingjing,string_weituo;
	/**
	 * Stay at 10000 until message 1 sets them.
	 */
	int position_weituo=10000;
	int position_qingjing=10000;
	int position_chongfu=10000;
	String kaishih="";
	String jiezhih="";
	String jiezhih_repeat="";
	String rcbh="";
	String qingjingh="";
	String chongfuh="";
	String bz="";
	
	/**
	 * sjc_jiezhi and sjc_kaishi are used as 0/1 flags (is a due or start time set), while
	 * sjc_jiezhi_repeat holds raw epoch seconds of the repeat end.
	 */
	int sjc = 0;
	int sjc_jiezhi = 0;
	int sjc_jiezhi_repeat = 0;
	int sjc_kaishi = 0;
	String repeat_week="";
	
	String where,flag;
	String folderid;
	/**
	 * Sized from the Config lists when the activity object is built, and message 1 fills them by
	 * index. If those lists grow before the message arrives, the fill loops run past the array
	 * ends.
	 */
	String []context_name = new String[Config.contextc.size()];
	String []context_id = new String[Config.contextc.size()];
	String []contact_name = new String[Config.contact.size()];
	String []contact_id = new String[Config.contact.size()];
	String biaoti="";
    
    ArrayList<String> MultiChoiceID = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actionxs);
		
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		projectname=bundle.getString("projectname");
		projectid=bundle.getString("projectid");
		userid=bundle.getString("userid");
		actionid=bundle.getString("actionid");
		id=actionid;
		sactionname=bundle.getString("actionname");
		flag=bundle.getString("flag");			
		biaoti=bundle.getString("biaoti");
		// Must come after setContentView, because view() looks up every widget in the inflated
		// layout.
		view();
	}
	
	
	/**
	 * 初始化控件与按钮点击效果
	 */
	public void view(){
		
		// Widgets whose ids start with createaction_ belong to the single-action panel, and those
		// starting with actionxs_ belong to the repeating-action statistics panel.
		lswcjl=(RelativeLayout)findViewById(R.id.actionxs_lswcjl);
		bt1=(RelativeLayout)findViewById(R.id.bt1);
		bt2=(RelativeLayout)findViewById(R.id.bt2);
		main=(RelativeLayout)findViewById(R.id.main);
		main2=(LinearLayout)findViewById(R.id.main2);
		fanhui=(ImageView)findViewById(R.id.createaction_fanhui);
		wancheng=(ImageView)findViewById(R.id.createaction_wancheng);
		actionname2=(EditText)findViewById(R.id.actionxs_actionname);
		actionname=(EditText)findViewById(R.id.createaction_actionname);	
		xiangmu=(RelativeLayout)findViewById(R.id.createaction_xiangmu);
		qingjing=(RelativeLayout)findViewById(R.id.createaction_qingjing);
		jiezhi=(RelativeLayout)findViewById(R.id.createaction_jiezhi);
		qibiao=(RelativeLayout)findViewById(R.id.createaction_qibiao);
		weituo=(RelativeLayout)findViewById(R.id.createaction_weituo);
		beizhu=(RelativeLayout)findViewById(R.id.createaction_beizhu);
		tv_xiangmu=(TextView)findViewById(R.id.createaction_tv_xiangmu);
		tv_qingjing=(TextView)findViewById(R.id.createaction_tv_qingjing);
		action_restar=(TextView)findViewById(R.id.action_restar);
		tv_jiezhi=(TextView)findViewById(R.id.createaction_tv_jiezhi);
		tv_kaishi=(TextView)findViewById(R.id.createaction_tv_kaishi);
		tv_chongfu=(TextView) findViewById(R.id.createaction_tv_chongfu);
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
		lizi2cf=(RelativeLayout)findViewById(R.id.xs_lizi2cf);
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
		qibiaob=(ImageView) findViewById(R.id.qibiao1);
		qibiaoh=(ImageView) findViewById(R.id.qibiao2);
		tv_cjsj=(TextView)findViewById(R.id.tv_cjsj);
		tv_xgsj=(TextView)findViewById(R.id.tv_xgsj);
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
		cy_tv_bz=(TextView)findViewById(R.id.actionxs_tv_bz);
		
		cy_xiangmu=(RelativeLayout)findViewById(R.id.actionxs_leixing);
		l1=findViewById(R.id.actionxs_leixing_l1);
		l2=findViewById(R.id.actionxs_qingjing_l1);
		l3=findViewById(R.id.cjsj_l1);
		l4=findViewById(R.id.xgsj_l1);
		cy_qingjing=(RelativeLayout)findViewById(R.id.actionxs_qingjing);
		cy_beizhu=(RelativeLayout)findViewById(R.id.actionxs_bz);
		cjsj=(RelativeLayout)findViewById(R.id.r_cjsj);
		xgsj=(RelativeLayout)findViewById(R.id.r_xgsj);
		
		// Hides the creation/modification time rows, their separators, and the type, context and
		// note rows of the statistics panel. No code in this class shows them again, so the times
		// written by message 1 stay hidden.
		cjsj.setVisibility(View.GONE);
		xgsj.setVisibility(View.GONE);
		l1.setVisibility(View.GONE);
		l2.setVisibility(View.GONE);
		l3.setVisibility(View.GONE); 
		l4.setVisibility(View.GONE);
		
		cy_beizhu.setVisibility(View.GONE);
		cy_xiangmu.setVisibility(View.GONE);
		cy_qingjing.setVisibility(View.GONE);
		
		action_restar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The restart thread reports back through mhandler, where message 10 shows a toast
				// and closes this screen.
				ThreadRestartAction mThreadRestartAction=new ThreadRestartAction();
				mThreadRestartAction.showProcess(mhandler,actionid);
			}
		});
		
		fanhui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ActivityChallenge_xs.this.finish();
			}
		});
		
		bt=(TextView)findViewById(R.id.createaction_name);
		
		bt.setText("行动属性");		
		// The loader is kept in a static Config field, so it starts only when that field is null.
		// Its result arrives later as message 1 on mhandler.
		if(Config.threadGetaction_one_c==null){
			Config.threadGetaction_one_c=new ThreadGetAction_one_c();
			Config.threadGetaction_one_c.showProcess(this, mhandler, userid,actionid);
		}
		
		// setOnClickListener replaces the listener set a few lines above with one that behaves the
		// same.
		fanhui.setOnClickListener(new View.OnClickListener() {//点击返回监听回调
			
			@Override
			public void onClick(View arg0) {
				ActivityChallenge_xs.this.finish();
			}
		});
		
		lswcjl.setOnClickListener(new View.OnClickListener() {//点击历史完成记录
			
			@Override
			public void onClick(View arg0) {
				System.out.println("你点击了历史完成记录");
				// Opens the completion-history screen for this action, passing only actionid.
				Intent intent = new Intent(ActivityChallenge_xs.this ,ActivityCreateAction_Cycle.class);
				Bundle b = new Bundle();
				b.putString("actionid", actionid);
				intent.putExtras(b);
				ActivityChallenge_xs.this.startActivityForResult(intent,0);
			}
			
		} );

		
	}
	
	/**
	 * Parses a "yyyy-MM-dd HH:mm:ss" string in the default time zone and returns epoch seconds
	 * cast to int. For example, "1970-01-01 00:00:10" in UTC gives 10. A string in another format
	 * throws ParseException, and dates after early 2038 overflow the int.
	 */
	public int changetime(String jiezhih) throws ParseException{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date= format.parse(jiezhih);
		 int sjc=(int)(date.getTime()/1000);
		System.out.print("Format To times:"+date.getTime()/1000);
		return sjc;
	}

	
	/**
	 * Created when the activity is constructed on the main thread, so messages run there and may
	 * touch views directly.
	 */
	private Handler mhandler=new Handler(){
		
		@Override
		public void handleMessage(Message msg){
			switch(msg.what){
			
			// Shows the single-action panel first. The panel is switched again further down once
			// the action data is read.
			case 1:  //读取成功
				lizi2cf.setVisibility(View.GONE);
				main.setVisibility(View.VISIBLE);
				main2.setVisibility(View.GONE);
				
				bt1.setVisibility(View.VISIBLE);
				
				bt2.setVisibility(View.GONE);
				
				// IfHave of "0" shows the restart button, and any other value hides it.
				if(Config.action_one.get(0).getIfHave().equals("0")){
						action_restar.setVisibility(View.VISIBLE);
				}else{
					action_restar.setVisibility(View.GONE);
				}
				
      //该行动的情境：读取所有情境，再按ID从ID／名字表里查出情境名称
				for(int i=0;i<Config.contextc.size();i++){
					// Copies names and ids in parallel, so context_name[i] and context_id[i]
					// describe the same context.
					context_name[i]=Config.contextc.get(i).getContextName();
					context_id[i]=Config.contextc.get(i).getId();
				}
				// Looks up the display name in the id-to-name map by the action's context id.
				xs_qingjing=Config.context_id_name.get(Config.action_one.get(0).getContextId());
				// If no id matches, the position stays 1. When several ids match, the last match
				// wins.
				position_qingjing=1;
				for(int i=0;i<context_id.length;i++){
					if(context_id[i].equals(string_qingjing)){
						position_qingjing=i;
					}
				}
		//该行动的委托人：读取所有Contact，再按ID从ID／姓名表里查出委托人姓名
				for(int i=0;i<Config.contact.size();i++){
					contact_name[i]=Config.contact.get(i).getContextName();
					contact_id[i]=Config.contact.get(i).getId();
				}
				// Works like the context lookup above, using the contact tables and the action's
				// entrust id.
				xs_weituo=Config.contact_id_name.get(Config.action_one.get(0).getEntrustId());
				position_weituo=1;
				for(int i=0;i<contact_id.length;i++){
					if(contact_id[i].equals(string_weituo)){
						position_weituo=i;
					}
				}
				
		//将值赋予控件
				actionname.setText(Config.action_one.get(0).getName());
				// Must run before the other *View calls, since it writes the project name that its
				// own placeholder check reads.
				XiangmuView();
				tv_qingjing.setText(xs_qingjing);
				string_qingjing=Config.action_one.get(0).getContextId();
				QingjingView();
					
				// Swaps to the second panel in every case. The branch below only adds the
				// statistics for repeating actions.
				main.setVisibility(View.GONE);
				main2.setVisibility(View.VISIBLE);
				// A non-empty cycle code marks a repeating action. It gets the statistics panel
				// and bt2 instead of bt1.
				if(!Config.action_one.get(0).getCycle().equals("")){
				   lizi2cf.setVisibility(View.VISIBLE);
				    bt1.setVisibility(View.GONE);
					bt2.setVisibility(View.VISIBLE);
					
					actionname2.setText(Config.action_one.get(0).getName());
					cy_tv_xiangmu.setText(projectname);
					cy_tv_qingjing.setText(xs_qingjing);
					
				    kaishih = timeStamp2Date(Config.action_one.get(0).getStartTime(), "yyyy-MM-dd HH:mm");//开始时间
					cy_tv_ksrq.setText(kaishih);
					sjc_jiezhi_repeat = Config.action_one.get(0).getRepeat_Duetime(); 
					
					// A repeat end of 0 means none, shown as "无" rather than the empty string
					// timeStamp2Date would give.
					if(sjc_jiezhi_repeat!=0){
					    cy_xs_jsrq=timeStamp2Date(sjc_jiezhi_repeat+"","yyyy-MM-dd HH:mm:ss");
						cy_tv_jsrq.setText(cy_xs_jsrq);
					}else{
						cy_tv_jsrq.setText("无");
					}
					cy_xs_ljcs=Config.action_one.get(0).getNum1();
					cy_tv_ljcs.setText(cy_xs_ljcs);
					cy_xs_wccs=Config.action_one.get(0).getNum2();
					cy_tv_wccs.setText(cy_xs_wccs);
					cy_xs_dqcs=Config.action_one.get(0).getNum3();
					cy_tv_dqcs.setText(cy_xs_dqcs);
					cy_xs_wcl=Config.action_one.get(0).getNum4();
					// The rate string must be numeric or valueOf throws. It is rounded up, so
					// "66.2" becomes 67 and shows "67%".
					Double db_wcl=Double.valueOf(cy_xs_wcl);
					int temp=(int)Math.ceil(db_wcl);
					cy_xs_wcl=temp+"";
					cy_tv_wcl.setText(cy_xs_wcl+"%");
					cy_xs_zjlxcs=Config.action_one.get(0).getNum5();
					cy_tv_zjlxcs.setText(cy_xs_zjlxcs);
					cy_xs_dqlxcs=Config.action_one.get(0).getNum6();
					cy_tv_dqlxcs.setText(cy_xs_dqlxcs);
					bz=Config.action_one.get(0).getDescription();
					cy_tv_bz.setText(bz);
					
			
				}
				
				// Unknown cycle codes come back unchanged from both mappers. A code like "x" would
				// then make parseInt throw.
				xs_chongfu=ChangeCycle(Config.action_one.get(0).getCycle());
				tv_chongfu.setText(xs_chongfu);
				position_chongfu=Integer.parseInt(getCycle(Config.action_one.get(0).getCycle()));
				chongfuh=Config.action_one.get(0).getCycle();   //重复行动的时间类型（日周月年重复）
				sjc_jiezhi_repeat = Config.action_one.get(0).getRepeat_Duetime(); //重复截至日
				// Gives "" when the repeat end is 0, because timeStamp2Date treats "0" as unset.
				jiezhih_repeat=timeStamp2Date(sjc_jiezhi_repeat+"","yyyy-MM-dd HH:mm:ss");//重复截至日的日期
				rcbh=Config.action_one.get(0).getFlag_Cal();                 //日程本

				ChongfuView();
				
				jiezhih = timeStamp2Date(Config.action_one.get(0).getDueTime(), "yyyy-MM-dd HH:mm");//结束时间
				tv_jiezhi.setText(jiezhih);
				// Reduces each time to a 0/1 flag that JiezhiView reads. The flags must be set
				// before that call.
				sjc_jiezhi = jiezhih.equals("") ? 0 : 1;
				
				kaishih = timeStamp2Date(Config.action_one.get(0).getStartTime(), "yyyy-MM-dd HH:mm");//开始时间
				tv_kaishi.setText(kaishih);
				sjc_kaishi = kaishih.equals("") ? 0 : 1;
				
				// Runs after chongfuh and both flags are set. It may overwrite the date just
				// written into tv_jiezhi.
				JiezhiView();
				
				bz=Config.action_one.get(0).getDescription();
				tv_beizhu.setText(bz);
				BeizhuView();
				
				
				// string_weituo is assigned after the name is shown, so the static field now holds
				// this action's contact id.
				tv_weituo.setText(xs_weituo);
				string_weituo=Config.action_one.get(0).getEntrustId();
				WeituoView();
				
				xs_cjsj=timeStamp2Date(Config.action_one.get(0).getCreateTime(), "yyyy-MM-dd HH:mm");//创建时间
				tv_cjsj.setText(xs_cjsj);
 				
				xs_xgsj=timeStamp2Date(Config.action_one.get(0).getUpdateTime(), "yyyy-MM-dd HH:mm");//修改时间
				tv_xgsj.setText(xs_xgsj);
				
				break;
				// Sent by ThreadRestartAction after a successful restart.
				case 10:
					Toast.makeText(getApplicationContext(), "重启成功", Toast.LENGTH_SHORT).show();
					ActivityChallenge_xs.this.finish();

					break;
			}
			}
};
	
			
	/**
	 * 将时间戳转换为时间
	 */
	 public static String timeStamp2Date(String seconds, String format) {
		 String s;
		// Returns "" for null, empty, the literal "null" or "0". Otherwise it appends "000" to
		// turn seconds into milliseconds, so "1700000000" is formatted from 1700000000000 ms.
		// Non-numeric input makes Long.valueOf throw NumberFormatException.
		if(seconds == null || seconds.isEmpty() || seconds.equals("null") || seconds.equals("0")){
			return "";
		}else{
			// Falls back to a seconds-precision pattern when no format is given.
			if(format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			 s = sdf.format(new Date(Long.valueOf(seconds+"000")));
		}
		 return  s;
	}


    public void BeizhuView(){
    	// When a note is present, shows the filled row and icon and hides the placeholder rows.
    	// When it is empty, nothing changes, so the layout's defaults remain.
    	if(!tv_beizhu.getText().equals("")){
	    	litubz.setVisibility(View.VISIBLE);
	    	lizibz.setVisibility(View.VISIBLE);
	    	lizi2bz.setVisibility(View.GONE);
	    	biaotubz.setVisibility(View.GONE);
	    	biaozibz.setVisibility(View.GONE);  
    	}
    }
	
	public void JiezhiView(){
		 // The first three checks together cover every case where a start or due time exists, and
		 // the last covers repeating actions. Each one applies the same visibility and replaces
		 // the shown date with "已设置", so at most one distinct result comes out however many match.
		 if(sjc_kaishi!=0&&sjc_jiezhi!=0){
     		litujz.setVisibility(View.VISIBLE);
     		lizijz.setVisibility(View.VISIBLE);
     		lizi2jz.setVisibility(View.GONE);
     		biaotujz.setVisibility(View.GONE);
     		biaozijz.setVisibility(View.GONE);
     		tv_jiezhi.setText("已设置");
     	}
     	if(sjc_kaishi!=0 && sjc_jiezhi==0){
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
     	
     	// A repeating action counts as having a time setting even when neither the start nor the
     	// due flag is set.
     	if(!chongfuh.equals("")){
     		litujz.setVisibility(View.VISIBLE);
     		lizijz.setVisibility(View.VISIBLE);
     		lizi2jz.setVisibility(View.GONE);
     		biaotujz.setVisibility(View.GONE);
     		biaozijz.setVisibility(View.GONE);
     		tv_jiezhi.setText("已设置");
     	}
	}
	
	public void XiangmuView(){
		// Takes the project name from the intent extras, not from the loaded action, and then
		// checks it like the other rows.
		tv_xiangmu.setText(projectname);
    	if(!tv_xiangmu.getText().equals("")){
	    	lituxm.setVisibility(View.VISIBLE);
	    	lizixm.setVisibility(View.VISIBLE);
	    	lizi2xm.setVisibility(View.GONE);
	    	biaotuxm.setVisibility(View.GONE);
	    	biaozixm.setVisibility(View.GONE);
    	}
	}
	
	public void QingjingView(){
		// Reads the label just set by the handler, so it must run after tv_qingjing.setText.
		if(!tv_qingjing.getText().equals("")){
	    	lituqj.setVisibility(View.VISIBLE);
	    	liziqj.setVisibility(View.VISIBLE);
	    	lizi2qj.setVisibility(View.GONE);
	    	biaotuqj.setVisibility(View.GONE);
	    	biaoziqj.setVisibility(View.GONE);
    	}
	}
	
	public void WeituoView(){
		// Same as the other rows, keyed on the contact name shown.
		if(!tv_weituo.getText().equals("")){
	    	lituwt.setVisibility(View.VISIBLE);
	    	liziwt.setVisibility(View.VISIBLE);
	    	lizi2wt.setVisibility(View.GONE);
	    	biaotuwt.setVisibility(View.GONE);
	    	biaoziwt.setVisibility(View.GONE);
    	}
	}
	
	public void ChongfuView(){
	}
	
	public String ChangeCycle(String Cycle){
		// Maps the stored cycle code (empty, d, w, m, y) to its display label. Any other code is
		// returned as it is, and a null argument throws on equals.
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
	
	
	public String getCycle(String Cy){
		// Maps the same codes to "0" through "4", matching the order of repeatdata. The handler
		// parses the result with Integer.parseInt.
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
	  * Same conversion as changetime: "yyyy-MM-dd HH:mm:ss" in the default time zone becomes int
	  * epoch seconds, and a mismatched format throws ParseException.
	  */
	 public int changetime1(String jiezhih) throws ParseException{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date= format.parse(jiezhih);
			 int sjc=(int)(date.getTime()/1000);
			System.out.print("Format To times:"+date.getTime()/1000);
			return sjc;
		}

}
