/*
 * Fetches the contact list for Config.userid, refills Config.contact and records each contact's id
 * and name in Config.contact_id_name. get fetches and caches under "GetContext_contact" when
 * online, or reads that entry when offline, with one retry after one second if it throws.
 * showProcess takes only a context, and run sends no handler message; it only sets
 * Config.threadgetcontext_contact to null when done.
 */
package com.cysavik.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Contact;
import com.cysavik.util.ReadInternet;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetContext_contact extends Thread {
	private ProgressDialog progressDialog = null;
	private Context context;
	private Handler mHandler;
	public void showProcess(Context context) {
		this.context = context;
		mHandler = mHandler;
		try {
			start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void run() {

		String result = get(1);
		ArrayList<Object> list = xmlhelp.parseXml(result,
				Contact.class);
		Config.contact.clear();
		for (Object contextlist : list) {
			Contact value = (Contact) contextlist;
			Config.contact.add(value);
		}
		
		// contact_id_name is not cleared first, so ids from earlier runs stay unless this run puts
		// them again.
		for(int i=0;i<Config.contact.size();i++)
		{
			Config.contact_id_name.put(Config.contact.get(i).getId(), Config.contact.get(i).getContextName());
		}
		
				Config.threadgetcontext_contact = null;
				

	}

	public String get(int i) {
		String result = "";
		try {
			if (ReadInternet.isNetworkConnected(context)) {
				result = Server.ThreadGetContext_contact(Config.userid);
			
					ReadInternet.SaveResult(context, "GetContext_contact",
							result);
				
			}
			else {
				result = ReadInternet.ReadResult(context,
						"GetContext_contact");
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
