/*
 * Shows the user's time-level screen, with the current and next level, capacities, seed, wealth
 * and time resources, and lets the user start an upgrade. Loading goes through shared Config
 * slots: onCreate starts a user-time fetch that reports to handler1, which reads the remaining
 * seconds from the first ITime record and calls view() to bind the data. While the upgrade flag is
 * "1", a Timer counts remainedtime down on a background thread and posts each tick to handler2.
 * handler2 redraws the countdown and, at zero, stops the timer and fetches the user data again.
 * Upgrade requests report to handler, whose result codes either reload the data or show a toast.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.thread.ThreadGetUser_iTime;
import com.cysavik.thread.ThreadUpdate_iTime;
import com.cysavik.util.Config;

import java.util.Timer;
import java.util.TimerTask;

public class ActivityXsj extends Activity {
	ImageView fanhui,img_cf,img_zz,img_xsj;
	LinearLayout lin_remaindtime;
	TextView shengji,tv_dqjb,tv_xyjb,tv_dqrl,tv_xyjbrl,tv_sjsx,tv_zhongzi,tv_caifu,tv_xushijian,tv_remaindtime;
	View line_remaindtime;
	Boolean flag=false;
	Timer timer;
	int remainedtime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xsj);
		// A fetch starts only when the app-wide slot is empty, so a fetch already registered there
		// is not started a second time.
		if (Config.threadGetUser_iTime == null) {
			Config.threadGetUser_iTime = new ThreadGetUser_iTime();
			Config.threadGetUser_iTime.showProcess(this, handler1);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Receives the result of the upgrade request: 0 reloads the user data so the screen shows the
	 * new level, 1 reports too few resources, and 2 reports that another upgrade is already
	 * running.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (Config.threadGetUser_iTime == null) {
					Config.threadGetUser_iTime = new ThreadGetUser_iTime();
					Config.threadGetUser_iTime.showProcess(
							ActivityXsj.this, handler1);
				}
				break;
			case 1:
				Toast.makeText(ActivityXsj.this, "资源不足，无法升级", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(ActivityXsj.this, "不能同时开启两个升级，请稍候", Toast.LENGTH_SHORT).show();
				break;
			}

		}
	};
	public Handler handler1 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The remaining time arrives as a string of seconds. It is stored before view()
				// runs, so the first countdown text and the timer both start from this value.
				remainedtime = Integer.parseInt(Config.ITime.get(0).getRemaindTime());
				view();
				break;
			}
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so its task no longer posts messages to this destroyed screen.
		if(timer!=null){
			timer.cancel();
		}
	}	
	/**
	 * Rebinds every view and listener from the first ITime record; it runs each time handler1
	 * receives fresh data, and each call with flag "1" creates a new Timer in the timer field.
	 */
	protected void view() {
		fanhui = (ImageView) findViewById(R.id.back);
		shengji = (TextView) findViewById(R.id.shengji);
		tv_dqjb = (TextView) findViewById(R.id.tv_dqjb);
		tv_xyjb = (TextView) findViewById(R.id.tv_xyjb);
		tv_dqrl = (TextView) findViewById(R.id.tv_dqrl);
		tv_xyjbrl = (TextView) findViewById(R.id.tv_xyjbrl);
		tv_sjsx = (TextView) findViewById(R.id.tv_sjsx);
		tv_zhongzi = (TextView) findViewById(R.id.tv_zz);
		tv_caifu = (TextView) findViewById(R.id.tv_cf);
		tv_xushijian = (TextView) findViewById(R.id.tv_xsj1);
		lin_remaindtime=(LinearLayout)findViewById(R.id.lin_remaindtime);
		line_remaindtime=findViewById(R.id.line_remaindtime);
		tv_remaindtime=(TextView)findViewById(R.id.tv_remaindtime);
		
		tv_dqjb.setText(Config.ITime.get(0).getLevel());
		System.out
				.println("Config.ITime.get(0).getLevel()" + Config.ITime.get(0).getLevel());
		tv_dqrl.setText(Config.ITime.get(0).getNum());
		tv_xyjbrl.setText(Config.ITime.get(0).getNum_Next());
		tv_xyjb.setText(Config.ITime.get(0).getLevel_Next());
		tv_zhongzi.setText(Config.ITime.get(0).getSeed());
		tv_caifu.setText(Config.ITime.get(0).getMoney());
		tv_xushijian.setText(Config.ITime.get(0).getITime());
		
		// Flag "0" hides the countdown row, and flag "1" shows it and starts counting; any other
		// value leaves the row as the layout declares it.
		if(Config.ITime.get(0).getITimeLevel_UpdateFlag().equals("0")){
			lin_remaindtime.setVisibility(View.GONE);
			line_remaindtime.setVisibility(View.GONE);		
		}else if(Config.ITime.get(0).getITimeLevel_UpdateFlag().equals("1")){
			lin_remaindtime.setVisibility(View.VISIBLE);
			line_remaindtime.setVisibility(View.VISIBLE);	
			
			tv_remaindtime.setText(change(remainedtime));
			
			System.out.println("timer"+timer);
			 
			// counts the remaining time down once per second
		    timer=new Timer();
			// The task runs on the Timer's own thread, so it only posts a message and leaves all
			// view changes to handler2 on the main thread.
			TimerTask timerTask =new TimerTask() {  
			    @Override  
			    public void run() { 
			    	Log.d("debug", "run方法所在的线程：" + Thread.currentThread().getName());
			        Message msg=new Message();
			        // The message carries the value before the decrement, so with remainedtime at
			        // 2 the ticks post 2, then 1, then 0, and the 0 message ends the countdown in
			        // handler2.
			        msg.what=remainedtime--;
			        handler2.sendMessage(msg);
			    }  
			};
			// A delay of 0 makes the first tick fire at once, followed by one tick every 1000 ms.
			timer.schedule(timerTask, 0, 1000);
		}	
		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		shengji.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CustomDialog.Builder builder = new CustomDialog.Builder(
						ActivityXsj.this);
				builder.setTitle("升级");
				builder.setMessage("本次升级将消耗："
						+ "种子---"
						+ Config.ITime.get(0)
								.getSeed()
						+ "，财富---"
						+ Config.ITime.get(0)
								.getMoney()
						+ "，虚时间---"
						+ Config.ITime.get(0)
								.getITime()
						+ "，确认升级吗？");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {
								// The shared slot holds only one upgrade request, so a tap while
								// it is occupied just closes the dialog.
								if (Config.threadUpdate_iTime == null) {
									Config.threadUpdate_iTime = new ThreadUpdate_iTime();
									Config.threadUpdate_iTime
											.showProcess(
													ActivityXsj.this,handler,
													Config.ITime
															.get(0)
															.getLevel()
														);
								}
								dialog.dismiss();
							}
						});

				builder.setNegativeButton("取  消",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						});
				builder.create(1).show();
			}
		});
	}
	
	/**
	 * Runs on the main thread once for each timer tick.
	 */
	Handler handler2=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			System.out.println("msg.what"+msg.what);
			// Zero means the countdown has finished: the timer is cancelled and cleared, and a new
			// fetch brings the upgraded data, which rebuilds the view through handler1.
			if(msg.what==0){
				timer.cancel();
				timer=null;
				if (Config.threadGetUser_iTime == null) {
					Config.threadGetUser_iTime = new ThreadGetUser_iTime();
					Config.threadGetUser_iTime.showProcess(ActivityXsj.this, handler1);
				}
			}else{
				tv_remaindtime.setText(change(remainedtime));				
			}
			
		}
	};
	/**
	 * Formats a count of seconds as hours, minutes and seconds, leaving each part at zero when it
	 * divides out evenly. For example, 3725 gives h=1 and temp=125, then d=2 and s=5, so "1时2分5秒";
	 * 59 gives "0时0分59秒".
	 */
	public static String change(int second) {  
        int h = 0;  
        int d = 0;  
        int s = 0;  
        int temp = second%3600;  
        if(second>=3600){  
          h = second/3600;  
          if(temp!=0){  
              if(temp>=60){  
                  d = temp/60;  
                  if(temp%60 !=0){  
                	  s = temp%60;  
                  }  
              }else{  
                  s = temp;  
              }  
          }  
        }else{  
          d = second/60;  
          if(second%60 != 0){  
              s = second%60;  
          }  
        }  
        return h+"时"+d+"分"+s+"秒";  
    }  
}
