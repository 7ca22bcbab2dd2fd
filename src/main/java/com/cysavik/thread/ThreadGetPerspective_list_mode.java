/*
 * Fetches a perspective list on a background thread and parses the XML into Perspective_list
 * items. Those items replace the contents of the shared static Config.perspective_list_mode, and
 * then message 1 is posted to the caller's Handler. showProcess stores the context and handler and
 * starts the thread. get either calls the server and caches the reply, or reads that cached copy
 * when the device is offline.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Perspective_list;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetPerspective_list_mode extends Thread{
	private Context context;
	private Handler mHandler;
	
	public void showProcess(Context cn,Handler mHandler){
		context = cn;
		this.mHandler=mHandler;
		try {
			// Thread.start throws if this instance was already started. The exception is caught
			// here, so a second showProcess call only overwrites the fields and fetches nothing.
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void run() {
		String result = get(1);
		ArrayList<Object> list=xmlhelp.parseXml(result, Perspective_list.class);
		// The list is cleared before it is refilled, so after run it holds only this fetch's
		// items.
		Config.perspective_list_mode.clear();
		for(Object obj: list){
			Perspective_list tt = (Perspective_list)obj;
			Config.perspective_list_mode.add(tt);
		}			
		mHandler.sendMessage(mHandler.obtainMessage(1));

		Config.threadgetperspective_list_mode=null;
	}
	
	public String get(int t){
		String str=null;
		try {
			if(ReadInternet.isNetworkConnected(context))
			{	
			String xml = Server.GetPerspective_list_mode(Config.userid);
			ReadInternet.SaveResult(context, "GetPerspective_list_mode", xml);
			str=xml;
			}else{
				// offline: fall back to the cached result
				String type="GetPerspective_list_mode";
				// The cache is read under the same key that the online branch saves to.
				String xml = ReadInternet.ReadResult(context, type);
				str=xml;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// Only the first attempt retries: it waits 1 ms and calls get(2), and a failure there
			// returns null, so there are at most two tries.
			if(t==1){
				try {
					sleep(1);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				str = get(2);
			}
		}
		return str;
	}
}
