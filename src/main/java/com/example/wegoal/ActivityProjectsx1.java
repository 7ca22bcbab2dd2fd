/*
 * Shows one project's properties for editing and sends the edited values back as numeric codes.
 * onCreate reads the folder and project ids from the intent, finds the views, and starts a fetch
 * thread. mhandler then copies the fetched project from Config.project_one into the form and into
 * the int_*, sjc_*, int_huigu and ifautoh fields. Each property row opens a CustomDialog: list
 * dialogs turn a row position into a code, and the start and due rows use date and time pickers
 * whose minute wheel is relabelled to five-minute steps, storing the result as text and as epoch
 * seconds. The confirm button passes these fields to an update thread, and mhandler2 closes the
 * screen on success or shows a failure toast.
 */
package com.example.wegoal;

import android.annotation.SuppressLint;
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

/**
 * The form state is kept in parallel fields: xs_* hold labels, position_* hold the row to
 * pre-check in each choice dialog, and int_*, int_huigu, ifautoh, sjc_kaishi and sjc_jiezhi hold
 * the codes passed to the update thread on save.
 */
public class ActivityProjectsx1 extends Activity {
	String userid="",id="",type="",seqtype="",pclass="";
	String folderid;
	String projectid;	
	String foldername,name="";
	EditText projectname; 
	TextView bt,tv_leixing,tv_shunxu,tv_jibie,tv_jiezhi,tv_zhuangtai,tv_cjsj,tv_xgsj,tv_kaishi,tv_huigu;
	CheckBox cb_ifauto;
	RelativeLayout leixing,shunxu,jibie,jiezhi,zhuangtai,huigu,ifauto,kaishi;
	ImageView fanhui,wancheng;
	String folderId="";
	String xs_cjsj,xs_xgsj,xs_shunxu,xs_jibie,xs_jiezhi,xs_huigu;
	String jiezhih="",kaishih="";
	String shunxu1="",class0="";
	int sjc=0;
	int sjc_jiezhi=0;
	int sjc_kaishi=0;
	String huiguh="",ifautoh="";
	String int_huigu;
	/**
	 * These are static, so they belong to the class rather than to one screen. A later opening
	 * starts with the codes the last one left behind. A code the load does not set, such as
	 * int_jibie for a type-1 project, keeps that older value and is still sent on save.
	 */
	static int int_zhuangtai,int_leixing,int_shunxu,int_jibie,int_jiezhi;
	static String xs_zhuangtai,xs_leixing;
	/**
	 * Rows for the choice dialogs. A row's index is its list position, and each click handler maps
	 * that position to the code sent on save.
	 */
	private static final String[] leixingData = {"项目","目标"}; 
	private static final String[] shunxuData = {"顺序","平行"}; 
	private static final String[] jibieData = {"A","B","C"}; 
	private static final String[] zhuangtaiData = {"活跃","暂停"}; 
	private static final String[] huiguData = {"每周","每月","每季度","每半年","每年"}; 
	/**
	 * 10000 lies beyond every list here, so it stands for no matched row until a loaded code or a
	 * click sets a real index.
	 */
	int position_leixing = 10000; 
	int position_shunxu = 10000; 
	int position_jibie = 10000; 
	int position_jiezhi = 10000; 
	int position_zhuangtai = 10000;
	int position_huigu = 10000;
	String where;
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) lands on index 0 and Saturday (7)
	 * on index 6.
	 */
	final String[] dayNames = {"星期日","星期一", "星期二", "星期三","星期四", "星期五", "星期六"};
	/**
	 * Twelve five-minute labels. Once the minute wheel is relabelled, its value is an index from 0
	 * to 11, and minuts[index] turns it back into text, e.g. index 3 gives "15".
	 */
	String[] minuts = new String[] {"00", "05", "10", "15", "20", "25","30", "35", "40", "45", "50", "55" };   
    @SuppressLint("HandlerLeak")
	private Handler mhandler=new Handler(){
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case 0:
					Toast.makeText(ActivityProjectsx1.this, "成功！", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					// Subtracting one only picks the type row: code 1 gives 0, the first row, with
					// the priority row hidden; code 3 gives 2, the second row, with every row
					// shown. Code 2 gives 1 and matches neither branch, so the previous row and
					// visibility stay.
					int_leixing = Integer.valueOf(Config.project_one.get(0).getType())-1;
					if(int_leixing==0)
					{
						xs_leixing=leixingData[0];
						position_leixing=0;
						jibie.setVisibility(View.GONE);
						shunxu.setVisibility(View.VISIBLE);
						jiezhi.setVisibility(View.VISIBLE);
					}
					else if(int_leixing==2)
					{
						xs_leixing=leixingData[1];
						position_leixing=1;
						shunxu.setVisibility(View.VISIBLE);
						jibie.setVisibility(View.VISIBLE);
						jiezhi.setVisibility(View.VISIBLE);
					}
					
					// Sequence codes 0 and 1 equal their list positions, so the code is used
					// directly as the row index.
					int_shunxu = Integer.valueOf(Config.project_one.get(0).getSeqType());
					if(int_shunxu==0)
					{
						xs_shunxu=shunxuData[0];
						position_shunxu=0;
					}
					else if(int_shunxu==1)
					{
						xs_shunxu=shunxuData[1];
						position_shunxu=1;
					}
					System.out.println();
					// The review code is matched to the list position so the dialog opens with
					// it checked; an unknown code leaves the position unchanged.
					int_huigu = Config.project_one.get(0).getReviewRate();
					if(int_huigu.equals("1"))
					{
						xs_huigu=huiguData[0];
						position_huigu=0;
					}
					else if(int_huigu.equals("2"))
					{
						xs_huigu=huiguData[1];
						position_huigu=1;
					}
					else if(int_huigu.equals("3"))
					{
						xs_huigu=huiguData[2];
						position_huigu=2;
					}
					else if(int_huigu.equals("4"))
					{
						xs_huigu=huiguData[3];
						position_huigu=3;
					}
					else if(int_huigu.equals("5"))
					{
						xs_huigu=huiguData[4];
						position_huigu=4;
					}
					System.out.println(); 
					tv_huigu.setText(ChangeHuigu(Config.project_one.get(0).getReviewRate()));
					
					projectname.setText(Config.project_one.get(0).getName());
					// Create and update times are only displayed; neither is among the values sent
					// on save.
					xs_cjsj=timeStamp2Date(Config.project_one.get(0).getCreateTime(),"yyyy-MM-dd HH:mm");
					tv_cjsj.setText(xs_cjsj);
					xs_xgsj=timeStamp2Date(Config.project_one.get(0).getUpdateTime(),"yyyy-MM-dd HH:mm");
					tv_xgsj.setText(xs_xgsj);
					tv_leixing.setText(ChangeType(Config.project_one.get(0).getType()));
					// int_leixing is reset to the raw type code (1, 2 or 3) because that is what
					// the save sends and what the branches below test.
					int_leixing = Integer.parseInt(Config.project_one.get(0).getType());
					// timeStamp2Date returns "" for a missing due time. changetime then throws
					// ParseException, which is caught, so sjc_jiezhi keeps its earlier value while
					// the row shows 无.
					jiezhih = timeStamp2Date(Config.project_one.get(0).getDueTime(),"yyyy-MM-dd HH:mm");
					try {
						sjc_jiezhi=changetime(jiezhih);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if((!jiezhih.equals(0))&&(!jiezhih.equals(""))&&(!jiezhih.equals("null"))&&(jiezhih!=null))
					{
						tv_jiezhi.setText(jiezhih);
					}
					else
					{
						tv_jiezhi.setText("无");
					}			
					
					System.out.println("shuchukaishih++++++++++++"+timeStamp2Date(Config.project_one.get(0).getStartTime(),"yyyy-MM-dd HH:mm"));
					kaishih = timeStamp2Date(Config.project_one.get(0).getStartTime(),"yyyy-MM-dd HH:mm");
					try {
						sjc_kaishi = changetime(kaishih);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if((!kaishih.equals(0))&&(!kaishih.equals(""))&&(!kaishih.equals("null"))&&(kaishih!=null))
					{
						tv_kaishi.setText(kaishih);
					}
					else
					{
						tv_kaishi.setText("无");
					}
					// Sequence and status labels and codes are filled only for types 1 and 3.
					// Priority is filled only for type 3 and only when its code is non-empty,
					// since parseInt would throw on "".
					if(int_leixing==1)
					{
						tv_shunxu.setText(ChangeSeqType(Config.project_one.get(0).getSeqType()));
						int_shunxu = Integer.parseInt(Config.project_one.get(0).getSeqType());
						tv_zhuangtai.setText(ChangeStatus(Config.project_one.get(0).getStatus()));
						int_zhuangtai=Integer.parseInt(Config.project_one.get(0).getStatus());
					}	
					else if(int_leixing==3)
					{
						System.out.println("123456!!!"+Config.project_one.get(0).getPpp());
						tv_shunxu.setText(ChangeSeqType(Config.project_one.get(0).getSeqType()));
						int_shunxu = Integer.parseInt(Config.project_one.get(0).getSeqType());
						tv_zhuangtai.setText(ChangeStatus(Config.project_one.get(0).getStatus()));
						int_zhuangtai=Integer.parseInt(Config.project_one.get(0).getStatus());
						if(!Config.project_one.get(0).getPpp().equals(""))
						{
						tv_jibie.setText(ChangePpp(Config.project_one.get(0).getPpp()));
						int_jibie=Integer.parseInt(Config.project_one.get(0).getPpp());
						}
					}
					System.out.println("shuchu++++++++++++"+Config.project_one.get(0).getSeqType());
					System.out.println("shuchuZ++++++++++++"+Config.project_one.get(0).getStatus());
					
					// The box and the code are inverted: "1" leaves it unchecked, and any other
					// code, including "0", checks it. The checkbox listener, already attached by
					// then, keeps ifautoh in step when the state changes.
					ifautoh = Config.project_one.get(0).getIfAuto();
					if(ifautoh.equals("1"))
					{
						cb_ifauto.setChecked(false);
					}
					else
					{
						cb_ifauto.setChecked(true);
					}
					
					break;	
			}
		}
	};
	
	/**
	 * Result of the save: what 0 closes this screen, and what 1 keeps it open with a failure toast
	 * so the user can retry.
	 */
	private Handler mhandler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ActivityProjectsx1.this.finish();
				break;
			case 1:
				Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.projectsx);
		// Expects extras holding folderid and projectid. id is a copy of projectid and is the
		// value passed to the update thread as the project to change.
		Intent in=getIntent();
		Bundle b=in.getExtras();
		where=b.getString("where");
		folderid=b.getString("folderid");
		projectid=b.getString("projectid");
		id = projectid;
		
		bt=(TextView)findViewById(R.id.createproject_name);
		projectname=(EditText)findViewById(R.id.createproject_projectname);
		fanhui=(ImageView)findViewById(R.id.createproject_fanhui);
		wancheng=(ImageView)findViewById(R.id.createproject_wancheng);
		leixing=(RelativeLayout)findViewById(R.id.createproject_leixing);
		shunxu=(RelativeLayout)findViewById(R.id.createproject_shunxu);
		jibie=(RelativeLayout)findViewById(R.id.createproject_jibie);
		jiezhi=(RelativeLayout)findViewById(R.id.createproject_jiezhi);
		kaishi=(RelativeLayout)findViewById(R.id.createproject_kaishi);
		zhuangtai=(RelativeLayout)findViewById(R.id.createproject_zhuangtai);
		huigu=(RelativeLayout)findViewById(R.id.createproject_huigu);
		ifauto=(RelativeLayout)findViewById(R.id.createproject_ifauto);
		tv_leixing=(TextView)findViewById(R.id.createproject_tv_leixing);
		tv_shunxu=(TextView)findViewById(R.id.createproject_tv_shunxu);
		tv_jibie=(TextView)findViewById(R.id.createproject_tv_jibie);
		tv_jiezhi=(TextView)findViewById(R.id.createproject_tv_jiezhi);
		tv_zhuangtai=(TextView)findViewById(R.id.createproject_tv_zhuangtai);
		tv_cjsj=(TextView)findViewById(R.id.tv_cjsj);
		tv_xgsj=(TextView)findViewById(R.id.tv_xgsj);
		tv_kaishi=(TextView)findViewById(R.id.createproject_tv_kaishi);
		tv_huigu=(TextView)findViewById(R.id.createproject_tv_huigu);
		cb_ifauto=(CheckBox)findViewById(R.id.createproject_cb_ifauto);
		// Before the fetch returns, labels and positions come from the static codes left by the
		// last use of this class, or 0 on first use. Type codes 0 and 1 both map to the first type
		// row and 3 to the second. Status 2 and 3 map to rows 0 and 1, and priority 2 to 4 map to
		// rows 0 to 2.
		if(int_leixing==0)
		{
			xs_leixing=leixingData[0];
			position_leixing=0;
		}
		else if(int_leixing==1)
		{
			xs_leixing=leixingData[0];
			position_leixing=0;
		}
		else if(int_leixing==3)
		{
			xs_leixing=leixingData[1];
			position_leixing=1;
		}
		
		if(int_shunxu==0)
		{
			xs_shunxu=shunxuData[0];
			position_shunxu=0;
		}
		else if(int_shunxu==1)
		{
			xs_shunxu=shunxuData[1];
			position_shunxu=1;
		}
		
		if(int_zhuangtai==2)
		{
			xs_zhuangtai=zhuangtaiData[0];
			position_zhuangtai=0;
		}
		else if(int_zhuangtai==3)
		{
			xs_zhuangtai=zhuangtaiData[1];
			position_zhuangtai=1;
		}
		
		if(int_jibie==2)
		{
			xs_jibie=jibieData[0];
			position_jibie=0;
		}
		else if(int_jibie==3)
		{
			xs_jibie=jibieData[1];
			position_jibie=1;
		}
		else if(int_jibie==4)
		{
			xs_jibie=jibieData[2];
			position_jibie=2;
		}

		bt.setText("项目属性");

		// The fetch starts only while Config holds no fetch thread. Its result is handled by
		// mhandler, whose case 1 fills the form.
		if (Config.threadGetproject_one == null) {
			Config.threadGetproject_one = new ThreadGetProject_one();
			Config.threadGetproject_one.showProcess(ActivityProjectsx1.this,
					mhandler, projectid);
		}
		
		
		//确定
		wancheng.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only an empty name blocks the save. Every other field is sent as it currently
				// stands.
				if (projectname.getText().toString().isEmpty()) {
					Toast.makeText(ActivityProjectsx1.this, "请输入项目名称！",
							Toast.LENGTH_SHORT).show();
				}
				else
				{
					// A new update thread is created only while Config holds none, so repeated
					// taps while that field is set send nothing. The outcome reaches mhandler2.
					if(Config.threadupdateproject_one == null)
					{
						System.out.println("1a~1a~1a~1a~1a~1a~");
						Config.threadupdateproject_one = new ThreadUpdateProject_one();
						System.out.println("2b~2b~2b~2b~2b~2b~");
						// Sends numeric codes, not labels: type 1 or 3, sequence 0 or 1, priority
						// 2 to 4, status 2 or 3, review 1 to 5, and both times as epoch
						// seconds.
						Config.threadupdateproject_one.showProcess(ActivityProjectsx1.this,
								mhandler2, Config.userid,
								id, int_leixing, int_shunxu, int_jibie,
								int_zhuangtai, folderid, projectname.getText().toString(),sjc_kaishi,sjc_jiezhi,int_huigu,ifautoh);
						System.out.println("shuchu+++userid"+Config.userid+"+id"+id+"+int_leixing"+int_leixing+"+int_shunxu"+int_shunxu+"+int_jibie"+int_jibie+"+int_zhuangtai"+int_zhuangtai+"+folderid"+Config.folderid+"+name"+projectname);
					}
				}				
			}});
		
		//返回
		fanhui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActivityProjectsx1.this.finish();
			}});
		
		//顺序
		shunxu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Every list dialog here follows the same pattern: a single-choice ListView inside
				// a CustomDialog, a click that stores the label, position and code and then
				// dismisses, and a posted task that checks the stored row.
				final ListView lv = new ListView(ActivityProjectsx1.this);
				lv.setAdapter(new ArrayAdapter<String>(ActivityProjectsx1.this, R.layout.simple_list_item_single_choice,shunxuData));
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				final CustomDialog dialog = new CustomDialog.Builder(ActivityProjectsx1.this).
						setTitle("顺序").
						setContentView(lv).
						create(0);
				dialog.show();
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View itemView, int position, long itemId) {
						tv_shunxu.setText(shunxuData[position]);
						// position_shunxu is kept so the next opening pre-checks this row. The
						// sequence code equals the position.
						position_shunxu=position;
						if(position==0)
						{
							int_shunxu=0;
						}
						else if(position==1)
						{
							int_shunxu=1;
						}
						dialog.dismiss();
					}});
				// Posted so that checking the row runs after the list has been attached and laid
				// out inside the shown dialog.
				lv.post(new Runnable() {
	                public void run() {
	                    lv.requestFocusFromTouch();     //获得焦点
	                    lv.setItemChecked(position_shunxu, true); 
	                }
	            });
			}});
		
		//状态
		zhuangtai.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final ListView lv = new ListView(ActivityProjectsx1.this);
				lv.setAdapter(new ArrayAdapter<String>(ActivityProjectsx1.this, R.layout.simple_list_item_single_choice,zhuangtaiData));
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				final CustomDialog dialog = new CustomDialog.Builder(ActivityProjectsx1.this).
						setTitle("状态").
						setContentView(lv).
						create(0);
				dialog.show();
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View itemView, int position, long itemId) {
						tv_zhuangtai.setText(zhuangtaiData[position]);
						position_zhuangtai=position;
						// Status rows map to codes 2 and 3, the same codes ChangeStatus turns back
						// into labels.
						if(position==0)
						{
							int_zhuangtai=2;
						}
						else if(position==1)
						{
							int_zhuangtai=3;
						}
						dialog.dismiss();
					}});
				lv.post(new Runnable() {
	                public void run() {
	                    lv.requestFocusFromTouch();     //获得焦点
	                    lv.setItemChecked(position_zhuangtai, true); 
	                }
	            });
			}});
		
		//类型
		leixing.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final ListView lv = new ListView(ActivityProjectsx1.this);
				lv.setAdapter(new ArrayAdapter<String>(ActivityProjectsx1.this, R.layout.simple_list_item_single_choice,leixingData));
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				final CustomDialog dialog = new CustomDialog.Builder(ActivityProjectsx1.this).
						setTitle("类型").
						setContentView(lv).
						create(0);
				dialog.show();
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View itemView, int position, long itemId) {
						tv_leixing.setText(leixingData[position]);
						position_leixing=position;
						System.out.println("arg2:"+position+"position_leixing:"+position_leixing);
						// Row 0 sets type code 1 and hides the priority row. Row 1 sets type code
						// 3 and shows sequence, priority and due rows. Hiding the priority row
						// does not clear int_jibie.
						if(position==0)
						{
							int_leixing=1;
							jibie.setVisibility(View.GONE);
							shunxu.setVisibility(View.VISIBLE);
							jiezhi.setVisibility(View.VISIBLE);
						}
						else
						{
							if(position==1)
							{
								int_leixing=3;
								shunxu.setVisibility(View.VISIBLE);
								jibie.setVisibility(View.VISIBLE);
								jiezhi.setVisibility(View.VISIBLE);
							}
						}
						dialog.dismiss();
					}});
				lv.post(new Runnable() {
	                public void run() {
	                    lv.requestFocusFromTouch();     //获得焦点
	                    lv.setItemChecked(position_leixing, true); 
	                }
	            });
			}});
		
		//优先级
		jibie.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final ListView lv = new ListView(ActivityProjectsx1.this);
				lv.setAdapter(new ArrayAdapter<String>(ActivityProjectsx1.this, R.layout.simple_list_item_single_choice,jibieData));
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				final CustomDialog dialog = new CustomDialog.Builder(ActivityProjectsx1.this).
						setTitle("级别").
						setContentView(lv).
						create(0);
				dialog.show();
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View itemView, int position, long itemId) {
						tv_jibie.setText(jibieData[position]);
						position_jibie=position;
						// Priority rows 0 to 2 map to codes 2 to 4, the codes ChangePpp turns back
						// into A, B and C.
						if(position==0)
						{
							int_jibie=2;
						}
						else if(position==1)
						{
							int_jibie=3;
						}
						else if(position==2)
						{
							int_jibie=4;
						}
						dialog.dismiss();
					}});
				lv.post(new Runnable() {
					public void run() {
					lv.requestFocusFromTouch();     //获得焦点
					lv.setItemChecked(position_jibie, true); 
				}
			});
			}});
		
		//回顾
		huigu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final ListView lv = new ListView(ActivityProjectsx1.this);
				lv.setAdapter(new ArrayAdapter<String>(ActivityProjectsx1.this, R.layout.simple_list_item_single_choice,huiguData));
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				final CustomDialog dialog = new CustomDialog.Builder(ActivityProjectsx1.this).
				setTitle("回顾").
				setContentView(lv).
				create(0);
				dialog.show();
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					// The parameter id shadows the field id inside this listener only. The field
					// sent on save is not touched here.
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						tv_huigu.setText(huiguData[position]);
						position_huigu=position;
						// Review codes are 1 to 5 in list order, matching ChangeHuigu.
						if(position==0)
						{
							int_huigu="1";
						}
						else if(position==1)
						{
							int_huigu="2";
						}
						else if(position==2)
						{
							int_huigu="3";
						}
						else if(position==3)
						{
							int_huigu="4";
						}
						else if(position==4)
						{
							int_huigu="5";
						}
						dialog.dismiss();
					}});
				lv.post(new Runnable() {
					public void run() {
					lv.requestFocusFromTouch();     //获得焦点
					lv.setItemChecked(position_huigu, true); 
				}
			});
			}});
		//是否自动
		cb_ifauto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked stores "0" and unchecked stores "1", the inverse of the mapping used
				// when the project is loaded.
				if (isChecked) {
					ifautoh="0";
				} else {
					ifautoh="1";
				}
			}
		});
		
		//开始
		kaishi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Builds the start-time dialog. The date picker and label start from kaishih when
				// it holds a time, otherwise from now. The minute wheel is switched to five-minute
				// steps. Confirming writes kaishih, tv_kaishi and sjc_kaishi.
				final CustomDialog.Builder builder = new CustomDialog.Builder(ActivityProjectsx1.this); 
				View addProjectView = View.inflate(ActivityProjectsx1.this, R.layout.datetimepicker, null);
				final DatePicker datePicker = (DatePicker) addProjectView.findViewById(R.id.dpPicker);
				final TimePicker timePicker = (TimePicker) addProjectView.findViewById(R.id.tpPicker);
		        final TextView dptext = (TextView) addProjectView.findViewById(R.id.dptext);
		        builder.setContentView(addProjectView);
				timePicker.setIs24HourView(true); 
		        
			    // The current time, used as the default date and time when no start time is set.
			    Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(System.currentTimeMillis());

				// kaishih has the form yyyy-MM-dd HH:mm, so the part before the space is split on
				// "-". The month is reduced by one because DatePicker months start at 0.
				if(!kaishih.equals("")&&!kaishih.equals(null))
				{
					String[] q1 = kaishih.split(" ")[0].split("-");
					datePicker.init(Integer.parseInt(q1[0]), Integer.parseInt(q1[1])-1, Integer.parseInt(q1[2]), null);
					tv_kaishi.setText(kaishih);
					String x = String.format("%d-%02d-%02d", Integer.parseInt(q1[0]),Integer.parseInt(q1[1]),Integer.parseInt(q1[2]));
					SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd");
					Calendar calendar = Calendar.getInstance();
					Date date = new Date();
					try {
						date = sdfInput.parse(x);
					} catch (ParseException e1) {
						e1.printStackTrace();
					}
					calendar.setTime(date);
					// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday gives 4
					// - 1 = 3 and the label 星期三.
					int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
					if (dayOfWeek < 0) {
						dayOfWeek = 0;
					}
					dptext.setText(Integer.parseInt(q1[0])+"年"+Integer.parseInt(q1[1])+"月"+Integer.parseInt(q1[2])+"日  "+dayNames[dayOfWeek]);
				}
				else
				{
					datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
					String x = String.format("%d-%02d-%02d", datePicker.getYear(),datePicker.getMonth()+1,datePicker.getDayOfMonth());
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
					if (dayOfWeek < 0) {
						dayOfWeek = 0;
					}
					// Fallback label built from today's date when no start time is stored.
					dptext.setText(cal.get(Calendar.YEAR) +"年" + (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日  " + dayNames[dayOfWeek]);
				}

				// Re-initialised with the same date only to attach a listener, which rebuilds the
				// year, month, day and weekday label on every date change.
				datePicker.init(datePicker.getYear(),datePicker.getMonth(),datePicker.getDayOfMonth(),new DatePicker.OnDateChangedListener() {
					public void onDateChanged(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
						String x = String.format("%d-%02d-%02d", year,monthOfYear + 1,dayOfMonth);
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
						if (dayOfWeek < 0) {
							dayOfWeek = 0;
						}
						dptext.setText(year+"年" + (monthOfYear + 1) + "月" + dayOfMonth+ "日  " + dayNames[dayOfWeek]);
					}

				});
				
				if(!kaishih.equals("")&&!kaishih.equals(null))
				{
					// The time part of kaishih is split on ":". Minutes 56 to 60 set minute 0 and
					// pass the pickers and hour to ActivityProjectsx.setNextHour. Other minutes go
					// through changeminute, e.g. 42 becomes index 9, shown as "45" once the wheel
					// is relabelled.
					String[] q1 = kaishih.split(" ")[1].split(":");
					timePicker.setCurrentHour(Integer.parseInt(q1[0]));
					if((Integer.parseInt(q1[1])>55)&&(Integer.parseInt(q1[1])<=60))
					{
						timePicker.setCurrentMinute(0);
						ActivityProjectsx.setNextHour(datePicker, timePicker, Integer.parseInt(q1[0]));
					}
					else
					{
						timePicker.setCurrentMinute(changeminute(Integer.parseInt(q1[1])));
					}
				}
				else
				{
					timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
					// Same minute rule applied to the current time when no start time is stored.
					if ((cal.get(Calendar.MINUTE) > 55)&&(cal.get(Calendar.MINUTE)<=60)) 
					{
						timePicker.setCurrentMinute(0);
						ActivityProjectsx.setNextHour(datePicker, timePicker, cal.get(Calendar.HOUR_OF_DAY));
					}
					else
					{
						timePicker.setCurrentMinute(changeminute(cal.get(Calendar.MINUTE)));
					}
				}
				
				// After this call the minute wheel ranges over 0 to 11 with the minuts labels, so
				// getCurrentMinute returns an index, not a minute.
				setNumberPickerTextSize(timePicker);
				builder.setTitle("设置开始时间");
				builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) { 
						// Rebuilds yyyy-MM-dd HH:mm to match changetime's pattern. The hour is
						// zero-padded by hand, so hour 9 with minute index 3 gives "09:15".
						StringBuffer sb = new StringBuffer(); 
						sb.append(String.format("%d-%02d-%02d",datePicker.getYear(),datePicker.getMonth()+1,datePicker.getDayOfMonth())); 
						sb.append(" ");  
						if(timePicker.getCurrentHour()<10)
						{
							sb.append("0").append(timePicker.getCurrentHour()).append(":"); 
						}
						else
						{
							sb.append(timePicker.getCurrentHour()).append(":"); 
						}
						sb.append(minuts[timePicker.getCurrentMinute()]);
						
						// Text and epoch seconds are both updated. If parsing fails, sjc_kaishi
						// keeps its old value while the text has already changed.
						kaishih = sb.toString(); 
						tv_kaishi.setText(kaishih);
						try {
							sjc_kaishi=changetime(kaishih);
						} catch (ParseException e) {
							e.printStackTrace();
						}			   				   					
						dialog.cancel(); 
					} 
				}); 
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) { 
						dialog.dismiss(); 
					} 
				});
				builder.create(1).show(); 	
			}});
		
		//截至
		jiezhi.setOnClickListener(new View.OnClickListener() {
			// Due-time dialog with the same steps as the start-time one, but it reads and writes
			// jiezhih, tv_jiezhi and sjc_jiezhi.
			public void onClick(View v) {
				final CustomDialog.Builder builder = new CustomDialog.Builder(ActivityProjectsx1.this); 
				View addProjectView = View.inflate(ActivityProjectsx1.this, R.layout.datetimepicker, null);
				final DatePicker datePicker = (DatePicker) addProjectView.findViewById(R.id.dpPicker);
				final TimePicker timePicker = (TimePicker) addProjectView.findViewById(R.id.tpPicker);
		        final TextView dptext = (TextView) addProjectView.findViewById(R.id.dptext);
		        builder.setContentView(addProjectView);
				timePicker.setIs24HourView(true); 
		        
			    Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(System.currentTimeMillis());

				// An empty jiezhih, as after loading a project with no due time, falls through to
				// today's date and the current time.
				if(!jiezhih.equals("")&&!jiezhih.equals(null))
				{
					String[] q1 = jiezhih.split(" ")[0].split("-");
					datePicker.init(Integer.parseInt(q1[0]), Integer.parseInt(q1[1])-1, Integer.parseInt(q1[2]), null);
					tv_jiezhi.setText(jiezhih);
					String x = String.format("%d-%02d-%02d", Integer.parseInt(q1[0]),Integer.parseInt(q1[1]),Integer.parseInt(q1[2]));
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
					if (dayOfWeek < 0) {
						dayOfWeek = 0;
					}
					dptext.setText(Integer.parseInt(q1[0])+"年"+Integer.parseInt(q1[1])+"月"+Integer.parseInt(q1[2])+"日  "+dayNames[dayOfWeek]);
				}
				else
				{
					datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
					String x = String.format("%d-%02d-%02d", datePicker.getYear(),datePicker.getMonth()+1,datePicker.getDayOfMonth());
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
					if (dayOfWeek < 0) {
						dayOfWeek = 0;
					}
					dptext.setText(cal.get(Calendar.YEAR) +"年" + (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日  " + dayNames[dayOfWeek]);
				}

				datePicker.init(datePicker.getYear(),datePicker.getMonth(),datePicker.getDayOfMonth(),new DatePicker.OnDateChangedListener() {
					public void onDateChanged(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
						String x = String.format("%d-%02d-%02d", year,monthOfYear + 1,dayOfMonth);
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
						if (dayOfWeek < 0) {
							dayOfWeek = 0;
						}
						dptext.setText(year+"年" + (monthOfYear + 1) + "月" + dayOfMonth+ "日  " + dayNames[dayOfWeek]);
					}

				});
				
				if(!jiezhih.equals("")&&!jiezhih.equals(null))
				{
					// Due-time minutes follow the same rule as start time: 56 to 60 roll to minute
					// 0 via setNextHour, and others round up through changeminute.
					String[] q1 = jiezhih.split(" ")[1].split(":");
					timePicker.setCurrentHour(Integer.parseInt(q1[0]));
					if((Integer.parseInt(q1[1])>55)&&(Integer.parseInt(q1[1])<=60))
					{
						timePicker.setCurrentMinute(0);
						ActivityProjectsx.setNextHour(datePicker, timePicker, Integer.parseInt(q1[0]));
					}
					else
					{
						timePicker.setCurrentMinute(changeminute(Integer.parseInt(q1[1])));
					}
				}
				else
				{
					timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
					if ((cal.get(Calendar.MINUTE) > 55)&&(cal.get(Calendar.MINUTE)<=60)) 
					{
						timePicker.setCurrentMinute(0);
						ActivityProjectsx.setNextHour(datePicker, timePicker, cal.get(Calendar.HOUR_OF_DAY));
					}
					else
					{
						timePicker.setCurrentMinute(changeminute(cal.get(Calendar.MINUTE)));
					}
				}
							
				setNumberPickerTextSize(timePicker);
				builder.setTitle("设置截至时间");
				builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) { 
						StringBuffer sb = new StringBuffer(); 
						sb.append(String.format("%d-%02d-%02d",datePicker.getYear(),datePicker.getMonth()+1,datePicker.getDayOfMonth())); 
						sb.append(" "); 
						if(timePicker.getCurrentHour()<10)
						{
							sb.append("0").append(timePicker.getCurrentHour()).append(":"); 
						}
						else
						{
							sb.append(timePicker.getCurrentHour()).append(":"); 
						}
						// The minute wheel holds an index at this point, so the label comes from
						// minuts.
						sb.append(minuts[timePicker.getCurrentMinute()]);
						jiezhih = sb.toString(); 
						tv_jiezhi.setText(jiezhih);
						try {
							sjc_jiezhi=changetime(jiezhih);
						} catch (ParseException e) {
							e.printStackTrace();
						}				   				   					
						dialog.cancel(); 
					} 
				}); 
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int which) { 
						dialog.dismiss(); 
					} 
				});
				builder.create(1).show(); 
			}});
			
		
		}	
		/**
		 * Parses yyyy-MM-dd HH:mm in the device's default time zone and returns whole seconds
		 * since the epoch, cast to int. Malformed or empty text throws ParseException; every
		 * caller here catches it and leaves its target field unchanged.
		 */
		public int changetime(String jiezhih) throws ParseException
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date date = format.parse(jiezhih);
			int sjc=(int) (date.getTime()/1000);
			System.out.print("Format To times:"+date.getTime()/1000);
			return sjc;
		}
	
	/**
	 * Takes epoch seconds as text. Null, "", "null" and "0" give "", which the callers treat as no
	 * time. An empty format falls back to yyyy-MM-dd HH:mm:ss.
	 */
	public static String timeStamp2Date(String seconds,String format) {
		if(seconds == null || seconds.isEmpty() || seconds.equals("null")||seconds.equals("0")){
			return "";
		}
		if(format == null || format.isEmpty()){
			format = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Appending "000" multiplies by 1000 as text, turning seconds into milliseconds: "90"
		// becomes 90000 ms. Non-numeric input makes Long.valueOf throw NumberFormatException.
		return sdf.format(new Date(Long.valueOf(seconds+"000")));
	}

	/**
	 * Maps type codes "1", "2" and "3" to labels. Any other code gives 无. Only codes 1 and 3 can
	 * be chosen in the type dialog.
	 */
	public String ChangeType(String Type)
	{
		if(Type.equals("1"))
			return "项目";
		else if(Type.equals("2"))
			return "单一行动列表";
		else if(Type.equals("3"))
			return "目标";
		else
			return "无";
	}
	
	/**
	 * Review codes 1 to 5 map to labels; anything else gives 无.
	 */
	public String ChangeHuigu(String Huigu)
	{
		if(Huigu.equals("1"))
			return "每周";
		else if(Huigu.equals("2"))
			return "每月";
		else if(Huigu.equals("3"))
			return "每季度";
		else if(Huigu.equals("4"))
			return "每半年";
		else if(Huigu.equals("5"))
			return "每年";
		else
			return "无";
	}
	
	/**
	 * Sequence codes "0" and "1" map to the two sequence labels, and anything else gives 无.
	 */
	public String ChangeSeqType(String SeqType)
	{
		if(SeqType.equals("0"))
			return "顺序";
		else if(SeqType.equals("1"))
			return "平行";
		else 
			return "无";
	}
	
	/**
	 * Status codes "2" and "3" map to the two status labels, and anything else gives 无.
	 */
	public String ChangeStatus(String Status)
	{
		if(Status.equals("2"))
			return "活跃";
		else if(Status.equals("3"))
			return "暂停";
		else
			return "无";
	}
	
	/**
	 * Priority codes "2" to "4" map to A to C, and anything else gives 无.
	 */
	public String ChangePpp(String Ppp)
	{
		if(Ppp.equals("2"))
			return "A";
		else if(Ppp.equals("3"))
			return "B";
		else if(Ppp.equals("4"))
			return "C";
		else
			return "无";
	}
	
	/**
	 * Despite the name, this changes no text size. It finds the minute wheel inside the picker and
	 * limits it to twelve values labelled by minuts.
	 */
	private void setNumberPickerTextSize(ViewGroup viewGroup) {  
        List<NumberPicker> npList = findNumberPicker(viewGroup);  
        if (npList != null) {  
        	for(NumberPicker mMinuteSpinner:npList)
            {
            	// The minute wheel is picked out by its string form containing id/minute. If no
            	// picker matches, the wheel keeps its normal 0 to 59 range.
            	if(mMinuteSpinner.toString().contains("id/minute"))
            	{
            		mMinuteSpinner.setMinValue(0);  
                    mMinuteSpinner.setMaxValue(minuts.length -1);  
                    mMinuteSpinner.setDisplayedValues(minuts);  
            		
            	}
            }
        }  
    }  
	
	/**
	 * Depth-first search through LinearLayout children. The first nested layout that holds any
	 * NumberPicker returns its list at once, so pickers found later or at this level are dropped.
	 */
	private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {  
        List<NumberPicker> npList = new ArrayList<NumberPicker>();  
        if (viewGroup != null) {  
            for (int i = 0; i < viewGroup.getChildCount(); i++) {  
                View child = viewGroup.getChildAt(i);  
                if (child instanceof NumberPicker) {  
                    npList.add((NumberPicker) child);  
                } else if (child instanceof LinearLayout) {  
                    // An empty result from a branch does not stop the loop, so the search moves on
                    // to the next child.
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);  
                    if (result.size() > 0) {  
                        return result;  
                    }  
                }  
            }  
        }  
        return npList;  
    }  

    /**
     * Rounds a minute up to the index of the next five-minute label: 0 gives 0, 1 to 5 give 1, 23
     * gives 5 ("25"), and 51 to 55 give 11 ("55").
     */
    private int changeminute(int minute)
    {
		int x = 0;
		if(minute==0)
		{
			x=0;
		}
		else if(minute>0&&minute<=5)
		{
			x=1;
		}
		else if(minute>5&&minute<=10)
		{
			x=2;
		}
		else if(minute>10&&minute<=15)
		{
			x=3;
		}
		else if(minute>15&&minute<=20)
		{
			x=4;
		}
		else if(minute>20&&minute<=25)
		{
			x=5;
		}
		else if(minute>25&&minute<=30)
		{
			x=6;
		}
		else if(minute>30&&minute<=35)
		{
			x=7;
		}
		else if(minute>35&&minute<=40)
		{
			x=8;
		}
		else if(minute>40&&minute<=45)
		{
			x=9;
		}
		else if(minute>45&&minute<=50)
		{
			x=10;
		}
		else if(minute>50&&minute<=55)
		{
			x=11;
		}
		else if(minute>55&&minute<=60)
		{
			x=0;
		}
		
		return x;

    }
}
