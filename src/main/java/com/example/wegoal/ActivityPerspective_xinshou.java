/*
 * Shows the actions of one perspective as list rows with icons, a due date, a context label and a
 * checkbox that mirrors each action's status; the perspective's id and name arrive as intent
 * extras. Each onResume parses the result of ReadInternet.ReadResult into
 * Config.perspective_action, copies it into gml and rebuilds the adapter from gml. When the
 * network is connected and Config holds no ThreadGetPerspective_action, a new one is started with
 * mhandler. Message 0 on mhandler copies Config.perspective_action into gml again and rebuilds the
 * list, and message 1 only cancels the progress dialog. Tapping a row opens ActivityXinshou for
 * that action.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysavik.help.xmlhelp;
import com.cysavik.thread.ThreadGetPerspective_action;
import com.cysavik.util.Config;
import com.cysavik.util.Perspective_action;
import com.cysavik.util.ReadInternet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityPerspective_xinshou extends Activity {

	private ProgressDialog progressDialog = null;
	/**
	 * Screen-local copy of the actions that backs both the rows and item clicks. It is kept
	 * separate from Config.perspective_action, which onResume clears before starting a fetch, so
	 * the rows on screen keep their data while the fetch runs.
	 */
	List<Perspective_action> gml = new ArrayList<Perspective_action>();
	/**
	 * Each icon table holds a drawable at index 0 and 0 at index 1. The adapter picks index 0 or 1
	 * per action, so a row gets resource 0 wherever index 1 is chosen.
	 */
	int[] images1 = { R.drawable.project_icon13_h, 0 };
	int[] images2 = { R.drawable.project_icon5, 0 };
	int[] images3 = { R.drawable.project_icon13_hs, 0 };
	ImageView fanhui;
	/**
	 * Keyed by list position and filled by the adapter constructor: status "0" maps to false and
	 * "9" maps to true. Any other status maps to false.
	 */
	public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	private ListView listview;
	private TextView name,name2;
	String where,qjname;
	String perid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perspective_action);
		fanhui = (ImageView) findViewById(R.id.back);
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * Runs on first show and again on return from ActivityXinshou, so the list is rebuilt each
	 * time. The extras must contain perspectivename and perspectiveid.
	 */
	protected void onResume() {
		super.onResume();
		name = (TextView) findViewById(R.id.name);
		name2 = (TextView) findViewById(R.id.name2);
		name2.setVisibility(View.VISIBLE);
		listview = (ListView) findViewById(R.id.ad_list);
		Intent intent = getIntent();
		Bundle bundle =intent.getExtras();
		where = bundle.getString("perspectivename");		
		perid =bundle.getString("perspectiveid");	
		name.setText(where);	
		String result = ReadInternet.ReadResult(this, "GetPerspective_action",
				perid);
		ArrayList<Object> list = xmlhelp.parseXml(result,
				Perspective_action.class);
		// The list lives in Config and is shared, so it is emptied before the parsed actions are
		// added, leaving only this perspective's entries.
		Config.perspective_action.clear();
		for (Object object : list) {
			Perspective_action ms = (Perspective_action) object;
			Config.perspective_action.add(ms);
		}

		gml.clear();
		for (int i = 0; i < Config.perspective_action.size(); i++) {
			gml.add(Config.perspective_action.get(i));
		}
		initview();
		boolean isnet = ReadInternet.isNetworkConnected(this);
		if (isnet == true) {
			// The dialog is created only when there is nothing to show yet; mhandler repeats the
			// same empty check to decide whether to cancel it.
			if (gml.size() == 0) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("正在获取数据,请稍候...");
				progressDialog.setIndeterminate(true);
				progressDialog.show();
			}
			// While Config holds a thread object, a fetch is treated as running and no second one
			// is started.
			if (Config.threadGetperspective_action == null) {
				// Cleared so the fetch fills it afresh; gml still holds the rows shown in the
				// meantime.
				Config.perspective_action.clear();
				Config.threadGetperspective_action = new ThreadGetPerspective_action();
				Config.threadGetperspective_action
						.showProcess(this, mhandler,perid);
			}
		}
	}

	/**
	 * Each call builds a new adapter from the current gml, which also recomputes isSelected, and
	 * then reattaches the item click listener.
	 */
	private void initview() {

		pictureAdapter adapter = new pictureAdapter(gml, images1,
				images2, images3, ActivityPerspective_xinshou.this);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// The position indexes gml directly. This matches the rows because the adapter
				// builds one row per gml entry, in the same order.
				bundle.putString("taskid", gml.get(position).getId());
				bundle.putString("status", gml.get(position).getStatus());
				Intent intent = new Intent(ActivityPerspective_xinshou.this,
						ActivityXinshou.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);
			}
		});
	}

	/**
	 * Runs on the main thread. Message 0 refreshes the rows from Config.perspective_action;
	 * message 1 only closes the progress dialog.
	 */
	public Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// This check must come before gml is cleared. An empty gml here means onResume
				// showed the dialog, so the dialog is cancelled only in that case.
				if (gml.size() == 0) {
					progressDialog.cancel();
				}
				gml.clear();
				for (int i = 0; i < Config.perspective_action.size(); i++) {
					gml.add(Config.perspective_action.get(i));
				}
				initview();
				break;
			case 1:
				progressDialog.cancel();
				break;
			}
		}
	};

	/**
	 * Turns each action into a Picture with the chosen icon resources and records its check state
	 * in isSelected under the same index.
	 */
	class pictureAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<Picture> pictures;

		public pictureAdapter(List<Perspective_action> strInfos, int images1[],
				int images2[], int images3[], Context context) {
			this.pictures = new ArrayList<Picture>();
			inflater = LayoutInflater.from(context);
			for (int i = 0; i < strInfos.size(); i++) {
				// A non-empty cycle picks images1[0], otherwise images1[1]; flag "1" picks
				// images3[0], otherwise images3[1]; every row uses images2[1]. For example, cycle
				// "" with flag "1" gives imageId1 0, imageId2 0 and imageId3 project_icon13_hs.
				if (strInfos.get(i).getCycle().equals("") || strInfos.get(i).getCycle().equals(null)) {
					if (strInfos.get(i).getFlag().equals("1")) {
						Picture picture = new Picture(strInfos.get(i).getName(), strInfos.get(i)
								.getDueTime(), strInfos.get(i).getContextId(), strInfos.get(i).getStatus(), images1[1],
								images2[1], images3[0]);
						pictures.add(picture);
					} else {
						Picture picture = new Picture(strInfos.get(i).getName(), strInfos.get(i)
								.getDueTime(), strInfos.get(i).getContextId(), strInfos.get(i).getStatus(), images1[1],
								images2[1], images3[1]);
						pictures.add(picture);

					}
				} else {
					if (strInfos.get(i).getFlag().equals("1")) {
						Picture picture = new Picture(strInfos.get(i).getName(), strInfos.get(i)
								.getDueTime(), strInfos.get(i).getContextId(), strInfos.get(i).getStatus(), images1[0],
								images2[1], images3[0]);
						pictures.add(picture);
					} else {
						Picture picture = new Picture(strInfos.get(i).getName(), strInfos.get(i)
								.getDueTime(), strInfos.get(i).getContextId(), strInfos.get(i).getStatus(), images1[0],
								images2[1], images3[1]);
						pictures.add(picture);

					}
				}
					// 状态为0时不选中，为9时选中
					if (strInfos.get(i).getStatus().equals("0")) {
						isSelected.put(i, false);
					}
					else if (strInfos.get(i).getStatus().equals("9")) {
						isSelected.put(i, true);
					}
					else {
						isSelected.put(i, false);
					}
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

		/**
		 * Takes a recycled row's ViewHolder from its tag, then sets every view on each call so
		 * that no values carry over from the row's previous position.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder = null;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.xinshou_item, null);
				viewHolder = new ViewHolder();
				viewHolder.title = (TextView) convertView
						.findViewById(R.id.listtxt);
				viewHolder.titletime = (TextView) convertView
						.findViewById(R.id.listtime);	
				viewHolder.qingjing = (TextView) convertView
						.findViewById(R.id.qingjing);
				viewHolder.image1 = (ImageView) convertView
						.findViewById(R.id.listimage1);
				viewHolder.image2 = (ImageView) convertView
						.findViewById(R.id.listimage2);
				viewHolder.image3 = (ImageView) convertView
						.findViewById(R.id.listqibiao);
				viewHolder.checkBox_1 = (ImageView) convertView
						.findViewById(R.id.listbox_1);
				viewHolder.checkBox = (CheckBox) convertView
						.findViewById(R.id.listbox);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.checkBox_1.setVisibility(View.INVISIBLE);
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			viewHolder.title.setText(pictures.get(position).getTitle());			
			SimpleDateFormat sdf = new SimpleDateFormat("M月d日");
			// The due time is in seconds since the epoch. A value of "0" or "" hides it; otherwise
			// it is multiplied by 1000 into milliseconds and shown as month and day followed by
			// two spaces.
			if(pictures.get(position).getTitletime().equals("0")||pictures.get(position).getTitletime().equals("")){
				viewHolder.titletime.setVisibility(View.GONE);
			}else{
				String date = sdf.format(new Date(Long.parseLong(pictures.get(position).getTitletime())*1000));
				viewHolder.titletime.setText(date +"  ");
                viewHolder.titletime.setVisibility(View.VISIBLE);
			}
			// A context id of "0" or "" hides the label; otherwise the id is looked up in
			// Config.context_id_name to get the text shown.
			if(pictures.get(position).getQingjing().equals("0")||pictures.get(position).getQingjing().equals("")||pictures.get(position).getQingjing().equals(null)){
				viewHolder.qingjing.setVisibility(View.GONE);
			}else{
				qjname = Config.context_id_name.get(pictures
						.get(position).getQingjing());	
				viewHolder.qingjing.setText(qjname +"  ");
				viewHolder.qingjing.setVisibility(View.VISIBLE);
			}				
			viewHolder.image1.setImageResource(pictures.get(position)
					.getImageId1());
			viewHolder.image2.setImageResource(pictures.get(position)
					.getImageId2());
			viewHolder.image3.setImageResource(pictures.get(position)
					.getImageId3());
			// The check state comes from isSelected, so status "9" shows checked and gives the
			// title a different color. The context and time colors are the same in both cases.
			viewHolder.checkBox.setChecked(isSelected.get(position));
			if (isSelected.get(position).equals(true)) {
				viewHolder.title.setTextColor(0xffbbbbbb);
				viewHolder.qingjing.setTextColor(0xffbbbbbb);	
				viewHolder.titletime.setTextColor(0xffbbbbbb);
			} else {
				viewHolder.title.setTextColor(0xff666666);
				viewHolder.qingjing.setTextColor(0xffbbbbbb);	
				viewHolder.titletime.setTextColor(0xffbbbbbb);
			}
			// setOnClickListener makes the box clickable, so setClickable(false) must come after
			// it. The user then cannot toggle the box, and its mark only reflects the status.
			viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			viewHolder.checkBox.setClickable(false);
			return convertView;
		}
	}

	/**
	 * Caches a row's child views in the row's tag, so recycled rows skip the view lookups.
	 */
	class ViewHolder {
		public TextView title;
		public TextView titletime;
		public TextView qingjing;
		public CheckBox checkBox;
		public ImageView image1, image2, image3, checkBox_1;
	}

	/**
	 * Display data for one row: title, due time in seconds, context id, status and the three icon
	 * resource ids chosen by the adapter.
	 */
	class Picture {

		public Picture() {

		}
		private int imageId1;
		private int imageId2;
		private int imageId3;
		private String title;
		private String titletime;
		private String qingjing;
		private String status;

		public Picture(String title, String titletime,String qingjing, String status,
				int imageId1, int imageId2, int imageId3) {
			super();
			this.title = title;
			this.titletime = titletime;
			this.qingjing =qingjing;
			this.status = status;
			this.imageId1 = imageId1;
			this.imageId2 = imageId2;
			this.imageId3 = imageId3;
		}

		public int getImageId3() {
			return imageId3;
		}

		public void setImageId3(int imageId3) {
			this.imageId3 = imageId3;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getQingjing() {
			return qingjing;
		}

		public void setQingjing(String qingjing) {
			this.qingjing = qingjing;
		}

		public int getImageId1() {
			return imageId1;
		}

		public void setImageId1(int imageId1) {
			this.imageId1 = imageId1;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getImageId2() {
			return imageId2;
		}

		public void setImageId2(int imageId2) {
			this.imageId2 = imageId2;
		}

		public String getTitletime() {
			return titletime;
		}

		public void setTitletime(String titletime) {
			this.titletime = titletime;
		}
	}
}
