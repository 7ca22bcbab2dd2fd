/*
 * Fetches the folder list of Config.userid, with no id argument, and replaces Config.folder2 with
 * the parsed Folder objects. It then copies each folder's id and name into Config.folder_id_name,
 * sends message 1 and nulls Config.threadGetfolder2. A non-empty reply is also saved under the key
 * "GetFolder".
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Folder;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetFolder2 extends Thread {
	private Context           	context = null;
	private Handler             mHandler = null;
	
	private ProgressDialog progressDialog = null;
	public ThreadGetFolder2() {
		
	}
	
	public void showProcess(Context context, Handler handler){
		this.context = context;
		this.mHandler = handler;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void run() {
		String result = get(1);
		ArrayList<Object> objects=xmlhelp.parseXml(result,Folder.class);
		Config.folder2.clear();
		for (Object object : objects) {
			Folder f=(Folder) object;
			Config.folder2.add(f);
		}
		// The map is not cleared first, so ids from earlier runs stay. A repeated id keeps the
		// name of its last entry: two folders with id 5 leave the second name.
		for (int i = 0; i < Config.folder2.size(); i++){
			Config.folder_id_name.put(Config.folder2.get(i).getId(), Config.folder2.get(i).getName());
		}
		mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.threadGetfolder2 = null;
	}
	
	/**
	 * Same two-try scheme: a retry one second after a first exception, and "" when offline or when
	 * both tries fail.
	 */
	public  String get(int type) {
		String result = "";
			
		try {
			if(ReadInternet.isNetworkConnected(context)){
		    	result = Server.GetFolder2(Config.userid);
		    	if(!"".equals(result)){
		    		ReadInternet.SaveResult(context, "GetFolder", result);
		    	}
		    }
		} catch (Exception e) {
			e.printStackTrace();
			if (type == 1) {
				try {
					sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				result = get(2);
			}
		}
	    return result;
	}

}
