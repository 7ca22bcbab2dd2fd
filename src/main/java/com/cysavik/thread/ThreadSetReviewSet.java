/*
 * Saves review settings, two flags and two repeat-week values, for Config.userid through
 * Server.SetReview on a background thread. A reply of exactly "0" sends code 10 to the Handler.
 * Any other reply sends code 11, including null after two failed attempts. get retries once after
 * one second if the first call throws.
 */
package com.cysavik.thread;

import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadSetReviewSet extends Thread {
	private Handler mHandler;
	private String Flag,Flag2,Repeat_week1,Repeat_week2;
	
	public void showProcess(final Handler mHandle,String Flag,String Repeat_week1,String Flag2,String Repeat_week2) {
		this.mHandler = mHandle;
		this.Flag = Flag;
		this.Flag2 = Flag2;
		this.Repeat_week1 = Repeat_week1;
		this.Repeat_week2 = Repeat_week2;
		try {
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void run() {
		String th_result = get(1);
		if("0".equals(th_result)){
			mHandler.sendMessage(mHandler.obtainMessage(10));
		}else{
			mHandler.sendMessage(mHandler.obtainMessage(11));
		}
		
		Config.threadSetReviewSet = null;
	}
	public String get(int index) {
		String result = null;
		try {
			result = Server.SetReview(Config.userid,Flag,Repeat_week1,Flag2,Repeat_week2);
			System.out.println("-thr-->"+result);
		} catch (Exception ex) {
			ex.printStackTrace();
			if (index == 1) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ee) {
					ee.printStackTrace();
				}
				result = get(2);
			}
		}
		return result;
	}
}
