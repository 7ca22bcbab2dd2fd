/*
 * Polls for reminders in the background and turns them into status-bar notifications. On creation,
 * a Timer task runs on the timer's thread every three minutes. If the user id is empty, it
 * restores it from the "login" preferences. If the network is up and no reminder thread is stored
 * yet, it starts ThreadGetRemind_Time with myHandler. Message 1 to the handler posts one
 * notification per entry of Config.remind_Time, and onDestroy cancels those ids if any were
 * posted.
 */
package com.cysavik.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.example.wegoal.ActivityMain;
import com.example.wegoal.R;
import com.cysavik.thread.ThreadGetRemind_Time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 背景執行抓取通知時間
 * 
 */

public class CheckService extends Service {
	Notification notification = new Notification(); // 宣告一個status Bar Notification
	public static NotificationManager notificationManager; // 宣告一個status Bar
															// NotificationManager;

	int temp = 0;		//是否有開啟過Notification
	int id = 1;
	Timer timer = new Timer();		//宣告TIMER

	String title, content;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		TimerTask task = new TimerTask() {		//執行REMIND
			public void run() {
				
				// An empty id is refilled from the saved login so later steps see the stored user
				// id; a missing key gives an empty string again.
				if(Config.userid.equals("") || Config.userid.equals(null))
				{
					//讀取登入資訊
			        SharedPreferences mPrefs = getSharedPreferences("login", MODE_PRIVATE);		
			        Config.userid = mPrefs.getString("id", "");
				}
				
				if (ReadInternet.isNetworkConnected(CheckService.this)) {		//網路是否有連接
					// Guarding on the shared field keeps later ticks from starting a second fetch
					// thread while one is stored.
					if (Config.threadGetRemind_Time == null) {			//尚未建立抓取提醒的執行緒
						Config.threadGetRemind_Time = new ThreadGetRemind_Time();
						Config.threadGetRemind_Time.showProcess(myHandler);
					}
				}
			}
		};
		// The first run comes after 1000 ms, then every 60000*3 = 180000 ms.
		timer.schedule(task, 1000, 60000*3); //每3分鐘更新一次
	}
	
	@Override
	public void onDestroy() {
		timer.cancel();							//關閉TIMER
		// Ids 0 to size-1 match the ids handleMessage passed to getAct, one per reminder.
		if (temp == 1)							//關閉NOTIfiCATION
			for (int i = 0; i < Config.remind_Time.size(); i++)
				notificationManager.cancel(i);
		super.onDestroy();
	}

	private void getAct(int ClickAction, String a, String b) { 
		// 宣告Notification

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// Each call changes the one shared Notification field, and auto-cancel removes the posted
		// entry once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.icon = R.drawable.wegoal_bar2;

		Intent intent = new Intent(this, ActivityMain.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

		notification.setLatestEventInfo(CheckService.this, a, b, pendingIntent);

		// Using the list index as the id means a later run replaces the notification at the same
		// index instead of adding another.
		notificationManager.notify(ClickAction, notification);
	}

	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				temp = 0;
				break;
			case 1:
				temp = 1;
				for (int i = 0; i < Config.remind_Time.size(); i++) {				//如果這TIME內有任何提醒通知，開啟NOTIfiCATION
					title = Config.remind_Time.get(i).getTitle();
					content = Config.remind_Time.get(i).getContent();
					getAct(i, title, content);
				}
				break;
			default:
				break;
			}
		}
	};

	class ServiceBinder extends Binder {
		public CheckService getService() {
			return CheckService.this;
		}
	}

	/**
	 * 時間轉換
	 * 
	 * @param timeStamp
	 *            以秒為單位的時間戳記
	 * @param formatType
	 *            輸出格式。預設為yyyy-MM-dd HH:mm:ss
	 * @return 格式化後的時間，時間戳記無效時為空字串
	 */

	public static String timeStamp2Date(String timeStamp, String formatType) {
		String str = "";
		if (timeStamp != null && !timeStamp.isEmpty()
				&& !timeStamp.equals("null")) {

			if (formatType == null || formatType.isEmpty()) {
				formatType = "yyyy-MM-dd HH:mm:ss";
			}

			SimpleDateFormat sdf = new SimpleDateFormat(formatType);
			// Appending "000" turns seconds into milliseconds, so "1500000000" becomes
			// 1500000000000 ms for Date.
			str = sdf.format(new Date(Long.valueOf(timeStamp + "000")));

		}
		return str;
	}

}
