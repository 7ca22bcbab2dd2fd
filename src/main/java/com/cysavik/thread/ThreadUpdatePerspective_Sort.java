/*
 * Asks the server, on a background thread, to change the sort position of one item for the current
 * user, then posts the reply code to the caller's handler. showProcess stores the arguments and
 * starts the thread. run then calls get, which tries the server once and, if that throws, waits
 * one second and tries once more.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

/********************************************************************************************************************
 * 数 据 库: 修改用户对某条报告的排名顺序
 * 线程数：1
 ********************************************************************************************************************/
public class ThreadUpdatePerspective_Sort extends Thread{
	private Context context;
	private Handler mHandler;
	private String pid;
	private int sort;
	public void showProcess(Context context,Handler handler,String Pid,int Sort) {
		this.context = context;
		this.mHandler = handler;
		this.pid = Pid;
		this.sort = Sort;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void run() {
		String temp = get(1);
		// A null or empty reply, as after two failed tries, becomes what 3; otherwise the reply
		// text is parsed, so a reply of "1" posts what 1.
		mHandler.sendMessage(mHandler.obtainMessage(temp == null || temp.equals("") ? 3 : Integer.parseInt(temp)));
		Config.threadupdateperspective_sort = null;
	}
	
	/**
	 * 数 据 库: 修改用户对某条报告的排名顺序
	 * 函 数 名：UpdatePerspective_Sort
	 * 输入参数：【userId：用户id；pId：视点id；Sort：排序顺序值】
	 * 输出值：  1成功，2失败，3异常
	 * @param sign 失败标志
	 */
	public String get(int sign) {
		String temp = null;
		try {
			temp = Server.UpdatePerspective_Sort(Config.userid,pid,sort);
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
