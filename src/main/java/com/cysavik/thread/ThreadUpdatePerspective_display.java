package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

/********************************************************************************************************************
 * 数 据 库: 设置视点是否在所有人可见
 * 线程数：1
 ********************************************************************************************************************/
public class ThreadUpdatePerspective_display extends Thread{
	private Context context;
	private Handler mHandler;
	private String UserId;
	private String Pid;
	private String Display;
	public void showProcess(Context context,Handler handler,String UserId,String Pid, String Display) {
		this.context = context;
		this.mHandler = handler;
		this.UserId = UserId;
		this.Pid = Pid;
		this.Display = Display;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void run() {
		String temp = get(1);
		System.out.println("0987-->"+temp);
		// Only a reply of "0", or no reply at all, posts a message (what 0); the success replies
		// "1" and "2" post nothing to the handler.
		if (temp == null || temp.equals("0")) {
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		// The reference in Config is cleared only after the reply has been checked.
		Config.threadUpdateperspective_display = null;
	}
	
	/**
	 * 数 据 库：设置视点是否在所有人可见
	 * 函 数 名：UpdatePerspective_display
	 * 输入参数：【userId：用户id；pId：视点id ；Display：0不可见，1可见】
	 * 输出值： 0更新失败，1更新成功(可见)，2更新成功(不可见)
	 * @param sign 失败标志,1为第一次，2为第二次
	 */
	public String get(int sign) {
		String temp = null;
		try {
			System.out.println("thread--->55"+Config.userid+"--"+Pid+"--"+Display);
			temp = Server.UpdatePerspective_display(Config.userid,Pid,Display);
			return temp;
		} catch (Exception e) {
			e.printStackTrace();
			// On the first failure, wait one second and call get(2); if that also throws, null is
			// returned with no further retry.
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
