/*
 * Creates an action on the server off the UI thread and always reports back through the caller's
 * Handler. showProcess copies the caller's values into fields and starts the thread. run calls
 * get, posts what 0 or 1 and then clears Config.threadcreateaction.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadCreateAction extends Thread
{
	
	private String	type;
	private String	FId;
	private String	name;
	private String	FolderId;
	private String	ProjectId;
	private int		kaishih;
	private int		jiezhih;
	private String	qingjingh;
	private String	weituoh;
	private String	chongfuh;
	private String	repeat_week;
	private String	status;
	private String	flag;
	private Context	context;
	private Handler	mHandler;
	private String	bz;
	private String	FromAction;
	private long	time;
	private int		repeat_duetime;
	private String	flag_cal;
	
	public ThreadCreateAction()
	{
		
	}
	
	/**
	 * The parameter order here differs from the order get passes values to Server.CreateAction.
	 * For example, name follows fromaction there and bz follows name. When adding a field, update
	 * both lists.
	 */
	public void showProcess(Context context, Handler mHandler, String type, String fid, String name, String folderId, String projectId, int kaishih, int jiezhih, String qingjingh, String weituoh, String chongfuh, String repeat_week, String status, String flag, String bz,
			String fromaction, int repeat_duetime, String flag_cal)
	{
		this.context = context;
		this.mHandler = mHandler;
		this.type = type;
		FId = fid;
		this.name = name;
		FolderId = folderId;
		ProjectId = projectId;
		this.kaishih = kaishih;
		this.jiezhih = jiezhih;
		this.qingjingh = qingjingh;
		this.weituoh = weituoh;
		this.chongfuh = chongfuh;
		this.repeat_week = repeat_week;
		this.status = status;
		this.flag = flag;
		this.bz = bz;
		FromAction = fromaction;
		this.repeat_duetime = repeat_duetime;
		this.flag_cal = flag_cal;
		try
		{
			this.start();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void run()
	{
		String result = get(1);
		// A reply of "0" posts what 0. Every other reply, including null after both attempts fail,
		// posts what 1, so exactly one message is sent per run.
		if("0".equals(result))
		{
			mHandler.sendMessage(mHandler.obtainMessage(0));
		}
		else
		{
			mHandler.sendMessage(mHandler.obtainMessage(1));
		}
		Config.threadcreateaction = null;
	}
	
	/**
	 * On the first exception it waits 1000 ms, then makes a second and final attempt; if that also
	 * throws, null is returned.
	 */
	public String get(int count)
	{
		String result = null;
		try
		{
			// Config.userid is read here on the worker thread when the call runs, not captured by
			// showProcess.
			result = Server.CreateAction(Config.userid, type, FId, FolderId, ProjectId, qingjingh, weituoh, FromAction, name, bz, kaishih, jiezhih, chongfuh, repeat_week, status, flag, repeat_duetime, flag_cal);
			System.out.println("CreateAction++>" + result);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			if(1 == count)
			{
				try
				{
					this.sleep(1000);
				}
				catch(InterruptedException e1)
				{
					e1.printStackTrace();
				}
				result = get(2);
			}
		}
		return result;
	}
}
