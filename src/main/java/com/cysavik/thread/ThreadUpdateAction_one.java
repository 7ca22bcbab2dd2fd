/*
 * Sends a full Server.UpdateAction_one request on a background thread. The request carries the
 * many fields that showProcess copies in before it starts that thread. Four of them, StartTime,
 * DueTime, Repeat_Duetime and shunxuh, are ints passed through unchanged. run ignores the reply of
 * get and always posts message 0, then clears Config.threadupdateaction_one.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadUpdateAction_one extends Thread {
	private Context context;
	private Handler mHandler;
	private String UserId;
	private String Id;
	private String Type;
	private String Fid;
	private String Flag;
	private String FolderId;
	private String ContextId;
	private String ProjectId;
	private String EntrustId;
	private String Name;
	private String Description;
	private int StartTime;
	private int DueTime;
	private String DurationTime;
	private String Cycle;
	private String Repeat_week;
	private int Repeat_Duetime;
	private String Flag_Cal;
	private int shunxuh;

	/**
	 * The parameters arrive with projectid before contextid, but the server call passes ContextId
	 * before ProjectId. Because each value is stored in the field of the same name, the two orders
	 * line up. Reordering either list without the other would swap the two values.
	 */
	public void showProcess(Context context, Handler mHandler, String userid,
			String id, String type, String fid, String flag, String folderid,
			String projectid, String contextid, String entrustid, String name,
			String description, int starttime, int duetime,
			String durationtime, String cycle, String repeat_week,
			int repeat_duetime, String flag_cal, int shunxuh) {
		this.context = context;
		this.mHandler = mHandler;
		UserId = userid;
		Id = id;
		Type = type;
		Fid = fid;
		Flag = flag;
		FolderId = folderid;
		ContextId = contextid;
		ProjectId = projectid;
		EntrustId = entrustid;
		Name = name;
		Description = description;
		StartTime = starttime;
		DueTime = duetime;
		DurationTime = durationtime;
		Cycle = cycle;
		Repeat_week = repeat_week;
		Repeat_Duetime = repeat_duetime;
		Flag_Cal = flag_cal;
		this.shunxuh = shunxuh;

		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		get(1);
		
			mHandler.sendMessage(mHandler.obtainMessage(0));
			Config.threadupdateaction_one = null;
	}

	public String get(int tag) {
		String result = null;
		try {
			// Config.userid is read here, on the worker thread when the request is made, and is
			// read again on the retry.
			result = Server.UpdateAction_one(Config.userid, Id, Type, Fid,
					Flag, FolderId, ContextId, ProjectId, EntrustId, Name,
					Description, StartTime, DueTime, DurationTime, Cycle,
					Repeat_week, Repeat_Duetime, Flag_Cal, shunxuh);
		} catch (Exception e1) {
			e1.printStackTrace();
			if (tag == 1) {
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				result = get(2);
			}
		}
		return result;
	}
}
