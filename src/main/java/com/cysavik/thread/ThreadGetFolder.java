/*
 * Loads the folders under Fid for Config.userid on a worker thread and replaces Config.folder with
 * the parsed Folder objects. showProcess sets the context, handler and Fid before start(). run
 * fetches through get, refills the list, sends message 1 and nulls Config.threadGetfolder.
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

public class ThreadGetFolder extends Thread {
	private Context           	context = null;
	private Handler             mHandler = null;
	private String Fid;
	
	private ProgressDialog progressDialog = null;
	public ThreadGetFolder() {
		
	}
	
	public void showProcess(Context context, Handler handler,String Fid){
		this.context = context;
		this.mHandler = handler;
		this.Fid = Fid;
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
		Config.folder.clear();
		for (Object object : objects) {
			Folder f=(Folder) object;
			Config.folder.add(f);
		}
		mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.threadGetfolder = null;
	}
	
	/**
	 * Makes at most two server attempts: an exception in type 1 waits one second and retries as
	 * type 2. Offline, or a second failure, yields "".
	 */
	public  String get(int type) {
		String result = "";
			
		try {
			if(ReadInternet.isNetworkConnected(context)){
		    	result = Server.GetFolder(Config.userid, Fid);
		    	if(!"".equals(result)){
		    		// Saved only when non-empty, under "GetFolder" plus this Fid, so an empty
		    		// reply leaves the stored copy untouched.
		    		ReadInternet.SaveResult(context, "GetFolder", Fid, result);
	    			System.out.println("64++++++>"+result);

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
