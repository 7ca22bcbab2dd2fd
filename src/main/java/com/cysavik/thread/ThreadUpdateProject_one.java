/*
 * Creates or updates a single project on the server from a background thread and posts the reply
 * code to the caller's handler. showProcess copies every project field into the thread and starts
 * it. run calls get, which passes those fields to the server along with Config.userid and retries
 * once after one second if the call throws. When both tries throw, get returns null and run
 * reports it as what 2.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

/********************************************************************************************************************
 * 数 据 库: 创建或更新单个项目
 * 线程数：1
 ********************************************************************************************************************/
public class ThreadUpdateProject_one extends Thread{
	private Context context;
	private Handler mHandler;
	private String UserId;
	private String Id;
	private int Type;
	private int SeqType;
	private int pClass;
	private int Status;
	private String FolderId;
	private String Name;
	private int StartTime;
	private int DueTime;
	private String huiguh;
	private String ifautoh;
	public void showProcess(Context context,Handler handler,String UserId,String Id,int Type,int SeqType,int pClass,int Status,
			String FolderId,String Name,int StartTime,int DueTime,String huiguh,String ifautoh) {
		this.mHandler = handler;
		this.context = context;
		this.UserId = UserId;
		this.Id = Id;
		this.Type = Type;
		this.SeqType = SeqType;
		this.pClass = pClass;
		this.Status = Status;
		this.FolderId = FolderId;
		this.Name = Name;
		this.StartTime = StartTime;
		this.DueTime = DueTime;
		this.huiguh = huiguh;
		this.ifautoh = ifautoh;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void run() {
		String temp = get(1);
		// Missing or empty replies map to 2, the code listed for an exception, so with no answer
		// the handler receives what 2.
		if (temp == null || temp.equals("")) {
			temp = "2";
		}
		mHandler.sendMessage(mHandler.obtainMessage(Integer.parseInt(temp)));
		Config.threadupdateproject_one = null;
	}
	
	/**
	 * 数 据 库:创建或更新单个项目
	 * 函 数 名：UpdateProject_one
	 * 输入参数：【userId：用户id；Id：项目id;Type：项目类型1影响网2个人项目3评估网；SeqType：0不排序，1排序;
	 *                               Class：项目分类1灵客项目2经理项目3小组项目；Status：项目状态默认填0；FolderId：项目所在文件夹ID，默认为空字符串；Name：项目名称；
	 *                               StartTime：开始时间；DueTime：预期结束时间】
	 * 输出值： 2异常，1修改成功，0修改失败
	 * @param sign 失败标志
	 */
	public String get(int sign) {
		String temp = null;
		try {
			// The server takes FolderId and Name before Status, an order that differs from
			// showProcess, so keep the argument positions matched when editing.
			temp = Server.UpdateProject_one(Config.userid,Id,Type,SeqType,pClass,FolderId,Name,Status,StartTime,DueTime,huiguh,ifautoh);
			System.out.println("result++++"+temp);
			return temp;
		} catch (Exception e) {
			e.printStackTrace();
			if (sign==1) {
				try {
					sleep(1000);
				} catch (InterruptedException e2) {
					e2.printStackTrace();
				}
				return get(2);
			}
		}
		return temp;
	}
}
