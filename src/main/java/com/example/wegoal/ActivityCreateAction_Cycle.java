/*
 * Shows a paged list of completion records for the action whose id arrives in the extra
 * "actionid". getData starts a ThreadGetAction_cycle2 held in the shared
 * Config.threadGetaction_cycle2, but only while that field is null, and clears Config.action_cycle
 * first. When whandler receives message 1, showListView copies Config.action_cycle into listinfo
 * and either builds the adapter or appends to it. Scrolling to the end calls onLoad, which after
 * two seconds requests the next page. The isLoad flag blocks a second page request until
 * showListView has run for the previous one.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysavik.thread.ThreadGetAction_cycle2;
import com.cysavik.util.Action_cycle;
import com.cysavik.util.Config;
import com.cysavik.util.view.LoadListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityCreateAction_Cycle extends Activity implements LoadListView.ILoadListener {

	// 应用变量
	String actionid = "";
	int xuh = 0;


	// 集合
	List<Action_cycle> listinfo = new ArrayList<Action_cycle>();

	/**
	 * Stays null until the first batch arrives, which is how showListView tells the first page
	 * from later ones.
	 */
	pictureAdapter adapter = null;
	/**
	 * Page number of the last request; it starts at 1 for the first fetch and is raised before
	 * each later one.
	 */
	int page = 1;
	/**
	 * Set false when a next-page request starts and true again once its results are shown.
	 */
	boolean isLoad = true;

	// 控件变量
	ImageView fanhui;
	TextView wancheng;
	LoadListView listview;
	EditText et_beizhu;

	/**
	 * Message 1 means a batch is ready in Config.action_cycle; any other code is ignored.
	 */
	private Handler whandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				showListView();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lishiwanchengjilu);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		actionid = bundle.getString("actionid");
		System.out.println("actionid------->" + actionid);

		view();
	}

	public void view() {
		fanhui = (ImageView) findViewById(R.id.back);
		listview = (LoadListView) this.findViewById(R.id.my_list);

		getData();
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void showListView() {
		// Clearing first makes listinfo mirror only the current batch instead of growing.
		listinfo.clear();
		for (int i = 0; i < Config.action_cycle.size(); i++) {
			listinfo.add(Config.action_cycle.get(i));
		}

		if (adapter == null) {
			// The load-more callback is registered only once, together with the first adapter.
			listview.setInterface(this);// 注册加载更多的回调
			adapter = new pictureAdapter(listinfo, ActivityCreateAction_Cycle.this);
			listview.setAdapter(adapter);
		} else {
			System.out.println("dc0---->" + listinfo.size());
			// Later pages are appended to the adapter's rows rather than replacing them.
			adapter.onDateChange(listinfo);
		}

		isLoad = true;
	}

	/**
	 * Converts a Unix time in seconds, given as text, to a formatted string.
	 */
	public static String timeStamp2Date(String seconds, String format) {

		String dateString = "";
		// Null, empty, the text "null" and "0" all yield an empty string.
		if (seconds != null && !seconds.isEmpty() && !seconds.equals("null") && !seconds.equals("0")) {
			if (format == null || format.isEmpty()) {
				format = "yyyy-MM-dd HH:mm:ss";
			}
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			// Appending "000" turns seconds into milliseconds, e.g. "60" becomes 60000 ms, one
			// minute after the epoch.
			dateString = sdf.format(new Date(Long.valueOf(seconds + "000")));
		}
		return dateString;
	}

	class pictureAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * Rows shown by the list; they accumulate across pages because onDateChange only appends.
		 */
		private List<Picture> pictures = new ArrayList<Picture>();

		public pictureAdapter(List<Action_cycle> strInfos, Context context) {
			inflater = LayoutInflater.from(context);
			for (int i = 0; i < strInfos.size(); i++) {
				Picture picture = new Picture(strInfos.get(i).getCompleteTime(), strInfos.get(i).getStatus());
				pictures.add(picture);
			}
		}

		/**
		 * Appends one row per record in the new batch, then refreshes the list.
		 */
		public void onDateChange(List<Action_cycle> strInfos) {
			for (int i = 0; i < strInfos.size(); i++) {
				System.out.println("---dc-->" + strInfos.size());
				Picture picture = new Picture(strInfos.get(i).getCompleteTime(), strInfos.get(i).getStatus());
				pictures.add(picture);
			}
			System.out.println("---dc1-->" + pictures.size());
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return pictures != null ? pictures.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return pictures.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cycle_item, null);
				viewHolder = new ViewHolder();
				viewHolder.xh = (TextView) convertView.findViewById(R.id.listxh);
				viewHolder.txt = (TextView) convertView.findViewById(R.id.listtxt);
				viewHolder.zt = (TextView) convertView.findViewById(R.id.listzt);
				convertView.setTag(viewHolder);
			} else
				viewHolder = (ViewHolder) convertView.getTag();

			// Rows with an empty completion time show no number and no time.
			if (!pictures.get(position).getCompleteTime().equals("")) {
				// Numbering uses the raw position, so the first row reads "0.".
				viewHolder.xh.setText(position + ".");
				viewHolder.txt.setText(timeStamp2Date(pictures.get(position).getCompleteTime(), "yyyy-MM-dd HH:mm"));
			} else {
				viewHolder.xh.setText("");
				viewHolder.txt.setText("");
			}
			// Status "0" is shown in red as not done, "9" in green as done, and any other value in
			// red as discarded.
			if (pictures.get(position).getStatus().equals("0")) {
				viewHolder.zt.setTextColor(0xfff15b6c);
				viewHolder.zt.setText("未完成");
			} else if (pictures.get(position).getStatus().equals("9")) {
				viewHolder.zt.setTextColor(0xff42a633);
				viewHolder.zt.setText("完成");
			} else {
				viewHolder.zt.setTextColor(0xfff15b6c);
				viewHolder.zt.setText("丢弃");
			}

			return convertView;
		}
	}

	class ViewHolder {
		public TextView xh;
		public TextView txt;
		public TextView zt;
	}

	/**
	 * Holds the completion time and status string copied from one Action_cycle record.
	 */
	class Picture {
		private String CompleteTime;
		private String Status;

		public Picture(String CompleteTime, String Status) {
			super();
			this.CompleteTime = CompleteTime;
			this.Status = Status;
		}

		public Picture() {
			super();
		}

		public String getCompleteTime() {
			return CompleteTime;
		}

		public void setCompleteTime(String CompleteTime) {
			this.CompleteTime = CompleteTime;
		}

		public String getStatus() {
			return Status;
		}

		public void setStatus(String Status) {
			this.Status = Status;
		}

	}

	/**
	 * Runs the next-page request after a 2000 ms delay on the main thread.
	 */
	@Override
	public void onLoad() {
		// 延迟2秒后加载下一页
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				System.out.println("--->onLoad");
				if (isLoad) {
					getLoadData();
					// The list's loading state is ended after the delay even when getLoadData
					// starts no request.
					listview.loadComplete();
				}
			}
		}, 2000);
	}

	/**
	 * Starts the first-page fetch only if no fetch thread is currently held in Config.
	 */
	private void getData() {
		if (Config.threadGetaction_cycle2 == null) {
			// Empties the shared results list so the new fetch's records are not mixed with old
			// ones.
			Config.action_cycle.clear();
			Config.threadGetaction_cycle2 = new ThreadGetAction_cycle2();
			Config.threadGetaction_cycle2.showProcess(this, whandler, actionid, page);

		}
	}

	/**
	 * Requests the next page when no earlier request is pending and no fetch thread is held.
	 */
	private void getLoadData() {
		if (isLoad) {
			if (Config.threadGetaction_cycle2 == null) {
				// Cleared before the request so repeated scroll callbacks cannot start another
				// page before showListView resets it.
				isLoad = false;
				// For example, after the first page, page goes from 1 to 2 before the fetch is
				// started.
				page++;
				System.out.println("--->page=" + page);
				Config.action_cycle.clear();
				Config.threadGetaction_cycle2 = new ThreadGetAction_cycle2();
				Config.threadGetaction_cycle2.showProcess(this, whandler, actionid, page);
			}
		}
	}
}
