/*
 * Shows the challenges held in Config.challenge_list_mode3 through the same adapter, Picture and
 * ViewHolder arrangement as the other challenge lists. view() copies the shared list into
 * listinfo, builds a pictureAdapter and attaches two listeners. The long-press listener asks for
 * confirmation and, only while Config.threadDeleteperspective is null, starts a
 * ThreadDeletePerspective with mhandler1 and the selected id. Join buttons on rows whose flag is
 * "0" open a coin-cost dialog and, only while Config.threadjoinchallenge is null, mark the row
 * joined and start a ThreadJoinChallenge. Positions from the list index Config lists directly, so
 * those lists must stay in the order the adapter was built from.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.DialogInterface;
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

/**
 * Lists the challenges held in Config.challenge_list_mode3. Long press reads
 * Config.perspective_list at the same row position; a tap opens the challenge's details.
 */
public class ActivityChallenge_xuexi extends Activity {
	pictureAdapter adapter;

	/**
	 * Holds the latest created instance so other code can reach it. It is set in onCreate and
	 * cleared in onDestroy.
	 */
	public static ActivityChallenge_xuexi instance = null;

	ListView lvinfo;

	/**
	 * Looked up by Challenge_list.getIcon(); an icon value outside 0..17 makes the adapter
	 * constructor throw ArrayIndexOutOfBoundsException.
	 */
	int[] images = { R.drawable.challenge_0, R.drawable.challenge_1,
			R.drawable.challenge_2, R.drawable.challenge_3,
			R.drawable.challenge_4, R.drawable.challenge_5,
			R.drawable.challenge_6, R.drawable.challenge_7,
			R.drawable.challenge_8, R.drawable.challenge_9,
			R.drawable.challenge_10, R.drawable.challenge_11,
			R.drawable.challenge_12, R.drawable.challenge_13,
			R.drawable.challenge_14, R.drawable.challenge_15,
			R.drawable.challenge_16, R.drawable.challenge_17 };
	
	public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

	String flag = "0";
	String pid = "";
	String display = "";

	/**
	 * Refilled from Config.challenge_list_mode3 by each view() call; its size bounds the adapter's
	 * constructor loop and marks the last row in getView.
	 */
	List<Challenge_list> listinfo = new ArrayList<Challenge_list>();

	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is added, hence the order of
		// these first calls.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myperspective);
		instance = this;
		view();

