package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

/********************************************************************************************************************
 * 数 据 库: 把文件夹里面的数据加入到项目中
 * 线程数：1
 ********************************************************************************************************************/
public class ThreadUpdateProject_File extends Thread{
	private Context context;
	private Handler mHandler;
	private String folderid;
	
	/**
	 * Starts the request thread. Each instance can start once, so repeated calls only overwrite
	 * folderid and print the exception from start.
	 */
	public void showProcess(Context context,Handler handler,String folderid) {
		this.context = context;
		this.mHandler = handler;
		this.folderid = folderid;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void run() {
		String temp = get(1);
		if (temp == null || temp.equals("")) {
			// No reply, as when the call failed: report it as 3 (exception), as documented for get.
			temp = "3";
		}
		// Reply 1, 2 or 3 is passed straight through as the message's what value.
		mHandler.sendMessage(mHandler.obtainMessage(Integer.parseInt(temp)));
		Config.threadUpdateproject_file = null;
	}
	
	/**
	 * 数 据 库: 把文件夹里面的数据加入到项目中
	 * 函 数 名：UpdateProject_File
	 * 输入参数：【userId：用户id ；folderId：文件夹id】
	 * 输出值：  1成功，2失败，3异常 
	 * @param sign 失败标志
	 */
	public String get(int sign) {
		String temp = null;
		try {
			temp = Server.UpdateProject_File(Config.userid,folderid);
			System.out.println("44++++++>userid="+Config.userid+"folderid="+folderid);
			System.out.println("45++++++>"+temp);
			return temp;
		} catch (Exception e) {
			e.printStackTrace();
			// A single delayed retry; after two failures null is returned.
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
