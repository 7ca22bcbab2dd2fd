/*
 * Fetches one perspective's data for Config.userid and the given Pid on a background thread and
 * loads it into the shared Config.perspective_one list. get calls the server only when
 * ReadInternet reports a connection and makes no retry. It returns null when offline or when the
 * call throws. A non-null reply is parsed as XML into Perspective_list records that replace the
 * list's contents, and code 0 is sent. A null reply leaves the list untouched and sends nothing.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Perspective_list;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadResetPerspective_one extends Thread{
	private Handler mHandler;
	private Context context;
	private ProgressDialog progressDialog = null;
	private String Pid;
	
	public void showProcess(Context context,Handler mHandle,String Pid) {
		this.mHandler=mHandle;
		this.context=context;
		this.Pid = Pid;
		try {
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void run() {
		System.out.println("----isNetworkConnected()---->"+ReadInternet.isNetworkConnected(context));
		String th_result = get(1);
		if (th_result != null) {
		ArrayList<Object> lto = xmlhelp.parseXml(th_result,Perspective_list.class);
		Config.perspective_one.clear();
		for (Object it : lto) {
			Perspective_list data = (Perspective_list) it;
			Config.perspective_one.add(data);
        }
		
		mHandler.sendMessage(mHandler.obtainMessage(0));
		}
	
		Config.threadresetperspective_one = null;
	}
	public String get(int index) {
		String result = null;
		try {
			if(ReadInternet.isNetworkConnected(context)){
				result = Server.ResetPerspective_one(Config.userid,Pid);
				if(result!=""){
					System.out.println("----resetPerspective_one()---->"+result);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
	
}
