/*
 * Lists the actions in one context, whose name and id arrive in the intent extras, and lets the
 * user tick an action off. onResume starts ThreadGetContextActionList for that id. Its what 0
 * reply on whandler makes view() build a new adapter from the shared Config.contextactionlist.
 * Ticking a row asks ThreadUpdateAction to set the action's status to "9" and fetches the list
 * again. An error from that update arrives on mhandler as what 1 and shows a dialog.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysavik.thread.ThreadGetContextActionList;
import com.cysavik.thread.ThreadUpdateAction;
import com.cysavik.util.Config;
import com.cysavik.util.ContextActionList;
import com.cysavik.util.Dialog;
import com.cysavik.util.Perspective_action;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityContextActionList extends Activity {
	private ListView listview;
	private TextView name,name2;
	private TextView title;
	String where,contextid;
	ImageView fanhui;
	List<Perspective_action> gml = new ArrayList<Perspective_action>();
	/**
	 * Rows always use index 1 of these arrays, the 0 entry, and not the drawable at index 0.
	 */
	int[] images1 = { R.drawable.project_icon13, 0 };
	int[] images2 = { R.drawable.project_icon5, 0 };
	/**
	 * Checked state of each row, keyed by list position. It is filled in the adapter constructor
	 * and read and updated by getView and the checkbox click.
	 */
	public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perspective_action);

		name = (TextView) findViewById(R.id.name);
		name2 = (TextView) findViewById(R.id.name2);
		title = (TextView) findViewById(R.id.title_tv1);
		listview = (ListView) findViewById(R.id.ad_list);
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		where = b.getString("name");
		// "name" is shown as the screen subtitle, and "id" is the context id sent to every list
		// fetch.
		contextid=b.getString("id");
		fanhui = (ImageView) findViewById(R.id.back);
		fanhui.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				finish();
			}
			
		});
	}
	@Override
	protected void onResume(){
		super.onResume();
			// A list fetch starts only while the shared thread field is null, so a fetch that is
			// already running is not started twice.
			if (Config.threadGetContextActionList == null){
			    Config.threadGetContextActionList = new ThreadGetContextActionList();
			    Config.threadGetContextActionList.showProcess(ActivityContextActionList.this,whandler,contextid);
			}
	}
	/**
	 * Receives the action-list result. what 0 means Config.contextactionlist is ready to draw.
	 */
	final Handler whandler = new Handler(){
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case 0:
					view();
					break;
					
			}
		}
		
	};
	/**
	 * Receives the ThreadUpdateAction result and only reacts to what 1 by showing the error
	 * dialog.
	 */
	final Handler mhandler = new Handler(){
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case 1:
					Dialog.showDialog(1, ActivityContextActionList.this,null,0,"错误！","","");
					break;					
				
			}
		}
		
	};


	/**
	 * Fills in the title and subtitle, then replaces the adapter so the rows match the current
	 * Config.contextactionlist.
	 */
	protected void view() {
		title.setText("情境行动");
		name.setText(where);
		name2.setVisibility(View.VISIBLE);
		System.out.println("List ActionList.size+" + Config.contextactionlist.size());
		pictureAdapter adapter = new pictureAdapter(Config.contextactionlist,
				images1, images2, ActivityContextActionList.this);
		listview.setAdapter(adapter);
	}

	/**
	 * One row's data. The status field is filled from the action's type, not its status.
	 */
	class Picture {
		private String title;
		private String titletime;
		private String status;
		private int imageId1;
		private int imageId2;

		public Picture() {
		}

		public Picture(String title, String titletime,String status, int imageId1, int imageId2) {
			this.title = title;
			this.titletime = titletime;
			this.status=status;
			this.imageId1 = imageId1;
			this.imageId2 = imageId2;
		}
		
		public String getStatus(){
			return status;
		}
		public void setStatus(String status){
			this.status = status;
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

	class pictureAdapter extends BaseAdapter {
		private List<Picture> pictures;
		private LayoutInflater inflater;
		/**
		 * The adapter's own gml holds the list passed to it. It is separate from the activity's
		 * gml field and gives the action ids used on click.
		 */
		private List<ContextActionList> gml = new ArrayList<ContextActionList>();

		public pictureAdapter(List<ContextActionList> strInfos, int[] images1,
				int[] images2, Context context) {
			gml = strInfos;
			pictures = new ArrayList<Picture>();
			inflater = LayoutInflater.from(context);
			for (int i = 0; i < strInfos.size(); i++) {
				// Besides building the rows, the constructor sets isSelected for each position.
				// Every position it covers gets an entry, which getView relies on when it unboxes
				// the value.
				Picture picture = new Picture(strInfos.get(i).getName(),
						 strInfos.get(i).getDueTime(), strInfos.get(i).getType(),images1[1],
						images2[1]);
				pictures.add(picture);
				// Status "0" is unchecked and "9" checked. Other status values are shown
				// unchecked.
				if(strInfos.get(i).getStatus().equals("0"))
					isSelected.put(i, false);
				else if(strInfos.get(i).getStatus().equals("9"))
					isSelected.put(i, true);
				else
					isSelected.put(i, false);
				System.out.println(strInfos.get(i).getName()+"+"+strInfos.get(i).getType());
			}
		}

		@Override
		public int getCount() {
			return pictures != null ? pictures.size() : 0;
		}

		@Override
		public Object getItem(int arg0) {
			return pictures.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;

		}

		@Override
		public View getView(final int arg0, View arg1, ViewGroup arg2) {

			ViewHolder viewHolder;
			final int pos = arg0;
			if (arg1 == null) {
				// arg1为null，说明是第一次创建
				arg1 = inflater.inflate(R.layout.projectlist_item, null);
				viewHolder = new ViewHolder();
				viewHolder.title = (TextView) arg1.findViewById(R.id.listtxt);
				viewHolder.titletime = (TextView) arg1.findViewById(R.id.listtime);
				viewHolder.image1 = (ImageView) arg1.findViewById(R.id.listimage1);
				viewHolder.image2 = (ImageView) arg1.findViewById(R.id.listimage2);
				// 找到多选按钮对象
				viewHolder.checkBox_1 = (ImageView) arg1.findViewById(R.id.listbox_1);
				viewHolder.checkBox = (CheckBox) arg1.findViewById(R.id.listbox);  
				arg1.setTag(viewHolder);
			} else
				viewHolder = (ViewHolder) arg1.getTag();
			// checkBox_1 is hidden and the real CheckBox shown on every bind, so a recycled row
			// always shows the same control.
			viewHolder.checkBox_1.setVisibility(View.INVISIBLE);
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			viewHolder.title.setText(pictures.get(arg0).getTitle());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			// "0" and "" show no date. Any other value is read as seconds and multiplied by 1000
			// to get milliseconds. For example, "86400" becomes 86,400,000 ms, which is one day
			// after the epoch, printed in the device time zone.
			if(pictures.get(arg0).getTitletime().equals("0")||pictures.get(arg0).getTitletime().equals(""))
				viewHolder.titletime.setText("");
			else
				viewHolder.titletime.setText(sdf.format(new Date(Long.parseLong(pictures.get(arg0).getTitletime())  *  1000)));
			viewHolder.image1.setImageResource(pictures.get(arg0).getImageId1());
			viewHolder.image2.setImageResource(pictures.get(arg0).getImageId2());
		
			final ViewHolder holder=viewHolder;
			// The box and the title colour both follow isSelected, not the CheckBox's own state.
			// Checked rows get the pale 0xffededed text and others the grey 0xff666666.
			viewHolder.checkBox.setChecked(isSelected.get(arg0));  
			if(isSelected.get(arg0).equals(true))
				viewHolder.title.setTextColor(0xffededed);
			else
				viewHolder.title.setTextColor(0xff666666);
			viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only an unchecked row reacts. It is marked checked, its id is stored in
					// Config.actionid, Config.actionFid is cleared, and the action is sent as
					// done.
					if (isSelected.get(pos) == false){
						isSelected.put(pos, true);
						holder.title.setTextColor(0xffededed);
						Config.actionid="";
						Config.actionFid="";
						Config.actionid = gml.get(pos).getId();
						if (Config.threadupdateaction == null){
						    Config.threadupdateaction = new ThreadUpdateAction();
						    // "9" is the status the adapter constructor treats as checked. The
						    // list fetch that follows is started only if none is running.
						    Config.threadupdateaction.showProcess(ActivityContextActionList.this,mhandler,gml.get(pos).getId(),"9");
						}
						if (Config.threadGetContextActionList == null){
						    Config.threadGetContextActionList = new ThreadGetContextActionList();
						    Config.threadGetContextActionList.showProcess(ActivityContextActionList.this,whandler,contextid);
						}
						}
					// Re-binding resets every box from isSelected, so a tap on a row that is
					// already checked shows it checked again.
					notifyDataSetChanged();
				}
			});
			
			// Clears any checked-change listener left from an earlier bind of this recycled view.
			// The new one is empty, so only the click listener above changes state.
			viewHolder.checkBox.setOnCheckedChangeListener(null);
			viewHolder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton mButtonView,
						boolean mIsChecked) {		
					
				}
			});
			
			return arg1;
		}
	}

	/**
	 * Holds one row's views. It is cached in the row tag so recycled rows skip the lookups.
	 */
	class ViewHolder {
		public TextView title, titletime;
		public CheckBox checkBox; 
		public ImageView image1,image2;
		public ImageView checkBox_1;
	}

}
