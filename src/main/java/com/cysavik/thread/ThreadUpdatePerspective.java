/*
 * Sends Server.UpdatePerspective on a background thread that showProcess starts after it copies in
 * the name, the focus id and nine int settings. The perspective id is not one of the stored
 * fields. It is read from Config.perspectiveid when the request runs. get makes at most two
 * attempts, and run posts the numeric reply as the Handler message code.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadUpdatePerspective extends Thread {

	private String Focusid;
	
	private String Name;
	private int Mode;
	private int Repeate;
	private int Filter;
	private int Groupid;
	private int Sort;
	private int Availability;
	private int Status;
	private int EstimatedTime;
	private int Icon;
	private Context context;
	private Handler mHandler;

	public void showProcess(Context mContext, Handler handler, 
			String name,int mode,int repeate,String focusid,int filter,int groupid,int
			sort,int availability,int status,int estimatedTime,int icon){
		context = mContext;
		mHandler = handler;
		   Name=name;
		   Mode=mode;
		   Repeate=repeate;
		   Focusid=focusid;
		   Filter=filter;
		   Groupid=groupid;
		   Sort=sort;
		   Availability=availability;
		   Status=status;
		   EstimatedTime=estimatedTime;
		   Icon=icon;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		String result = get(1);
		
		// The reply becomes the message code directly, so it must be a decimal integer string;
		// otherwise no message is sent.
		try {
			mHandler.sendMessage(mHandler.obtainMessage(Integer.parseInt(result)));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Cleared on every path, including when the reply could not be parsed and no message went
		// out.
		Config.threadupdateperspective = null;
	}
	/**
	 * The tag value 1 allows one retry after a one-second sleep. With tag 2 a failure returns
	 * null, which run then cannot parse.
	 */
	public String get(int tag){
		String result=null;
		try {
			// Config.userid and Config.perspectiveid are read here on the worker thread. A change
			// made after showProcess but before the request, or before the retry, is therefore
			// sent.
			result = Server.UpdatePerspective(
					Config.userid, Config.perspectiveid, Name, Mode, Repeate, Focusid, Filter, Groupid, Sort, Availability, Status, EstimatedTime, Icon);
		} catch (Exception e) {
			e.printStackTrace();
			if (tag == 1) {
				try {
					sleep(1000);
				} catch (InterruptedException e2) {
					e2.printStackTrace();
				}
				result = get(2);
			}
		}
		return result;
	}
}
