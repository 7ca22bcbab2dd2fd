/*
 * Shows one task's details and lets the user claim its reward. onCreate binds the views and reads
 * the task id and status from the intent. onResume starts ThreadGetTask_one, but only when
 * Config.treadGetTask_one is null, and handler message 1 then runs initview to fill the screen
 * from Config.task_one.get(0). Message 10 shows an image fetched by ThreadGetImg. Messages 20 and
 * 21 report the outcome of the claim in a dialog that closes the activity.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysavik.help.CustomDialog;
import com.cysavik.thread.ThreadGetImg;
import com.cysavik.thread.ThreadGetTaskComplete;
import com.cysavik.thread.ThreadGetTask_one;
import com.cysavik.util.Config;

public class ActivityXinshou extends Activity {
	ImageView back,xs_img1, xs_img2, xs_conimg;
	TextView xs_title, xs_require2, xs_content, xs_status2, xs_jiangli2, xs_zhongzi,
			xs_caifu, xs_jingyan;
	LinearLayout zhongzi, caifu, jingyan, lin_con;
	/**
	 * serviceic is the image URL prefix and is joined with the task's pic name in initview.
	 */
	String serviceic = System.getProperty("wegoal.pictures", "http://203.0.113.18/wg/attach/picture/"), s_status, params_url = "";
	Button xs_ok;
	String taskid;
	/* 奖励信息 */
	String reward1, reward2, reward3;

	// 主线程
	public Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes: 1 means task data is ready, 10 means the image bitmap is ready, 20 means the
			// claim succeeded and 21 means the task is not complete.
			switch (msg.what) {
			case 1: // 首执行
				initview();
				break;
			case 10: // 图片加载
				xs_conimg = (ImageView) findViewById(R.id.xs_conimg);
				// The image comes from the static ThreadGetImg.bitmap; a task of type "0" hides it
				// even after it is set.
				xs_conimg.setImageBitmap(ThreadGetImg.bitmap);
				System.out.println("------>" + Config.task_one.get(0).getType());
				if (Config.task_one.get(0).getType().equals("0")) {
					xs_conimg.setVisibility(View.GONE);
				} else {
					xs_conimg.setVisibility(View.VISIBLE);
				}
				break;
			case 20:
				showDialog("领取成功！");
				break;
			case 21: // 未完成信息
				showDialog("任务未完成，领取失败！");
				break;
			}
		}
	};

	// 创建
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinshou_task);
		// 布局
		back = (ImageView) findViewById(R.id.back); // 返回
		xs_img1 = (ImageView) findViewById(R.id.xs_img1); // 已完成按钮图片
		xs_img2 = (ImageView) findViewById(R.id.xs_img2); // 未完成按钮图片
		xs_title = (TextView) findViewById(R.id.xs_title); // 标题
		xs_require2 = (TextView) findViewById(R.id.xs_require2); // 要求
		lin_con = (LinearLayout) findViewById(R.id.lin_con);
		xs_content = (TextView) findViewById(R.id.xs_content); // 描述
		xs_status2 = (TextView) findViewById(R.id.xs_status2); // 完成状态
		xs_jiangli2 = (TextView) findViewById(R.id.xs_jiangli2); // 奖励文字
		xs_zhongzi = (TextView) findViewById(R.id.tv_zz); // 种子奖励
		xs_caifu = (TextView) findViewById(R.id.tv_cf); // 财富奖励
		xs_jingyan = (TextView) findViewById(R.id.tv_jy); // 经验奖励
		zhongzi = (LinearLayout) findViewById(R.id.zhongzi); // 种子奖励栏目
		caifu = (LinearLayout) findViewById(R.id.caifu); // 财富奖励栏目
		jingyan = (LinearLayout) findViewById(R.id.jingyan); // 经验奖励栏目
		xs_ok = (Button) findViewById(R.id.xs_ok); // 确定按钮
		// 传参
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Both extras are required, because a missing bundle or a missing "status" fails when they
		// are first used.
		taskid = bundle.getString("taskid"); // 接收传参_当前任务id
		s_status = bundle.getString("status");
	}

	// 数据处理
	void initview() {
		back.setOnClickListener(new View.OnClickListener() { // 返回
			public void onClick(View v) {
				finish();
			}
		});
		// 完成状态，如果没有完成，那么不能领取
		if (s_status.equals("9")) { // 完成
			xs_img1.setVisibility(View.VISIBLE);
			xs_img2.setVisibility(View.GONE);
			xs_status2.setText("完成");
			xs_ok.setVisibility(View.VISIBLE);
		} else {
			xs_img1.setVisibility(View.GONE);
			xs_img2.setVisibility(View.VISIBLE);
			xs_status2.setText("未完成");
			xs_ok.setVisibility(View.GONE);
		}
		xs_title.setText(""+ Config.task_one.get(0).getTitle());
		xs_require2.setText(""+Config.task_one.get(0).getReq());
		// Turns literal backslash-n and backslash-t sequences from the server text into a real
		// newline and tab.
		String temp3 = Config.task_one.get(0).getContent().replace("\\n", "\n")
				.replace("\\t", "\t"); // 换行
		System.out.println("--con-temp->" + temp3);
		xs_content.setText(""+ temp3);
		// 奖励
		reward1 = Config.task_one.get(0).getReward1();
		reward2 = Config.task_one.get(0).getReward2();
		reward3 = Config.task_one.get(0).getReward3();
		xs_jiangli2.setText("");

		// A reward row is shown only for a value that is neither empty nor "0"; other rows keep
		// the visibility set in the layout.
		if (!reward1.equals("") && !reward1.equals("0")) {
			xs_zhongzi.setText(reward1);
			zhongzi.setVisibility(View.VISIBLE);
		}
		if (!reward2.equals("") && !reward2.equals("0")) {
			xs_caifu.setText(reward2);
			caifu.setVisibility(View.VISIBLE);
		}
		if (!reward3.equals("") && !reward3.equals("0")) {
			xs_jingyan.setText(reward3);
			jingyan.setVisibility(View.VISIBLE);
		}
		// The image is fetched only for a pic that is neither empty nor "0", and it arrives later
		// as message 10.
		if (!Config.task_one.get(0).getPic().equals("") && !Config.task_one.get(0).getPic().equals("0") ) {
			params_url = serviceic + Config.task_one.get(0).getPic();
			ThreadGetImg threadGetImg = new ThreadGetImg(); // 启动线程 获取图片
			threadGetImg.showProcess(mhandler, params_url);
		}
		lin_con.setVisibility(View.GONE);

		xs_ok.setOnClickListener(new View.OnClickListener() { // 领取奖励
					public void onClick(View v) {
						if (s_status.equals("9")) { // 完成任务
							// Only one claim thread runs at a time while Config holds one, so
							// repeated taps do not send repeat claims.
							if (Config.threadGetTaskComplete == null) {
								Config.threadGetTaskComplete = new ThreadGetTaskComplete();
								Config.threadGetTaskComplete
										.showProcess(ActivityXinshou.this,
												mhandler, taskid);
							}

						}
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The task fetch runs on each resume, but only when no ThreadGetTask_one is held in
		// Config.
		if (Config.treadGetTask_one == null) {
			Config.treadGetTask_one = new ThreadGetTask_one();
			Config.treadGetTask_one.showProcess(ActivityXinshou.this,
					mhandler, taskid);
		}
	}

	// 对话框
	void showDialog(String result) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("领取奖励");
		builder.setMessage(result);
		builder.setPositiveButton("确  定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Confirming the dialog also closes the activity, whichever message it
						// showed.
						dialog.cancel();
						finish(); // 关闭
					}
				});
		builder.create(1).show();
	}
}
