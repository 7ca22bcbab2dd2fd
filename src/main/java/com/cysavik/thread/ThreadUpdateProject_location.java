/*
 * Moves a project into another folder on the server from a background thread and reports the
 * outcome through the caller's handler. showProcess stores the project id and target folder id and
 * starts the thread. Calling it a second time on the same object makes start throw, which is
 * caught and printed. get performs the call with one retry after a one-second pause.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

/********************************************************************************************************************
 * 数 据 库: 改变项目所在文件夹的ID
 * 线程数：1
 ********************************************************************************************************************/
public class ThreadUpdateProject_location extends Thread {
	private Context context;
	private Handler mHandler;
	private String id;
	private String folderid;

	public void showProcess(Context context, Handler mHandler, String id,
			String folderid) {
		this.context = context;
		this.mHandler = mHandler;
		this.id = id;
		this.folderid = folderid;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void run() {
		String temp = get(1);
		// The result collapses to two codes: only the exact reply "1" posts what 1, and anything
		// else, null included, posts what 0.
		if ("1".equals(temp)) {
			mHandler.sendMessage(mHandler.obtainMessage(1));
		} else {
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		Config.threadUpdateProject_location = null;
	}

	/**
	 * 数 据 库: 改变项目所在文件夹的ID
	 * 函 数 名：UpdateProject_location 
	 * 输入参数：【userId：用户id ；projectId：项目id ；folderId：文件夹id 】
	 * 输出值：1-修改成功，0-修改失败
	 * 
	 * @param sign
	 *            失败标志
	 */
	public String get(int sign) {
		String temp = null;
		try {
			temp = Server.UpdateProject_location(Config.userid, id, folderid);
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
