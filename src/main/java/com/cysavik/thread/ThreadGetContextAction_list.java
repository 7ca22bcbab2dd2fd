/*
 * Fetches actions through Server.GetContextAction_list and refills Config.contextactionlist, the
 * same list ThreadGetContextActionList fills. run always sends message 0, whether or not anything
 * came back. get works only online: offline it skips the fetch and returns "", and it reads no
 * cached copy even though online replies are saved.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.ContextActionList;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetContextAction_list extends Thread {
	private String contextid;
	
	private ProgressDialog progressDialog = null;
	private Context context;
	private Handler mHandler;

	public void showProcess(Context context,Handler mHandler ,String contextid) {
		this.context = context;
		this.mHandler = mHandler;
		this.contextid=contextid;
		try {
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void run() {

		
				String result = get(1);

				ArrayList<Object> list = xmlhelp.parseXml(result,
						ContextActionList.class);
				Config.contextactionlist.clear();
				for (Object contextlist : list) {
					ContextActionList value = (ContextActionList) contextlist;
					Config.contextactionlist.add(value);
				}
				System.out.println("Config.contextactionlist"+Config.contextactionlist.size());
				mHandler.sendMessage(mHandler.obtainMessage(0));
					Config.threadgetcontextaction_list = null;
				
	
	}

	public String get(int i) {
		String result = "";
		try {
			if (ReadInternet.isNetworkConnected(context)) {
				result = Server.GetContextAction_list(Config.userid,
						contextid);
				// Only non-empty replies are saved, under the name "GetContext" keyed by
				// contextid, the same name ThreadGetContextF and ThreadGetContext_all also write
				// to.
				if (!"".equals(result))
					ReadInternet.SaveResult(context, "GetContext",
							contextid, result);

			}
			System.out.println("++++GetContextAction_list++++++>"+result);
		} catch (Exception e) {
			e.printStackTrace();
			if (i == 1) {
				try {
					// On a throw, the first attempt waits one second and tries once more; the
					// second attempt gets no further retry.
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
