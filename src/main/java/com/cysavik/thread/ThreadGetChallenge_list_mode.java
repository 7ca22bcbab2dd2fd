/*
 * Fetches the challenge list for Config.userid and sorts it by type into four shared sublists
 * besides the full list. showProcess stores the context and handler, then starts the thread. get
 * fetches from Server and caches the reply when a network is present, or reads the cached copy
 * offline, with one retry if that throws. run clears all five lists, fills
 * Config.challenge_list_mode with every parsed item, then copies each item into the sublist for
 * its type. Message 1 is sent on both the empty and the filled path, and the shared thread slot is
 * set to null.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Challenge_list;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetChallenge_list_mode extends Thread {
	
	private Context context;
	private Handler mHandler;
	
	public void showProcess(Context context, Handler mHandler) {
		this.context = context;
		this.mHandler = mHandler;
		
		try {
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void run() {

		String result = get(1);
		if (result == null) {
			// Nothing was fetched or cached, so the lists from the last run are kept.
			mHandler.sendMessage(mHandler.obtainMessage(1));
			Config.threadgetchallenge_list_mode= null;
			return;
		}
		ArrayList<Object> list = xmlhelp.parseXml(result,Challenge_list.class);
		// All five lists are cleared together so the sublists never hold items from an earlier run
		// while the full list holds new ones.
		Config.challenge_list_mode.clear();
		Config.challenge_list_mode1.clear();
		Config.challenge_list_mode2.clear();
		Config.challenge_list_mode3.clear();
		Config.challenge_list_mode4.clear();
		for (Object contextlist : list) {
			Challenge_list value=(Challenge_list) contextlist;
			Config.challenge_list_mode.add(value);
		}
		for(int i=0;i<Config.challenge_list_mode.size();i++){
			// Items whose type is none of "1" to "4" stay only in the full list; an item of type
			// "5" lands in no sublist.
			if(Config.challenge_list_mode.get(i).getType().equals("1")){
				Config.challenge_list_mode1.add(Config.challenge_list_mode.get(i));
			}else if(Config.challenge_list_mode.get(i).getType().equals("2")){
				Config.challenge_list_mode2.add(Config.challenge_list_mode.get(i));
			}else if(Config.challenge_list_mode.get(i).getType().equals("3")){
				Config.challenge_list_mode3.add(Config.challenge_list_mode.get(i));
			}else if(Config.challenge_list_mode.get(i).getType().equals("4")){
				Config.challenge_list_mode4.add(Config.challenge_list_mode.get(i));
			}
		}
		System.out.println("111111>>>>>"+Config.challenge_list_mode2.size());
			mHandler.sendMessage(mHandler.obtainMessage(1));
			Config.threadgetchallenge_list_mode= null;
	}
	public String get(int i) {
		// result starts as null and stays null when both attempts throw; run() then keeps the old lists.
		String result=null;
		try {
			if(ReadInternet.isNetworkConnected(context)){
				result=Server.GetChallenge_list_mode(Config.userid);
				System.out.println("----GetChallenge_list_mode----->"+result);
				// Online results are saved under one fixed name with no user id, and the offline
				// branch reads that same entry back.
				ReadInternet.SaveResult(context, "GetChallenge_list_mode", result);
			}else{
				result=ReadInternet.ReadResult(context, "GetChallenge_list_mode");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The one-millisecond sleep runs only on the first attempt, which then refetches once.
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
