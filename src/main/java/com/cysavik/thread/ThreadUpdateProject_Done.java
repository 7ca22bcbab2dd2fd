/*
 * Marks a project as finished on the server from a background thread and passes the numeric reply
 * to the caller's handler. showProcess keeps the handler and project id and starts the thread,
 * which can be started only once. run calls get, which retries a thrown call once after one second
 * and yields null if both tries fail.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

/********************************************************************************************************************
 * 数 据 库: 将项目结束
 * 线程数：1
 ********************************************************************************************************************/
public class ThreadUpdateProject_Done extends Thread{
	private Context context;
	private Handler mHandler;
	private String projectid;
	public void showProcess(Context context,Handler handler,String Projectid) {
		this.context = context;
		this.mHandler = handler;
		this.projectid = Projectid;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void run() {
		String temp = get(1);
		// No reply is reported as 3, so a double failure reaches the handler as what 3.
		if (temp == null || temp.equals("")) {
			temp = "3";
		}
		mHandler.sendMessage(mHandler.obtainMessage(Integer.parseInt(temp)));
		Config.threadUpdateproject_done = null;
	}
	
	/**
	 * 数 据 库: 将项目结束
	 * 函 数 名：UpdateProject_Done
	 * 输入参数：【userId：用户id ；projectId：项目id ；Done：传入"9"】
	 * 输出值：  1成功，2失败，3异常 
	 * @param sign 失败标志
	 */
	public String get(int sign) {
		String temp = null;
		try {
			// The done value sent is always the fixed string "9".
			temp = Server.UpdateProject_Done(Config.userid,projectid,"9");
			System.out.println("44++++++>userid="+Config.userid+"projectid="+projectid);
			System.out.println("45++++++>"+temp);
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
