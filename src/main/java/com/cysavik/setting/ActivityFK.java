/*
 * Shows a paged list of feedback entries and opens ActivityWDFK when the feedback button is
 * tapped. getData starts a ThreadGetFeedback with whandler and the current page, and the fetched
 * entries land in the static list Config.Feedback. Message 1 on whandler makes showListView copy
 * that list into the adapter. Pull-up loading calls onLoad, which waits two seconds and then runs
 * getLoadData to request the next page. A request starts only while Config.threadGetFeedback is
 * null, and isLoad stays false from the start of a page request until showListView runs again.
 */
package com.cysavik.setting;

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

import com.example.wegoal.R;
import com.cysavik.thread.ThreadGetFeedback;
import com.cysavik.util.Config;
import com.cysavik.util.Feedback;
import com.cysavik.util.view.LoadListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityFK extends Activity implements LoadListView.ILoadListener{
	ImageView back;
	TextView ljfk;
	EditText et_beizhu;
	LoadListView listview;
	TextView wancheng;
	int xuh=0;
	/**
	 * Snapshot of Config.Feedback, cleared and refilled on each refresh before it is handed to the
	 * adapter.
	 */
	List<Feedback> listinfo = new ArrayList<Feedback>();
	pictureAdapter adapter = null;
	/**
	 * Page number sent with each request; getLoadData increments it before fetching, so the first
	 * pull-up asks for page 2.
	 */
	int page=1;
	/**
	 * Gate for pull-up loading: set false when a page request starts and set true in showListView,
	 * so a pull-up while a request is pending does nothing.
	 */
	boolean isLoad = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fankui);
		view();
	}
	public void view() {
		back = (ImageView) findViewById(R.id.back);
		ljfk=(TextView)findViewById(R.id.ljfk);
		listview = (LoadListView) findViewById(R.id.my_list);
		getData();//获取列表数据
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ljfk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(ActivityFK.this,ActivityWDFK.class);
				startActivity(intent);
			}
		});
	}
	/**
	 * The first call registers the load listener and builds the adapter; later calls pass the new
	 * page to onDateChange, which appends rows, so earlier pages stay in the list.
	 */
	private void showListView() {
		listinfo.clear();
		for (int i = 0; i < Config.Feedback.size(); i++) {
			listinfo.add(Config.Feedback.get(i));
		}
		if (adapter == null) {
			listview.setInterface(this);
			adapter = new pictureAdapter(listinfo, ActivityFK.this);
			listview.setAdapter(adapter);
		} else {
			adapter.onDateChange(listinfo);
		}
		isLoad = true;
	}
	/**
	 * Receives results posted by ThreadGetFeedback; only what == 1 refreshes the list, and every
	 * other code is ignored.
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
	/**
	 * Converts each Feedback into a Picture row that keeps sender, content and creation time as
	 * strings.
	 */
	class pictureAdapter extends BaseAdapter {
		private List<Picture> pictures = new ArrayList<Picture>();
		private LayoutInflater inflater;

		public pictureAdapter(List<Feedback> strInfos, Context context) {
			inflater = LayoutInflater.from(context);
			for (int i = 0; i < strInfos.size(); i++) {
				Picture picture = new Picture(strInfos.get(i).getSendId(), strInfos.get(i).getContent(), strInfos.get(i).getCreateTime());
				pictures.add(picture);
			}
		}
		/**
		 * Appends without clearing, so passing the same entries twice shows them twice.
		 */
		public void onDateChange(List<Feedback> strInfos) {
			for (int i = 0; i < strInfos.size(); i++) {
				Picture picture = new Picture(strInfos.get(i).getSendId(), strInfos.get(i).getContent(), strInfos.get(i).getCreateTime());
				pictures.add(picture);
			}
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
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.fankui_item, null);
				viewHolder = new ViewHolder();
				viewHolder.xh = (TextView) convertView.findViewById(R.id.listxh);
				viewHolder.tv_name = (TextView) convertView.findViewById(R.id.listname);
				viewHolder.tv_txt=(TextView) convertView.findViewById(R.id.listtxt);
				viewHolder.tv_time = (TextView) convertView.findViewById(R.id.listtime);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Empty values blank their field so that a recycled row shows no text left over from
			// its previous item.
			if(!pictures.get(position).getCreateTime().equals("")){
				viewHolder.tv_time.setText(timeStamp2Date(pictures.get(position).getCreateTime(), "yyyy-MM-dd HH:mm"));
			} else {
				viewHolder.tv_time.setText("");
			}
			if (!pictures.get(position).getSendId().equals("")) {
				viewHolder.tv_name.setText(pictures.get(position).getSendId());
			} else {
				viewHolder.tv_name.setText("");
			}
			if(!pictures.get(position).getContent().equals("")){
				// Numbering uses the zero-based position, so the first row reads "0."; a row with
				// empty content shows neither a number nor text.
				viewHolder.xh.setText(position+".");
				viewHolder.tv_txt.setText(pictures.get(position).getContent());
			} else {
				viewHolder.xh.setText("");
				viewHolder.tv_txt.setText("");
			}
			return convertView;
		}
	}
	public static String timeStamp2Date(String seconds, String format) {
		String date;
		// Null, empty, the literal "null" and "0" all give an empty string.
		if ((seconds != null) && (!seconds.isEmpty()) && (!seconds.equals("null")) && (!seconds.equals("0"))) {
			if (format == null || format.isEmpty())
				format = "yyyy-MM-dd HH:mm:ss";
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			// Seconds become milliseconds by appending three zeros, so "1500000000" becomes
			// 1500000000000; a non-numeric string makes Long.valueOf throw NumberFormatException.
			date = sdf.format(new Date(Long.valueOf(seconds + "000")));
		} else {
			date = "";
		}
		return date;
	}
	@Override
	public void onLoad() {
		// The delayed task runs on the main thread, and loadComplete is called only if isLoad is
		// still true when the two seconds end.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				/** 上拉加载 */
				if (isLoad) {
					getLoadData();
					listview.loadComplete();
				}
			}
		}, 2000);
	}
	//get
	private void getData() {
		// Starts a request only when Config holds no ThreadGetFeedback, and clears Config.Feedback
		// first so the handler sees only this page.
		if (Config.threadGetFeedback == null) {
			Config.Feedback.clear();
			Config.threadGetFeedback = new ThreadGetFeedback();
			Config.threadGetFeedback.showProcess(ActivityFK.this, whandler,page);
		}
	}
	//load
	private void getLoadData() {
		if (isLoad) {
			if (Config.threadGetFeedback == null) {
				// isLoad and page change only when a request actually starts.
				isLoad = false;
				page++;
				Config.Feedback.clear();
				Config.threadGetFeedback = new ThreadGetFeedback();
				Config.threadGetFeedback.showProcess(ActivityFK.this, whandler,page);
			}
		}
	}
	/**
	 * Keeps one row's four text views in the view's tag, so a recycled row skips findViewById.
	 */
	class  ViewHolder {
		/**
		 * 姓名
		 */
		public TextView tv_name;
		/**
		 * 文字
		 */
		public TextView tv_txt;
		/**
		 * 时间
		 * 
		 */
		public TextView tv_time;
		public TextView xh;
	}
	/**
	 * Row model; all three values are kept as the strings Feedback returns.
	 */
	class Picture {
		private String SendId;
		private String Content;
		private String CreateTime;
		public Picture(){}
		public Picture(String SendId,String Content,String CreateTime){
			this.SendId = SendId;
            this.Content = Content;
			this.CreateTime = CreateTime;
		}
		public String getSendId() {
			return SendId;
		}
		public void setSendId(String sendId) {
			SendId = sendId;
		}
		public String getContent() {
			return Content;
		}
		public void setContent(String content) {
			Content = content;
		}
		public String getCreateTime() {
			return CreateTime;
		}
		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}
	}
}
