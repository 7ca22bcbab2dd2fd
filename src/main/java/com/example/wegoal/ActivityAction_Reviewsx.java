/*
 * Shows a list of actions to review, with summary counts, and lets the user mark an action as
 * done. All fetch and update work runs in helper threads held in static Config fields, and each
 * one starts only while its field is null. onResume starts the review fetch with mhandler. Message
 * 0 on mhandler copies Config.action_review into listinfo and starts the count fetch. Message 1
 * then builds the list. Tapping a row's left area starts ThreadUpdateAction with mhandler2, whose
 * message 0 starts the review fetch again.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysavik.thread.ThreadGetAction_Review;
import com.cysavik.thread.ThreadGetAction_Review_num;
import com.cysavik.thread.ThreadUpdateAction;
import com.cysavik.util.Action_Review;
import com.cysavik.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityAction_Reviewsx extends Activity{
	ListView listview;
	String perid;
	TextView num_a,num_day,num_xiguan,hg_tongji;
	ImageView fanhui;
	String where;
	 /**
	  * Done flag per row position, written by the adapter constructor and set to true by a tap;
	  * getView and the tap listener both read it by position.
	  */
	 Map<Integer, Boolean> isSelected;
	 
	 RelativeLayout hg_nothing;
	 TextView hg_nothing2;
	 /**
	  * Local copy of Config.action_review; the adapter's rows and the tap listener index into it
	  * by position, so positions in both lists line up.
	  */
	 List<Action_Review> listinfo=new  ArrayList<Action_Review>();
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Must exist before any pictureAdapter is built, because the adapter constructor
	        // writes into it.
	        isSelected = new HashMap<Integer, Boolean>();
	        setContentView(R.layout.action_review);
	        
	        hg_nothing=(RelativeLayout)findViewById(R.id.hg_nothing);
	        hg_nothing2=(TextView)findViewById(R.id.hg_nothing2);
	        
	        num_a=(TextView)findViewById(R.id.num_a);
	        num_day=(TextView)findViewById(R.id.num_day);
	        num_xiguan=(TextView)findViewById(R.id.num_xiguan);
	        hg_tongji=(TextView)findViewById(R.id.hg_tongji);
	        hg_tongji.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							ActivityAction_Reviewsx.this, ActivityTongji.class);
					startActivity(intent);
				}
			});
	    fanhui=(ImageView)findViewById(R.id.back);
	   
	    fanhui.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	  
	}
	
	/**
	 * Receives messages from the threads given this handler: 0 means the review list is ready, 1
	 * means the list view can be built.
	 */
	public Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				System.out.println("I+name+Fid+Status+Type+Sycle");
				// Clearing first makes each message 0 replace the copy rather than append to it,
				// so a second fetch does not duplicate rows.
				listinfo.clear();
				for(int i=0;i<Config.action_review.size();i++){
					System.out.println(i+"---->"+Config.action_review.get(i).getName()+"+"+Config.action_review.get(i).getFid()+"+"+Config.action_review.get(i).getStatus()+"+"+Config.action_review.get(i).getType()+"+"+Config.action_review.get(i).getCycle());
					listinfo.add(Config.action_review.get(i));
				}
				// The count list is emptied before the count fetch starts, so initview never reads
				// counts left from an earlier fetch.
				if(Config.threadGetaction_review_num==null){
					Config.action_review_num.clear();
					Config.threadGetaction_review_num=new ThreadGetAction_Review_num();
					Config.threadGetaction_review_num.showProcess(ActivityAction_Reviewsx.this,mhandler);
				}
				break;
			case 1:
				initview();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Builds the adapter from listinfo and fills the three summary numbers, or shows the
	 * empty-state text when listinfo has no items.
	 */
	private void initview(){
		System.out.println("9999999-------->"+listinfo.size());
		if(listinfo.size()>0){
			listview = (ListView) findViewById(R.id.list_review);
			pictureAdapter adapter=new pictureAdapter(listinfo,this);
			listview.setAdapter(adapter);
			// All three counts come from the first entry of Config.action_review_num, so that list
			// must hold at least one entry when message 1 arrives with items present.
			num_a.setText(""+Config.action_review_num.get(0).getActionD_A_Num());
			num_day.setText(""+Config.action_review_num.get(0).getCollect_Maxnum());
			num_xiguan.setText(""+Config.action_review_num.get(0).getActionD_U_Num());
			hg_nothing.setVisibility(View.GONE);
		}else{
			// On an empty list the header counts and adapter are left untouched; only hg_nothing2
			// is made visible.
			hg_nothing2.setVisibility(View.VISIBLE);
		}
		

		// the list view is only looked up when there are items to show
		if(listview!=null){
			listview.setOnItemClickListener(new OnItemClickListener() {

			
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					listinfo.get(arg2-listview.getHeaderViewsCount()).getMid();
					
				}
			});
		}
		

	}
	@Override
	protected void onResume() {
		super.onResume();
		// The user id is re-read on every resume; with no saved login it becomes the empty string.
		SharedPreferences preference = getSharedPreferences("login",
				Context.MODE_PRIVATE);
		Config.userid = preference.getString("id", "");
	    if(Config.threadGetaction_review==null)
	    {
	    	// The shared review list is cleared before a new fetch so the thread fills an empty
	    	// list.
	    	Config.action_review.clear();
	    	Config.threadGetaction_review=new ThreadGetAction_Review();
	        Config.threadGetaction_review.showProcess(this,mhandler);
	    }
	    
		System.out.println("review.size+"+Config.action_review.size());
		
	}
	/**
	 * Holds the child views of one recycled row so getView looks them up only when a row is first
	 * inflated.
	 */
	class ViewHolder {
		 public RelativeLayout re_kong;
		 public ImageView img_left1,img_left2;
		public RelativeLayout re_left;
		public TextView tv_right,tv_name,xian1,xian2,tv_miaoshu;
		 
	}

	/**
	 * 图片实体类
	 */
	class Picture {
		private String status;
		private String name;
		private String fid;
		private String type;
		private String startime;
		private String duetime;
		private String cycle;
		private String num;
		
		public Picture(){
			
		}
		
		
		
		/**
		 * Copies the given strings as they are; cycle is not among the arguments, so it stays null
		 * unless setCycle is called.
		 */
		public Picture(String name,String fid,String status, String type,
				 String StarTime,String DueTime,String num) {
			super();
			this.status = status;
			this.name = name;
			this.fid = fid;
			this.type = type;
			this.startime=StarTime;
			this.duetime=DueTime;
			this.num=num;
		}
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getFid() {
			return fid;
		}
		public void setFid(String fid) {
			this.fid = fid;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getStartime() {
			return startime;
		}
		public void setStartime(String startime) {
			this.startime = startime;
		}
		public String getDuetime() {
			return duetime;
		}
		public void setDuetime(String duetime) {
			this.duetime = duetime;
		}
		public String getCycle() {
			return cycle;
		}
		public void setCycle(String cycle) {
			this.cycle = cycle;
		}
		public String getNum() {
			return num;
		}
		public void setNum(String num) {
			this.num = num;
		}
		
	}
	
	
	
	/**
	 *
	 * List 的适配器
	 */
	class pictureAdapter extends BaseAdapter {
		/**
		 * Built once in the constructor in the same order as listinfo, so position i in both lists
		 * is the same action.
		 */
		private List<Picture> pictures = new ArrayList<Picture>();
		private LayoutInflater inflater;
		public pictureAdapter(List<Action_Review> strInfos,Context context) {
			inflater = LayoutInflater.from(context);
			for (int i = 0; i < strInfos.size(); i++) {
				Picture picture = new Picture(strInfos.get(i).getName(), strInfos
						.get(i).getFid(), strInfos.get(i).getStatus(), strInfos
						.get(i).getType(), strInfos.get(i).getStartTime(), strInfos
						.get(i).getDueTime(), strInfos
						.get(i).getNum());
				pictures.add(picture);
				// isSelected is keyed by row position. Every position gets an entry, and only "9"
				// counts as done; getView reads an entry for every position.
				if(!strInfos.get(i).getStatus().equals("9")){
					isSelected.put(i, false);
				}else if(strInfos.get(i).getStatus().equals("9")){
					isSelected.put(i, true);
				}
			}
		}

		@Override
		public int getCount() {
			// Always the number of actions passed in, since pictures is never null after
			// construction.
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
			final int pos=position;
			final ViewHolder holder;
			// Only a newly inflated row does the view lookups; a recycled row takes its holder
			// back from the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.action_review_item, null);
				holder = new ViewHolder();
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.img_left1 = (ImageView) convertView.findViewById(R.id.img_left1);
				holder.img_left2 = (ImageView) convertView.findViewById(R.id.img_left2);
				holder.re_kong=(RelativeLayout)convertView.findViewById(R.id.re_kong);
				holder.xian1=(TextView)convertView.findViewById(R.id.xian1);
				holder.xian2=(TextView)convertView.findViewById(R.id.xian2);
				
				
				holder.re_left=(RelativeLayout)convertView.findViewById(R.id.re_left);
	
				holder.tv_right=(TextView)convertView.findViewById(R.id.tv_right);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tv_name.setText(pictures.get(position).getName());
			// A recycled row may carry any earlier state, so each branch below sets every
			// visibility, size and padding it relies on.
			holder.xian1.setVisibility(View.GONE);
			holder.tv_right.setText(pictures.get(position).getNum());
			// A row with Fid "0" is drawn as a heading: no left tap area, no number, text size 23
			// instead of 16.
			if(pictures.get(position).getFid().equals("0")){
				
				holder.re_left.setVisibility(View.GONE);
				holder.tv_right.setVisibility(View.GONE);
				holder.xian1.setVisibility(View.VISIBLE);
				holder.tv_name.setTextSize(23);
	
				
			}else{
				holder.xian2.setPadding(10, 0, 0, 0);
				holder.re_left.setVisibility(View.VISIBLE);
				holder.tv_right.setVisibility(View.VISIBLE);
				holder.xian1.setVisibility(View.GONE);
	
				holder.tv_name.setTextSize(16);
			}
			// The final row gets zero padding on xian2 and shows xian1; with 5 items this is
			// position 4, whatever its Fid.
			if(position==listinfo.size()-1){
				holder.xian2.setPadding(0, 0, 0, 0);
				holder.xian1.setVisibility(View.VISIBLE);
				
			}
			// Done rows show grey text 0xffbbbbbb and the second left image; open rows show darker
			// text 0xff666666 and the first image.
			if(isSelected.get(position).equals(true)){//已完成
				holder.tv_name.setTextColor(0xffbbbbbb);
				holder.img_left1.setVisibility(View.GONE);
				holder.img_left2.setVisibility(View.VISIBLE);
			}else{
				holder.tv_name.setTextColor(0xff666666);
				holder.img_left1.setVisibility(View.VISIBLE);
				holder.img_left2.setVisibility(View.GONE);
			}
		
			
			// A new listener is attached on each bind, capturing this row's position and holder,
			// so a recycled row always acts on its current position.
			holder.re_left.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Acts only on a row not yet done and only while no update thread is held;
					// tapping a done row just refreshes the list.
					if (!isSelected.get(pos) && Config.threadupdateaction==null) {
						
						System.out.println("re_left--------->OnClickListener");
						isSelected.put(pos, true);
						// This lighter colour lasts only until notifyDataSetChanged below redraws
						// the row, when getView applies 0xffbbbbbb for a done row.
						holder.tv_name.setTextColor(0xffededed);
						holder.img_left1.setVisibility(View.GONE);
						holder.img_left2.setVisibility(View.VISIBLE);
						// The id of the tapped action is also published in Config.actionid for
						// other code that reads it.
						Config.actionid="";
						Config.actionid=listinfo.get(pos).getId();
						// Only one update runs at a time. A tap while an update is running is
						// ignored.
						if(Config.threadupdateaction==null){
							Config.threadupdateaction=new ThreadUpdateAction();
							// Sends the action id with status "9", the same value the constructor
							// treats as done, and routes the thread's reply to mhandler2.
							Config.threadupdateaction.showProcess(ActivityAction_Reviewsx.this,mhandler2,listinfo.get(pos).getId(),"9");
						}
					  
					   
					} 
					System.out.println("---->"+isSelected.get(pos));
					// Runs on every tap, including ignored ones, so the rows are redrawn from
					// isSelected each time.
					pictureAdapter.this.notifyDataSetChanged();
					
				}
			});
			return convertView;
		}

	}
	
	

	
	 /**
	  * Reply handler for the status update; message 0 fetches the review list again, which flows
	  * back through mhandler to the counts and a rebuilt list.
	  */
	 public Handler mhandler2 = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					
					// Same single-fetch rule as in onResume: a new fetch starts only when none is
					// running.
					if(Config.threadGetaction_review==null){
						Config.threadGetaction_review=new ThreadGetAction_Review();
				        Config.threadGetaction_review.showProcess(ActivityAction_Reviewsx.this,mhandler);
					}
					break;
				default:
					break;
				}
			}
		};
		

}
