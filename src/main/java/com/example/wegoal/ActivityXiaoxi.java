/*
 * Shows a paged list of messages in a LoadListView and appends a further page each time the user
 * pulls past the end. getData requests page 1 through ThreadGetMessage_list, but only while
 * Config.threadGetMessage_list is null. Each page lands in the shared Config.message_list, and
 * handler message 0 copies it into listinfo. The adapter is built from the first page and later
 * pages are appended to it. The isLoad flag blocks a new request until message 0 or 1 arrives, and
 * message 1 rolls back the page counter.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysavik.thread.ThreadGetImg;
import com.cysavik.thread.ThreadGetMessage_list;
import com.cysavik.thread.ThreadImgLoader;
import com.cysavik.util.Config;
import com.cysavik.util.Message_list;
import com.cysavik.util.view.LoadListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityXiaoxi extends Activity implements LoadListView.ILoadListener {
	String url = "http://www.baidu.com/";
	/**
	 * Prefix for message images, read from the system property with a fallback; getView appends
	 * each row's pic name to it.
	 */
	String imgip = System.getProperty("wegoal.pictures", "http://203.0.113.18/wg/attach/picture/");
	LoadListView listview;
	List<Message_list> listinfo = new ArrayList<Message_list>();
	pictureAdapter adapter = null;
	ImageView fanhui;
	/**
	 * One-based page number sent with each request; getLoadData raises it before asking and
	 * handler case 1 lowers it again, never below 1.
	 */
	int page = 1;
	/**
	 * True while no page request is pending; getLoadData clears it and handler cases 0 and 1 set
	 * it back.
	 */
	boolean isLoad = true;

	// 接收线程消息
	public Handler mhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Codes: 0 means a page is ready in Config.message_list, 1 means the page was empty or
			// failed, and 3 rebuilds the adapter from Config.message_list alone.
			switch (msg.what) {

			case 0:
				showListView();
				break;
			case 1:
				// An empty or failed page: the same page is asked for again on the next pull.
				if (page > 1) {
					page--;
				}
				isLoad = true;
				break;
			case 3:
				// A new adapter holds only what Config.message_list has now, so rows appended from
				// earlier pages are dropped.
				adapter = new pictureAdapter(Config.message_list,
						ActivityXiaoxi.this);
				listview.setAdapter(adapter);
				listview.setInterface(ActivityXiaoxi.this);
				break;
			default:
				break;
			}
		}
	};

	// 加载布局
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiaoxi);
		listview = (LoadListView) findViewById(R.id.list_xiaoxi); // listview的ID
		getData();
		fanhui = (ImageView) findViewById(R.id.back);
		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// 消息列表显示
	private void showListView() {
		// listinfo holds only the latest page, because Config.message_list is cleared before each
		// request, while onDateChange appends; for example, pages of 10 and 8 rows leave 18 rows
		// in the adapter.
		listinfo.clear();
		for (int i = 0; i < Config.message_list.size(); i++) {
			listinfo.add(Config.message_list.get(i));
		} 
		// The first page creates the adapter and registers this activity for load callbacks; every
		// later page goes through onDateChange.
		if (adapter == null) {
			listview.setInterface(this);
			adapter = new pictureAdapter(listinfo, this);
			listview.setAdapter(adapter);
		} else {
			adapter.onDateChange(listinfo);
		}
		isLoad = true;
	}

	// 时间戳换正常时间
	public static String timeStamp2Date(String seconds, String format) {
		// Missing, textual "null" and "0" timestamps give an empty string instead of being
		// formatted as the epoch.
		if (seconds == null || seconds.isEmpty() || seconds.equals("null")|| seconds.equals("0")) {
			return "";
		}
		if (format == null || format.isEmpty()) {
			format = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Seconds become milliseconds by appending "000" as text, so "1500000000" becomes
		// 1500000000000; non-digit input makes Long.valueOf throw NumberFormatException.
		return sdf.format(new Date(Long.valueOf(seconds + "000")));
	}

	// 浏览器入口：
	void brower() {
		// Opens a fixed web page in whatever app handles ACTION_VIEW.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse("http://wap.baidu.com");
		intent.setData(content_url);
		startActivity(intent);
	}

	// 从网络获取图片
	public Bitmap getImg(String url) {
		// 启动线程 获取图片
		ThreadGetImg threadGetImg = new ThreadGetImg();
		// The bitmap is read from the static ThreadGetImg.bitmap straight after the load is
		// started.
		threadGetImg.showProcess(mhandler, url);
		// 图片加载到bitmap
		Bitmap tp = ThreadGetImg.bitmap;
		return tp;
	}

	@Override
	public void onLoad() {
		// Called by LoadListView at the end of the list; after 2000 ms on the main thread it
		// fetches the next page only if no request is pending, then ends the list's loading state.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isLoad) {
					getLoadData();
					listview.loadComplete();
				}
			}
		}, 2000);
	}

	private void getData() { 
		// The request starts only when no ThreadGetMessage_list is held in Config, so repeated
		// calls do not start a second fetch.
		if (Config.threadGetMessage_list == null) {
			Config.message_list.clear();
			Config.threadGetMessage_list = new ThreadGetMessage_list();
			Config.threadGetMessage_list.showProcess(ActivityXiaoxi.this,
					mhandler, page); // 加载数据
		}
	}

	private void getLoadData() {
		// Both checks are needed: isLoad covers this screen's pending page and the Config field
		// covers a thread held elsewhere.
		if (isLoad) {
			if (Config.threadGetMessage_list == null) {
				isLoad = false;
				page++;
				Config.message_list.clear();
				Config.threadGetMessage_list = new ThreadGetMessage_list();
				Config.threadGetMessage_list.showProcess(ActivityXiaoxi.this,
						mhandler, page); // 加载数据
			}
		}
	}

	/**
	 * Row model holding the strings copied from one Message_list entry.
	 */
	class Picture {
		private String title, type, createtime, content, flag, ttc, type2, pic;

		public Picture() {

		}

		public Picture(String title, String ttc1, String type,
				String content1, String flag1, String creatime, String type21,
				String pic1) {
			this.type = type; 
			this.title = title;
			this.ttc = ttc1;
			this.content = content1;
			this.flag = flag1;
			this.createtime = creatime;
			this.type2 = type21;
			this.setPic(pic1);
		}

		// 属性封装
		protected String getTitle() {
			return title;
		}

		protected void setTitle(String title) {
			this.title = title;
		}

		protected String getType() {
			return type;
		}

		protected void setType(String type) {
			this.type = type;
		}

		protected String getCreatetime() {
			return createtime;
		}

		protected void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		protected String getContent() {
			return content;
		}

		protected void setContent(String content) {
			this.content = content;
		}

		protected String getFlag() {
			return flag;
		}

		protected void setFlag(String flag) {
			this.flag = flag;
		}

		public String getTtc() {
			return ttc;
		}

		public void setTtc(String ttc) {
			this.ttc = ttc;
		}

		public String getType2() {
			return type2;
		}

		public void setType2(String type2) {
			this.type2 = type2;
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}
	}

	/**
	 * Adapter whose pictures list only grows, through the constructor and onDateChange; it is
	 * never cleared.
	 */
	class pictureAdapter extends BaseAdapter { 
		private LayoutInflater inflater;
		private List<Picture> pictures;

		public pictureAdapter(List<Message_list> strInfos, Context context) {
			pictures = new ArrayList<Picture>();
			inflater = LayoutInflater.from(context);
			for (int i = 0; i < strInfos.size(); i++) {
				Picture picture = new Picture(strInfos.get(i).getTitle(), strInfos.get(i)
						.getTtc(), strInfos.get(i).getType(), strInfos.get(i)
						.getContent(), strInfos.get(i).getFlag(), strInfos.get(i)
						.getCreatetime(), strInfos.get(i).getType2(), strInfos
						.get(i).getPic());
				pictures.add(picture);
			} 
		}

		// 数据更新
		public void onDateChange(List<Message_list> strInfos) {
			for (int i = 0; i < strInfos.size(); i++) {
				Picture picture = new Picture(strInfos.get(i).getTitle(), strInfos.get(i)
						.getTtc(), strInfos.get(i).getType(), strInfos.get(i)
						.getContent(), strInfos.get(i).getFlag(), strInfos.get(i)
						.getCreatetime(), strInfos.get(i).getType2(), strInfos
						.get(i).getPic());
				pictures.add(picture); 
			}
			this.notifyDataSetChanged();

		}

		@Override
		public int getCount() {
			// Returns 0 when no list exists.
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
			// A new row is inflated only when the list has no view to recycle; its child views are
			// cached in a ViewHolder kept as the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.xiaoxi_item, null); // 显示布局
				viewHolder = new ViewHolder();
				viewHolder.xx_tv_type2 = (TextView) convertView
						.findViewById(R.id.xx_tv_type2);
				viewHolder.xx_tv_title = (TextView) convertView
						.findViewById(R.id.xx_tv_title);
				viewHolder.xx_tv_time = (TextView) convertView
						.findViewById(R.id.xx_tv_time);
				viewHolder.xx_img = (ImageView) convertView
						.findViewById(R.id.xx_img);
				viewHolder.xx_tv_con = (TextView) convertView
						.findViewById(R.id.xx_tv_con);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// An empty title leaves the text view unchanged, so a recycled row keeps what it
			// showed before.
			if (!pictures.get(position).getTitle().equals("")) {
				viewHolder.xx_tv_title.setText(pictures.get(position).getTitle());
			}
			// type2 "1" is labelled as a system announcement and any other value as a personal
			// message; a null type2 throws here.
			if (pictures.get(position).getType2().equals("1")) {
				viewHolder.xx_tv_type2.setText("系统公告");
			} else {
				viewHolder.xx_tv_type2.setText("个人消息");
			}
			// An empty pic hides the image; otherwise the placeholder is shown until
			// ThreadImgLoader fills the view.
			if (pictures.get(position).getPic().equals("")) {
				viewHolder.xx_img.setVisibility(View.GONE);
			} else {
				viewHolder.xx_img.setVisibility(View.VISIBLE);
				viewHolder.xx_img.setImageResource(R.drawable.backg);
				// For example, pic "a.jpg" is requested from imgip followed by "a.jpg".
				String params_url = imgip
						+ pictures.get(position).getPic();
				viewHolder.xx_img.setTag(params_url);
				ThreadImgLoader threadImgLoader = new ThreadImgLoader();
				threadImgLoader.showProcess(viewHolder.xx_img, params_url); // 加载显示图片
			}

			// Times are shown to the minute; an unset or "0" createtime gives an empty string.
			if (pictures.get(position).getCreatetime() != null) {
				viewHolder.xx_tv_time.setText(ActivityXiaoxi
						.timeStamp2Date(
								pictures.get(position).getCreatetime(), // 时间
								"yyyy-MM-dd HH:mm"));
			}

			// Empty content is replaced by the prompt "查看详细" (view details).
			if (!pictures.get(position).getContent().equals("")) {
				viewHolder.xx_tv_con.setText(pictures.get(position)
						.getContent()); // 消息内容
			} else {
				viewHolder.xx_tv_con.setText("查看详细");
			}
			return convertView;
		}
	}

	class ViewHolder {
		public TextView xx_tv_type2;
		public ImageView xx_img;
		public TextView xx_tv_title, xx_tv_time, xx_tv_con;
	}
}
