/*
 * Changes a project's archive status on the server from a background thread and reports success or
 * failure to the caller's handler. showProcess stores the project id and status string and starts
 * the thread. get makes the call, waits one second and tries once more if it throws, and returns
 * null when both tries fail.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

/********************************************************************************************************************
 * 数 据 库: 改变项目存档状态
 * 线程数：1
 ********************************************************************************************************************/
public class ThreadUpdateProject_status extends Thread {
	private Context context;
	private Handler mHandler;
	private String id;
	private String status;

	public void showProcess(Context context, Handler mHandler, String id,
			String status) {
		this.context = context;
		this.mHandler = mHandler;
		this.id = id;
		this.status = status;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void run() {
		String temp = get(1);
		// Only an exact "1" counts as success; "0", null or any other text posts what 0.
		if ("1".equals(temp)) {
			mHandler.sendMessage(mHandler.obtainMessage(1));
		} else {
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		Config.threadUpdateProject_status = null;
	}

	/**
	 * 数 据 库:改变项目存档状态
	 * 函 数 名：UpdateProject_status 
	 * 输入参数：【userId：用户id ；projectId：项目ID；status：项目文件夹状态 0：正常；1：存档】
	 * 输出值：0-修改失败，1-修改成功
	 * @param sign
	 *            失败标志
	 */
	public String get(int sign) {
		String temp = null;
		try {
			temp = Server.UpdateProject_status(Config.userid, id, status);
			return temp;
		} catch (Exception e) {
			e.printStackTrace();
			if (sign == 1) {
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
