/*
 * Shows a list of challenges copied from Config.challenge_list_mode2, with each row's icon taken
 * from a fixed drawable table by the entry's icon index. Tapping a row stores its id in
 * ActivityChallenge_info.cid and opens that screen. A row's join label asks the user to confirm a
 * coin cost, then starts a ThreadJoinChallenge held in Config and marks the row joined locally. A
 * long press asks to confirm a delete and starts a ThreadDeletePerspective that reports to
 * mhandler1. Row data is copied into Picture objects when the adapter is built, so the list shows
 * Config only as it was at the last view() call.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.Intent;
import android.graphics.Color;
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

public class ActivityChallenge_yundong extends Activity {
	ListView lvinfo;
	pictureAdapter adapter;
	
	
	/**
	 * Indexed by each Challenge_list's getIcon() value; a value outside 0..17 throws
	 * ArrayIndexOutOfBoundsException while the adapter is being built.
	 */
	int[] images = { R.drawable.challenge_0, R.drawable.challenge_1,
			R.drawable.challenge_2, R.drawable.challenge_3,
			R.drawable.challenge_4, R.drawable.challenge_5,
			R.drawable.challenge_6, R.drawable.challenge_7,
			R.drawable.challenge_8, R.drawable.challenge_9,
			R.drawable.challenge_10, R.drawable.challenge_11,
			R.drawable.challenge_12, R.drawable.challenge_13,
			R.drawable.challenge_14, R.drawable.challenge_15,
			R.drawable.challenge_16, R.drawable.challenge_17
			};

	public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	/**
	 * Static reference to the live screen, set in onCreate and cleared in onDestroy.
	 */
	public static ActivityChallenge_yundong instance = null;
	String flag = "0";
	String pid = "";
	String display = "";

	List<Challenge_list> listinfo = new ArrayList<Challenge_list>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myperspective);
		instance = this;
		view();
		// Only shows a toast when offline; the list is still built from whatever Config already
		// holds.
		if (ReadInternet.isNetworkConnected(ActivityChallenge_yundong.this)) {

		} else {
			Toast toast = Toast.makeText(ActivityChallenge_yundong.this,
					"无法连接到服务器，请检查网络连接！",
					Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The identity check keeps an older instance being destroyed from clearing the reference a
		// newer instance has set.
		if (instance == this) {
			instance = null;
		}
	}

	private void view() {
		// Cleared first so that a second call to view(), such as from handler2 message 0, does not
		// append duplicate rows.
		listinfo.clear();
		for (int i = 0; i < Config.challenge_list_mode2.size(); i++) {
			listinfo.add(Config.challenge_list_mode2.get(i));

		}

		lvinfo = (ListView) findViewById(R.id.ad_list);
		// The adapter copies rows at construction, so a new adapter is needed for the list to show
		// changed Config data.
		adapter = new pictureAdapter(listinfo, images,
				ActivityChallenge_yundong.this);
		lvinfo.setAdapter(adapter);
		lvinfo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				final String x0, x1;
				// Id and name are looked up in Config.perspective_list by the pressed row
				// position; x0 goes to the delete thread and x1 is shown in the confirmation
				// message.
				x0 = Config.perspective_list.get(position).getId(); // id
				x1 = Config.perspective_list.get(position).getName(); // 名字
				Config.perspective_list.get(position).getMid();
				System.out.println("x0x0" + x0);
				CustomDialog.Builder builder = new CustomDialog.Builder(
						ActivityChallenge_yundong.this);
				builder.setTitle("删除透视"); // 设置标题
				builder.setMessage("确定删除" + x1);

				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,

							int whichButton) {
								// 执行删除操作
								if (Config.threadDeleteperspective == null) {
									Config.threadDeleteperspective = new ThreadDeletePerspective();
									Config.threadDeleteperspective.showProcess(
											ActivityChallenge_yundong.this,
											mhandler1, x0);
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
				return true;
			}
		});

		lvinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The id is passed through a static field, so it must be set before startActivity
				// for the info screen to read it.
				ActivityChallenge_info.cid=Config.challenge_list_mode2.get(position).getId();
				Intent intent = new Intent(ActivityChallenge_yundong.this,
						ActivityChallenge_info.class);
				startActivity(intent);

			}
		});
	}

	/**
	 * Builds a fixed list of Picture rows from the challenge list and binds them to challenge_item
	 * views, wiring each row's join label by its joined state.
	 */
	class pictureAdapter extends BaseAdapter {
		private List<Picture> pictures = new ArrayList<Picture>();
		private LayoutInflater inflater;

		public pictureAdapter(List<Challenge_list> strInfos, int[] images,
				Context context) {
			inflater = LayoutInflater.from(context);
			// The loop is bounded by listinfo.size() but reads strInfos; view() passes listinfo
			// itself, so both sizes match.
			for (int i = 0; i < listinfo.size(); i++) {
				Picture picture = new Picture(strInfos.get(i).getName(),
						strInfos.get(i).getNums(), strInfos.get(i).getIfHave(),
						images[strInfos.get(i).getIcon()]);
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Final copy of the position for the click listeners created below.
			final int pos = position;
			ViewHolder viewHolder;
			// A view is inflated and its child views looked up only once; a recycled view brings
			// its cached holder back through the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.challenge_item,
						null);
				viewHolder = new ViewHolder();
				viewHolder.title = (TextView) convertView
						.findViewById(R.id.listtxt);
				viewHolder.nums = (TextView) convertView.findViewById(R.id.chanllenge_nums); // 已加入人数
				viewHolder.add = (TextView) convertView.findViewById(R.id.challenge_add);
				// Keeps the layout's original label colors so that a recycled view that was greyed
				// out as joined can be restored for an unjoined row.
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

			// An empty count shows as zero: "" gives "0人已加入", while "12" gives "12人已加入".
			if (pictures.get(position).getNums().equals("")) {
				viewHolder.nums.setText("0人已加入");
			} else {
				viewHolder.nums.setText(pictures.get(position).getNums()+"人已加入");
			}
			// Only "0" and "1" are handled; any other value leaves the text, color and listener
			// that a recycled view last had.
			if (pictures.get(position).getIfhave().equals("0")) { // 0:未加入
				                                                   // 1：已加入
				viewHolder.add.setText("加入");
				viewHolder.add.setTextColor(viewHolder.addColors);
				// Final copy so the dialog callback can update this row's label after
				// confirmation.
				final ViewHolder holder = viewHolder;
				viewHolder.add.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						CustomDialog.Builder builder = new CustomDialog.Builder(
								ActivityChallenge_yundong.this);
						// The cost is read from Config.challenge_list_mode2 at this position, not
						// from the Picture copy.
						String x1 = Config.challenge_list_mode2.get(pos)
								.getMoney();
						builder.setTitle("加入挑战"); // 设置标题
						builder.setMessage("加入挑战需要消费" + x1 + "金币");

						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										// 执行添加挑战任务操作
										// A join request starts only when no join thread is held
										// in Config. Otherwise this confirm only closes the
										// dialog.
										if (Config.threadjoinchallenge == null) {
											// The row is marked joined before the join thread
											// runs, so later binds in this adapter show it as
											// joined whatever the request returns.
											pictures.get(pos).setIfhave("1");
											holder.add
													.setTextColor(Color.parseColor("#AAC7B9"));
											holder.add.setText("已加入");
											Config.threadjoinchallenge = new ThreadJoinChallenge();
											Config.threadjoinchallenge
													.showProcess(
															ActivityChallenge_yundong.this,
															Config.challenge_list_mode2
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
				System.out.println("1qaz-->" + position);
				viewHolder.add.setText("已加入");
				viewHolder.add.setTextColor(Color.parseColor("#AAC7B9"));
				// Replaces any join listener left on a recycled view, so tapping a joined row does
				// nothing.
				viewHolder.add.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
			}

			viewHolder.image.setImageResource(pictures.get(position)
					.getImageId());
			// The second check overrides the first, so xian1 ends up visible only on the last row:
			// with 3 rows, positions 0 and 1 get GONE and position 2 gets VISIBLE.
			if (listinfo.size() > 0) {
				if (position == 0) {
					viewHolder.xian1.setVisibility(View.GONE);
				}

				else {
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
	 * A per-row copy of the title, joined count, joined flag ("0" or "1") and drawable id; the
	 * join dialog changes only the flag.
	 */
	class Picture {

		private String title;
		private String nums;
		private String ifhave;
		private int imageId;

		public Picture() {
			super();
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

	class ViewHolder {
		public CheckBox checkBox;
		public TextView title, xian1, xian2, nums, add, chanllenge;
		public ColorStateList addColors;
		public ImageView image;
	}

	/**
	 * Passed to the delete thread; message 0 triggers no action.
	 */
	private Handler mhandler1 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				break;

			}
		};
	};

	/**
	 * Message 0 rebuilds the list and the adapter from Config.challenge_list_mode2.
	 */
	private Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				view();
				break;

			}
		};
	};

	
}
