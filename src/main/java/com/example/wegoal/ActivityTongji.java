/*
 * Shows the user's review statistics screen: week, month and year completion and ranking figures,
 * month and year progress bars, and a live countdown to the weekly review. onCreate binds the
 * views, fills in the current year, month and days left, and view() starts ThreadGetReview_sum
 * with mhandler unless Config already holds one. When mhandler gets what 1, it fills the review
 * figures from Config.review_sum, starts the countdown, and then starts ThreadGetNumber with
 * handler. Handler's what 0 fills the completion and ranking figures from Config.getnumber. The
 * countdown is a Timer that ticks once a second on its own thread and hands each tick to handler2
 * on the main thread; onDestroy stops both.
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

import com.cysavik.thread.ThreadGetNumber;
import com.cysavik.thread.ThreadGetReview_sum;
import com.cysavik.util.Config;
import com.cysavik.util.view.TongjiProgressBar;
import com.cysavik.webservice.ChangeTimeTools;

import java.util.Timer;
import java.util.TimerTask;

public class ActivityTongji  <NumberCircleProgressBar> extends Activity {
	private ImageView back;
	private TextView month;// 当前月份
	private TextView year;// 当前年份
	private TextView bzhg;//本周回顾
	private LinearLayout rhgtj,zhgtj;//日回顾统计，周回顾统计
	private TextView tj_time,tj_wcl,tj_lxhg,tj_cscf;//倒数时间，完成率，连续回顾，每小时金额
    private TextView weekComplete, moonComplete, yearComplete;
    private TextView weekRanking, moonRanking, yearRanking;
    private TongjiProgressBar progressBarMonth, progressBarYear;
    private TextView remainingdays;
    private String xs_weekComplete, xs_monthComplete, xs_yearComplete;
    private String xs_weekRanking, xs_monthRanking, xs_yearRanking, xs_surplusDay;
    /**
     * xytime holds the seconds left until the weekly review; the timer thread decrements it and
     * handler2 reads it on the main thread, while days through seconds are its split into units
     * for display.
     */
    int xytime,days,hours,minutes,seconds;
	private String pb_month,pb_year;
	private Timer timer;

    /**
     * Handles what 1 only and reads element 0 of Config.review_sum, so that list must be filled
     * before the message arrives; the number loader is started only after this step.
     */
    public Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                	tj_wcl.setText(Config.review_sum.get(0).getNum4()+"%");
                	tj_lxhg.setText(Config.review_sum.get(0).getNum6()+"次");
                	tj_cscf.setText(Config.review_sum.get(0).getMoneyrate()+"/小时");
                	long currentTime = System.currentTimeMillis()/1000;
		            // Flag2 is compared with the current time in seconds, and an empty or "0"
		            // value means there is nothing to count down to, so the label offers a restart
		            // and the countdown text is hidden.
		            if(!Config.review_sum.get(0).getFlag2().equals("")&&!Config.review_sum.get(0).getFlag2().equals("0")){
		  		      xytime = new Long(Long.parseLong(Config.review_sum.get(0).getFlag2()) - currentTime).intValue();
		  		      if(xytime>0){
		  		    	  bzhg.setText("距离本周回顾");
		  		    	  // Splits the remaining seconds by subtracting each larger unit in turn;
		  		    	  // for example 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second.
		  		    	  days = xytime / (60 * 60 * 24);
		                  hours= (xytime - days * (60 * 60 * 24)) / (60 * 60);
		                  minutes = (xytime - days * (60 * 60 * 24) - hours * (60 * 60)) / 60;
		                  seconds = xytime - days*(60 * 60 * 24) - hours * (60 * 60) - minutes * 60;
		                  System.out.println(days+"天"+hours+"小时"+minutes+"分"+seconds+"秒");
		                  tj_time.setText("还剩"+days+"天"+hours+"小时"+minutes+"分"+seconds+"秒");
		                 
		                  // A Timer runs its task on a background thread, so each tick only
		                  // decrements xytime and posts a message; the views are changed in
		                  // handler2 on the main thread.
		                  timer =new Timer();
		                  TimerTask timerTask = new TimerTask() {
		                       @Override
		                       public void run() {
		                    	   if(xytime>0){
		                               Log.d("debug", "run方法所在的线程：" + Thread.currentThread().getName());
		                               Message msg = new Message();
		                               msg.what = xytime--;
		                               handler2.sendMessage(msg);
		                    	   }
		                       }
		                   };
		                   // First tick at once, then every 1000 ms; once xytime reaches 0 the
		                   // task keeps running but stops posting, until onDestroy cancels the
		                   // timer.
		                   timer.schedule(timerTask, 0, 1000);
		  		      }else{
		  		    	  bzhg.setText("点击开始本周回顾");
		  		    	  tj_time.setVisibility(View.GONE);
		  		      }
		            }else{
		            	bzhg.setText("回顾已失效 点击重启");
		            	tj_time.setVisibility(View.GONE);
		            }
                    if (Config.threadgetnumber == null) {
                    	Config.threadgetnumber = new ThreadGetNumber();
                    	Config.threadgetnumber.showProcess(ActivityTongji.this, handler);
                    }
                    break;
            }
        };
    };
    /**
     * Redraws the countdown on each tick from the field xytime, not from msg.what, using the same
     * unit split as mhandler; at 0 it switches the label to starting the review and hides the
     * countdown.
     */
    Handler handler2 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("debug", "handleMessage方法所在的线程：" + Thread.currentThread().getName());
            if(xytime>0){
	            days = xytime / (60 * 60 * 24);
	            hours= (xytime - days * (60 * 60 * 24)) / (60 * 60);
	            minutes = (xytime - days * (60 * 60 * 24) - hours * (60 * 60)) / 60;
	            seconds = xytime - days*(60 * 60 * 24) - hours * (60 * 60) - minutes * 60;
	            System.out.println(days+"天"+hours+"小时"+minutes+"分"+seconds+"秒");
	            tj_time.setText("还剩"+days+"天"+hours+"小时"+minutes+"分"+seconds+"秒");
            }else{
    		   bzhg.setText("点击开始本周回顾");
 		       tj_time.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Handles what 0: copies the six week, month and year figures from element 0 of
     * Config.getnumber into their labels and fills both progress bars.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    xs_weekComplete = Config.getnumber.get(0).getNum1();
                    weekComplete.setText(xs_weekComplete);

                    xs_monthComplete = Config.getnumber.get(0).getNum1a();
                    moonComplete.setText(xs_monthComplete);

                    xs_yearComplete = Config.getnumber.get(0).getNum1b();
                    yearComplete.setText(xs_yearComplete);

                    xs_weekRanking = Config.getnumber.get(0).getNum2();
                    weekRanking.setText(xs_weekRanking);

                    xs_monthRanking = Config.getnumber.get(0).getNum2a();
                    moonRanking.setText(xs_monthRanking);

                    xs_yearRanking = Config.getnumber.get(0).getNum2b();
                    yearRanking.setText(xs_yearRanking);

                	// The month and year values are parsed as decimals, rounded up and subtracted
                	// from 100; for example "37.2" becomes 38 and the bar is set to 62. A value
                	// that is not a number makes Double.valueOf throw.
                	pb_month=Config.getnumber.get(0).getNum3a();
                    Double db_month = Double.valueOf(pb_month);  
                    int temp = (int) Math.ceil(db_month); 
                    pb_month=String.valueOf(100-temp);
                    progressBarMonth.setProgress(Integer.parseInt(pb_month));
                    
                    pb_year=Config.getnumber.get(0).getNum3b();
                    Double db_year = Double.valueOf(pb_year);  
                    int temp2 = (int) Math.ceil(db_year); 
                    pb_year=String.valueOf(100-temp2);
                    progressBarYear.setProgress(Integer.parseInt(pb_year));
                    break;
            }
        };
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tongji);

		back = (ImageView) findViewById(R.id.tj_fanhui);
		rhgtj = (LinearLayout) findViewById(R.id.rhgtj);
		zhgtj = (LinearLayout) findViewById(R.id.zhgtj);
		tj_time = (TextView) findViewById(R.id.tj_time);
		tj_wcl = (TextView) findViewById(R.id.tj_wcl);
		tj_lxhg = (TextView) findViewById(R.id.tj_lxhg);
		tj_cscf = (TextView) findViewById(R.id.tj_cscf);
		weekComplete = (TextView) findViewById(R.id.tv_weekComplete);
		moonComplete = (TextView) findViewById(R.id.tv_moonComplete);
		yearComplete = (TextView) findViewById(R.id.tv_yearComplete);
		weekRanking = (TextView) findViewById(R.id.tv_weekRanking);
		moonRanking = (TextView) findViewById(R.id.tv_moonRanking);
		yearRanking = (TextView) findViewById(R.id.tv_yearRanking);
		remainingdays = (TextView) findViewById(R.id.tv_remainingdays);
		progressBarMonth = (TongjiProgressBar) findViewById(R.id.Pb_month);
		progressBarYear = (TongjiProgressBar) findViewById(R.id.pb_year);
		year = (TextView) findViewById(R.id.tv_thisyear);
		month = (TextView) findViewById(R.id.tv_thismonth);
		bzhg = (TextView) findViewById(R.id.bzhg);

		year.setText(String.valueOf(ChangeTimeTools.getYear()) + "年");
		month.setText(String.valueOf(ChangeTimeTools.getMonth()) + "月");
		remainingdays.setText("剩余" + ChangeTimeTools.getSurplusDays() + "天");
		view();

	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops new ticks, and clearing handler2 drops ticks already queued,
		// so no countdown update reaches the views after the activity is destroyed.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		handler2.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public void view() {
        if (Config.threadGetReview_sum == null) {
            Config.threadGetReview_sum = new ThreadGetReview_sum();
            Config.threadGetReview_sum.showProcess(this, mhandler);
        }
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			finish();
			}
		});
		rhgtj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                System.out.println("你点击了日回顾行动完成统计");
                Intent intent = new Intent(ActivityTongji.this, ActivityAction_Review_xsd.class);
                startActivityForResult(intent, 0);
			}
		});
		bzhg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                System.out.println("你点击了周回顾行动完成统计");
                Intent intent = new Intent(ActivityTongji.this, ActivityAction_Review.class);
                startActivityForResult(intent, 0);
			}
		});
		zhgtj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                System.out.println("你点击了周回顾行动完成统计");
                Intent intent = new Intent(ActivityTongji.this, ActivityAction_Review_xsw.class);
                startActivityForResult(intent, 0);
			}
		});
	}
}
