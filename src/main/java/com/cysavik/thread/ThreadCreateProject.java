/*
 * Creates a project inside a folder for the user in Config.userid on a background thread.
 * showProcess stores the project values and starts the thread. run posts the server's integer
 * reply as the Handler message code and clears Config.threadcreateproject.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

public class ThreadCreateProject extends Thread
{
	private String	type;
	private String	shunxuh;
	private String	class0;
	private String	zhuangtaih;
	private String	FolderId;
	private String	name;
	private int		kaishih;
	private int		jiezhih;
	private String	huiguh;
	private String	ifautoh;
	private Context	context;
	private Handler	mHandler;

	/**
	 * The end value jiezhih comes before the start value kaishih here, but get passes kaishih
	 * first. The ifauto argument is stored in ifautoh.
	 */
	public void showProcess(Context context, Handler mHandler, String type, String shunxuh, String class0, String zhuangtaih, String folderid, String name, int jiezhih, int kaishih, String huiguh, String ifauto)
	{
		this.context = context;
		this.mHandler = mHandler;
		this.type = type;
		this.shunxuh = shunxuh;
		this.class0 = class0;
		this.zhuangtaih = zhuangtaih;
		FolderId = folderid;
		this.name = name;
		this.kaishih = kaishih;
		this.jiezhih = jiezhih;
		this.huiguh = huiguh;
		ifautoh = ifauto;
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
		// A missing or non-numeric reply sends no message.
		try
		{
			mHandler.sendMessage(mHandler.obtainMessage(Integer.parseInt(result)));
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		Config.threadcreateproject = null;
	}

	/**
	 * Makes at most two attempts, 1000 ms apart. If both throw, the result is null.
	 */
	public String get(int count)
	{
		String result = null;
		try
		{
			// An empty string is always sent in the slot between name and kaishih. No field of
			// this class supplies it.
			result = Server.CreateProject(Config.userid, type, shunxuh, class0, zhuangtaih, FolderId, name, "", kaishih, jiezhih, huiguh, ifautoh);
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
