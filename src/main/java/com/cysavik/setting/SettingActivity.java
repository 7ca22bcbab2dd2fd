/*
 * Settings screen whose rows open sub-screens, whose version row is marked when a background check
 * reports an update, and whose logout runs through ThreadLoginout. onResume copies the stored name
 * and creation time from the "login" preferences into Config, then rebuilds all views and
 * listeners, so the update check starts again on each resume. Two handlers bring results back to
 * the UI thread: mHandler for the update check and myHandler for logout, which on success clears
 * saved credentials and closes both this screen and the main screen.
 */
package com.cysavik.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wegoal.ActivityLogin;
import com.example.wegoal.ActivityMain;
import com.example.wegoal.R;
import com.cysavik.thread.ThreadLoginout;
import com.cysavik.util.Config;
import com.cysavik.util.Dialog;
import com.cysavik.util.ReadInternet;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SettingActivity extends Activity{
	LinearLayout tixing;
	LinearLayout changepw,shuju,tongyong,lianxiwomen,loginout,version;
	TextView setname,set_settime,today,versionmsg;
	ImageView back;
	LinearLayout fankui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Keys must match the stored spelling, including "CreatTime"; missing keys yield empty
		// strings.
		SharedPreferences sp = getSharedPreferences("login",Activity.MODE_PRIVATE);
		Config.name = sp.getString("name", "");
		Config.createTime = sp.getString("CreatTime", "");
		initview();
		
	}

	private void initview() {

		tixing = (LinearLayout) findViewById(R.id.lin_tixing);
		changepw = (LinearLayout) findViewById(R.id.lin_changepw);
		version = (LinearLayout) findViewById(R.id.lin_ver);
		loginout = (LinearLayout) findViewById(R.id.lin_loginout);
		shuju = (LinearLayout) findViewById(R.id.lin_shuju);
		tongyong = (LinearLayout) findViewById(R.id.lin_tongyong);
		lianxiwomen = (LinearLayout) findViewById(R.id.lin_LXWM);
		fankui = (LinearLayout) findViewById(R.id.lin_report);
		
		
		tixing.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SettingActivity.this, ActivityTixing.class);
				startActivity(intent);
			}
		});
		
		tongyong.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SettingActivity.this, ActivityTongyong.class);
				startActivity(intent);
			}
		});
		
		shuju.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SettingActivity.this, ActivityShuju.class);
				startActivity(intent);
				
			}
		});
		lianxiwomen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SettingActivity.this, ActivityLXWM.class);
				startActivity(intent);
				
			}
		});
		fankui.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SettingActivity.this, ActivityFK.class);
				startActivity(intent);
				
			}
		});
		versionmsg=(TextView)findViewById(R.id.versionmsg);
		// 得到当前版本号，信息耗时，另起线程
		ConfigSet.Nowversion =Float.parseFloat(getVersion());
		// The check reports to mHandler, whose only handled code writes into versionmsg, so
		// versionmsg is looked up before the thread starts.
		ThreadUpdate threaUpdate=new ThreadUpdate(mHandler,"check");
		threaUpdate.start();
		
		changepw.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View arg0) { 
				Intent intent=new Intent(SettingActivity.this,ChangePasswordActivity.class);
				startActivity(intent);
				
			}
		});
		
		version.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Opens the version screen only when online; otherwise a short toast shows
				// Config.noNet.
				if (ReadInternet.isNetworkConnected(SettingActivity.this)) {
					Intent intent=new Intent(SettingActivity.this,com.cysavik.setting.version.class);
					startActivity(intent);
				}else {
					Toast.makeText(getApplicationContext(), Config.noNet, Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		loginout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A logout starts only while Config holds no ThreadLoginout, so taps while one
				// exists do nothing; its results arrive on myHandler.
				if ( Config.threadloginout== null){
					Config.threadloginout  = new ThreadLoginout();
					Config.threadloginout.showProcess(SettingActivity.this, myHandler, Config.userid,Config.name);
				}

				
			}
		});
		
		back=(ImageView)findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				SettingActivity.this.finish();
				
			}
		});
	}
	/**
	 * Handles logout results: what 0 is success and 1 is failure; any other code is ignored.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:											
				SharedPreferences sp =getSharedPreferences("login", Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor=sp.edit();
				// Password and registration source are blanked while the name is written back, so
				// the stored name survives logout.
				editor.putString("password", "");
				editor.putString("name", Config.name);
				editor.putString("reg_source", "");
				editor.commit();
				Config.password = null;
				Intent intent = new Intent(SettingActivity.this, ActivityLogin.class);
				startActivity(intent);
				// ActivityMain.main is cast to Activity and finished so no main screen stays under
				// the login screen; it must be non-null here.
				Activity main=(Activity) ActivityMain.main;
				main.finish();
				SettingActivity.this.finish();
				break;
			case 1:
				Dialog.showDialog(0, SettingActivity.this, null, 0, "退出登录失败！", "", "");
				break;

			}

		}
	};
	/**
	 * Turns a Unix time in seconds into text by appending "000" to get milliseconds: "1500000000"
	 * becomes 1500000000000 ms. Null, empty, "null" and "0" give "", a null or empty format falls
	 * back to yyyy-MM-dd HH:mm:ss, and non-digit input makes Long.valueOf throw
	 * NumberFormatException.
	 */
	public static String timeStamp2Date(String seconds,String format) {  
        if(seconds == null || seconds.isEmpty() || seconds.equals("null") || seconds.equals("0")){
        	return "";
        }
        if(format == null || format.isEmpty()){
        	format = "yyyy-MM-dd HH:mm:ss";
        } 
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds+"000"))); 
    } 
	/**
	 * Receives update-check results; what 10 marks the version row as new, and any other code
	 * leaves it unchanged.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {

			print.out("handleMessage()");
			switch (msg.what) {
			case 10:
				versionmsg.setText("新");

				break;

		

			}

		}

	};
	/**
	 * 获得当前版本号
	 */
	public String getVersion() {
		// Any lookup failure is printed and replaced by "1.0", which still parses as a float for
		// Nowversion.
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			return version;
		} catch (Exception e) {
			e.printStackTrace();
			return "1.0";
		}

	}
	
}
