/*
 * Shows a review list for one project, whose id and a completion filter arrive as intent extras,
 * and lets the user act on its rows. A ThreadGetProject_Review load starts from onResume, from
 * pull-to-refresh and after each update. Its result arrives at handler, which copies
 * Config.project_review into listinfo and calls view() again to rebuild the adapter and rebind
 * every control. Row taps, long-press dialogs and header controls open other activities or start
 * update threads. Each update thread sits in a static Config slot and is created only while that
 * slot is null. Update threads report to mhandler or mhandler1, which start a fresh load so the
 * list follows each change.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.setting.Err;
import com.cysavik.thread.ThreadCreateAction_maybe2;
import com.cysavik.thread.ThreadDeleteAction;
import com.cysavik.thread.ThreadDeleteProject;
import com.cysavik.thread.ThreadGetProject_Review;
import com.cysavik.thread.ThreadUpdateAction;
import com.cysavik.thread.ThreadUpdateAction_file;
import com.cysavik.thread.ThreadUpdateAction_flag;
import com.cysavik.thread.ThreadUpdateGroup;
import com.cysavik.thread.ThreadUpdateProject_Review;
import com.cysavik.thread.ThreadUpdateProject_status;
import com.cysavik.util.Config;
import com.cysavik.util.Project_Review;
import com.cysavik.util.ReadInternet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityProject_Review extends Activity {
	/**
	 * Tapping this layout opens ActivityCreateAction with the same extras as the create icon,
	 * except cycle, and then closes this screen.
	 */
	RelativeLayout zxd; 
	/* 控件声明 */
	CheckBox actionbox;
	TextView projectlist_tv1,name,name2;
	ImageView create,bianji,fanhui,qibiaob,qibiaoh;
	PopupWindow popupWindow = new PopupWindow();
	LinearLayout unfind2,unfind1;
	/**
	 * Menu entries for the edit popup. The single entry "排序" (sort) is used when cycle is
	 * non-empty, and the three-entry list (create action, sort, archive) when it is empty. The
	 * tapped index picks the handler branch.
	 */
	String[] mListStr = new String[] { "排序" };
	String[] mListStr2 = new String[] { "创建行动", "排序", "归档" };
	/* 字符串变量 */
	String where, biaoti_id, actionid, projectid, sflag, actionname, folderid,
			projectname, qjname, lxrname, id = "", flag = "0", biaoti, zt = "", cycle = "",
			wczt = "", xmid = "";
	/**
	 * Pull-to-refresh list. Its header views shift click positions, so every item handler
	 * subtracts getHeaderViewsCount() before indexing listinfo.
	 */
	RTPullListView lvinfo;
	RelativeLayout qibiao;
	/**
	 * Message codes for Handlerfresh. The refresh thread sends LOAD_NEW_INFO to stop the pull
	 * indicator.
	 */
	private static final int LOAD_SUCCESS = 1;
	private static final int LOAD_MORE_SUCCESS = 3;
	private static final int NO_MORE_INFO = 4;
	private static final int LOAD_NEW_INFO = 5;
	private static final int INTERNET_FAILURE = -1;

	/**
	 * 用于Adapter填充的List
	 */
	List<Project_Review> listinfo = new ArrayList<Project_Review>();

	ProgressDialog progressDialog = null;
	/**
	 * Maps a row index to its completion state. The adapter fills it from each row's status, and a
	 * tap on a row or header checkbox sets an entry to true. Keys are listinfo indexes, not list
	 * view positions.
	 */
	public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

	/**
	 * Icon tables indexed by the adapter's cycle, flag and status choice. Index 1 of each holds 0,
	 * and level "1" rows always receive that entry.
	 */
	int[] images1 = { R.drawable.project_icon13_ha, 0,
			R.drawable.project_icon13_hga };
	int[] images2 = { R.drawable.project_icon5, 0 };
	int[] images3 = { R.drawable.project_icon13_hsa, 0,
			R.drawable.project_icon13_hsag };
	/**
	 * Static, so one value is shared by every instance. view() sets it to this instance, and
	 * onDestroy clears it only while it still refers to this one, so a newer instance's value is
	 * kept.
	 */
	public static Context main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.projectlist);

		// The empty-state view stays hidden on this screen.
		findViewById(R.id.kongbai).setVisibility(View.GONE);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		/* 接收需要的数据 */
		wczt = bundle.getString("wczt");
		// xmid and wczt are passed unchanged to every project load that this screen starts.
		xmid = bundle.getString("xmid");

		// Cleared before view(), so the first adapter is built empty. Rows appear only after
		// handler receives a load result.
		listinfo.clear();
		view();
		// Only warns here. view() has already run, and onResume skips the load while offline.
		if (!ReadInternet.isNetworkConnected(this)) {
			// 没网时显示无连接提示
			Toast toast = Toast.makeText(this, "无法连接到服务器，请检查网络连接！",
					Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	@Override
	protected void onResume() {

		// Login values are copied into Config on every resume, so Config.userid, which the flag
		// update passes on, follows the stored login.
		SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
		Config.userid = sp.getString("id", "");
		Config.name = sp.getString("name", "");
		/* 判断网络是否连接 */
		if (ReadInternet.isNetworkConnected(this)) {
			// The shared slot also works as a busy marker. While a load object is held there, no
			// second load is started from here.
			if (Config.threadGetproject_review == null) {
				Config.threadGetproject_review = new ThreadGetProject_Review();
				Config.threadGetproject_review.showProcess(this,handler,xmid,wczt);
			}
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (main == this) {
			main = null;
		}
		super.onDestroy();
	}

	/**
	 * Binds every control and listener and builds a new adapter over listinfo's current contents.
	 * It runs from onCreate and again from handler after each load, so the adapter and listeners
	 * are replaced outright rather than updated. It also re-reads the login preferences and
	 * finally publishes this instance in main.
	 */
	private void view() {

		create = (ImageView) findViewById(R.id.create);
		// The create icon here and the edit icon below are set GONE on this screen, so taps on
		// them cannot occur while they stay hidden.
		create.setVisibility(View.GONE);
		projectlist_tv1 = (TextView) findViewById(R.id.projectlist_tv1);
		projectlist_tv1.setText("回顾项目清单");

		qibiao = (RelativeLayout) findViewById(R.id.qibiao);
		qibiaob = (ImageView) findViewById(R.id.qibiao1);
		qibiaoh = (ImageView) findViewById(R.id.qibiao2);
		name = (TextView) findViewById(R.id.name);
		name.setText("actionname");
		name2 = (TextView) findViewById(R.id.name2);
		name2.setVisibility(View.VISIBLE);
		bianji = (ImageView) findViewById(R.id.projectlist_bianji);
		bianji.setVisibility(View.GONE);
		zxd = (RelativeLayout) findViewById(R.id.zxd);
		unfind2 = (LinearLayout) findViewById(R.id.unfind2);
		unfind1 = (LinearLayout) findViewById(R.id.unfind);
		actionbox = (CheckBox) findViewById(R.id.actionbox);
		System.out.println("252++++++++++>");
		SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
		Config.userid = sp.getString("id", "");
		Config.name = sp.getString("name", "");
		
		/* 返回 */
		fanhui = (ImageView) findViewById(R.id.back);
		fanhui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				ActivityProject_Review.this.finish();
			}
		});
		
		/* 项目或行为标题完成复选框 */
		actionbox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A missing key 0 counts as not unchecked. The adapter adds it only when
				// the first row has status "0" or "9".
				if (Boolean.FALSE.equals(isSelected.get(0))) {
					isSelected.put(0, true);
					// The whole group named by xmid is sent with status "9". The result goes to
					// mhandler, which reloads.
					if (Config.threadupdategroup == null) {
						Config.threadupdategroup = new ThreadUpdateGroup();
						Config.threadupdategroup.showProcess(
								ActivityProject_Review.this, mhandler , xmid, "9");	
					}
				}
				// The screen closes on every tap, whether or not an update was started.
				ActivityProject_Review.this.finish();	
			}
		});
		/* 复选框 */
		actionbox.setOnCheckedChangeListener(null);
		actionbox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
					}
				});
		/* 创建行动按钮 */
		create.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The bundle matches the one zxd builds, plus cycle, and this screen finishes
				// right after starting the activity.
				Intent intent = new Intent(ActivityProject_Review.this,
						ActivityCreateAction.class);
				Bundle b = new Bundle();
				b.putString("where", "ActivityProjectlistinfo");
				b.putString("projectname", projectname);
				b.putString("projectid", projectid);
				b.putString("actionname", actionname);
				b.putString("biaoti", biaoti);
				b.putString("folderid", folderid);
				b.putString("actionFid", actionid);
				b.putString("sflag", flag);
				b.putString("cycle", cycle);
				intent.putExtras(b);
				startActivityForResult(intent, 0);
				ActivityProject_Review.this.finish();
			}
		});
		/* 项目的启标 */
		qibiao.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				new AlertDialog.Builder(ActivityProject_Review.this);
				// The update gets the flag as it was before this tap. The local toggle below runs
				// afterwards, whether or not a thread was started.
				if (Config.threadUpdateaction_flag == null) {
					Config.threadUpdateaction_flag = new ThreadUpdateAction_flag();
					Config.threadUpdateaction_flag.showProcess(
							ActivityProject_Review.this, mhandler1,
							Config.userid, id, flag);
				}
				// The flag alternates between "0" and "1". qibiao1 is shown for "0" and qibiao2
				// for "1".
				if (flag.equals("0")) {
					flag = "1";
					qibiaob.setVisibility(View.GONE);
					qibiaoh.setVisibility(View.VISIBLE);
				} else {
					flag = "0";
					qibiaob.setVisibility(View.VISIBLE);
					qibiaoh.setVisibility(View.GONE);
				}

			}
		});

		/* 编辑项目/行为属性 */
		bianji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				View customView = getLayoutInflater().inflate(R.layout.poplist,
						null, false);
				// The size, 360 by 390, is in pixels. Focusable is set so the popup takes key and
				// touch input.
				popupWindow = new PopupWindow(customView, 360, 390, true);
				
				popupWindow.setFocusable(true);

				
				// A background drawable, here fully transparent, is what lets a PopupWindow be
				// dismissed by touches outside it.
				ColorDrawable dw = new ColorDrawable(0x00000000);   
				popupWindow.setBackgroundDrawable(dw);  
				popupWindow.showAsDropDown(arg0);
				
				// Any touch on the popup content dismisses it and clears the field. Returning
				// false leaves the touch unconsumed.
				customView.setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {
						if (popupWindow != null && popupWindow.isShowing()) {
							popupWindow.dismiss();
							popupWindow = null;
						}
						return false;
					}
				});

				ListView lv = (ListView) customView.findViewById(R.id.poplist);
				// An empty cycle gets the three-entry menu, and any other value gets the single
				// sort entry.
				if (cycle.equals("") || cycle.equals(null)) {
					lv.setAdapter(new ArrayAdapter<String>(
							ActivityProject_Review.this,
							R.layout.simple_list_item_new, mListStr2));
					
				} else {
					lv.setAdapter(new ArrayAdapter<String>(
							ActivityProject_Review.this,
							R.layout.simple_list_item_new, mListStr));

				}
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int position, long id) {
						if(position == 0)	{
							Intent intent = new Intent(ActivityProject_Review.this,
									ActivityCreateAction.class);
							Bundle b = new Bundle();
							b.putString("where", "ActivityProjectlistinfo");
							b.putString("projectname", projectname);
							b.putString("projectid", projectid);
							b.putString("actionname", actionname);
							b.putString("biaoti", biaoti);
							b.putString("folderid", folderid);
							b.putString("actionFid", actionid);
							b.putString("sflag", flag);
							intent.putExtras(b);
							startActivityForResult(intent, 0);
							ActivityProject_Review.this.finish();
						} else if(position == 1)	{
							popupWindow.dismiss();
							// Both maps are cleared first, so entries from an earlier sort do not
							// remain. Only rows with status "0" are copied: sort_action_sort_id
							// maps the listinfo index to the id, and sort_action_id_name maps that
							// id to its name. For example, rows with statuses 0, 9, 0 produce keys
							// 0 and 2.
							Config.sort_action_sort_id.clear();
							Config.sort_action_id_name.clear();
							for (int i = 0; i < listinfo.size(); i++) {
								if (listinfo.get(i).getStatus().equals("0")) {
									Config.sort_action_sort_id.put(i, listinfo.get(i).getId());
									Config.sort_action_id_name.put(listinfo.get(i).getId(), listinfo.get(i).getName());
								}
							}
							Intent intent = new Intent(ActivityProject_Review.this,
									ActivitySortlist.class);
							startActivity(intent);
						} else if(position == 2)	{
							popupWindow.dismiss();
							// Archives for projectid and the Config.actionFid set by the last row
							// tap. The result goes to mhandler, which reloads.
							if (Config.threadUpdateaction_file == null) {
								Config.threadUpdateaction_file = new ThreadUpdateAction_file();
								Config.threadUpdateaction_file.showProcess(
										ActivityProject_Review.this, mhandler,
										projectid, Config.actionFid);
							}
						}
					}
				});
			}
		});


		/* 进入修改项目界面 */
		name.setOnClickListener(new View.OnClickListener()

		{
			public void onClick(View view) {
				// When offline, Err is shown with a label naming the attribute screen instead of
				// opening the editor.
				if (ReadInternet.isNetworkConnected(ActivityProject_Review.this)) {
					Intent intent = new Intent(ActivityProject_Review.this,
							ActivityActionsx.class);
					Bundle b = new Bundle();
					b.putString("folderid", folderid);
					b.putString("projectid", projectid);
					b.putString("actionid", actionid);
					b.putString("projectname", projectname);
					b.putString("where", "ActivityProjectlistinfo");
					b.putString("flag", flag);
					intent.putExtras(b);
					startActivityForResult(intent, 0);
				} else {
					Intent intent = new Intent(ActivityProject_Review.this,
							Err.class);
					Bundle b = new Bundle();
					b.putString("where", "行动属性");
					intent.putExtras(b);
					startActivityForResult(intent, 0);
				}
			}
		});

		/* 点击listview跳转到行动列表 */
		lvinfo = (RTPullListView) findViewById(R.id.ad_list);
		
		// Built from listinfo as it is now. Later changes reach the list only through view()
		// building another adapter.
		pictureAdapter adapter = new pictureAdapter(listinfo, images1, images2,
				images3, ActivityProject_Review.this);
		lvinfo.setAdapter(adapter);
		lvinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long itemId) {

				// Both Config ids are set to the tapped row's id before the row screen starts.
				// Position minus the header count gives the listinfo index; for example, position
				// 3 with one header reads listinfo.get(2).
				Config.actionid = "";
				Config.actionFid = "";
				Config.actionid = listinfo.get(
						position - lvinfo.getHeaderViewsCount()).getId();
				Config.actionFid = listinfo.get(
						position - lvinfo.getHeaderViewsCount()).getId();
				Intent intent = new Intent(ActivityProject_Review.this,
						ActivityProjectlistinfo_wz.class);
				Bundle b = new Bundle();
				b.putString("folderid", folderid);
				b.putString("projectname", projectname);
				b.putString("projectid", projectid);
				b.putString(
						"actionname",
						listinfo.get(position - lvinfo.getHeaderViewsCount())
								.getName());
				b.putString("actionid",
						listinfo.get(position - lvinfo.getHeaderViewsCount())
								.getId());
				// The project name and id are also passed as the title and title id for the next
				// screen.
				b.putString("biaoti", projectname);
				b.putString("biaoti_id", projectid);
				b.putString("where", "ActivityProjectlist");
				b.putString("flag",
						listinfo.get(position - lvinfo.getHeaderViewsCount())
								.getFlag());

				b.putString("cycle",
						listinfo.get(position - lvinfo.getHeaderViewsCount())
								.getCycle());
				intent.putExtras(b);
				startActivityForResult(intent, 0);

			}
		});

		/* 下拉刷新 */
		lvinfo.setonRefreshListener(new RTPullListView.OnRefreshListener() {

			public void onRefresh() {

				// The work runs off the UI thread so the sleep does not block it. A load starts if
				// the slot is free, and after a fixed 2000 ms the indicator is closed through
				// Handlerfresh, whether or not the load has finished.
				new Thread(new Runnable() {

					public void run() {

						try {

							if (Config.threadGetproject_review == null) {
								Config.threadGetproject_review = new ThreadGetProject_Review();
								Config.threadGetproject_review.showProcess(ActivityProject_Review.this,handler,xmid,wczt);
							}
							Thread.sleep(2000);

							Handlerfresh.sendEmptyMessage(LOAD_NEW_INFO);

						} catch (InterruptedException e) {

							e.printStackTrace();

						}

					}

				}).start();

			}

		});

		/* 长按事件 */
		/* 修改 项目或行为 */

		lvinfo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long itemId) {

				// Each value is read once here and captured as final for the dialog listeners.
				// They keep acting on this row even if listinfo is replaced while the dialog is
				// open.
				final String itemId2 = listinfo.get(
						position - lvinfo.getHeaderViewsCount()).getId();
				final String itemName = listinfo.get(
						position - lvinfo.getHeaderViewsCount()).getName();
				 final String itemFlag = listinfo.get(
						 position - lvinfo.getHeaderViewsCount()).getFlag();
				 final String itemStatus = listinfo.get(
						 position - lvinfo.getHeaderViewsCount()).getStatus();
				 final String itemLevel = listinfo.get(
						 position - lvinfo.getHeaderViewsCount()).getLevel();
				 listinfo.get(
						 position - lvinfo.getHeaderViewsCount()).getType();
				// Level "1" rows get the project dialog and level "2" rows get the action dialog.
				// Other levels show nothing, but the press is still consumed.
				if (itemLevel.equals("1")) {

					final AlertDialog dialog = new AlertDialog.Builder(
							ActivityProject_Review.this).create();
					dialog.show();
					Window window = dialog.getWindow();
					window.setContentView(R.layout.alert_dialog);
					TextView title = ((TextView) window
							.findViewById(R.id.tv_title));
					TextView tv_item1 = ((TextView) window
							.findViewById(R.id.tv_item1));
					TextView tv_item2 = ((TextView) window
							.findViewById(R.id.tv_item2));
					TextView tv_item3 = ((TextView) window
							.findViewById(R.id.tv_item3));
					TextView tv_item4 = ((TextView) window
							.findViewById(R.id.tv_item4));
					TextView tv_item5 = ((TextView) window
							.findViewById(R.id.tv_item5));
					TextView tv_item6 = ((TextView) window
							.findViewById(R.id.tv_item6));
					// Only one of the two status toggles is shown. Status "2" shows tv_item5,
					// which sets "3", and status "3" shows tv_item6, which sets "2". Any other
					// status leaves the layout defaults.
					if (itemStatus.equals("2")) {
						tv_item5.setVisibility(View.VISIBLE);
						tv_item6.setVisibility(View.GONE);
						window.findViewById(R.id.line_1).setVisibility(
								View.VISIBLE);
					} else if (itemStatus.equals("3")) {
						tv_item5.setVisibility(View.GONE);
						tv_item6.setVisibility(View.VISIBLE);
						window.findViewById(R.id.line_1).setVisibility(
								View.VISIBLE);

					}
					title.setText(itemName + "");
					// 进入修改项目
					tv_item1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (ReadInternet.isNetworkConnected(ActivityProject_Review.this)) {
								Intent intent = new Intent(ActivityProject_Review.this,
										ActivityProjectsx1.class);
								Bundle b = new Bundle();
								b.putString("projectid", itemId2);
								b.putString("folderid", folderid);
								intent.putExtras(b);
								startActivityForResult(intent, 0);
							} else {
								Intent intent = new Intent(ActivityProject_Review.this,
										Err.class);
								Bundle b = new Bundle();
								b.putString("where", "项目属性");
								intent.putExtras(b);
								startActivityForResult(intent, 0);
							}

							dialog.cancel();
						}
					});
					// The move entry and the third entry are hidden in the project dialog, so
					// their listeners cannot fire from here.
					tv_item2.setVisibility(View.GONE);
					window.findViewById(R.id.line2).setVisibility(View.GONE);
					// 进入移动项目
					tv_item2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(ActivityProject_Review.this,
									ActivityMovefolderproject.class);
							Bundle b = new Bundle();
							b.putString("FolderId", "0");
							b.putString("Type", "1");
							b.putString("Projectid", itemId2);
							intent.putExtras(b);
							startActivityForResult(intent, 0);
							dialog.cancel();
						}
					});
					tv_item3.setVisibility(View.GONE);
					window.findViewById(R.id.line3).setVisibility(View.GONE);
					tv_item3.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
						}
					});
					// 删除项目
					tv_item4.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							CustomDialog.Builder builder = new CustomDialog.Builder(
									ActivityProject_Review.this);
							builder.setTitle("删除项目");
							builder.setMessage("确定删除" + itemName + "及下属行动吗？");
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											// The network is checked only once the deletion is
											// confirmed. The delete thread reports to mhandler,
											// which reloads.
											if (ReadInternet
													.isNetworkConnected(ActivityProject_Review.this)) {
												if (Config.threadDeleteproject == null) {
													Config.threadDeleteproject = new ThreadDeleteProject();
													Config.threadDeleteproject
															.showProcess(
																	ActivityProject_Review.this,
																	mhandler,
																	itemId2);
												}
											} else {
												Toast.makeText(
														getApplicationContext(),
														Config.noNet,
														Toast.LENGTH_SHORT)
														.show();
											}
											dialog.dismiss();
										}
									});
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							builder.create(1)
									.show();
							// The option dialog closes as soon as the confirmation opens, so only
							// the confirmation's buttons act from here on.
							dialog.cancel();
						}
					});
					// 修改项目状态为"3"
					tv_item5.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Sets the project's status to "3" through the shared status slot. If
							// another status update still holds the slot, nothing is sent and the
							// dialog just closes.
							if (Config.threadUpdateProject_status == null) {
								Config.threadUpdateProject_status = new ThreadUpdateProject_status();
								Config.threadUpdateProject_status
										.showProcess(
												ActivityProject_Review.this,
												mhandler, itemId2, "3");
							}
							dialog.cancel();
						}
					});
					// 修改项目状态为"2"
					tv_item6.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Same as tv_item5, but sends status "2".
							if (Config.threadUpdateProject_status == null) {
								Config.threadUpdateProject_status = new ThreadUpdateProject_status();
								Config.threadUpdateProject_status
										.showProcess(
												ActivityProject_Review.this,
												mhandler, itemId2, "2");
							}
							dialog.cancel();
						}
					});
				
				} else if (itemLevel.equals("2")) {

					final AlertDialog dialog = new AlertDialog.Builder(
							ActivityProject_Review.this).create();
					dialog.show();
					Window window = dialog.getWindow();
					window.setContentView(R.layout.alert_dialog);
					TextView title = ((TextView) window
							.findViewById(R.id.tv_title));
					TextView tv_item1 = ((TextView) window
							.findViewById(R.id.tv_item1));
					TextView tv_item2 = ((TextView) window
							.findViewById(R.id.tv_item2));
					TextView tv_item3 = ((TextView) window
							.findViewById(R.id.tv_item3));
					TextView tv_item4 = ((TextView) window
							.findViewById(R.id.tv_item4));
					TextView tv_item7 = ((TextView) window
							.findViewById(R.id.tv_item7));
					// The extra entry tv_item7 and its divider are shown only in the action
					// dialog.
					tv_item7.setVisibility(View.VISIBLE);
					window.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
					title.setText(itemName + "");
					// 进入修改行动
					tv_item1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// Actions with status "9" or "4" open ActivityActionxs without a
							// network check. All other statuses need a connection to open
							// ActivityActionsx1 and fall back to Err without one.
							if (itemStatus.equals("9")
									|| itemStatus.equals("4")) {
								Intent intent = new Intent(ActivityProject_Review.this,
										ActivityActionxs.class);
								Bundle b = new Bundle();
								b.putString("projectname", projectname);
								b.putString("projectid", projectid);
								b.putString("actionid", itemId2);
								b.putString("flag", itemFlag);
								intent.putExtras(b);
								startActivityForResult(intent, 0);
							} else {
								if (ReadInternet
										.isNetworkConnected(ActivityProject_Review.this)) {
									Intent intent = new Intent(ActivityProject_Review.this,
											ActivityActionsx1.class);
									Bundle b = new Bundle();
									b.putString("folderid", folderid);
									b.putString("projectid", projectid);
									b.putString("actionid", itemId2);
									b.putString("projectname", projectname);
									b.putString("where", "ActivityProject_Review");
									b.putString("flag", itemFlag);
									intent.putExtras(b);
									startActivityForResult(intent, 0);
								} else {
									Intent intent = new Intent(ActivityProject_Review.this,
											Err.class);
									Bundle b = new Bundle();
									b.putString("where", "行动属性");
									intent.putExtras(b);
									startActivityForResult(intent, 0);
								}

							}
						
							dialog.cancel();
						}
					});
					// 进入移动行动
					tv_item2.setVisibility(View.GONE);
					window.findViewById(R.id.line2).setVisibility(View.GONE);
					tv_item2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							Intent intent = new Intent(ActivityProject_Review.this,
									ActivityMoveaction.class);
							Bundle b = new Bundle();
							b.putString("ActionId", itemId2);
							intent.putExtras(b);
							startActivityForResult(intent, 0);
							dialog.cancel();
						}
					});

					// Status "1" hides the future/maybe entry. Every other status shows it with
					// the label set here.
					if (itemStatus.equals("1")) {

						tv_item3.setVisibility(View.GONE);
						window.findViewById(R.id.line3).setVisibility(View.GONE);
					} else {
						tv_item3.setText("放入将来也许");
						tv_item3.setVisibility(View.VISIBLE);
						window.findViewById(R.id.line3).setVisibility(
								View.VISIBLE);
						// 进入添加将来也许
						tv_item3.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// Sends only the action id. The result goes to mhandler, which
								// reloads.
								if (Config.threadcreateaction_maybe2 == null) {
									Config.threadcreateaction_maybe2 = new ThreadCreateAction_maybe2();
									Config.threadcreateaction_maybe2
											.showProcess(
													ActivityProject_Review.this,
													mhandler, itemId2);
								}
								dialog.cancel();
							}
						});
					}

					// 将行动状态设为"4"
					tv_item7.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Sets this action's status to "4" and reports to mhandler.
							if (Config.threadupdateaction == null) {
								Config.threadupdateaction = new ThreadUpdateAction();
								Config.threadupdateaction.showProcess(
										ActivityProject_Review.this, mhandler,
										itemId2, "4");
							}
							dialog.cancel();
						}
					});
					// 删除行动
					tv_item4.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							CustomDialog.Builder builder = new CustomDialog.Builder(
									ActivityProject_Review.this);
							builder.setTitle("删除行动");
							builder.setMessage("确定删除" + itemName + "及子行动吗？");
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											// Unlike project deletion, this path makes no network
											// check and passes the row's status along. Its result
											// goes to mhandler1, whose reload ignores the slot
											// state.
											if (Config.threadDeleteaction == null) {
												Config.threadDeleteaction = new ThreadDeleteAction();
												Config.threadDeleteaction
														.showProcess(
																ActivityProject_Review.this,
																mhandler1,
																itemId2,
																itemStatus);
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
							builder.create(1)
									.show();
							dialog.cancel();
						}
					});
				
					
				}

				// Returning true consumes the long press, so a normal item click is not fired as
				// well.
				return true;
			}

		});

		/* 点击创建行动按钮 */
		zxd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent(ActivityProject_Review.this,
						ActivityCreateAction.class);
				Bundle b = new Bundle();
				b.putString("where", "ActivityProjectlistinfo");
				b.putString("projectname", projectname);
				b.putString("projectid", projectid);
				b.putString("actionname", actionname);
				b.putString("biaoti", biaoti);
				b.putString("folderid", folderid);
				b.putString("actionFid", actionid);
				b.putString("sflag", flag);
				intent.putExtras(b);
				startActivityForResult(intent, 0);
				ActivityProject_Review.this.finish();
			}
		});

		// Set last, after every binding, and set again on each rebuild from handler.
		main = this;
	}
	
	/* 文字属性类 */

	class Picture {
		private String type, qingjing, status;
		private String titletime, lianxiren, titlestime;
		private String title, level;
		private int imageId1, imageId2, imageId3;

		public Picture() {

		}

		// 构造类方法用于初始化类中成员变量
		public Picture(String level, String title, String type,
				String titlestime, String titletime, String qingjing,
				String status, String lianxiren, int imageId1, int imageId2,
				int imageId3) {
			super();
			this.level = level;
			this.title = title;
			this.type = type;
			this.titlestime = titlestime;
			this.titletime = titletime;
			this.qingjing = qingjing;
			this.lianxiren = lianxiren;
			this.status = status;
			this.imageId1 = imageId1;
			this.imageId2 = imageId2;
			this.imageId3 = imageId3;
		}

		public String getLevel() {
			return level;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public String getTitlestime() {
			return titlestime;
		}

		public void setTitlestime(String titlestime) {
			this.titlestime = titlestime;
		}

		public String getLianxiren() {
			return lianxiren;
		}

		public void setLianxiren(String lianxiren) {
			this.lianxiren = lianxiren;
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

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getTitletime() {
			return titletime;
		}

		public void setTitletime(String titletime) {
			this.titletime = titletime;
		}

	}

	/* 重载BaseAdapter实现对ListView的填充 */

	class pictureAdapter extends BaseAdapter {
		/* 属性类实例化数组 */
		private List<Picture> pictures = new ArrayList<Picture>();
		/* 用于绑定布局文件的参数声明 */
		private LayoutInflater inflater;

		/**
		 * Creates exactly one Picture per entry, in input order, so an adapter position equals its
		 * listinfo index, which getView's checkbox relies on. Level "1" rows take index 1 of every
		 * icon table. Other rows pick icons by whether cycle is non-empty, flag is "1", and status
		 * is "9" or "4".
		 */
		public pictureAdapter(List<Project_Review> strInfos, int[] images1,

		int[] images2, int[] images3, Context context) {
			/* 获取布局填充器 */

			inflater = LayoutInflater.from(context);
			for (int i = 0; i < strInfos.size(); i++) {
				if (strInfos.get(i).getLevel().equals("1")) {
					Picture picture = new Picture(strInfos.get(i).getLevel(),
							strInfos.get(i).getName(), strInfos.get(i)
									.getType(), strInfos.get(i).getStartTime(),
							strInfos.get(i).getDueTime(), strInfos.get(i)
									.getContext(), strInfos.get(i).getStatus(),
							strInfos.get(i).getEntrust(), images1[1],
							images2[1], images3[1]);
					pictures.add(picture);

				} else {
					// Worked example: a row with a non-empty cycle, flag "1" and status "4" gets
					// images1[2], images2[1] and images3[2]. The same row with status "0" gets
					// images1[0], images2[1] and images3[0]. Every branch uses images2[1].
					if (!strInfos.get(i).getCycle().equals("")
							&& !strInfos.get(i).getCycle().equals(null)) {

						if (strInfos.get(i).getFlag().equals("1")) {

							if (strInfos.get(i).getStatus().equals("9")
									|| strInfos.get(i).getStatus()
											.equals("4")) {
								Picture picture = new Picture(strInfos.get(i)
										.getLevel(), strInfos.get(i).getName(),
										strInfos.get(i).getType(), strInfos
												.get(i).getStartTime(),

										strInfos.get(i).getDueTime(), strInfos
												.get(i).getContext(), strInfos
												.get(i).getStatus(), strInfos
												.get(i).getEntrust(),
										images1[2], images2[1], images3[2]);
								pictures.add(picture);

							} else {
								Picture picture = new Picture(strInfos.get(i)
										.getLevel(), strInfos.get(i).getName(),
										strInfos.get(i).getType(), strInfos
												.get(i).getStartTime(),

										strInfos.get(i).getDueTime(), strInfos
												.get(i).getContext(), strInfos
												.get(i).getStatus(), strInfos
												.get(i).getEntrust(),
										images1[0], images2[1], images3[0]);
								pictures.add(picture);

							}

						} else {
							if (strInfos.get(i).getStatus().equals("9")
									|| strInfos.get(i).getStatus()
											.equals("4")) {
								Picture picture = new Picture(strInfos.get(i)
										.getLevel(), strInfos.get(i).getName(),
										strInfos.get(i).getType(), strInfos
												.get(i).getStartTime(),
										strInfos.get(i).getDueTime(), strInfos
												.get(i).getContext(), strInfos
												.get(i).getStatus(), strInfos
												.get(i).getEntrust(),
										images1[2], images2[1], images3[1]);
								pictures.add(picture);
							} else {
								Picture picture = new Picture(strInfos.get(i)
										.getLevel(), strInfos.get(i).getName(),
										strInfos.get(i).getType(), strInfos
												.get(i).getStartTime(),
										strInfos.get(i).getDueTime(), strInfos
												.get(i).getContext(), strInfos
												.get(i).getStatus(), strInfos
												.get(i).getEntrust(),
										images1[0], images2[1], images3[1]);
								pictures.add(picture);
							}
						}

					} else {
						// Without a cycle, images1 stays at index 1, and only a flag of "1"
						// changes images3: index 2 for status "9" or "4", index 0 otherwise.
						if (strInfos.get(i).getFlag().equals("1")) {
							if (strInfos.get(i).getStatus().equals("9")
									|| strInfos.get(i).getStatus()
											.equals("4")) {
								Picture picture = new Picture(strInfos.get(i)
										.getLevel(), strInfos.get(i).getName(),
										strInfos.get(i).getType(), strInfos
												.get(i).getStartTime(),

										strInfos.get(i).getDueTime(), strInfos
												.get(i).getContext(), strInfos
												.get(i).getStatus(), strInfos
												.get(i).getEntrust(),
										images1[1], images2[1], images3[2]);
								pictures.add(picture);
							} else {
								Picture picture = new Picture(strInfos.get(i)
										.getLevel(), strInfos.get(i).getName(),
										strInfos.get(i).getType(), strInfos
												.get(i).getStartTime(),
										strInfos.get(i).getDueTime(), strInfos
												.get(i).getContext(), strInfos
												.get(i).getStatus(), strInfos
												.get(i).getEntrust(),
										images1[1], images2[1], images3[0]);
								pictures.add(picture);

							}

						} else {
							Picture picture = new Picture(strInfos.get(i)
									.getLevel(), strInfos.get(i).getName(),
									strInfos.get(i).getType(), strInfos.get(i)
											.getStartTime(), strInfos.get(i)
											.getDueTime(), strInfos.get(i)
											.getContext(), strInfos.get(i)
											.getStatus(), strInfos.get(i)
											.getEntrust(), images1[1],
									images2[1], images3[1]);
							pictures.add(picture);

						}

					}

				}
				// Status "0" records false and status "9" records true. Any other status leaves
				// whatever value the key already had.
				if (strInfos.get(i).getStatus().equals("0")) {
					isSelected.put(i, false);
				} else if (strInfos.get(i).getStatus().equals("9")) {
					isSelected.put(i, true);
				}

				new SimpleDateFormat("yyyy年MM月dd日");

			}

		}

		/* 长度 */

		public int getCount() {
			// pictures is assigned when the adapter is built, so this returns its size. An empty
			// listinfo gives zero rows.
			return pictures != null ? pictures.size() : 0;
		}

		/* 一行子项 */
		public Object getItem(int arg0) {
			return pictures.get(arg0);
		}

		/* 子项ID */

		public long getItemId(int arg0) {

			// The position doubles as the id, since rows carry no stable id here.
			return arg0;
		}

		/* 获取每一行的view */

		public View getView(final int arg0, View arg1, ViewGroup arg2) {
			/* 重用view */
			ViewHolder viewHolder;
			final int pos = arg0;
			// Views are recycled. A new row is inflated only when none is offered, and its child
			// views are cached in a ViewHolder tag so later binds skip findViewById.
			if (arg1 == null) {
				arg1 = inflater.inflate(R.layout.projectreview_item2, null);
				viewHolder = new ViewHolder();

				viewHolder.title = (TextView) arg1.findViewById(R.id.listtxt);
				viewHolder.checkBox = (CheckBox) arg1.findViewById(R.id.listbox);
				viewHolder.xian1 = (TextView) arg1.findViewById(R.id.name1);
				viewHolder.xian2 = (TextView) arg1.findViewById(R.id.name2);

				arg1.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) arg1.getTag();
			}
			// Level "1" rows show the checkbox, the xian1 line and 20 sp text. Other rows hide the
			// checkbox with INVISIBLE, which keeps its space so titles stay aligned, show xian2
			// and use 18 sp.
			if (pictures.get(arg0).getLevel().equals("1")) {
				System.out.println("111111+++++++++>" + arg0);
				viewHolder.checkBox.setVisibility(View.VISIBLE);
				viewHolder.xian1.setVisibility(View.VISIBLE);
				viewHolder.xian2.setVisibility(View.GONE);
				viewHolder.title.setTextSize(20);
				viewHolder.title.setText(pictures.get(arg0).getTitle());
			} else {
				System.out.println("222222+++++++++>" + arg0);
				viewHolder.checkBox.setVisibility(View.INVISIBLE);
				viewHolder.xian1.setVisibility(View.GONE);
				viewHolder.xian2.setVisibility(View.VISIBLE);
				viewHolder.title.setTextSize(18);
				viewHolder.title.setText(pictures.get(arg0).getTitle());
			}

			// Listeners are set again on every bind because a recycled view would otherwise keep a
			// listener for its earlier position. A tap marks the row, starts a review update for
			// the row's id when the slot is free, and redraws. The result reaches mhandler, which
			// reloads.
			viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					isSelected.put(pos, true);

					if (Config.threadupdateproject_review == null) {
						Config.threadupdateproject_review = new ThreadUpdateProject_Review();
						Config.threadupdateproject_review.showProcess(
								ActivityProject_Review.this, mhandler, listinfo.get(pos).getId());
					}

					pictureAdapter.this.notifyDataSetChanged();
				}
			});
			// Cleared before replacement. The new listener is empty, so check-state changes
			// trigger nothing.
			viewHolder.checkBox.setOnCheckedChangeListener(null);
			viewHolder.checkBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
						}

					});

			return arg1;
		}
	}

	/* 关联ListView子项中控件变量 */

	class ViewHolder {

		/**
		 * Only title, checkBox, xian1 and xian2 are filled in getView. The other fields stay null.
		 */
		public TextView title;
		public LinearLayout kb1,tubiao;
		public LinearLayout item;
		public TextView lianxiren;
		public TextView qingjing;
		public TextView titlenum;
		public ImageView image1, image2, image3;
		public TextView titletime;
		public TextView titlestime;
		public CheckBox checkBox;
		public ImageView checkBox_1,checkBox_2;
		public TextView xian1,xian2;
	}

	/**
	 * Created as a field on the UI thread, so its messages run there. A what of 0 means a load
	 * finished: Config.project_review is copied into listinfo in order and view() rebuilds the
	 * screen. Other codes are ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					listinfo.clear();
					for(int i=0;i< Config.project_review.size();i++) {
						listinfo.add(Config.project_review.get(i));
					}
					System.out.println("198+++>" + listinfo.size());
					view();
					break;
				
			}
		}
	};
	/* mhandle刷新 */
	private Handler mhandler = new Handler() {
		// Receives update results. A what of 0 shows a success toast, and 1 shows the message that
		// actions dated tomorrow or later cannot be completed. Both then reload if no load holds
		// the slot, and other codes do nothing.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
				if (Config.threadGetproject_review == null) {
					Config.threadGetproject_review = new ThreadGetProject_Review();
					Config.threadGetproject_review.showProcess(ActivityProject_Review.this,handler, xmid, wczt);
				}
				
				break;
			case 1:
				Toast.makeText(getApplicationContext(), "不能完成明日或明日以后的行动", Toast.LENGTH_SHORT).show();
				if (Config.threadGetproject_review == null) {
					Config.threadGetproject_review = new ThreadGetProject_Review();
					Config.threadGetproject_review.showProcess(ActivityProject_Review.this,handler, xmid, wczt);
				}
				
				break;
			}
			
		}
	};
	/* handle刷新 */
	private Handler mhandler1 = new Handler() {
		// Receives results from the flag update and from action deletion. A what of 0 starts a
		// reload.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Unlike the other handlers, this one has no null-slot check. A new load
				// replaces whatever Config.threadGetproject_review holds, and its result goes to
				// handler.
				Config.threadGetproject_review = new ThreadGetProject_Review();
				Config.threadGetproject_review.showProcess(ActivityProject_Review.this,
						handler, xmid, wczt);
				break;			
			}
		}
	};

	/**
	 * Only closes the pull-to-refresh indicator. The list itself is refreshed through handler.
	 */
	private Handler Handlerfresh = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_NEW_INFO:
				lvinfo.onRefreshComplete();
				break;
			}
		}
	};

}
