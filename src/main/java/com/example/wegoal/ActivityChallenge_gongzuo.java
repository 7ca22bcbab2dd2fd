/*
 * Shows a list of challenges copied from Config.challenge_list_mode4, each row with an icon, a
 * joined count and a join button. view() copies the shared list into listinfo, builds
 * pictureAdapter from that copy and wires the click and long-click listeners. The adapter turns
 * each entry into a Picture row snapshot, and getView binds it through a ViewHolder kept on the
 * row. Tapping a row stores the challenge id in ActivityChallenge_info.cid and opens that screen.
 * Joining and deleting each start a worker held in a Config field, and a new worker starts only
 * while that field is null.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.thread.ThreadDeletePerspective;
import com.cysavik.thread.ThreadJoinChallenge;
import com.cysavik.util.Challenge_list;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityChallenge_gongzuo extends Activity {
	List<Challenge_list> listinfo = new ArrayList<Challenge_list>();
	ListView lvinfo;
	pictureAdapter adapter;
	/**
	 * Icon table indexed by Challenge_list.getIcon(); the pictureAdapter constructor reads
	 * images[icon], so an icon outside 0 to 17 throws ArrayIndexOutOfBoundsException while the
	 * list is being built.
	 */
	int [] images = new int [] {
			R.drawable.challenge_0, R.drawable.challenge_1,
			R.drawable.challenge_2, R.drawable.challenge_3,
			R.drawable.challenge_4, R.drawable.challenge_5,
			R.drawable.challenge_6, R.drawable.challenge_7,
			R.drawable.challenge_8, R.drawable.challenge_9,
			R.drawable.challenge_10, R.drawable.challenge_11,
			R.drawable.challenge_12, R.drawable.challenge_13,
			R.drawable.challenge_14, R.drawable.challenge_15,
			R.drawable.challenge_16, R.drawable.challenge_17,
	};
	public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	String flag="0";
	String pid="";
	String display = "";

	/**
	 * Lets other code reach the live screen; it is set in onCreate and cleared in onDestroy.
	 */
	public static ActivityChallenge_gongzuo instance = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myperspective);
		instance = this;
		view();
		// The list is drawn from Config whether or not the network is up; the toast only warns.
		if (!ReadInternet.isNetworkConnected(this)) {
			Toast toast = Toast.makeText(this, "无法连接到服务器，请检查网络连接！", Toast.LENGTH_SHORT);
			toast.show();
		}

	}

	/**
	 * Passed to the delete worker; code 3 is accepted with no action, and any other code falls
	 * through unhandled.
	 */
	private Handler mhandler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
			case 3:
				break;
			}
		}
	};

	/**
	 * Message 0 rebuilds the list from the current Config data by calling view() again, which
	 * replaces the adapter and all listeners.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				view();
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only when it still refers to this object, so destroying an older instance after
		// a newer one has set the field leaves the newer reference in place.
		if (instance == this) {
			instance = null;
		}
	}

	private void view() {
		// Clearing first keeps a repeated view() call from appending duplicates; listinfo is a
		// separate list, so entries added to the Config list later reach the adapter only when
		// view() runs again.
		listinfo.clear();
		for (int i = 0; i < Config.challenge_list_mode4.size(); i++) {
			listinfo.add(Config.challenge_list_mode4.get(i));
		}
		lvinfo = (ListView) this.findViewById(R.id.ad_list);

		adapter = new pictureAdapter(listinfo, images,
				ActivityChallenge_gongzuo.this);
		lvinfo.setAdapter(adapter);
		lvinfo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Reads id, name and mid from Config.perspective_list at the clicked position, so
				// that list needs at least position+1 entries or get() throws.
				final String perspectiveId = Config.perspective_list.get(position).getId();
				final String perspectiveName = Config.perspective_list.get(position).getName();
				final String perspectiveMid = Config.perspective_list.get(position).getMid();
				System.out.println("x0x0"+perspectiveId);

				//自定义对话框
				CustomDialog.Builder builder = new CustomDialog.Builder(ActivityChallenge_gongzuo.this);
				builder.setTitle("删除透视");
				builder.setMessage("确定删除"+perspectiveName);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {



						// The worker starts only while the Config field is null; a confirm while
						// it is set just dismisses the dialog.
						if (Config.threadDeleteperspective == null) {
							Config.threadDeleteperspective = new ThreadDeletePerspective();
							Config.threadDeleteperspective
							.showProcess(ActivityChallenge_gongzuo.this, mhandler1,perspectiveId);
						}


						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取  消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create(1).show();


				return true;
			}
		});
		lvinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// cid is a static field read by ActivityChallenge_info.onCreate, so it must be
				// assigned before startActivity; the position indexes Config.challenge_list_mode4,
				// which matches the rows because listinfo was copied from it in the same order.
				ActivityChallenge_info.cid=Config.challenge_list_mode4.get(position).getId();
				Intent intent = new Intent(ActivityChallenge_gongzuo.this,
						ActivityChallenge_info.class);
				startActivity(intent);
			}
		});

	}


	class pictureAdapter extends BaseAdapter {

		private List<Picture> pictures = new ArrayList<Picture>();
		private LayoutInflater inflater;
		/**
		 * Builds one Picture per entry of listinfo while reading values from strInfos; view()
		 * passes listinfo itself, so both have the same length.
		 */
		public pictureAdapter(List<Challenge_list> strInfos,int[] images,Context context) {

			inflater = LayoutInflater.from(context);
			for (int i = 0; i < listinfo.size(); i++) {

				Picture picture = new Picture(strInfos.get(i)
						.getName(), strInfos.get(i)
						.getNums(),strInfos.get(i)
						.getIfHave(), images[strInfos.get(i).getIcon()]);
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
				convertView = inflater.inflate(R.layout.challenge_item, null);
				viewHolder = new ViewHolder();

				viewHolder.title = (TextView) convertView
				.findViewById(R.id.listtxt);

				viewHolder.nums = (TextView) convertView
				.findViewById(R.id.chanllenge_nums);

				viewHolder.add = (TextView) convertView
				.findViewById(R.id.challenge_add);
				// Captures the button's layout colors once per inflated row, so a recycled row
				// that last showed the joined color can be reset when it binds an unjoined item.
				viewHolder.addColors = viewHolder.add.getTextColors();


				viewHolder.image = (ImageView) convertView
				.findViewById(R.id.list_item_img);

				viewHolder.xian1 = (TextView) convertView
				.findViewById(R.id.list_name1);

				viewHolder.xian2 = (TextView) convertView
				.findViewById(R.id.list_name2);


				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.title.setText(pictures.get(position).getTitle());
			// An empty count string shows as zero: "" gives 0人已加入, while "12" gives 12人已加入.
			if(pictures.get(position).getNums().equals(""))
				viewHolder.nums.setText("0人已加入");
			else
				viewHolder.nums.setText(pictures.get(position).getNums()+"人已加入");

			if(pictures.get(position).getIfhave().equals("0"))
			{
				viewHolder.add.setText("加入");
				viewHolder.add.setTextColor(viewHolder.addColors);
				// A final copy lets the dialog callback update this row's button after getView has
				// returned.
				final ViewHolder holder = viewHolder;
				viewHolder.add.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View arg0) {
						CustomDialog.Builder builder = new CustomDialog.Builder(ActivityChallenge_gongzuo.this);
						// The cost comes from the Config list at the same position, because
						// Picture holds no money value.
						String x1 = Config.challenge_list_mode4.get(position).getMoney();
						builder.setTitle("加入挑战");
						builder.setMessage("加入挑战需要消费"+x1+"金币");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// A join starts only when Config holds no join thread, in the same
								// way as the delete guard above. The row is then marked joined at
								// once, before the join thread runs and whatever its result.
								if (Config.threadjoinchallenge == null) {
									pictures.get(position).setIfhave("1");
									holder.add.setTextColor(0xFFAAC7B9);
									holder.add.setText("已加入");
									Config.threadjoinchallenge = new ThreadJoinChallenge();
									Config.threadjoinchallenge
									.showProcess(ActivityChallenge_gongzuo.this, Config.challenge_list_mode4.get(position).getId());
								}
								
								dialog.dismiss();
							}
						});
						builder.setNegativeButton("取  消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create(1).show();


					}

				});
			}
			else if(pictures.get(position).getIfhave().equals("1"))
			{
				viewHolder.add.setText("已加入");
				// Removing the listener matters because a recycled row may still carry the join
				// listener set for an earlier unjoined item.
				viewHolder.add.setOnClickListener(null);

				viewHolder.add.setTextColor(0xFFAAC7B9);
			}

			viewHolder.image.setImageResource(pictures.get(position).getImageId());

			// The second check sets the final visibility: with 3 rows, xian1 is visible on
			// position 2 and gone on positions 0 and 1.
			if (listinfo.size() > 0) {
				if (position == 0) {
					viewHolder.xian1.setVisibility(View.GONE);
				} else {
					viewHolder.xian1.setVisibility(View.VISIBLE);
				}
				if (position == listinfo.size() - 1) {
					viewHolder.xian1.setVisibility(View.VISIBLE);
				} else {
					viewHolder.xian1.setVisibility(View.GONE);
				}
			}
			return convertView;
		}

	}

	/**
	 * Child views of one row, found once at inflation and kept as the row's tag so recycled rows
	 * skip findViewById.
	 */
	class ViewHolder {

		public TextView add;
		public ColorStateList addColors;
		public TextView title;
		public TextView nums;
		public TextView xian1;
		public TextView xian2;
		public ImageView image;
		public CheckBox checkBox;
		public TextView chanllenge;

	}

	/**
	 * Display values of one row; ifhave "0" shows the join button and "1" the joined label, and
	 * confirming a join sets it to "1" so later redraws of that row keep the joined state.
	 */
	class Picture {
		private int imageId;
		private String title;
		private String nums;
		private String ifhave;


		public Picture() {
			super();
		}

		public Picture(String title, String nums, String ifhave, int imageId) {
			this.title = title;
			this.nums = nums;
			this.ifhave = ifhave;
			this.imageId = imageId;

		}

		public String getIfhave() {
			return ifhave;
		}

		public void setIfhave(String ifhave) {
			this.ifhave = ifhave;
		}

		public String getNums() {
			return nums;
		}
		public void setNums(String nums) {
			this.nums = nums;
		}

		public int getImageId() {
			return imageId;
		}

		public void setImageId(int imageId) {
			this.imageId = imageId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

}
