/*
 * Lets the user view and change two recurring review schedules: one that repeats on any set of
 * weekdays, and one on a single day among Friday, Saturday or Sunday. Each onResume starts
 * ThreadGetReviewSet with mHandler, whose message 0 copies entries 0 and 1 of Config.reviewSet
 * into fields and calls initview. initview fills the views, records each switch's loaded state and
 * wires the listeners. The showR and showZ dialogs rewrite Repeat_week1 and Repeat_week2, and the
 * confirm button turns each switch's before and after state into a code and hands everything to
 * ThreadSetReviewSet, whose replies 10 and 11 show a toast.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.help.CustomMultiChoiceDialog;
import com.cysavik.setting.CheckSwitchButton;
import com.cysavik.thread.ThreadGetReviewSet;
import com.cysavik.thread.ThreadSetReviewSet;
import com.cysavik.util.Config;

public class ActivityAction_Review_Set extends Activity{

	LinearLayout hgs_lin_r1,hgs_lin_r2,hgs_lin_r3,hgs_lin_z1,hgs_lin_z2,hgs_lin_z3;
	TextView hg_r,hg_z;
	TextView tv_r,tv_z;
	ImageView back;
	RelativeLayout temp;
	Button hg_set_ok;
	CheckSwitchButton hgs_ck1,hgs_ck2;
	private static final String[] zData =  {"星期五","星期六","星期日"};
	/**
	 * Parallel to zData, giving the stored day value for each shown name, so index 1 pairs 星期六
	 * with "6".
	 */
	private static final String[] zData_int =  { "5","6","0"};//周历数据库数据
	private static final String[] rData = { "周日","周一","周二","周三","周四","周五","周六"};
	/**
	 * Index into zData and zData_int of the chosen single day; it stays at its previous value,
	 * initially 0 (星期五), when the loaded value matches none of them.
	 */
	int tv_z_postion=0;

	CustomMultiChoiceDialog.Builder multiChoiceDialogBuilder; 
	
	String Flag; // 0保持开启，1保持关闭，2转为关闭，3转为开启
	String Repeat_week1=""; // 重复星期：0代表周日，1代表周一，以此类推，重复2天以上则用|隔开如1|3|6
	String Flag2; // 0保持开启，1保持关闭，2转为关闭，3转为开启
	String Repeat_week2="";//重复星期：取值为5、6或0，对应星期五、星期六、星期日

	/**
	 * Checked state per weekday, indexed like rData with 0 as Sunday; initview rebuilds it from
	 * repeat_week_r and the multi-choice dialog starts from it.
	 */
	boolean[] multi_week = new boolean[7];
	
	String string_r,string_z;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_review_set);

		back = (ImageView) findViewById(R.id.back);
		
		temp=(RelativeLayout) findViewById(R.id.temp);
		

		hg_set_ok=(Button) findViewById(R.id.hg_set_ok);
		
		hgs_lin_r1 = (LinearLayout) findViewById(R.id.hgs_lin_r1);
		hgs_lin_r2 = (LinearLayout) findViewById(R.id.hgs_lin_r2);
		hgs_lin_z1 = (LinearLayout) findViewById(R.id.hgs_lin_z1);
		hgs_lin_z2 = (LinearLayout) findViewById(R.id.hgs_lin_z2);
		tv_r = (TextView) findViewById(R.id.tv_r);
		tv_z = (TextView) findViewById(R.id.tv_z);
		hg_r=(TextView) findViewById(R.id.hg_r);
		hg_z=(TextView) findViewById(R.id.hg_z);
		
		hgs_ck1 = (CheckSwitchButton) findViewById(R.id.hgs_ck1);
		hgs_ck2 = (CheckSwitchButton) findViewById(R.id.hgs_ck2);
		// Preset before data arrives; initview later sets it from the loaded flag.
		hgs_ck2.setChecked(true);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();	
		// Stored in Config and started on every resume, so returning to the screen refetches the
		// settings and runs initview again.
		Config.threadGetReviewSet = new ThreadGetReviewSet();
		Config.threadGetReviewSet.showProcess(mHandler);
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Assumes Config.reviewSet holds at least two entries; entry 0 feeds the r views
				// and entry 1 the z views.
				flag_r=Config.reviewSet.get(0).getFlag();//第一个推荐周历开启状态
				flag_z=Config.reviewSet.get(1).getFlag();//第二个推荐周历开启状态
				time_r=Config.reviewSet.get(0).getRepeat_Duetime();//第一个推荐周历所有倒时间
				time_z=Config.reviewSet.get(1).getRepeat_Duetime();//第二个推荐周历所有倒时间
				repeat_week_r=Config.reviewSet.get(0).getRepeat_week();// 第一个推荐周历重复星期
				// Copied so that saving sends the loaded value until a dialog replaces it.
				Repeat_week1=repeat_week_r;
				repeat_week_z=Config.reviewSet.get(1).getRepeat_week();// 第二个推荐周历重复星期
				Repeat_week2=repeat_week_z;
				
				initview();
				break;
			case 10: // 设置成功
				Toast.makeText(ActivityAction_Review_Set.this, "设置成功", Toast.LENGTH_SHORT).show();
				break;
			case 11: // 设置失败
				Toast.makeText(ActivityAction_Review_Set.this, "设置失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};
	
	String time_r,time_z;
	String flag_r,flag_z;
	/**
	 * Loaded switch states, "0" for on and "1" for any other flag; the save button compares them
	 * with the current switches.
	 */
	String Flag_temp,Flag2_temp;
	String repeat_week_r,repeat_week_z;
	void initview() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();		
			}
		});

		// Finds the position of the loaded day, e.g. "0" matches index 2, so tv_z shows 星期日.
		for(int i=0;i<zData_int.length;i++)
		{
			if(zData_int[i].equals(repeat_week_z+""))
				tv_z_postion=i;
		}
		
		//显示重复周
		tv_r.setText("");
		// A fresh array, so days from an earlier load do not stay checked.
		multi_week = new boolean[7];
		String[] a=repeat_week_r.split("[|]");
		for(int j=0;j<a.length;j++)
		{
			// repeat_week_r must be digits 0 to 6 joined by "|", such as "1|3|6". Empty parts are
			// skipped, a non-numeric part makes parseInt throw, and a value above 6 overruns
			// multi_week and rData.
			if(a[j].length()==0)
				continue;
			multi_week[Integer.parseInt(a[j])]=true;
			// Names are appended with no separator here, e.g. "1|3" shows 周一周三, while the dialog
			// writes |-joined text.
			tv_r.setText(tv_r.getText().toString()+rData[Integer.parseInt(a[j])]);
		}
		tv_z.setText(zData[tv_z_postion]);
		string_r=tv_r.getText().toString();
		string_z=tv_z.getText().toString();
		
		LinListener linl=new LinListener();
		hgs_lin_r1.setOnClickListener(linl);
		hgs_lin_r2.setOnClickListener(linl);
		hgs_lin_z1.setOnClickListener(linl);
		hgs_lin_z2.setOnClickListener(linl);
		
		if(flag_r.equals("0"))
		{
			hgs_ck1.setChecked(true);
			Flag_temp="0";
		}
		else
		{
			hgs_ck1.setChecked(false);
			Flag_temp="1";
		}
		if(flag_z.equals("0"))
		{
			hgs_ck2.setChecked(true);
			Flag2_temp="0";
		}
		else
		{
			hgs_ck2.setChecked(false);
			Flag2_temp="1";
		}
		
		// Dark grey marks an enabled row and near-white a disabled one; the listeners below apply
		// the same colours whenever a switch changes.
		if(hgs_ck1.isChecked())
		{
			hg_r.setTextColor(0xff666666);
			tv_r.setTextColor(0xff666666);
		}else{
			tv_r.setTextColor(0xffeeeeee);
			hg_r.setTextColor(0xffeeeeee);
		}
		
		if(hgs_ck2.isChecked())
		{
			hg_z.setTextColor(0xff666666);
			tv_z.setTextColor(0xff666666);
		}else{
			tv_z.setTextColor(0xffeeeeee);
			hg_z.setTextColor(0xffeeeeee);
		}
			
		
		hgs_ck1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if(isChecked)
				{
					hg_r.setTextColor(0xff666666);
					tv_r.setTextColor(0xff666666);
				}
				else
				{
					tv_r.setTextColor(0xffeeeeee);
					hg_r.setTextColor(0xffeeeeee);
				}
			}
		});
		
		hgs_ck2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if(isChecked)
				{
					hg_z.setTextColor(0xff666666);
					tv_z.setTextColor(0xff666666);
				}
				else
				{

					tv_z.setTextColor(0xffeeeeee);
					hg_z.setTextColor(0xffeeeeee);
				}
			}
		});
		
		hg_set_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Encodes each change against the loaded state: loaded on and now off gives "2",
				// loaded off and now on gives "3", and an unchanged switch gives "0" or "1".
				if(Flag_temp.equals("0"))
				{
					if(hgs_ck1.isChecked())
						Flag="0";//保持开启
					else
						Flag="2";//转为关闭
				}
				else
				{
					if(hgs_ck1.isChecked())
						Flag="3";//转为开启
					else
						Flag="1";//保持关闭
				}
				
				if(Flag2_temp.equals("0"))
				{
					if(hgs_ck2.isChecked())
						Flag2="0";//保持开启
					else
						Flag2="2";//转为关闭
				}
				else
				{
					if(hgs_ck2.isChecked())
						Flag2="3";//转为开启
					else
						Flag2="1";//保持关闭
				}
				
				// The result comes back to mHandler as message 10 or 11.
				Config.threadSetReviewSet = new ThreadSetReviewSet();
				Config.threadSetReviewSet.showProcess(mHandler, Flag,Repeat_week1,Flag2, Repeat_week2);
				System.out.println("--Act-->Flag="+Flag+",Flag2="+Flag2+",Repeat_week1="+Repeat_week1+",Repeat_week2="+Repeat_week2);
			}
		});

		// The temp layout is hidden only after the views are filled and the listeners set.
		temp.setVisibility(View.GONE);
	}
	

	void showR() {
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		multiChoiceDialogBuilder  = new CustomMultiChoiceDialog.Builder(this); 
		// Items start checked from multi_week; PositiveClickListener reads the checked items back
		// on confirm, and cancel leaves Repeat_week1 unchanged.
		CustomMultiChoiceDialog multiChoiceDialog = multiChoiceDialogBuilder 
	            .setTitle("重复周")
	            .setMultiChoiceItems(rData, multi_week, null, false)
	            .setPositiveButton("确定", new PositiveClickListener())
	            .setNegativeButton("取消", null)
	            .create();  
	    multiChoiceDialog.show();  
	}

	void showZ() {
		
		final ListView lv=new ListView(this);
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_list_item_single_choice, zData));
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		final CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("周回顾时间安排");
		builder.setContentView(lv);
		final CustomDialog dialog = builder.create(0);
		dialog.show();

		
		// Picking a day updates the label, the remembered position and the value sent on save,
		// e.g. position 1 sets Repeat_week2 to "6".
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				tv_z.setText(zData[arg2]);
				tv_z_postion=arg2;
				Repeat_week2=zData_int[arg2]+"";
				dialog.dismiss();
				
			}
		});


		// Posted so the check mark is set after the list is attached and laid out, which
		// highlights the current day.
		lv.post(new Runnable() {
			  @Override
			  public void run() {
			    lv.requestFocusFromTouch();
			    lv.setItemChecked(tv_z_postion, true);
			  }
			});
	}
	
	class KongListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
		}
	}
	

	class LinListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Tapping the first r row toggles its switch, and the second row opens the weekday
			// dialog only while that switch is on.
			case R.id.hgs_lin_r1:
				if(hgs_ck1.isChecked())
					hgs_ck1.setChecked(false);
				else
					hgs_ck1.setChecked(true);
				break;
			case R.id.hgs_lin_r2:
				if(hgs_ck1.isChecked())
					showR();
				break;
			case R.id.hgs_lin_z1:
				// The first z row can only turn its switch on; turning it off needs the switch
				// itself.
				if(!hgs_ck2.isChecked())
					hgs_ck2.setChecked(true);
				break;
			case R.id.hgs_lin_z2:
				if(hgs_ck2.isChecked())
					showZ();
				break;
			}
		}

	}
	
	// 多选确认事件  读取选中的数据
  	class PositiveClickListener implements DialogInterface.OnClickListener {

  		@Override
  		public void onClick(DialogInterface dialog, int which) {
  			String tv_rr="";
  			Repeat_week1="";
  			for (int i = 0; i < multi_week.length; i++) {  
  				// Copies the dialog's checked states into multi_week, so reopening the dialog
  				// starts from this selection.
  				multi_week = multiChoiceDialogBuilder.getCheckedItems();
                if (multi_week[i]) {  
                	// Builds both strings in day order, e.g. Monday and Wednesday give 周一|周三 and
                	// 1|3 once the trailing separator is removed below.
                	tv_rr += rData[i]+"|";
                	Repeat_week1 +=i+"|";
                }
            }  
  			// 去掉末尾的分隔符（未选任何一天时为空）
  			if(Repeat_week1.length()>0)
  				Repeat_week1=Repeat_week1.substring(0,Repeat_week1.length()-1);
  			if(tv_rr.length()>0)
  				tv_rr=tv_rr.substring(0,tv_rr.length()-1);
  			tv_r.setText(tv_rr);  	//显示在主页面上
  		}
  		
  	}

}
