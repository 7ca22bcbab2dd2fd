/*
 * Shows the signed-in user's game account: name, prestige, level, seed, empty and coin values,
 * plus two counters (itime and money) that tick live at their hourly rates. onResume starts one
 * shared ThreadGetUser_Game fetch, but only when the network is up and Config.threadGetUser_Game
 * is null. The fetch answers through handler with what=1, which parses the first Config.User_Game
 * entry and calls view(). view() binds every view and click target, then restarts two
 * java.util.Timer tasks that step the counters off the main thread and post to timeHandler and
 * moneyHandler, which write the text; onDestroy cancels both timers.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysavik.thread.ThreadGetUser_Game;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

import java.util.Timer;
import java.util.TimerTask;

public class ActivityAccount extends Activity{
	ImageView fanhui,iv_yhm,iv_yf;
	LinearLayout lin_yonghuming,lin_yangfen,chengjiu;
	TextView tv_yhm,tv_jy,tv_jb,num_zz_1,num_xsj_1,num_xsj_2,num_jq_1,num_jq_2,num_kong_1,num_jb_1;
	/**
	 * Live counters, seeded from the server strings in handler case 1 and then stepped by the
	 * timer tasks in view().
	 */
	int itime,money;
	/**
	 * One timer per counter; view() cancels and replaces each one, so refreshes never leave two
	 * schedules running.
	 */
	Timer timer,moneyTimer;
	public Handler handler=new Handler(){
		public void handleMessage(Message msg){
		switch(msg.what){
		case 1:
			// Both strings must parse as int, or parseInt throws before view() runs.
			itime=Integer.parseInt(Config.User_Game.get(0).getITime());
			money=Integer.parseInt(Config.User_Game.get(0).getMoney());
			view();
			break;
		default:
			break;
		}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account);
		fanhui=(ImageView) findViewById(R.id.back);
		tv_yhm=(TextView) findViewById(R.id.tv_yhm);
		lin_yonghuming=(LinearLayout) findViewById(R.id.lin_yonghuming);
		lin_yangfen=(LinearLayout) findViewById(R.id.lin_yangfen);
		chengjiu=(LinearLayout) findViewById(R.id.chengjiu);
		tv_yhm.setText(Config.name);
		fanhui.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	protected void onResume(){
		// With no network, or with a fetch already recorded in Config, nothing is requested and
		// the screen keeps only the name set in onCreate.
		if(ReadInternet.isNetworkConnected(ActivityAccount.this)){
			if(Config.threadGetUser_Game==null){
				Config.threadGetUser_Game=new ThreadGetUser_Game();
				Config.threadGetUser_Game.showProcess(ActivityAccount.this, handler);
			}
		}

		super.onResume();
	}
	@Override
	protected void onDestroy(){
		// Stops both tasks so they no longer post to the handlers once the activity is gone.
		if(timer!=null) timer.cancel();
		if(moneyTimer!=null) moneyTimer.cancel();
		super.onDestroy();
	}
	//显示页面
	public void view(){
		// lin_yonghuming, lin_yangfen and chengjiu are bound only in onCreate, so view() relies on
		// onCreate having run first.
		fanhui=(ImageView) findViewById(R.id.back);
		iv_yhm=(ImageView) findViewById(R.id.iv_yhm);
		iv_yf=(ImageView) findViewById(R.id.iv_yf);
		tv_yhm=(TextView) findViewById(R.id.tv_yhm);
		tv_jy=(TextView) findViewById(R.id.tv_jy);
		tv_jb=(TextView) findViewById(R.id.tv_jb);
		num_zz_1=(TextView) findViewById(R.id.num_zz_1);
		num_xsj_1=(TextView) findViewById(R.id.num_yf_1);
		num_xsj_2=(TextView) findViewById(R.id.num_yf_2);
		num_jq_1=(TextView) findViewById(R.id.num_jq_1);
		num_jq_2=(TextView) findViewById(R.id.num_jq_2);
		num_kong_1=(TextView) findViewById(R.id.num_kong_1);
		num_jb_1=(TextView) findViewById(R.id.num_jb_1);
		tv_yhm.setText(Config.name);
		fanhui.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lin_yonghuming.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent_yhm=new Intent(ActivityAccount.this, ActivityUpdateUserinfo.class);
				startActivity(intent_yhm);
			}
		});
		lin_yangfen.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent_xsj=new Intent(ActivityAccount.this, ActivityXsj.class);
				startActivity(intent_xsj);
			}
		});
		chengjiu.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent_chengjiu=new Intent(ActivityAccount.this,ActivityChengjiu.class);
				startActivity(intent_chengjiu);
			}
		});
		tv_jy.setText(Config.User_Game.get(0).getPrestige());
		tv_jb.setText(Config.User_Game.get(0).getLevel());
		num_zz_1.setText(Config.User_Game.get(0).getSeed());
		//秧粉等定时器
		num_xsj_1.setText(""+itime);
		// A cancelled Timer cannot be scheduled again, which is why a new one is built each time.
		if(timer!=null) timer.cancel();
		timer=new Timer();
		TimerTask timerTask=new TimerTask() {
			
			@Override
			public void run() {
				Log.d("debug", "run方法所在的线程："+Thread.currentThread().getName());
				Message msg=new Message();
				// The postfix step puts the old value in msg.what, but timeHandler reads the
				// field, so it shows the stepped value: with itime 5 and rate -2, msg.what is 5
				// and the text becomes 4.
				if(Integer.parseInt(Config.User_Game.get(0).getITimeRate())<0)
				msg.what=itime--;
				else 
					if(Integer.parseInt(Config.User_Game.get(0).getITimeRate())>0)
						msg.what=itime++;
					else if(Integer.parseInt(Config.User_Game.get(0).getITimeRate())==0)
						msg.what=itime;
				timeHandler.sendMessage(msg);
			}
		};
		//金钱定时器
		num_jq_1.setText(""+money);
		if(moneyTimer!=null) moneyTimer.cancel();
		moneyTimer=new Timer();
		TimerTask moneyTimerTask=new TimerTask() {
			@Override
			public void run() {
				Log.d("debug", "run方法所在的线程："+Thread.currentThread().getName());
				Message msg=new Message();
				if(Integer.parseInt(Config.User_Game.get(0).getMoneyRate())<0)
				msg.what=money--;
				else 
					if(Integer.parseInt(Config.User_Game.get(0).getMoneyRate())>0)
						msg.what=money++;
					else if(Integer.parseInt(Config.User_Game.get(0).getMoneyRate())==0)
						msg.what=money;
				moneyHandler.sendMessage(msg);
			}
		};
		//每个小时减少/增加的具体值判断代码  0判断
		if(Integer.parseInt(Config.User_Game.get(0).getITimeRate())!=0){
			//速率可能为负数，取绝对值作为分母
			timer.schedule(timerTask, 0, Math.max(1L, 3600000L/Math.abs(Integer.parseInt(Config.User_Game.get(0).getITimeRate()))));
		}
		// A zero rate schedules nothing, which also avoids dividing by zero. Otherwise there is
		// one tick per 1/|rate| hour, in whole milliseconds and at least 1 ms. Rate -7 gives
		// 3600000/7 = 514285 ms, and the first tick runs at once.
		if(Integer.parseInt(Config.User_Game.get(0).getMoneyRate())!=0){
			moneyTimer.schedule(moneyTimerTask, 0, Math.max(1L, 3600000L/Math.abs(Integer.parseInt(Config.User_Game.get(0).getMoneyRate()))));	
		}
		// The rates are shown as their raw strings with "/h" added, sign included.
		num_xsj_2.setText(Config.User_Game.get(0).getITimeRate()+"/h");
		num_jq_2.setText(Config.User_Game.get(0).getMoneyRate()+"/h");
		num_kong_1.setText(Config.User_Game.get(0).getEmpty());
		num_jb_1.setText(Config.User_Game.get(0).getCoin());
	}
	//定时器消息接收
			Handler timeHandler = new Handler(){
			    @Override
			    public void handleMessage(Message msg) {
			    	super.handleMessage(msg);
			    	Log.d("debug", "handleMessage方法所在的线程："+Thread.currentThread().getName());
			    	// The shown value is capped at ITimeNum while itime itself keeps changing:
			    	// itime 12 with ITimeNum 10 shows "10".
			    	if(itime>Integer.parseInt(Config.User_Game.get(0).getITimeNum())){
			    		num_xsj_1.setText(Config.User_Game.get(0).getITimeNum());
			    	}
			    	else{
			    		num_xsj_1.setText(""+itime);
			    	}
			    }
			};
			Handler moneyHandler = new Handler(){
			    @Override
			    public void handleMessage(Message msg) {
			    	super.handleMessage(msg);
			    	Log.d("debug", "handleMessage方法所在的线程："+Thread.currentThread().getName());
			    	// Money has no cap, so the text always shows the current field value.
			    	num_jq_1.setText(""+money);
			    }
			};
}