		// Only a warning toast; the list has already been built from the data Config holds.
		if (!ReadInternet.isNetworkConnected(ActivityChallenge_xuexi.this)) {
			Toast toast = Toast.makeText(ActivityChallenge_xuexi.this,
					"无法连接到服务器，请检查网络连接！", Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	
	/**
	 * Passed to ThreadDeletePerspective as its callback; message what 0 leaves the list unchanged
	 * and other values are ignored.
	 */
	private Handler mhandler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				break;
			}
		}
	};
	
	/**
	 * Message what 0 reloads the list from Config by calling view() again; nothing else is
	 * handled.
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
		if (instance == this) {
			instance = null;
		}
	}

	private void view() {
		// Cleared first so that a second call does not append the same challenges again.
		listinfo.clear();
		for (int i = 0; i < Config.challenge_list_mode3.size(); i++) {

			listinfo.add(Config.challenge_list_mode3.get(i));

		}
		// Each call looks the ListView up again and swaps in a new adapter built from the
		// refreshed listinfo.
		lvinfo = (ListView) findViewById(R.id.ad_list);
		adapter = new pictureAdapter(listinfo, images, this);
		lvinfo.setAdapter(adapter);
		lvinfo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
	            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
	                int position, long arg3) {
	                // Declared final because the confirmation listener below reads it after this
	                // method has returned.
	                final String x0 = Config.perspective_list.get(position).getId();
	                String x1 = Config.perspective_list.get(position).getName();
	                Config.perspective_list.get(position).getMid();
	            	System.out.println("x0x0"+x0);
	                CustomDialog.Builder builder = new CustomDialog.Builder(ActivityChallenge_xuexi.this);
					builder.setTitle("删除透视");
					builder.setMessage("确定删除" + x1);
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									// A delete starts only when no delete thread is recorded in
									// Config; otherwise confirming just closes the dialog.
									if (Config.threadDeleteperspective == null) {
										Config.threadDeleteperspective = new ThreadDeletePerspective();
										
										Config.threadDeleteperspective.showProcess(ActivityChallenge_xuexi.this, mhandler1, x0);

						    		}
									
									dialog.dismiss();
								}
							});
					builder.setNegativeButton("取  消",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
								}
							});
					builder.create(1).show();

	                // Returning true consumes the long press, so the tap listener does not also
	                // open the details screen.
	                return true;
	            }
	        });
		lvinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Reads the id from the shared Config list at the tapped position, which matches
				// listinfo as long as the shared list has not been reordered since view() ran.
				ActivityChallenge_info.cid=Config.challenge_list_mode3.get(position).getId();
				Intent intent = new Intent(ActivityChallenge_xuexi.this,
						ActivityChallenge_info.class);
				startActivity(intent);
				
			}
		});
	}

	/**
	 * 实体类
	 */
	class Picture {
		/**
		 * Display values for one row, copied from a Challenge_list; getView reads ifhave as "0"
		 * for not joined and "1" for joined.
		 */
		private String title;
		private String nums;
		private String ifhave;
		private int imageId;

		public Picture() {

		}

		public Picture(String title, String nums, String ifhave, int imageId) {
			super();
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

	/**
	 * 与XML控件对应类
	 */
	class ViewHolder {
		public TextView xian1;
		public TextView xian2;
		public ImageView image;
		public TextView title;
		public TextView nums;
		public TextView add;
		/**
		 * Saved from the freshly inflated button so that rebinding a recycled row to a not-joined
		 * entry can put its original colors back.
		 */
		public ColorStateList addColors;
		public TextView chanllenge;
		public CheckBox checkBox;
	}

	/**
	 * Builds its Pictures once in the constructor, so data changes only appear after view()
	 * creates a replacement adapter.
	 */
	class pictureAdapter extends BaseAdapter {
		private List<Picture> pictures = new ArrayList<Picture>();
		private LayoutInflater inflater;

		// 初始化
		public pictureAdapter(List<Challenge_list> strInfos, int[] images,
				Context context) {
			inflater = LayoutInflater.from(context);
			// Loops over listinfo's size while reading strInfos; view() passes listinfo as
			// strInfos, so the bound and the list match.
			for (int i = 0; i < listinfo.size(); i++) {
				Picture picture = new Picture(strInfos.get(i).getName(),
						strInfos.get(i).getNums(), strInfos.get(i).getIfHave(),
						images[strInfos.get(i).getIcon()]);

				pictures.add(picture);
			}
		}

		public int getCount() {
			return pictures != null ? pictures.size() : 0;
		}

		public Object getItem(int position) {
			return pictures.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final int pos = position;
			final ViewHolder viewHolder;
			// A recycled row already carries its ViewHolder as the tag, so child views are looked
			// up only when a row is newly inflated.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.challenge_item, null);
				viewHolder = new ViewHolder();
				viewHolder.title = (TextView) convertView
						.findViewById(R.id.listtxt);
				viewHolder.nums = (TextView) convertView
						.findViewById(R.id.chanllenge_nums);
				viewHolder.add = (TextView) convertView
						.findViewById(R.id.challenge_add);
				viewHolder.addColors = viewHolder.add.getTextColors();

				viewHolder.image = (ImageView) convertView
						.findViewById(R.id.list_item_img);
				viewHolder.xian1 = (TextView) convertView
						.findViewById(R.id.list_name1);
				viewHolder.xian2 = (TextView) convertView
						.findViewById(R.id.list_name2);
				// 为view设置标签
				convertView.setTag(viewHolder);
			} else {
				// 取出holder
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.title.setText(pictures.get(position).getTitle());
			// A blank member count is displayed as zero: "" gives "0人已加入", while "7" gives
			// "7人已加入".
			if (pictures.get(position).getNums().equals("")) {
				viewHolder.nums.setText("0人已加入");
			} else {
				viewHolder.nums.setText(pictures.get(position).getNums() + "人已加入");
			}

			// Text, color and click listener are set again because a recycled row may still show
			// the joined state of an earlier row.
			if (pictures.get(position).getIfhave().equals("0")) {
				viewHolder.add.setText("加入");
				viewHolder.add.setTextColor(viewHolder.addColors);
				// The listener captures holder and pos so that confirming changes the row that was
				// bound at the time the button was set up.
				final ViewHolder holder = viewHolder;
				viewHolder.add.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CustomDialog.Builder builder = new CustomDialog.Builder(
								ActivityChallenge_xuexi.this);
						// The cost text is taken from Config.challenge_list_mode3 at the row's
						// position, not from the adapter's Picture.
						String x1 = Config.challenge_list_mode3.get(pos)
								.getMoney();
						builder.setTitle("加入挑战");
						builder.setMessage("加入挑战需要消费" + x1 + "金币");
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										// A join starts only when no join thread is recorded in
										// Config. Otherwise neither the label changes nor a request
										// is made.
										if (Config.threadjoinchallenge == null) {
											// Setting the flag on the Picture makes the joined
											// state survive the row being scrolled out and bound
											// again.
											pictures.get(pos).setIfhave("1");
											holder.add.setTextColor(-5584967);
											holder.add.setText("已加入");
											Config.threadjoinchallenge = new ThreadJoinChallenge();
											Config.threadjoinchallenge
													.showProcess(
															ActivityChallenge_xuexi.this,
															Config.challenge_list_mode3
																	.get(pos)
																	.getId());
										}
										dialog.dismiss();
									}
								});
						builder.setNegativeButton("取  消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										dialog.dismiss();
									}
								});
						builder.create(1).show();
					}
				});
			} else if (pictures.get(position).getIfhave().equals("1")) {
				// Drops any join listener inherited from a recycled row, so tapping a joined row's
				// button does nothing.
				viewHolder.add.setOnClickListener(null);
				viewHolder.add.setText("已加入");
				viewHolder.add.setTextColor(-5584967);
			}
			// The drawable id was resolved from images when the Picture was built, so no index
			// lookup happens here.
			viewHolder.image.setImageResource(pictures.get(position)
					.getImageId());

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

}
