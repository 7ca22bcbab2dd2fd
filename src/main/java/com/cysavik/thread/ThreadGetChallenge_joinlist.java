package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Challenge_list;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

/**
 * Loads the join list for cid into Config.challenge_joinlist and sends message 2 when done.
 */
public class ThreadGetChallenge_joinlist extends Thread {
	private String cid;
	
	private Context context;
	private Handler mHandler;
	
	public void showProcess(Context context, Handler mHandler,String cid
			) {
		this.context = context;
		this.mHandler = mHandler;
		this.cid=cid;
		
		try {
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void run() {

		String result = get(1);
		ArrayList<Object> list = xmlhelp.parseXml(result,
				Challenge_list.class);
		Config.challenge_joinlist.clear();
		for (Object contextlist : list) {
			Challenge_list value=(Challenge_list) contextlist;
			Config.challenge_joinlist.add(value);
		}
			
				mHandler.sendMessage(mHandler.obtainMessage(2));
				Config.threadgetchallenge_joinlist = null;

	}
	public String get(int i) {
		// result starts as null, so when both fetch attempts throw, parseXml gets null.
		String result=null;
		try {
			// Offline this reads the list last saved for this cid.
			if(ReadInternet.isNetworkConnected(context)){
				result=Server.GetChallenge_joinlist(cid);
				System.out.println("----ThreadGetChallenge_joinlist----->"+result+"+id="+cid);
				ReadInternet.SaveResult(context, "GetChallenge_joinlist", cid, result);
			}else{
				result=ReadInternet.ReadResult(context, "GetChallenge_joinlist", cid);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On the first attempt it sleeps one millisecond and fetches once more.
			if (i == 1) {
				try {
					this.sleep(1);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				result = get(2);
			}
		}
		return result;
	}
}
