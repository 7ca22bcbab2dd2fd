/*
 * Sets, on a background thread, whether the current user can be found by search. The boolean is
 * inverted into the text the server expects, with true becoming "0" and false "1". get retries
 * once after one second if the call throws.
 */
package com.cysavik.thread;

import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

/********************************************************************************************************************
 * 数 据 库: 修改用户是否可以被搜索
 * 线程数：1
 ********************************************************************************************************************/
public class ThreadUpdateSearch extends Thread{
	private Handler mHandler;
	private boolean ifSearch;
	private String ifSearch2 = "0";
	public void showProcess(boolean IfSearch) {
		this.ifSearch = IfSearch;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void run() {
		String temp = get(1);
		if (temp == null || temp.equals("0")) {
		}else if (temp.equals("1")) {
		}
		// Nothing is posted for any reply; after the call, the thread's only visible effect is
		// clearing this Config reference.
		Config.threadUpdateSearch= null;
	}
	
	/**
	 * 数 据 库: 修改用户是否可以被搜索
	 * 函 数 名：UpdateSearch
	 * 输入参数：【userId：用户id；ifSearch2：ifSearch为true时传0，否则传1】
	 * 输出值： 0更新失败，1更新成功
	 * @param sign 失败标志,1为第一次，2为第二次
	 */
	public String get(int sign) {
		String temp = null;
		try {
			// ifSearch2 is recomputed on every try, so its initial "0" never reaches the server.
			if (ifSearch) {
				ifSearch2 = "0";
			}else{
				ifSearch2 = "1";
			}
			System.out.println("-->"+ifSearch2);
			temp = Server.UpdateSearch(Config.userid,ifSearch2);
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
