/*
 * Asks the server to restart the action with the given id for Config.userid on a background
 * thread. A reply of "0" sends code 10 and "1" sends code 11 to the Handler. Any other reply,
 * including null, sends nothing. get retries once after 1 ms if the first call throws, and prints
 * each reply it receives.
 */
package com.cysavik.thread;

import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadRestartAction extends Thread{
		private Handler mHandler;
		private String actionid;
		
		public void showProcess(Handler mHandle,String actionid) {
			this.mHandler = mHandle;
			this.actionid = actionid;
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
			}else if("1".equals(th_result)){
				mHandler.sendMessage(mHandler.obtainMessage(11));
			}

		}
		public String get(int index) {
			String result = null;
			try {
				result = Server.RestartAction(Config.userid,actionid);
				System.out.println("th_result="+result);
			} catch (Exception ex) {
				ex.printStackTrace();
				if (index == 1) {
					try {
						Thread.sleep(1);
					} catch (InterruptedException ee) {
						ee.printStackTrace();
					}
					result = get(2);
				}
			}
			return result;
		}
		
}
