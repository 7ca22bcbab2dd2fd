/*
 * Loads a single task by id on a background thread and parses the XML reply into Task_one objects.
 * It then replaces the contents of Config.task_one with them and sends the handler message 1 after
 * the loop.
 */
package com.cysavik.thread;

import android.content.Context;
import android.os.Handler;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Task_one;
import com.cysavik.webservice.Server;

import java.util.ArrayList;

public class ThreadGetTask_one extends Thread {
	private Handler mHandler;
	private String id;	
	private Context context;
	
	
	public void showProcess(Context context,Handler mHandler,String id){
		this.id=id;
		this.context=context;
		this.mHandler=mHandler;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void run() {
		String result=get(1);
		ArrayList<Object> objects=xmlhelp.parseXml(result,Task_one.class);
		// Clearing first means Config.task_one holds only this reply's entries, or nothing if the
		// reply parsed to none.
		Config.task_one.clear();
		for(Object obj:objects){
			Task_one task=(Task_one)obj;
			Config.task_one.add(task);
		}
		mHandler.sendMessage(mHandler.obtainMessage(1));
		Config.treadGetTask_one=null;
	}
	
	
	/**
	 * get(2) is reached only from get(1)'s catch block, so at most two requests are made.
	 */
	public String get(int i){
				String result=null;
				try {
					System.out.println("--------ThreadGetTask_one------->"+id);
					result=Server.GetTask_one(id);

				} catch (Exception e) {
					e.printStackTrace();
					if( i==1){
						try {
							sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						result=get(2);
					}
				}
				return result;
		}
}
