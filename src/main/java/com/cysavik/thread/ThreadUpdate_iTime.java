/*
 * Asks the server on a background thread to update the current user's iTime for a given level,
 * then posts the numeric reply to the caller's handler. get retries a thrown call once after one
 * second and returns null if both tries fail.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

/********************************************************************************************************************
 * 数 据 库: 按用户等级更新iTime
 * 线程数：1
 ********************************************************************************************************************/
public class ThreadUpdate_iTime extends Thread{
	private Context context;
	private Handler mHandler;
	private String Level;
	public void showProcess(Context context,Handler handler,String Level) {
		this.context = context;
		this.mHandler = handler;
		this.Level = Level;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void run() {
		String temp = get(1);
		// Null or empty becomes 0, the failure code, so a reply of "1" posts what 1 and no reply
		// posts what 0.
		if (temp == null || temp.equals("")) {
			temp = "0";
		}
		mHandler.sendMessage(mHandler.obtainMessage(Integer.parseInt(temp)));
		Config.threadUpdate_iTime = null;
	}
	
	/**
	 * 数 据 库: 按用户等级更新iTime
	 * 函 数 名：Update_iTime
	 * 输入参数：【userId：用户id；Level：用户等级 】
	 * 输出值：  1更新成功，0更新失败
	 * @param sign 失败标志
	 */
	public String get(int sign) {
		String temp = null;
		try {
			temp = Server.Update_iTime(Config.userid,Level);
			return temp;
		} catch (Exception e) {
			e.printStackTrace();
			if (sign==1) {
				try {
					sleep(1000);
				} catch (InterruptedException e2) {
					e2.printStackTrace();
				}
				return get(2);
			}
		}
		return temp;
	}
	
}
