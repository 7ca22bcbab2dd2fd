/*
 * Fetches contexts through Server.GetContextF for Config.userid and one fid, refills
 * Config.contextf, sends message 1 and sets Config.threadgetcontextf to null. get works only
 * online: offline it returns "" and reads no cache. A fetch that throws gets one retry after one
 * second.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Contextc;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetContextF extends Thread {
	private String fid;
	
	private ProgressDialog progressDialog = null;
	private Context context;
	private Handler mHandler;

	public void showProcess(Context context,Handler mHandler ,String fid) {
		this.context = context;
		this.mHandler = mHandler;
		this.fid=fid;
		try {
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void run() {

		
				String result = get(1);

				ArrayList<Object> list = xmlhelp.parseXml(result,
						Contextc.class);
				Config.contextf.clear();
				for (Object contextlist : list) {
					Contextc value = (Contextc) contextlist;
					Config.contextf.add(value);
				}
				mHandler.sendMessage(mHandler.obtainMessage(1));
					Config.threadgetcontextf = null;
				
	
	}

	public String get(int i) {
		String result = "";
		try {
			if (ReadInternet.isNetworkConnected(context)) {
				result = Server.GetContextF(Config.userid,
						fid);
				// Non-empty replies are saved under "GetContext" keyed by fid;
				// ThreadGetContextAction_list writes under the same name with its contextid as
				// key.
				if (!"".equals(result))
					ReadInternet.SaveResult(context, "GetContext",
							fid, result);

			}
		} catch (Exception e) {
			e.printStackTrace();
			if (i == 1) {
				try {
					this.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				result = get(2);
			}
		}
		return result;
	}
}
