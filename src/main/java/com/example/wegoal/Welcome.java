/*
 * Startup splash screen: sets up the image loader and reads the saved login from the private
 * "login" preferences. After one second it sends the user either to the login screen or straight
 * to the main screen.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.cysavik.util.Config;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class Welcome extends Activity {
	String name, passw, nicheng, userid,reg_source;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.strat);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
		name = sp.getString("username", "");
		passw = sp.getString("password", "");
		nicheng = sp.getString("name", "");
		userid= sp.getString("id", "");
		Config.createTime=sp.getString("CreatTime", "");
		reg_source=sp.getString("reg_source", "");		
		// A reg_source of "0" needs both a saved username and password to skip login. "1", "2" or
		// "3" go to the main screen without them, and any other value, including an empty one,
		// opens login.
		new Handler().postDelayed(new Runnable() {

			public void run() {
				if(reg_source.equals("0")){
					if(name.equals("") || passw.equals("")){
						starLogin();
					}else{
						starCheck();
					}		
				}				
				else if(reg_source.equals("1")|reg_source.equals("2")|reg_source.equals("3")){
					starCheck();	 
				}else{
					starLogin();
				}
	       }	
		}, 1000);
		
		

	}

	public void starLogin() {
		Intent intent = new Intent(this, ActivityLogin.class);
		this.startActivity(intent);
		// Finishing the splash keeps it out of the back stack.
		this.finish();
	}
	/**
	 * Copies the saved account, nickname and id into Config before the main screen opens.
	 */
	public void starCheck() {
		Config.usercount=name;
		Config.name=nicheng;
		Config.userid=userid;
		Intent intent = new Intent(this, ActivityMain.class);
		this.startActivity(intent);
		this.finish();
	}

}
