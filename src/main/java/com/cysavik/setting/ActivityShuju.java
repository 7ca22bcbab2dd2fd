/*
 * Data-management settings screen with three actions: reset the scenario template, reset the
 * review template, and clear the cache. Each action needs a network connection, otherwise only the
 * Config.noNet toast appears, and then asks for confirmation in a CustomDialog. The two resets
 * start ThreadLoadContext or ThreadLoadReview only when the matching static field in Config is
 * null, and those threads answer through mhandler or mhandler1. In both handlers what 0 opens a
 * success dialog and what 1 a failure dialog. Clearing the cache deletes the app's preference
 * files except login.xml, then confirms with a second dialog.
 */
package com.cysavik.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.wegoal.R;
import com.cysavik.help.CustomDialog;
import com.cysavik.thread.ThreadLoadContext;
import com.cysavik.thread.ThreadLoadReview;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

import java.io.File;

//数据管理
public class ActivityShuju extends Activity {
	ImageView back;
	LinearLayout cz_qj,cz_hg,ty_qchc;//重置情景模板，重置回顾模板，清除缓存
	String result_czqjmb="0",result_czhgmb="0";//重置模板
//	重置情景模板，接口回调模块
	private Handler mhandler = new Handler() { 
		// Answers from ThreadLoadContext: 0 opens the success dialog and 1 the failure dialog for
		// the scenario template; any other code does nothing.
		public void handleMessage(Message msg) { 
			switch (msg.what) { 
			case 0: 
				success("情境");
				break; 
			case 1: 
				faild("情境");
				break; 
			} 
		} 
	}; 
	/**
	 * Same mapping as mhandler, but for ThreadLoadReview and the review template.
	 */
	private Handler mhandler1 = new Handler() { 
		public void handleMessage(Message msg) { 
			switch (msg.what) { 
			case 0: 
				success("回顾");
				break; 
			case 1: 
				faild("回顾");
				break; 
			} 
		} 
	}; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_shuju);
		back= (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		initview();
	}
	void initview(){
		cz_qj=(LinearLayout)findViewById(R.id.cz_qj);
		cz_hg=(LinearLayout)findViewById(R.id.cz_hg);
		ty_qchc=(LinearLayout)findViewById(R.id.ty_qchc);
		cz_qj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without a connection no dialog opens; only the toast is shown.
				if(ReadInternet.isNetworkConnected(ActivityShuju.this)){
					//			自定义对话框
					CustomDialog.Builder builder = new CustomDialog.Builder(ActivityShuju.this);
					builder.setTitle("提示");
					builder.setMessage("重置加载情境模版，会删除历史数据");
					builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// If Config already holds a ThreadLoadContext, confirming starts
							// nothing new; the dialog closes either way.
							if (Config.threadLoadContext == null) {
								Config.threadLoadContext = new ThreadLoadContext();
								Config.threadLoadContext.showProcess(ActivityShuju.this,mhandler);
							}
							dialog.cancel();
						}
					});
					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create(1).show();
				}else{
					Toast.makeText(getApplicationContext(), Config.noNet, Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		cz_hg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(ReadInternet.isNetworkConnected(ActivityShuju.this)){
					//			自定义对话框
					CustomDialog.Builder builder = new CustomDialog.Builder(ActivityShuju.this);
					builder.setTitle("提示");
					builder.setMessage("重置加载回顾模版，会删除历史数据");
					builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
//							点击事件
							if (Config.threadLoadReview == null) {
								// Same guard as the scenario reset, applied to
								// Config.threadLoadReview with mhandler1 as the callback.
								Config.threadLoadReview = new ThreadLoadReview();
								Config.threadLoadReview.showProcess(ActivityShuju.this,mhandler1);
							}
							dialog.cancel();
						}
					});
					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create(1).show();
				}else{
					Toast.makeText(getApplicationContext(), Config.noNet, Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		ty_qchc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The network check gates this local-only action as well, the same way it gates
				// the two resets.
				if(ReadInternet.isNetworkConnected(ActivityShuju.this)){
					//			自定义对话框
					CustomDialog.Builder builder = new CustomDialog.Builder(ActivityShuju.this);
					builder.setTitle("提示");
					builder.setMessage("清除缓存会删除历史数据");
					builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Deletion runs on the UI thread before the result dialog opens, and
							// that dialog reports success without checking whether each file was
							// deleted.
							cleanSharedPreference(ActivityShuju.this);
							//			自定义对话框
							CustomDialog.Builder builder = new CustomDialog.Builder(ActivityShuju.this);
							builder.setTitle("清除缓存");
							builder.setMessage("清除成功！");
							builder.setPositiveButton("确  定", new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.dismiss();
								}
							});
							builder.create(1).show();
							dialog.cancel();
						}
					});
					builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					builder.create(1).show();
				}else{
					Toast.makeText(getApplicationContext(), Config.noNet, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	//	自定义提示框，成功
		void success(String name){
			// Title and message are built from the name the handler passes, so "回顾" gives the
			// title "重置回顾".
			CustomDialog.Builder builder = new CustomDialog.Builder(ActivityShuju.this);
			builder.setTitle("重置"+name);
			builder.setMessage("重置加载"+name+"模版成功！");
			builder.setPositiveButton("确  定", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			});
			builder.create(1).show();
		}
//	自定义提示框，失败
		void faild(String name){
			// Mirror of success with the failure message, shown for what == 1.
			CustomDialog.Builder builder = new CustomDialog.Builder(ActivityShuju.this);
			builder.setTitle("重置"+name);
			builder.setMessage("重置加载"+name+"模版失败！");
			builder.setPositiveButton("确  定", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			});
			builder.create(1).show();
		}
		
//		清除缓存
		public static void cleanSharedPreference(Context context) {
		    // shared_prefs in the app's data folder is the app's preferences folder.
		    deleteFilesByDirectory(new File(context.getApplicationInfo().dataDir, "shared_prefs"));
		}
		/**
		 * cleanSharedPreference points this at the shared_prefs folder under the app's data
		 * directory. Only direct children are deleted, every one except login.xml, so the login
		 * preferences survive. A missing path or a non-directory is ignored. A subdirectory that
		 * is not empty stays in place, because File.delete returns false for it and that result is
		 * not checked.
		 */
		private static void deleteFilesByDirectory(File directory) {
		    if (directory != null && directory.exists() && directory.isDirectory()) {
		        for (File item : directory.listFiles()) {
		            if(!item.getName().equals("login.xml")){
		            	item.delete();
		            }
		        }
		    }
		}
}
