/*
 * Loads the user's general preferences on a background thread, parses them into Tixing objects and
 * replaces Config.tixing with them, then sends the handler message 0. When online, get stores the
 * reply under a per-user cache key. When offline, it reads that key back instead of calling the
 * server.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;
import com.cysavik.util.Tixing;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetTixing  extends Thread {

	private Handler mHandler;

	private Context context;

	public void showProcess(Context context,Handler mHandler){
		this.context=context;
		this.mHandler=mHandler;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void run() {
		String result=get(1);
		System.out.println("++++++++ThreadGetTixing+++++++++");
		ArrayList<Object> objects=xmlhelp.parseXml(result,Tixing.class);

		Config.tixing.clear();
		for(Object obj:objects){
			Tixing task=(Tixing)obj;
			Config.tixing.add(task);
		}
		mHandler.sendMessage(mHandler.obtainMessage(0));
		Config.threadGetTixing=null;
	}

	public String get(int i){
		String result=null;
		try {
			if(ReadInternet.isNetworkConnected(context)){

				
				result=Server.Get_Preferencesgeneral(Config.userid);
				// The key joins the user id with "Tixing", so user 42's reply is stored under
				// "42Tixing" and is never read back for another user.
				ReadInternet.SaveResult(context, Config.userid+"Tixing",result);

			}else{
				result=ReadInternet.ReadResult(context, Config.userid+"Tixing");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Attempt 1 pauses 1 ms after a failure, then makes a second request.
			if( i==1){
				try {
					sleep(1);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				result=get(2);
			}
		}
		return result;
	}
}
