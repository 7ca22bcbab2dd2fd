/*
 * Lists the user's action review items with a tap-to-complete marker and three summary counts.
 * onResume stores the login id in Config.userid and starts ThreadGetAction_Review if none is
 * recorded. mhandler case 0 copies Config.action_review into listinfo and starts
 * ThreadGetAction_Review_num, and case 1 calls initview, which builds pictureAdapter and fills the
 * counts. Marking a row sends status "9" through ThreadUpdateAction, and mhandler2 case 0 then
 * starts a new fetch so the list reloads. The Config thread fields serve as guards: each thread is
 * started only while its field is null.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class ActivityAction_Review extends Activity{
	ListView listview;
	ImageView fanhui;
	RelativeLayout main2,hg_nothing;
	TextView hg_nothing2,hg_tongji,num_day,num_xiguan,num_a;
	/**
	 * Maps an adapter position to its done flag. The adapter constructor fills it and row taps
	 * update it.
	 */
	Map<Integer,Boolean> isSelected = new HashMap<Integer,Boolean>();
	/**
	 * After mhandler case 0 this holds the same items as Config.action_review, so its indexes
	 * match the adapter's positions.
	 */
	List<Action_Review> listinfo=new ArrayList<Action_Review>();
	String perid,where;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_review);
		hg_nothing=(RelativeLayout) findViewById(R.id.hg_nothing);
		hg_nothing2=(TextView) findViewById(R.id.hg_nothing2);
		num_a=(TextView) findViewById(R.id.num_a);
		num_day=(TextView) findViewById(R.id.num_day);
		num_xiguan=(TextView) findViewById(R.id.num_xiguan);
		main2=(RelativeLayout) findViewById(R.id.main2);
		main2.setVisibility(View.GONE);
		hg_tongji=(TextView) findViewById(R.id.hg_tongji);
		hg_tongji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent1 = new Intent(ActivityAction_Review.this,ActivityAction_Review_xsw.class);
				startActivity(intent1);
			}
		});
		fanhui=(ImageView) findViewById(R.id.back);
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	//显示界面
	private void initview(){
	System.out.println("9999999-------->"+listinfo.size());
		// An empty list sets no adapter and only shows hg_nothing2.
		if(listinfo.size()>0){
			
			listview=(ListView)findViewById(R.id.list_review);
			pictureAdapter adapter=new pictureAdapter(listinfo,ActivityAction_Review.this);
			listview.setAdapter(adapter);
			// Reads the first Config.action_review_num entry, so the count fetch must have filled
			// it before case 1 arrives.
			num_a.setText(""+Config.action_review_num.get(0).getActionD_A_Num());
			num_day.setText(""+Config.action_review_num.get(0).getCollect_Maxnum());
			num_xiguan.setText(""+Config.action_review_num.get(0).getActionD_U_Num());

			hg_nothing.setVisibility(View.GONE);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View arg1,
						int position, long id) {
					// Subtracting the header count turns the ListView position into an index into
					// listinfo.
					String x1 = listinfo.get(position - listview.getHeaderViewsCount()).getMid();
					String x2 = listinfo.get(position - listview.getHeaderViewsCount()).getId();
					String x3 = listinfo.get(position - listview.getHeaderViewsCount()).getStatus();
					// Mid "26" opens ActivityProject_Review with the item id and status. Mid "27"
					// sends status "9" if no update thread is running, then opens
					// ActivityReview_maybe either way. Any other mid does nothing.
					if (x1.equals("26")) {
						Intent intentt1 = new Intent(ActivityAction_Review.this,ActivityProject_Review.class);
						Bundle b1 = new Bundle();
						b1.putString("where", "ActivityProjectlist");
						b1.putString("xmid", x2);
						b1.putString("wczt", x3);
						intentt1.putExtras(b1);
						startActivityForResult(intentt1, 0);
					} else if (x1.equals("27")) {
						if(Config.threadupdateaction==null){
							Config.threadupdateaction=new ThreadUpdateAction();
							Config.threadupdateaction.showProcess(ActivityAction_Review.this,mhandler2, x2, "9");
						}
					
						Intent intent1 = new Intent(ActivityAction_Review.this,ActivityReview_maybe.class);
						startActivityForResult(intent1, 0);
					}
				}
			});
	
		}
		else{
			hg_nothing2.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onResume(){	
		super.onResume();
		//获取登录用户id
		SharedPreferences preferences=getSharedPreferences("login", MODE_PRIVATE); 
		// Falls back to "" when no id has been saved under "login".
		Config.userid=preferences.getString("id", "");		
		// 获取action_review
		if(Config.threadGetaction_review==null){
			// The shared list is cleared before a fresh fetch, so rows from an earlier load do not
			// mix with the new ones.
			Config.action_review.clear();
			Config.threadGetaction_review=new ThreadGetAction_Review();
			Config.threadGetaction_review.showProcess(ActivityAction_Review.this,mhandler);
		}
		System.out.println("review.size+"+Config.action_review.size());
	}
	
	
	/**
	 * A per-row copy of the Action_Review fields the adapter shows; cycle is never set by the
	 * seven-argument constructor.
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
		public Picture() {
		}

		public Picture(String name,String fid, String status,String type,String StarTime,String DueTime,String num) {
			this.status = status;
			this.name = name;
			this.fid = fid;
			this.type = type;
			this.startime = StarTime ;
			this.duetime = DueTime;
			this.num = num;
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
	 * Caches a row's child views in the row's tag, so a recycled row skips findViewById.
	 */
	class ViewHolder {
		public TextView tv_name;
		public TextView tv_miaoshu;
		public ImageView img_left1;
		public ImageView img_left2;
		public RelativeLayout re_kong;
		public TextView xian1;
		public TextView xian2;
		public RelativeLayout re_left;
		public TextView tv_right;
	}

	/**
	 * Copies the items into Picture rows and records each position's done flag in the outer
	 * isSelected map. Each initview therefore rewrites the flags for every current position.
	 */
	class pictureAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<Picture> pictures = new ArrayList<Picture>();
		

		public pictureAdapter(List<Action_Review> strInfos, Context context) {
			inflater = LayoutInflater.from(context);
			for (int i = 0; i < strInfos.size(); i++) {
				Picture picture = new Picture(strInfos.get(i).getName(),
						strInfos.get(i).getFid(), strInfos.get(i).getStatus(),
						strInfos.get(i).getType(),strInfos.get(i).getStartTime(),strInfos.get(i).getDueTime() ,
						strInfos.get(i).getNum());
				pictures.add(picture);
				
				// Every position gets an entry, and only "9" counts as done. getView and the click
				// handler look up every position and expect one to be there.
				if(!strInfos.get(i).getStatus().equals("9")){
					// Status "9" is done and any other status is open, so each position gets
					// exactly one entry.
					isSelected.put(i, false);
				}
				else if(strInfos.get(i).getStatus().equals("9")){
					isSelected.put(i, true);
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
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A final copy of the position for the click listener below.
			final int pos = position;
			final ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.action_review_item,
						null);
				
				holder = new ViewHolder();
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.img_left1 = (ImageView) convertView.findViewById(R.id.img_left1);
				holder.img_left2 = (ImageView) convertView.findViewById(R.id.img_left2);
				holder.re_kong = (RelativeLayout) convertView.findViewById(R.id.re_kong);
				holder.xian1 = (TextView) convertView.findViewById(R.id.xian1);
				holder.xian2 = (TextView) convertView.findViewById(R.id.xian2);
				holder.re_left = (RelativeLayout) convertView.findViewById(R.id.re_left);
				holder.tv_right = (TextView) convertView.findViewById(R.id.tv_right);
				convertView.setTag(holder);
			} 
			else {
				holder = (ViewHolder) convertView.getTag();
			}		
			holder.tv_name.setText(pictures.get(position).getName());	
			holder.xian1.setVisibility(View.GONE);
			holder.tv_right.setText(pictures.get(position).getNum());
			
			// Rows with Fid "0" are drawn as headers: no left marker or right count, a divider,
			// larger text and no indent. The other rows get a 10 px indent. Both branches set
			// every property because a recycled row may carry the other style.
			if(pictures.get(position).getFid().equals("0")){
				holder.xian2.setPadding(0, 0, 0, 0);
				holder.re_left.setVisibility(View.GONE);
				holder.tv_right.setVisibility(View.GONE);
				holder.xian1.setVisibility(View.VISIBLE);
				holder.tv_name.setTextSize(23);
			}
			else{
				holder.xian2.setPadding(10, 0, 0, 0);
				holder.re_left.setVisibility(View.VISIBLE);
				holder.tv_right.setVisibility(View.VISIBLE);
				holder.xian1.setVisibility(View.GONE);
				holder.tv_name.setTextSize(16);
			}
			// The last row always gets the divider and no indent, which overrides the indent set
			// just above.
			if(position==listinfo.size()-1){
				holder.xian2.setPadding(0, 0, 0, 0);
				holder.xian1.setVisibility(View.VISIBLE);
				 
			}
			// Done rows get grey text and img_left2, open rows get darker text and img_left1.
			if (isSelected.get(position).equals(true)) { //如果已完成
				holder.tv_name.setTextColor(0xffbbbbbb);
				holder.img_left1.setVisibility(View.GONE);
				holder.img_left2.setVisibility(View.VISIBLE);
			}
			else if (isSelected.get(position).equals(false)){
				holder.tv_name.setTextColor(0xff666666);
				holder.img_left1.setVisibility(View.VISIBLE);
				holder.img_left2.setVisibility(View.GONE);
			}
			//添加单击事件，用于将该行标记为完成
			holder.re_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 如果该行未被选中
					if (!isSelected.get(pos) && Config.threadupdateaction==null) {
						System.out.println("re_left--------->OnClickListener");
						isSelected.put(pos, true);
						// This lighter colour lasts only until notifyDataSetChanged rebinds the
						// row with getView's done colour.
						holder.tv_name.setTextColor(0xffededed);
						holder.img_left1.setVisibility(View.GONE);
						holder.img_left2.setVisibility(View.VISIBLE);
						// The tapped row's id is also kept in Config.actionid.
						Config.actionid="";
						Config.actionid =	listinfo.get(pos).getId();
						if(Config.threadupdateaction==null){
							Config.threadupdateaction=new ThreadUpdateAction();
						Config.threadupdateaction.showProcess(ActivityAction_Review.this,mhandler2, listinfo.get(pos).getId(), "9");
						}
					} 
					System.out.println("---->"+isSelected.get(pos));
					notifyDataSetChanged();
				}
			});
			return convertView;
		}
		
	}
	public Handler mhandler=new Handler(){
	    public void handleMessage(android.os.Message msg) {
	    	switch (msg.what) {
			case 0:
				//显示界面
				System.out.println("I+name+Fid+Status+Type+Sycle");
				// Clearing first keeps a reload from adding the items twice.
				listinfo.clear();
					
					for(int i=0;i<Config.action_review.size();i++){
						System.out.println(i+"---->"+Config.action_review.get(i).getName()
						+"+"+Config.action_review.get(i).getFid()+"+"+Config.action_review.get(i).getStatus()
						+"+"+Config.action_review.get(i).getType()+"+"+Config.action_review.get(i).getCycle());
						listinfo.add(Config.action_review.get(i));
					}
					// The count fetch is guarded the same way and reports to this same handler.
					if(Config.threadGetaction_review_num==null){
						Config.action_review_num.clear();
						Config.threadGetaction_review_num=new ThreadGetAction_Review_num();
						Config.threadGetaction_review_num.showProcess(ActivityAction_Review.this, mhandler);
					}
				break;
			// The list is drawn only here, once the counts are expected to be available.
			case 1:
				initview();
				break;
			default:
				break;
			}
	    };
	};
	public Handler mhandler2=new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			
			case 0:
				
						// After an update, reload under the same single-fetch rule as in onResume, so
						// the list shows the new status.
						if(Config.threadGetaction_review==null){
							Config.threadGetaction_review=new ThreadGetAction_Review();
							Config.threadGetaction_review.showProcess(ActivityAction_Review.this,mhandler);
						}
				
				// Other update results are ignored, and the row keeps its local done mark.
				break;
			default:
				break;
			}
		}
	};
}
