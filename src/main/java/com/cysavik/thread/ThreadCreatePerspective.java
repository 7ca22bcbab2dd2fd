/*
 * Creates a saved perspective for the user in Config.userid on a background thread. showProcess
 * stores the name, mode, focus id, filter, grouping, sort, availability, status, estimated time,
 * icon and repeat settings, then starts the thread. run parses the server reply into the Handler
 * message code and clears Config.threadcreateperspective.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadCreatePerspective extends Thread
{
	private int			Mode;						/* 视图模式 */
	private String		Focusid;					/* 聚焦范围id */
	private int			Filter;						/* 过滤 */
	private int			Groupid;					/* 分组 */
	private int			Sort;						/* 排序 */
	private int			Availability;				/* 可用性过滤 */
	private int			Status;						/* 状态 */
	private String		Name;
	private int			Icon;
	private int			Repeate;
	private int			EstimatedTime;				/* 预估时间 */
	private Context		context;
	private Handler		mHandler;

	public ThreadCreatePerspective()
	{

	}

	/**
	 * The parameters arrive in the same order get passes them to Server.CreatePerspective, after
	 * Config.userid. Keep both lists aligned when adding a setting.
	 */
	public void showProcess(Context context, Handler mHandler, String name, int mode, int repeate, String focusid, int filter, int groupid, int sort, int availability, int status, int estimatedTime, int icon)
	{
		this.context = context;
		this.mHandler = mHandler;
		Name = name;
		Mode = mode;
		Repeate = repeate;
		Focusid = focusid;
		Filter = filter;
		Groupid = groupid;
		Sort = sort;
		Availability = availability;
		Status = status;
		EstimatedTime = estimatedTime;
		Icon = icon;
		try
		{
			this.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void run()
	{
		String result = get(1);
		// A non-numeric reply, or null after two failed attempts, throws NumberFormatException and
		// sends nothing. The slot is still cleared afterwards.
		try
		{
			mHandler.sendMessage(mHandler.obtainMessage(Integer.parseInt(result)));
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		Config.threadcreateperspective = null;
	}

	/**
	 * A throw on the first attempt sleeps 1000 ms and retries once with count 2. If that retry
	 * throws too, null is returned.
	 */
	public String get(int count)
	{
		String result = null;
		try
		{
			result = Server.CreatePerspective(Config.userid, Name, Mode, Repeate, Focusid, Filter, Groupid, Sort, Availability, Status, EstimatedTime, Icon);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (1 == count)
			{
				try
				{
					this.sleep(1000);
				}
				catch (InterruptedException e1)
				{
					e1.printStackTrace();
				}
				result = get(2);
			}
		}
		return result;
	}
}
