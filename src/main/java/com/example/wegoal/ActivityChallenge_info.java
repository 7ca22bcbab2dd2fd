/*
 * Shows one challenge's current round and its participant list for the challenge id held in the
 * static cid. onCreate finds the views and starts the join-list worker with mhandler. On message 2
 * the handler copies Config.challenge_joinlist into listinfo and starts the current-challenge
 * worker; on message 1 it fills the header from Config.challenge_now.get(0) and calls view().
 * view() reveals the main layout, wires the back and row clicks, and builds pictureAdapter, which
 * maps each participant's five status codes to icons. Each worker starts only while its Config
 * field is null.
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysavik.thread.ThreadGetChallenge_joinlist;
import com.cysavik.thread.ThreadGetChallenge_now;
import com.cysavik.util.Challenge_list;
import com.cysavik.util.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityChallenge_info extends Activity{

	ImageView back;
	TextView tv_title,tv_stime,tv_dtime,tv_Pnums,tv_issue;
	LinearLayout main;
	ListView lvinfo;
	/**
	 * Static so the list screen can set it before starting this activity; onCreate hands it to the
	 * join-list worker.
	 */
	static String cid = "";
	List<Challenge_list> listinfo = new ArrayList<Challenge_list>();
	String xs_title,xs_stime,xs_dtime;
	pictureAdapter adapter;
	/**
	 * Status-code tables, one per icon column: code 4 gives icon_checknone, code 9 gives
	 * icon_checkok, and any other code from 0 to 9 gives 0, which getView hides; a code outside 0
	 * to 9 throws while the adapter is built.
	 */
	int [] images = new int [] {
			0,0,0,0,R.drawable.icon_checknone,0,0,0,0,
			R.drawable.icon_checkok
	};
	int [] images2 = new int [] {
			0,0,0,0,R.drawable.icon_checknone,0,0,0,0,
			R.drawable.icon_checkok
	};
	int [] images3 = new int [] {
			0,0,0,0,R.drawable.icon_checknone,0,0,0,0,
			R.drawable.icon_checkok
	};
	int [] images4 = new int [] {
			0,0,0,0,R.drawable.icon_checknone,0,0,0,0,
			R.drawable.icon_checkok
	};
	int [] images5 = new int [] {
			0,0,0,0,R.drawable.icon_checknone,0,0,0,0,
			R.drawable.icon_checkok
	};

	public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.challenge_info);
		back = (ImageView) findViewById(R.id.back);
		tv_title = (TextView) findViewById(R.id.challenge_info_title);
		tv_stime = (TextView) findViewById(R.id.challenge_info_stime);
		tv_dtime = (TextView) findViewById(R.id.challenge_info_dtime);
		tv_Pnums = (TextView) findViewById(R.id.challenge_info_Pnums);
		tv_issue = (TextView) findViewById(R.id.challenge_info_issue);
		main = (LinearLayout) findViewById(R.id.challenge_info_main);
		lvinfo = (ListView) findViewById(R.id.ad_list);
		// Starts the loading chain only when no join-list worker is held in Config; the header and
		// list stay unfilled until the handler receives its messages.
		if (Config.threadgetchallenge_joinlist == null) {
			Config.threadgetchallenge_joinlist = new ThreadGetChallenge_joinlist();
			Config.threadgetchallenge_joinlist
			.showProcess(ActivityChallenge_info.this, mhandler,cid);
		}


	}

	private Handler mhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The current-challenge worker is started only from case 2, so listinfo is already
			// filled when view() builds the adapter here; Config.challenge_now must hold at least
			// one entry.
			case 1:

				tv_title.setText(Config.challenge_now.get(0).getName());
				tv_Pnums.setText(Config.challenge_now.get(0).getNum()+"人在坚持");
				tv_issue.setText("第"+Config.challenge_now.get(0).getCNo()+"期/");
				// Start and due times are second-count strings; the first pattern ends with a dash
				// so the two views read as one range.
				tv_stime.setText(timeStamp2Date(Config.challenge_now.get(0).getStartTime(),"MM月dd日-"));
				tv_dtime.setText(timeStamp2Date(Config.challenge_now.get(0).getDueTime(),"MM月dd日"));
				view();
				break;

			case 2:
				// Clearing avoids duplicate rows if message 2 arrives more than once.
				listinfo.clear();
				for (int i = 0; i < Config.challenge_joinlist.size();i++)
					listinfo.add(Config.challenge_joinlist.get(i));
				// Starting the second worker only after the join list is stored fixes the order:
				// participants first, header and adapter second.
				if (Config.threadgetchallenge_now == null) {
					Config.threadgetchallenge_now = new ThreadGetChallenge_now();
					Config.threadgetchallenge_now.showProcess(ActivityChallenge_info.this, mhandler,cid);
				}
				break;

			}
		}
	};

	public void view(){
		main.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});

		lvinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ActivityChallenge_info.this, ActivityChallenge_xs.class);
				Bundle b = new Bundle();
				// Subtracting header rows turns the ListView position into an index of listinfo;
				// no header is added here, so the offset is 0.
				b.putString("actionid", listinfo.get(position-lvinfo.getHeaderViewsCount()).getActionId());
				b.putString("userid", listinfo.get(position-lvinfo.getHeaderViewsCount()).getUserId());
				// Reads the name from challenge_now, which case 1 has filled, because view() is
				// only called from that case.
				b.putString("projectname", Config.challenge_now.get(0).getName());
				intent.putExtras(b);
				startActivityForResult(intent, 0);
			}
		});
		initview();
	}

	private void initview(){
		// Each view() call creates a new adapter that replaces the earlier one.
		adapter = new pictureAdapter(listinfo,images,images2,images3,images4,images5,ActivityChallenge_info.this);
		lvinfo.setAdapter(adapter);

	}

	class pictureAdapter extends BaseAdapter {

		private List<Picture> pictures = new ArrayList<Picture>();
		private LayoutInflater inflater;
		/**
		 * Each of the five Do values indexes its own table; for example, do1 = 9 yields
		 * icon_checkok, while do1 = 2 yields 0 and a hidden icon.
		 */
		public pictureAdapter(List<Challenge_list> strInfos,int[] images,int[] images2,int[] images3,int[] images4,int[] images5,Context context) {

			inflater = LayoutInflater.from(context);
			for (int i = 0; i < listinfo.size(); i++) {

				Picture picture = new Picture(strInfos.get(i)
						.getUserName(), strInfos.get(i)
						.getNum_done(),images[strInfos.get(i).getDo1()],images2[strInfos.get(i).getDo2()],
						images3[strInfos.get(i).getDo3()],images4[strInfos.get(i).getDo4()],
						images5[strInfos.get(i).getDo5()]);
				pictures.add(picture);
			}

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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.challenge_info_item, null);
				viewHolder = new ViewHolder();
				viewHolder.username = (TextView) convertView
				.findViewById(R.id.challenge_info_item_username);
				viewHolder.num_done = (TextView) convertView
				.findViewById(R.id.challenge_info_item_num_done);
				viewHolder.image = (ImageView) convertView
				.findViewById(R.id.challenge_info_item_img_1);
				viewHolder.image2 = (ImageView) convertView
				.findViewById(R.id.challenge_info_item_img_2);
				viewHolder.image3 = (ImageView) convertView
				.findViewById(R.id.challenge_info_item_img_3);
				viewHolder.image4 = (ImageView) convertView
				.findViewById(R.id.challenge_info_item_img_4);
				viewHolder.image5 = (ImageView) convertView
				.findViewById(R.id.challenge_info_item_img_5);
				viewHolder.xian1 = (TextView) convertView
				.findViewById(R.id.list_name1);
				viewHolder.xian2 = (TextView) convertView
				.findViewById(R.id.list_name2);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.username.setText(pictures.get(position).getUsername());
			viewHolder.num_done.setText("共完成"+pictures.get(position).getNum_done()+"次");


			// A resource id of 0 hides the icon; the check runs on every bind because a recycled
			// row may have shown or hidden it for another participant.
			if(pictures.get(position).getImageId()==0)
				viewHolder.image.setVisibility(View.GONE);
			else
				viewHolder.image.setVisibility(View.VISIBLE);
			if(pictures.get(position).getImageId2()==0)
				viewHolder.image2.setVisibility(View.GONE);
			else
				viewHolder.image2.setVisibility(View.VISIBLE);
			if(pictures.get(position).getImageId3()==0)
				viewHolder.image3.setVisibility(View.GONE);
			else
				viewHolder.image3.setVisibility(View.VISIBLE);
			if(pictures.get(position).getImageId4()==0)
				viewHolder.image4.setVisibility(View.GONE);
			else
				viewHolder.image4.setVisibility(View.VISIBLE);
			if(pictures.get(position).getImageId5()==0)
				viewHolder.image5.setVisibility(View.GONE);
			else
				viewHolder.image5.setVisibility(View.VISIBLE);

			viewHolder.image.setImageResource(pictures.get(position).getImageId());
			viewHolder.image2.setImageResource(pictures.get(position).getImageId2());
			viewHolder.image3.setImageResource(pictures.get(position).getImageId3());
			viewHolder.image4.setImageResource(pictures.get(position).getImageId4());
			viewHolder.image5.setImageResource(pictures.get(position).getImageId5());
			return convertView;
		}

	}

	/**
	 * Child views of one participant row, found once per inflation and kept as the row's tag.
	 */
	class ViewHolder {
		public TextView username;
		public TextView num_done;
		public ImageView image,image2,image3,image4,image5;
		public TextView xian1;
		public TextView xian2;

	}

	/**
	 * Display values of one participant: name, completion count string and five drawable ids,
	 * where 0 means no icon.
	 */
	class Picture {
		private int imageId,imageId2,imageId3,imageId4,imageId5;
		private String username;
		private String num_done;

		public Picture() {
			super();
		}

		public Picture(String username, String num_done,int imageId,int imageId2,
				int imageId3,int imageId4,int imageId5){
			this.username = username;
			this.num_done = num_done;
			this.imageId = imageId;
			this.imageId2 = imageId2;
			this.imageId3 = imageId3;
			this.imageId4 = imageId4;
			this.imageId5 = imageId5;
		}

		public int getImageId() {
			return imageId;
		}

		public void setImageId(int imageId) {
			this.imageId = imageId;
		}

		public int getImageId2() {
			return imageId2;
		}

		public void setImageId2(int imageId2) {
			this.imageId2 = imageId2;
		}

		public int getImageId3() {
			return imageId3;
		}

		public void setImageId3(int imageId3) {
			this.imageId3 = imageId3;
		}

		public int getImageId4() {
			return imageId4;
		}

		public void setImageId4(int imageId4) {
			this.imageId4 = imageId4;
		}

		public int getImageId5() {
			return imageId5;
		}

		public void setImageId5(int imageId5) {
			this.imageId5 = imageId5;
		}

		public String getNum_done() {
			return num_done;
		}
		public void setNum_done(String num_done) {
			this.num_done = num_done;
		}

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}


	}



	//日期格式转换
	public static String timeStamp2Date(String seconds,String format) {
		// Null, empty, the text "null" and "0" all yield an empty string, so a missing time shows
		// blank instead of failing in Long.valueOf.
		if(seconds == null || seconds.isEmpty() || seconds.equals("null")||seconds.equals("0")){
			return "";
		}
		if(format == null || format.isEmpty()){

			// A null or empty pattern falls back to a full date-and-time pattern.
			format = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Appending three zeros turns seconds into milliseconds for Date, so "5" becomes 5000 ms;
		// the result is formatted in the device's default time zone, and a non-numeric string
		// throws NumberFormatException.
		return sdf.format(new Date(Long.valueOf(seconds+"000")));
	}
}
