/*
 * Shows the completion history for the type passed in the "type" extra, one page at a time, in a
 * LoadListView that calls onLoad when the user pulls for more. getData and getLoadData each clear
 * Config.review_cycle and start a ThreadGetReview_cycle with whandler and a page number, but only
 * while Config holds no such thread. Message 1 on whandler reopens loading and passes
 * Config.review_cycle to showListView, which creates the adapter for the first page and appends
 * each later page. Rows show a zero-based number, the completion time and a status label.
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

import com.cysavik.thread.ThreadGetReview_cycle;
import com.cysavik.util.Config;
import com.cysavik.util.Review_cycle;
import com.cysavik.util.view.LoadListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityReview_Cycle extends Activity implements LoadListView.ILoadListener {
	LoadListView listview;
	ImageView fanhui;
	EditText et_beizhu;
	TextView wancheng;
	String type = "";
	int xuh = 0;
	List<Review_cycle> listinfo = new ArrayList<Review_cycle>();
	pictureAdapter adapter = null;
	/**
	 * Page number sent with each fetch. It starts at 1 for getData and is raised by one before
	 * each later fetch.
	 */
	int page = 1;
	/**
	 * Set to false while a next-page request is pending, so onLoad does not start another one.
	 * The fetch handler sets it back to true when the page arrives.
	 */
	boolean isLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lishiwanchengjilu);
		Intent intent = getIntent();
		type = intent.getExtras().getString("type");
		System.out.println("type------->" + type);
		view();
	}

	public void view() {
		fanhui = (ImageView) findViewById(R.id.back);
		listview = (LoadListView) findViewById(R.id.my_list);
		getData();
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Config.review_cycle holds only the page just fetched, because each fetch clears it first, so
	 * its rows are appended instead of replacing the list. For example, a 10-row first page
	 * followed by a 10-row second page leaves 20 rows in the adapter and 10 in listinfo.
	 */
	private void showListView() {// 显示listview

		listinfo.clear();
		for (int i = 0; i < Config.review_cycle.size(); i++) {
			listinfo.add(Config.review_cycle.get(i));
		}
		if (adapter == null) {
			listview.setInterface(ActivityReview_Cycle.this);
			adapter = new pictureAdapter(listinfo, ActivityReview_Cycle.this);
			listview.setAdapter(adapter);
		} else { // 追加新加载的数据
			System.out.println("dc0---->" + listinfo.size());
			adapter.onDateChange(listinfo);
		}
	}

	/**
	 * 时间戳转换成日期格式字符串
	 * 
	 * @param seconds
	 *            精确到秒的字符串
	 * @param format
	 * @return
	 */
	public static String timeStamp2Date(String seconds, String format) {
		// Returns "" for a null, empty, "null" or "0" input. Otherwise it appends "000" to the
		// seconds to get milliseconds (for example "1500000000" becomes 1500000000000) and formats
		// the result, using yyyy-MM-dd HH:mm:ss when no format is given. Non-numeric input makes
		// Long.valueOf throw NumberFormatException.
		String s = "";
		if (seconds == null || seconds.isEmpty() || seconds.equals("null")||seconds.equals("0")) {
			return "";
		}
		if (format == null || format.isEmpty()) {
			format = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		s = sdf.format(new Date(Long.valueOf(seconds + "000")));
		return s;
	}

	class ViewHolder {
		public TextView zt, txt;
		public TextView xh;
	}

	class pictureAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<Picture> pictures;

		public pictureAdapter(List<Review_cycle> strInfos, Context context) {
			this.pictures = new ArrayList<Picture>();
			inflater = LayoutInflater.from(context);
			for (int i = 0; i < strInfos.size(); i++) {
				Picture picture = new Picture(strInfos.get(i).getCompleteTime(),
						strInfos.get(i).getStatus());
				pictures.add(picture);
			}
		}
		
		/**
		 * 追加条目并刷新列表
		 * 
		 * @param strInfos
		 */
		public void onDateChange(List<Review_cycle> strInfos) {
			// Adds one Picture per entry after the rows already held, with nothing removed or
			// deduplicated, so passing the same page twice shows its rows twice.
			for (int i = 0; i < strInfos.size(); i++) {
				System.out.println("---dc-->" + strInfos.size());
				Picture picture = new Picture(strInfos.get(i).getCompleteTime(),
						strInfos.get(i).getStatus());
				pictures.add(picture);

			}
			System.out.println("---dc1-->" + pictures.size());
			this.notifyDataSetChanged();// 必须每增加一次调用一次此函数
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder = null;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.cycle_item, null);
				viewHolder = new ViewHolder();
				viewHolder.xh = (TextView) convertView
						.findViewById(R.id.listxh);
				viewHolder.txt = (TextView) convertView
						.findViewById(R.id.listtxt);
				viewHolder.zt = (TextView) convertView
						.findViewById(R.id.listzt);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// The row number is the zero-based position. Rows with an empty completion time show
			// no number and no date.
			if (!pictures.get(position).getCompleteTime().equals("")) {
				viewHolder.xh.setText(position + ".");
				viewHolder.txt.setText(timeStamp2Date(pictures.get(position).getCompleteTime(),
						"yyyy-MM-dd HH:mm"));
			} else {
				viewHolder.xh.setText("");
				viewHolder.txt.setText("");
			}
			// Only "0" and "9" get their own labels, and they share one color. Every other status,
			// including empty, falls to the third label with a different color.
			if (pictures.get(position).getStatus().equals("0")) {// 未完成
				viewHolder.zt.setTextColor(0xff42a633);
				viewHolder.zt.setText("未完成");
			} else if (pictures.get(position).getStatus().equals("9")) {// 完成
				viewHolder.zt.setTextColor(0xff42a633);
				viewHolder.zt.setText("完成");
			} else {// 丢弃
				viewHolder.zt.setTextColor(0xfff15b6c);
				viewHolder.zt.setText("丢弃");
			}

			return convertView;
		}
	}

	class Picture {

		public Picture() {

		}

		private String CompleteTime;
		private String Status;

		public Picture(String CompleteTime, String Status) {
			super();
			this.CompleteTime = CompleteTime;
			this.Status = Status;
		}

		public String getCompleteTime() {
			return CompleteTime;
		}

		public void setCompleteTime(String completeTime) {
			CompleteTime = completeTime;
		}

		public String getStatus() {
			return Status;
		}

		public void setStatus(String status) {
			Status = status;
		}
	}

	/**
	 * Only message 1 is handled. It reopens loading before updating the list, so the next pull can
	 * fetch again.
	 */
	private Handler whandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {			
			  case 1 :
			  isLoad = true;
			  showListView(); 
			   break;
			 
			}
		}
	};

	
	/**
	 * Waits 2000 ms on the main thread before acting. If a page is still pending (isLoad is
	 * false), the pull does nothing and loadComplete is not called.
	 */
	@Override
	public void onLoad() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				System.out.println("--->onLoad");
				if (isLoad) {
					getLoadData(); // 上拉更多数据
					// Called right after the request starts, not when its data arrives; the rows
					// are appended later by whandler.
					listview.loadComplete();// 加载滚动数据后，刷新
				}
			}
		}, 2000);
	}

	/**
	 * Fetches page 1 on create. If Config still holds a thread object, nothing is requested here.
	 */
	private void getData() {// 初始化获取数据
		if (Config.threadGetreview_cycle == null) {
			Config.review_cycle.clear();
			Config.threadGetreview_cycle = new ThreadGetReview_cycle();
			Config.threadGetreview_cycle.showProcess(this, whandler, type,
					page);
		}
	}

	private void getLoadData() {// 上拉获取数据
		if (isLoad) {
			// isLoad is cleared and page raised only when a fetch starts, so a second pull during
			// the same load cannot skip a page.
			if (Config.threadGetreview_cycle == null) {
				isLoad = false;
				page++;// 第几页
				System.out.println("--->page=" + page);
				Config.review_cycle.clear();
				Config.threadGetreview_cycle = new ThreadGetReview_cycle();
				Config.threadGetreview_cycle.showProcess(this, whandler, type,
						page);
			}

		}
	}
}
