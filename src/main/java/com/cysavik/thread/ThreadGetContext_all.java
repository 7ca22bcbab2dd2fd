/*
 * Fetches every context for Config.userid, refills Config.contextc and records each context's id
 * and name in Config.context_id_name. get fetches and caches under the name "GetContext" alone
 * when online, or reads that entry when offline, with one retry after one second if it throws. run
 * then sends message 1 and sets Config.threadgetcontext_all to null.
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

public class ThreadGetContext_all extends Thread {
	private ProgressDialog progressDialog = null;
	private Context context;
	private Handler mHandler;

	public void showProcess(Context context,Handler mHandler ) {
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

				ArrayList<Object> list = xmlhelp.parseXml(result,
						Contextc.class);
				Config.contextc.clear();
				for (Object contextlist : list) {
					Contextc value = (Contextc) contextlist;
					Config.contextc.add(value);
				}

				// context_id_name is not cleared here, so entries from earlier runs stay unless
				// this run puts the same id again.
				for(int i=0;i<Config.contextc.size();i++)
				{
					Config.context_id_name.put(Config.contextc.get(i).getId(), Config.contextc.get(i).getContextName());
				}
				
				mHandler.sendMessage(mHandler.obtainMessage(1));
					Config.threadgetcontext_all = null;
				
	
	}

	public String get(int i) {
		String result = "";
		try {
			if (ReadInternet.isNetworkConnected(context)) {
				result = Server.GetContext_all(Config.userid);
			
					// Saved with no key, unlike the keyed "GetContext" entries written by
					// ThreadGetContextF and ThreadGetContextAction_list.
					ReadInternet.SaveResult(context, "GetContext",
							result);
				System.out.println("GetContext_all==>"+result);
			}
			else {
				result = ReadInternet.ReadResult(context,
						"GetContext");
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
