/*
 * Updates the current user's real name, sex and birthday on the server from a background thread.
 * get sends them with Config.userid and, if the call throws, sleeps one second and tries once
 * more. run ignores the reply and always posts what 0 once get returns, so the handler learns only
 * that the attempt finished, not whether it succeeded.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

/********************************************************************************************************************
 * 数 据 库: 修改用户的真实姓名、出生日期和性别
 * 线程数：1
 ********************************************************************************************************************/
public class ThreadUpdateUserinfo extends Thread{
	private Context context;
	private Handler mHandler;
	private String RealName;
	private int Sex;
	private String Birthday;
	public void showProcess(Context context,Handler handler,String RealName,int Sex,String Birthday) {
		this.context = context;
		this.mHandler = handler;
		this.RealName = RealName;
		this.Sex = Sex;
		this.Birthday = Birthday;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void run() {
		get(1);
		mHandler.sendMessage(mHandler.obtainMessage(0));
		Config.threadUpdateUserinfo = null;
	}
	
	/**
	 * 数 据 库: 修改用户的真实姓名、出生日期和性别
	 * 函 数 名：UpdateUserinfo
	 * 输入参数：【userId：用户id；realName：真实姓名： birthday：生日的数据类型：1990-01-01；sex：0女性，1男性 】
	 * 输出值：  1更新成功，0更新失败
	 * @param sign 失败标志
	 */
	public String get(int sign) {
		String temp = null;
		try {
			// Birthday is passed before Sex, unlike the order in showProcess.
			temp = Server.UpdateUserinfo(Config.userid,RealName,Birthday,Sex);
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
