/*
 * Sends a request from a background thread to update the message count of a shared project, then
 * maps the server's reply to a handler message. get makes the call and, if it throws, sleeps one
 * second and tries once more. It returns null when the second try also throws.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

/********************************************************************************************************************
 * 数 据 库: 修改共享项目留言数目
 * 线程数：1
 ********************************************************************************************************************/
public class ThreadUpdateProject_Review extends Thread{
	private Context context;
	private Handler mHandler;
	private String pid;
	public void showProcess(Context context,Handler handler,String Pid) {
		this.context = context;
		this.mHandler = handler;
		this.pid = Pid;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void run() {
		String temp = get(1);
		// Only "0" and "2" keep their own codes; every other reply, including null after two
		// failed tries, posts what 1.
		if ("0".equals(temp)) {
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}else if ("2".equals(temp)) {
			mHandler.sendMessage(mHandler.obtainMessage(2));
		}else {
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}
		
		// The Config reference is cleared only after the message has been sent.
		Config.threadupdateproject_review = null;
	}
	
	/**
	 * 数 据 库: 修改共享项目留言数目
	 * 函 数 名：UpdateProject_Review
	 * 输入参数：【userId：用户id ；pId;项目id】
	 *返回值1：修改成功
	 *返回值0：修改失败
	 *返回值2：这个项目已被删除
	 * @param sign 失败标志
	 */
	public String get(int sign) {
		String temp = null;
		try {
			System.out.println("");
			temp = Server.UpdateProject_Review(Config.userid,pid);
			System.out.println("==UpdateProject_Review==>"+temp);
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
