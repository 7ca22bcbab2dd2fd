/*
 * Shows one level of a folder tree: the subfolders and projects inside the folder whose id arrives
 * in the launch extras, in a single pull-to-refresh list. onCreate fills the shared Config.folder
 * and Config.pro lists and flattens them into comma-joined rows in info0, folders first and then
 * projects. view() then rebuilds the adapter and every listener from those rows. Each fetch runs
 * as a chain: ThreadGetFolder reports to handler, whose success starts ThreadGetProject reporting
 * to handler1, which rebuilds info0 and calls view() again. Menus and long-press dialogs open
 * create, sort, move, property and delete screens, or start update threads whose success messages
 * restart that chain.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wegoal.RTPullListView.OnRefreshListener;
import com.cysavik.help.CustomDialog;
import com.cysavik.help.xmlhelp;
import com.cysavik.setting.Err;
import com.cysavik.thread.ThreadDeleteFolder;
import com.cysavik.thread.ThreadDeleteProject;
import com.cysavik.thread.ThreadGetFolder;
import com.cysavik.thread.ThreadGetProject;
import com.cysavik.thread.ThreadUpdateProject_Done;
import com.cysavik.thread.ThreadUpdateProject_File;
import com.cysavik.thread.ThreadUpdateProject_status;
import com.cysavik.util.Config;
import com.cysavik.util.Folder;
import com.cysavik.util.Picture;
import com.cysavik.util.Project;
import com.cysavik.util.ReadInternet;

import java.util.ArrayList;
import java.util.List;

public class ActivityProjectinfo extends Activity {
	private static final int LOAD_SUCCESS = 1; // 刷新成功
	private static final int LOAD_MORE_SUCCESS = 3; // 载入更多
	private static final int NO_MORE_INFO = 4; // 没有更多信息了
	private static final int INTERNET_FAILURE = -1; // 网络连接失败
	private static final int LOAD_NEW_INFO = 5; // 重新刷新了
	TextView bianji;
	ImageView create;
	ImageView fanhui;
	TextView projectinfo_tv1;
	TextView name, name2;
	RTPullListView lvinfo;
	pictureAdapter adapter;
	/**
	 * Shared by the edit and create menus. Each tap replaces it with a fresh window, and a touch
	 * on a menu's root view dismisses it and sets this field to null.
	 */
	PopupWindow popupWindow = new PopupWindow();
	String[] mListStr = { "创建文件夹", "创建项目", "排序项目" };
	String[] mListStr_bj = {"文件夹排序", "项目排序"};
	String biaoti;
	String foldername, folderid, where, biaoti_id;
	public static Context main;
	String wczt;
	String newname = "";
	/**
	 * Icon table read by index in pictureAdapter: 0 for folders, 1 to 3 for projects of type 1,
	 * type 2 or any other type, and 4 for projects with status "3". images2 holds the one second
	 * icon that every row shows.
	 */
	int[] images = {R.drawable.project_icon2, R.drawable.project_icon1, R.drawable.project_icon11, R.drawable.project_icon12,
			        R.drawable.pers_icon5, R.drawable.checkbox_check };
	int[] images2 = {R.drawable.project_icon5 };
	/**
	 * One row per list entry in display order, with seven comma-separated fields that splitRow
	 * reads back: id, name, count, create time, kind ("0" folder, "1" project), type and status.
	 * Folder rows hold a single space in the last two fields. Example: a project with id 7, name
	 * Plan, count 4, time t, type 2 and status 3 becomes "7,Plan,4,t,1,2,3".
	 */
	List<String> info0 = new ArrayList<String>();
	/**
	 * Only the project rows, in the same order in which they follow the folders in info0. The
	 * project-sort menus key Config.sort_project_sort_id by position in this list.
	 */
	List<String> info0_pro = new ArrayList<String>();			//项目id和名称
	ProgressDialog progressDialog = null; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.projectinfo);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The extras must carry foldername, folderid and where; a missing where makes the equals
		// call below throw.
		foldername=bundle.getString("foldername");
		folderid=bundle.getString("folderid");
		where=bundle.getString("where");
		// Screens that move within the folder tree pass the heading text and its folder id. From
		// any other caller the heading falls back to "项目" and biaoti_id is empty, and
		// onBackPressed later copies that value into Config.
		if(where.equals("ActivityProjectinfo")||where.equals("ActivityCreateFolde")||where.equals("ActivityCreateProject")){
			biaoti=bundle.getString("biaoti");
			biaoti_id=bundle.getString("biaoti_id");
		}else{
			biaoti="项目";
			biaoti_id="";
		}
		
		//读取文件夹和项目数据
		String result = ReadInternet.ReadResult(this, "GetFolder", folderid);
		// The GetFolder reply is parsed by xmlhelp into Folder objects, and Config.folder is
		// cleared and refilled with them. Projects are handled the same way below, so afterwards
		// Config holds only this folder's children.
		ArrayList<Object> itemList = xmlhelp.parseXml(result, Folder.class);
		Config.folder.clear();
		for (Object item : itemList) {
			Folder folder = (Folder) item;
			Config.folder.add(folder);
		}
		
		
		result = ReadInternet.ReadResult(this, "GetProject", folderid);
		itemList = xmlhelp.parseXml(result, Project.class);
		Config.pro.clear();
		for (Object item : itemList) {
			Project project = (Project) item;
			Config.pro.add(project);
		}

		//显示文件夹
		for (int i = 0; i < Config.folder.size(); i++) {
			// Folders are appended before projects, so folder rows take info0 indexes 0 up to the
			// folder count minus one. Item clicks map list positions straight onto these indexes.
			info0.add(Config.folder.get(i).getId()+","+ Config.folder.get(i).getName()
					+","+Config.folder.get(i).getNums()+","+Config.folder.get(i).getCreateTime()+","
					+"0,"+" ,"+" ");
		}

		//显示项目
		for (int j = 0; j < Config.pro.size(); j++) {
			info0.add(Config.pro.get(j).getId()+","+ Config.pro.get(j).getName()
					+","+Config.pro.get(j).getNums()+","+Config.pro.get(j).getCreateTime()+","
					+"1,"+Config.pro.get(j).getType()+","+Config.pro.get(j).getStatus());
			info0_pro.add(Config.pro.get(j).getId()+","+ Config.pro.get(j).getName());
		}
		// view() binds the views and the adapter to the rows just built. The toast below is only a
		// warning: the list still shows whatever the fetch returned.
		view();
		if (ReadInternet.isNetworkConnected(ActivityProjectinfo.this) == false) {
			Toast toast = Toast.makeText(ActivityProjectinfo.this,
					"无法连接到服务器，请检查网络连接！", Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	@Override
	protected void onResume() {
		// Copies the saved login id and name into Config on every resume, before any fetch starts.
		SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
		Config.userid = sp.getString("id", "");
		Config.name = sp.getString("name", "");
		if (ReadInternet.isNetworkConnected(ActivityProjectinfo.this)) {
			// The progress dialog appears only while the list is empty. handler1 tests the same
			// condition before it clears info0, so it cancels exactly the dialog that was shown
			// here.
			if (info0.size() == 0) {
				progressDialog = new ProgressDialog(ActivityProjectinfo.this);
				progressDialog.setMessage("正在获取数据,请稍候...");
				progressDialog.setIndeterminate(true);
				progressDialog.show();
			}
			// A folder fetch starts only when the shared Config.threadGetfolder slot is empty, so
			// coming back to this screen while a fetch is held there does not start a second one.
			if (Config.threadGetfolder == null) {
				Config.threadGetfolder = new ThreadGetFolder();
				Config.threadGetfolder.showProcess(this, handler, folderid);
			}
		}
		super.onResume();
	}

	//文件夹获取成功后再获取项目
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A network failure is ignored here: no message is shown and the project fetch is not
			// started.
			case INTERNET_FAILURE:
				break;
			case LOAD_SUCCESS:
				// The project fetch is chained only after folders succeed, and only when the
				// Config.threadGetproject slot is empty. Its result goes to handler1.
				if (Config.threadGetproject == null) {
					Config.threadGetproject = new ThreadGetProject();
					Config.threadGetproject.showProcess(
							ActivityProjectinfo.this, handler1,
							folderid);
				}
				break;

			}
		}
	};
	
	/**
	 * Handles the project-fetch result, the last link of the fetch chain.
	 */
	private Handler handler1 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// 项目获取成功后重建列表
			case LOAD_SUCCESS:
				// The empty test runs before clear(), matching the condition under which onResume
				// showed the dialog.
				if (info0.size()==0 && progressDialog != null) {
					progressDialog.cancel();
				}
				// Both row lists are rebuilt from scratch out of Config.folder and Config.pro, in
				// the same order and format as onCreate. This keeps the project rows in info0
				// aligned with info0_pro.
				info0.clear();
				info0_pro.clear();
				for (int i = 0; i < Config.folder.size(); i++) {
					info0.add(Config.folder.get(i).getId()+","+ Config.folder.get(i).getName()
							+","+Config.folder.get(i).getNums()+","+Config.folder.get(i).getCreateTime()+","
							+"0,"+" ,"+" ");
				}

				//显示项目
				for (int i = 0; i < Config.pro.size(); i++) {
					info0.add(Config.pro.get(i).getId()+","+ Config.pro.get(i).getName()
							+","+Config.pro.get(i).getNums()+","+Config.pro.get(i).getCreateTime()+","
							+"1,"+Config.pro.get(i).getType()+","+Config.pro.get(i).getStatus());
					info0_pro.add(Config.pro.get(i).getId()+","+ Config.pro.get(i).getName());
				}
				// Recreates the adapter and registers every listener again on views that are
				// looked up afresh.
				view();
			}
		}

		
	};
	
	// 定义刷新的Handler
	private Handler Handlerfresh = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_NEW_INFO:
				// This Handler belongs to the main thread, where the activity created it. That
				// lets the background refresh thread reset the pull header by sending it a
				// message.
				lvinfo.onRefreshComplete();
				break;

			default:
				break;
			}
		}
	};
	
	
	/**
	 * Called once from onCreate and again after each successful project fetch. Every call looks
	 * the views up again, sets the heading and folder name, replaces the adapter and replaces all
	 * listeners, so no listener state carries over between calls.
	 */
	private void view() {
		bianji=(TextView) this.findViewById(R.id.projectinfo_bianji);
		create = (ImageView) this.findViewById(R.id.create);
		fanhui = (ImageView) this.findViewById(R.id.back);
		projectinfo_tv1=(TextView)this.findViewById(R.id.projectinfo_tv1);
		projectinfo_tv1.setText(biaoti);
		name=(TextView)this.findViewById(R.id.name);
		name.setText(foldername);
		name2=(TextView)this.findViewById(R.id.name2);
		name2.setVisibility(View.VISIBLE);
		lvinfo = (RTPullListView) findViewById(R.id.ad_list);
		main=ActivityProjectinfo.this;
		adapter = new pictureAdapter(info0, images,images2,
				ActivityProjectinfo.this);
		lvinfo.setAdapter(adapter);

		// The back arrow only finishes the screen. Unlike the system back key, it leaves
		// Config.folderid and Config.folderFid as they are.
		fanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		bianji.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				View contentView = getLayoutInflater().inflate(R.layout.poplist,null, false);
				if (popupWindow != null) {
					popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
					popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
				}
				// A focusable window of 360 by 390 pixels with a transparent ColorDrawable
				// background, dropped below the tapped view.
				popupWindow = new PopupWindow(contentView, 360, 390, true);
				popupWindow.setFocusable(true);
				ColorDrawable dw = new ColorDrawable(0x00000000);
				popupWindow.setBackgroundDrawable(dw);
				popupWindow.showAsDropDown(v);
				// Any touch that reaches the menu's root view closes the menu and clears the
				// field. Returning false lets the touch carry on to other handlers.
				contentView.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (popupWindow != null && popupWindow.isShowing()) {
							popupWindow.dismiss();
							popupWindow = null;
						}
						return false;
					}
				});
				ListView lv = (ListView) contentView.findViewById(R.id.poplist);
				lv.setAdapter(new ArrayAdapter<String>(
						ActivityProjectinfo.this,
						R.layout.simple_list_item_new, mListStr_bj));
				lv.setOnItemClickListener(new OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// Folder sort: the maps are cleared first so entries from an earlier
						// folder do not remain. Rows of kind "0" are then keyed by their info0
						// index, with id-to-name pairs stored alongside, and the folder sort
						// screen opens.
						if (position==0) {
							popupWindow.dismiss();
							Config.sort_folder_sort_id.clear();
							Config.sort_folder_id_name.clear();
							for (int i = 0; i < info0.size(); i++) {
								String[] x = splitRow(info0.get(i));
								if (x[4].equals("0")) {
									Config.sort_folder_sort_id.put(i,x[0]);
									Config.sort_folder_id_name.put(x[0],x[1]);
								}
							}
							Intent intent=new Intent(ActivityProjectinfo.this,ActivitySortlist_Folder.class);
							startActivity(intent);
							
						}else if(position==2){
							popupWindow.dismiss();
							Intent intent = new Intent(ActivityProjectinfo.this,ActivityCreateProject.class);
							Bundle bundle=new Bundle();
							bundle.putString("foldername","");
							bundle.putString("folderid","");
							bundle.putString("where","ActivityProjectinfo");
							intent.putExtras(bundle);
							startActivityForResult(intent, 0);
							finish();
							
						}else if (position==1) {
							// Project sort: each info0_pro entry is split at its first comma only,
							// so a project name that contains commas stays whole in x[1]. Example:
							// "7,A,B" gives id "7" and name "A,B".
							Config.sort_project_sort_id.clear();
							Config.sort_project_id_name.clear();
							for (int i = 0; i < info0_pro.size(); i++) {
								String[] x = info0_pro.get(i).split(",", 2);
								
								Config.sort_project_sort_id.put(i,x[0]);
								Config.sort_project_id_name.put(x[0],x[1]);
								
							}
							
							Intent intent=new Intent(ActivityProjectinfo.this,ActivitySortlist_Project.class);
							startActivity(intent);
							
						}
					}
				});
			}
		});

		create.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				View contentView = getLayoutInflater().inflate(R.layout.poplist,null, false);
				// The 360 by 500 size passed here is replaced right away with wrap-content sizes.
				popupWindow = new PopupWindow(contentView, 360, 500, true);
				popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
				popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
				popupWindow.setFocusable(true);
				ColorDrawable dw = new ColorDrawable(0x00000000);
				popupWindow.setBackgroundDrawable(dw);
				popupWindow.showAsDropDown(arg0);
				contentView.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (popupWindow != null && popupWindow.isShowing()) {
							popupWindow.dismiss();
							popupWindow = null;
						}
						return false;
					}
				});
				ListView lv = (ListView) contentView.findViewById(R.id.poplist);
				lv.setAdapter(new ArrayAdapter<String>(
						ActivityProjectinfo.this,
						R.layout.simple_list_item_new, mListStr));
				lv.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long id) {
						// Both create entries pass the current folder, its name and the heading,
						// then finish this screen, so it does not stay in the back stack behind
						// the create screen.
						if (position == 0) {
							popupWindow.dismiss();
							Intent intent = new Intent(
									ActivityProjectinfo.this,
									ActivityCreateFolder.class);
							Bundle b = new Bundle();
							b.putString("folderid", folderid);
							b.putString("foldername", foldername);
							b.putString("where", "ActivityProjectinfo");
							b.putString("biaoti", biaoti);
							
							intent.putExtras(b);
							startActivityForResult(intent, 0);
							finish();

						} else if (position == 1) {
							popupWindow.dismiss();
							Intent intent = new Intent(
									ActivityProjectinfo.this,
									ActivityCreateProject.class);
							Bundle b = new Bundle();
							b.putString("folderid", folderid);
							b.putString("foldername", foldername);
							b.putString("where", "ActivityProjectinfo");
							b.putString("biaoti", biaoti);
							intent.putExtras(b);
							startActivityForResult(intent, 0);
							finish();

						} else if (position == 2) {
							// Builds the same project-sort data as the edit menu's second entry.
							Config.sort_project_sort_id.clear();
							Config.sort_project_id_name.clear();
							// Every project row, keyed by its position in info0_pro.
							for (int i = 0; i < info0_pro.size(); i++) {
								String[] x = info0_pro.get(i).split(",", 2);
								Config.sort_project_sort_id.put(i,x[0]);
								Config.sort_project_id_name.put(x[0],x[1]);
							}
							
							Intent intent=new Intent(ActivityProjectinfo.this,ActivitySortlist_Project.class);
							startActivity(intent);
							
						}
					}
				});
			}
		});

		name.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The folder properties screen opens only with a network connection. Offline, the
				// Err screen opens instead, with a label that names the properties page.
				if (ReadInternet.isNetworkConnected(ActivityProjectinfo.this)) {
					Intent intent=new Intent(ActivityProjectinfo.this,ActivityFoldersx.class);
					Bundle b=new Bundle();
					b.putString("folderid", folderid);
					b.putString("where", "ActivityProjectinfo");
					intent.putExtras(b);
					startActivityForResult(intent, 0);	
				}else {
					Intent intent = new Intent(ActivityProjectinfo.this,Err.class);
					Bundle b = new Bundle();
					b.putString("where", "文件夹属性");
					intent.putExtras(b);
					startActivityForResult(intent, 0);
				}
				
			}
		});

		lvinfo.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// All three selection ids are cleared first, so only the tapped row's kind leaves
				// an id in Config.
				Config.folderid="";
				Config.folderFid="";
				Config.projectid="";
				// RTPullListView counts its header views in position, so they are subtracted to
				// get the info0 index. Example: with one header, tapping the first data row gives
				// position 1, which reads info0 index 0.
				String[] x = splitRow(info0.get(position - lvinfo.getHeaderViewsCount()));
				if (x[4].equals("0")) {
					// A folder opens another instance of this screen one level down. The current
					// folder's name and id become that instance's heading and biaoti_id, and its
					// onBackPressed writes the id back into Config. For folder rows, x[6] (passed
					// as wczt) is a single space.
					Intent intent = new Intent(ActivityProjectinfo.this,ActivityProjectinfo.class);
					Bundle b = new Bundle();
					Config.folderid=x[0];
					Config.folderFid=x[0];
					b.putString("where", "ActivityProjectinfo");
					b.putString("biaoti",foldername);
					b.putString("biaoti_id",folderid);
					b.putString("folderid", x[0]);
					b.putString("foldername", x[1]);
					b.putString("wczt",x[6]);
					intent.putExtras(b);
					startActivityForResult(intent, 0);
				} else if (x[4].equals("1")) {
					// A project opens its list screen, with the current folder as heading and
					// biaoti_id.
					Intent intent = new Intent(ActivityProjectinfo.this,ActivityProjectlist.class);
					Bundle b = new Bundle();
					Config.projectid=x[0];
					b.putString("where", "ActivityProjectinfo");
					b.putString("folderid", folderid);
					b.putString("projectname", x[1]);
					b.putString("projectid", x[0]);
					b.putString("biaoti", foldername);
					b.putString("biaoti_id", folderid);
					b.putString("wczt",x[6]);
					intent.putExtras(b);
				    startActivityForResult(intent, 0);
				}

			}
		});

		lvinfo.setonRefreshListener(new OnRefreshListener() {
			public void onRefresh() {
				// The refresh work runs on a new thread so the two-second wait below does not
				// block the UI.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// Starts a folder fetch when the slot is empty. Its result arrives
							// later through handler and handler1, independently of the timer
							// below.
							if (Config.threadGetfolder == null) {
								Config.threadGetfolder = new ThreadGetFolder();
								Config.threadGetfolder.showProcess(
										ActivityProjectinfo.this, handler,
										folderid);
							}
							// The header is released after a fixed two-second wait, whether or not
							// the fetch has finished by then.
							Thread.sleep(2000);
							System.out.println("刷新成功啦！");
							// 通知列表刷新完成，否则不会弹回去
							Handlerfresh.sendEmptyMessage(LOAD_NEW_INFO);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		});

		lvinfo.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The same header offset as the item click. The id, name and status are then kept
				// in final locals for the dialog listeners.
				final String[] x = splitRow(info0.get(
						position - lvinfo.getHeaderViewsCount()));
				final String x0 = x[0];
				final String x1 = x[1];
				final String x6 = x[6];

				// Folder rows get a dialog with properties, move, sort and delete entries. show()
				// runs before setContentView so the custom layout replaces the AlertDialog's own
				// content instead of being replaced when the dialog first shows.
				if (x[4].equals("0")) {
					final AlertDialog dialog = new AlertDialog.Builder(
							ActivityProjectinfo.this).create();
					dialog.show();
					Window window = dialog.getWindow();
					window.setContentView(R.layout.alert_dialog);

					TextView tv_title = (TextView) window
							.findViewById(R.id.tv_title);
					tv_title.setText("" + x[1]);
					TextView tv_item1 = (TextView) window
							.findViewById(R.id.tv_item1);
					tv_item1.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {

							if (ReadInternet
									.isNetworkConnected(ActivityProjectinfo.this)) {
								Intent intent = new Intent(
										ActivityProjectinfo.this,
										ActivityFoldersx1.class);
								Bundle bundle = new Bundle();
								bundle.putString("folderid", x0);
								intent.putExtras(bundle);
								startActivityForResult(intent, 0);
							} else {
								Intent intent = new Intent(
										ActivityProjectinfo.this, Err.class);
								Bundle b = new Bundle();
								b.putString("where", "文件夹属性");
								intent.putExtras(b);
								startActivityForResult(intent, 0);
							}
							dialog.cancel();
						}
					});

					TextView tv_item2 = (TextView) window
							.findViewById(R.id.tv_item2);
					tv_item2.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							Intent intent = new Intent(
									ActivityProjectinfo.this,
									ActivityMovefolderproject.class);
							Bundle b = new Bundle();
							// The move screen receives Type "0" for a folder, with the folder's id
							// as FolderId.
							b.putString("FolderId", x0);
							b.putString("Type", "0");
							intent.putExtras(b);
							startActivityForResult(intent, 0);
							dialog.cancel();
						}
					});

					TextView tv_item3 = (TextView) window
							.findViewById(R.id.tv_item3);
					tv_item3.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							// Builds the same folder-sort data as the edit menu's first entry.
							Config.sort_folder_sort_id.clear();
							Config.sort_folder_id_name.clear();
							for (int i = 0; i < info0.size(); i++) {
								String[] x = splitRow(info0.get(i));
								if (x[4].equals("0")) {
									Config.sort_folder_sort_id.put(i,x[0]);
									Config.sort_folder_id_name.put(x[0],x[1]);
								}
							}
							
							Intent intent=new Intent(ActivityProjectinfo.this,ActivitySortlist_Folder.class);
							startActivity(intent);
							dialog.cancel();
						}
					});

					TextView tv_item4 = (TextView) window
							.findViewById(R.id.tv_item4);
					tv_item4.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							// Deleting asks for confirmation. When confirmed with a network
							// connection, ThreadDeleteFolder starts only if its Config slot is
							// empty, and it reports to mhandler, where what 0 reloads the list.
							// The long-press dialog is cancelled as soon as the confirmation
							// appears.
							CustomDialog.Builder builder = new CustomDialog.Builder(ActivityProjectinfo.this);
							builder.setTitle("删除文件夹");
							builder.setMessage("确定删除" + x1 + "及子文件夹和项目吗？");
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int whichButton) {
											if (ReadInternet.isNetworkConnected(ActivityProjectinfo.this)) {
												if (Config.threadDeletefolder == null) {
													Config.threadDeletefolder = new ThreadDeleteFolder();
													Config.threadDeletefolder.showProcess(
													ActivityProjectinfo.this,
													mhandler, x0);
												}
											} else {
												Toast.makeText(
														ActivityProjectinfo.this.getApplicationContext(),
														Config.noNet,
														Toast.LENGTH_SHORT).show();
											}
											dialog.dismiss();
										}
									});
							builder.setNegativeButton("取消",
									new android.content.DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,int which) {
											dialog.dismiss();
										}
									});
							builder.create(1).show();
							dialog.cancel();
						}
					});
				} else if (x[4].equals("1")) {
					final AlertDialog dialog = new AlertDialog.Builder(
							ActivityProjectinfo.this).create();
					dialog.show();
					Window window = dialog.getWindow();
					window.setContentView(R.layout.alert_dialog);
					// Status "2" shows tv_item5, which sets status "3"; status "3" shows tv_item6,
					// which sets status "2". The two entries therefore switch a project between
					// these states. For any other status, the layout's own visibility for both
					// entries stays as it is.
					if (x6.equals("2")) {
						((TextView) window.findViewById(R.id.tv_item5))
								.setVisibility(View.VISIBLE);
						((TextView) window.findViewById(R.id.tv_item6))
								.setVisibility(View.GONE);
						window.findViewById(R.id.line_1).setVisibility(
								View.VISIBLE);
					} else if(x6.equals("3")){
						((TextView) window.findViewById(R.id.tv_item5))
								.setVisibility(View.GONE);
						((TextView) window.findViewById(R.id.tv_item6))
								.setVisibility(View.VISIBLE);
						window.findViewById(R.id.line_1).setVisibility(
								View.VISIBLE);
					}

					TextView tv_title = (TextView) window
							.findViewById(R.id.tv_title);
					tv_title.setText("" + x[1]);

					TextView tv_item1 = (TextView) window
							.findViewById(R.id.tv_item1);
					tv_item1.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							if (ReadInternet
									.isNetworkConnected(ActivityProjectinfo.this)) {
								Intent intent = new Intent(
										ActivityProjectinfo.this,
										ActivityProjectsx1.class);
								Bundle bundle = new Bundle();
								bundle.putString("projectid", x0);
								bundle.putString("folderid", folderid);
								intent.putExtras(bundle);
								startActivityForResult(intent, 0);
							} else {
								Intent intent = new Intent(
										ActivityProjectinfo.this, Err.class);
								Bundle b = new Bundle();
								b.putString("where", "项目属性");
								intent.putExtras(b);
								startActivityForResult(intent, 0);
							}
							dialog.cancel();
						}
					});

					TextView tv_item2 = (TextView) window
							.findViewById(R.id.tv_item2);
					tv_item2.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							Intent intent = new Intent(
									ActivityProjectinfo.this,
									ActivityMovefolderproject.class);
							Bundle b = new Bundle();
							// A project move uses Type "1", FolderId "0" and the project's id in
							// Projectid.
							b.putString("FolderId", "0");
							b.putString("Type", "1");
							b.putString("Projectid", x0);
							intent.putExtras(b);
							startActivityForResult(intent, 0);
							dialog.cancel();
						}
					});
					
					TextView tv_item3 = (TextView) window
							.findViewById(R.id.tv_item3);
					//隐藏项目排序项
					tv_item3.setVisibility(View.GONE);
					tv_item3.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							Config.sort_project_sort_id.clear();
							Config.sort_project_id_name.clear();
							for (int i = 0; i < info0.size(); i++) {
								String[] x = splitRow(info0.get(i));
								
								Config.sort_project_sort_id.put(i,x[0]);
								Config.sort_project_id_name.put(x[0],x[1]);
								
							}
							Intent intent=new Intent(ActivityProjectinfo.this,ActivitySortlist_Project.class);
							startActivity(intent);
							dialog.cancel();
						}
					});

					// Status "9" rows get "归档" and lose the properties entry. Every other status
					// gets "完成该项目", which starts ThreadUpdateProject_Done for this project when
					// online. Both threads report to mhandler, and the dialog stays open after
					// either entry is tapped.
					if (!x[6].equals("9")) {

						TextView tv_item9 = (TextView) window
								.findViewById(R.id.tv_item9);
						tv_item9.setText("完成该项目");
						tv_item9.setVisibility(View.VISIBLE);
						window.findViewById(R.id.line_3).setVisibility(
								View.VISIBLE);
						tv_item9.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								if (ReadInternet
										.isNetworkConnected(ActivityProjectinfo.this)) {
									System.out.println("--->true");
									if (Config.threadUpdateproject_done == null) {
										Config.threadUpdateproject_done = new ThreadUpdateProject_Done();
										Config.threadUpdateproject_done
												.showProcess(
														ActivityProjectinfo.this,
														mhandler, x0);
									}

								} else {
									System.out.println("--->false");
									Toast.makeText(
											ActivityProjectinfo.this
													.getApplicationContext(),
											Config.noNet, Toast.LENGTH_SHORT)
											.show();

								}
							}
						});
					} else {
						TextView tv_item9 = (TextView) window
								.findViewById(R.id.tv_item9);
						tv_item9.setText("归档");
						tv_item9.setVisibility(View.VISIBLE);
						window.findViewById(R.id.line_3).setVisibility(
								View.VISIBLE);

						tv_item1.setVisibility(View.GONE);
						window.findViewById(R.id.line_1).setVisibility(
								View.GONE);

						tv_item9.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {

								if (ReadInternet
										.isNetworkConnected(ActivityProjectinfo.this)) {
									System.out.println("--->true");
									if (Config.threadUpdateproject_file == null) {
										Config.threadUpdateproject_file = new ThreadUpdateProject_File();
										Config.threadUpdateproject_file
												.showProcess(
														ActivityProjectinfo.this,
														mhandler, folderid);
									}

								} else {

									System.out.println("--->false");
									Toast.makeText(
											ActivityProjectinfo.this
													.getApplicationContext(),
											Config.noNet, Toast.LENGTH_SHORT)
											.show();
								}
							}
						});
					}

					TextView tv_item4 = (TextView) window
							.findViewById(R.id.tv_item4);
					tv_item4.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							CustomDialog.Builder builder = new CustomDialog.Builder(ActivityProjectinfo.this);
							builder.setTitle("删除项目");
							builder.setMessage("确定删除" + x1 + "及下属行动吗？");
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											if (ReadInternet
													.isNetworkConnected(ActivityProjectinfo.this)) {
												if (Config.threadDeleteproject == null) {
													Config.threadDeleteproject = new ThreadDeleteProject();
													Config.threadDeleteproject
															.showProcess(
																	ActivityProjectinfo.this,
																	mhandler,
																	x0);
												}
											} else {
												Toast.makeText(
														ActivityProjectinfo.this.getApplicationContext(),
														Config.noNet,
														Toast.LENGTH_SHORT).show();
											}
											dialog.dismiss();
										}
									});
							builder.setNegativeButton("取消",
									new android.content.DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							builder.create(1).show();
							dialog.cancel();
						}
					});
					
					TextView tv_item5 = (TextView) window
							.findViewById(R.id.tv_item5);
					tv_item5.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Status updates report to mHandler, not mhandler. Success reloads the
							// list only when no folder fetch is held in Config, and failure (what
							// 1) shows a toast. The update thread starts only if its Config slot
							// is empty.
							if(Config.threadUpdateProject_status == null)
							{
								Config.threadUpdateProject_status = new ThreadUpdateProject_status();
								Config.threadUpdateProject_status.showProcess(
										ActivityProjectinfo.this, mHandler, x0,"3");
							}
							dialog.cancel();
						}
					});
					
					TextView tv_item6 = (TextView) window
							.findViewById(R.id.tv_item6);
					tv_item6.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(Config.threadUpdateProject_status == null)
							{
								Config.threadUpdateProject_status = new ThreadUpdateProject_status();
								Config.threadUpdateProject_status.showProcess(
										ActivityProjectinfo.this, mHandler, x0,"2");
							}
							dialog.cancel();
						}
					});
				}

				return true;
			}
		});
	}

	/**
	 * Used by the delete, done and archive threads. A what of 0 always starts a new
	 * ThreadGetFolder and overwrites whatever the Config slot held, so the chain through handler
	 * and handler1 rebuilds the list. Other codes are ignored.
	 */
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Config.threadGetfolder = new ThreadGetFolder();
				Config.threadGetfolder.showProcess(
						ActivityProjectinfo.this, handler, folderid);
				break;
			}
		}
	};
	
	/**
	 * Used by the status-update threads. 0 starts a folder fetch only when the slot is empty, and
	 * 1 shows a failure toast.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				System.out.println("更新成功！");
				if(Config.threadGetfolder == null)
	        	{
	        		Config.threadGetfolder = new ThreadGetFolder();
	        		Config.threadGetfolder.showProcess(ActivityProjectinfo.this, handler, folderid);
	        	}
				break;
			case 1:
				Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				break;
			}

		}
	};
	
	// Splits an info0 or gml row into its seven fields; commas inside the name are kept in x[1].
	static String[] splitRow(String row) {
		String[] p = row.split(",");
		// Seven or fewer parts are returned exactly as split.
		if (p.length <= 7) {
			return p;
		}
		// With more than seven parts, the first is the id, the last five are the fixed fields, and
		// everything in between is joined back as the name. Example: "12,a,b,3,t,1,2,3" splits
		// into 8 parts; the loop runs only for i = 2, which gives the name "a,b", and parts 3 to 7
		// fill x[2] to x[6].
		String[] x = new String[7];
		x[0] = p[0];
		StringBuilder name = new StringBuilder(p[1]);
		for (int i = 2; i < p.length - 5; i++) {
			name.append(",").append(p[i]);
		}
		x[1] = name.toString();
		System.arraycopy(p, p.length - 5, x, 2, 5);
		return x;
	}

	/**
	 * Turns each info0 row into a Picture holding its title, count, two icons and status, then
	 * binds those Pictures to project_item rows by position.
	 */
	class pictureAdapter extends BaseAdapter {
		private List<Picture> pictures = new ArrayList<Picture>();
		private LayoutInflater inflater;

		public pictureAdapter(List<String> strInfos, int[] images,int[] images2, Context context) {
			inflater = LayoutInflater.from(context);
			
			// This reads the outer info0 directly, not strInfos. Every folder and project row gets
			// one Picture, so the adapter has as many rows as info0.
			for (int i = 0; i < info0.size(); i++) {
				String[] x = splitRow(info0.get(i));
				// Folder rows use the folder icon and their count unchanged. Their status is the
				// single space, which getView handles through its default branch.
				if (x[4].equals("0")) {
					Picture picture = new Picture(x[1], x[2], images[0],images2[0], x[6]);
					pictures.add(picture);
				} else if (x[4].equals("1")) {
					// Status "3" projects use images[4] whatever their type. The two branches
					// under the empty-count test build identical Pictures.
					if (x[6].equals("3")) {
						// An empty or "null" count is shown as "0". Example: "7,Plan,null,t,1,2,0"
						// gets count "0" and, with type "2" and status "0", the icon images[2].
						if ((x[2].equals("") || x[2] == null || x[2].equals("null"))) {
							if (x[5].equals("1")) {
								Picture picture = new Picture(x[1],"0",images[4],images2[0],x[6]);
								pictures.add(picture);
							} else {
								Picture picture = new Picture(x[1],"0",images[4],images2[0],x[6]);
								pictures.add(picture);
							}
						} else {
							Picture picture = new Picture(x[1], x[2],images[4], images2[0],x[6]);
							pictures.add(picture);
						}
						
					} else {
						if ((x[2].equals("") || x[2] == null || x[2].equals("null"))) {
							if (x[5].equals("1")) {
								Picture picture = new Picture(x[1], "0",images[1], images2[0],x[6]);
								pictures.add(picture);
							} else if (x[5].equals("2")) {
								Picture picture = new Picture(x[1], "0",images[2], images2[0],x[6]);
								pictures.add(picture);
							} else {
								Picture picture = new Picture(x[1], "0",images[3], images2[0],x[6]);
								pictures.add(picture);
							}

						} else {
							if (x[5].equals("1")) {
								Picture picture = new Picture(x[1], x[2],images[1], images2[0],x[6]);
								pictures.add(picture);
							} else if (x[5].equals("2")) {
								Picture picture = new Picture(x[1], x[2],images[2], images2[0],x[6]);
								pictures.add(picture);
							} else {
								Picture picture = new Picture(x[1], x[2],images[3], images2[0],x[6]);
								pictures.add(picture);
							}
						}
					}

				}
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
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			ViewHolder viewHolder;
			// A row is inflated only when no recycled view is offered. The holder caches the child
			// lookups, together with the row's initial text colours and check visibility.
			if (arg1 == null) {
				arg1 = inflater.inflate(R.layout.project_item, null);
				viewHolder = new ViewHolder();
				viewHolder.title = (TextView) arg1.findViewById(R.id.listtxt);
				viewHolder.titlenum = (TextView) arg1.findViewById(R.id.num);

				viewHolder.image = (ImageView) arg1.findViewById(R.id.listimage);
				viewHolder.image2 = (ImageView) arg1.findViewById(R.id.listimage2);
				viewHolder.xian1 = (TextView) arg1.findViewById(R.id.name1);
				viewHolder.xian2 = (TextView) arg1.findViewById(R.id.name2);
				viewHolder.cbwc = (ImageView) arg1.findViewById(R.id.listcb);
				// These defaults are captured at inflation so the last branch below can restore
				// them. Without them, a recycled row that showed a grey status would keep that
				// colour when it is reused for a normal row.
				viewHolder.titleColor = viewHolder.title.getTextColors();
				viewHolder.titlenumColor = viewHolder.titlenum.getTextColors();
				viewHolder.cbwcVisibility = viewHolder.cbwc.getVisibility();
				arg1.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) arg1.getTag();
			}

			viewHolder.title.setText(pictures.get(arg0).getTitle());
			viewHolder.titlenum.setText(pictures.get(arg0).getTitlenum());
			viewHolder.image.setImageResource(pictures.get(arg0).getImageId());
			viewHolder.image2.setImageResource(pictures.get(arg0).getImageId2());
			
			// Status "2" gives darker grey text with the check hidden, "9" gives light grey with
			// the check shown, and "3" gives light grey with the check hidden.
			if (pictures.get(arg0).getStatus().equals("2")) {
				viewHolder.cbwc.setVisibility(View.GONE);
				viewHolder.title.setTextColor(0xff666666);
				viewHolder.titlenum.setTextColor(0xff666666);
			} else if (pictures.get(arg0).getStatus().equals("9")) {
				viewHolder.title.setTextColor(0xffbbbbbb);
				viewHolder.titlenum.setTextColor(0xffbbbbbb);
				viewHolder.cbwc.setVisibility(View.VISIBLE);
			}else if (pictures.get(arg0).getStatus().equals("3")) {
				viewHolder.cbwc.setVisibility(View.GONE);
				viewHolder.title.setTextColor(0xffbbbbbb);
				viewHolder.titlenum.setTextColor(0xffbbbbbb);
			} else {
				viewHolder.cbwc.setVisibility(viewHolder.cbwcVisibility);
				viewHolder.title.setTextColor(viewHolder.titleColor);
				viewHolder.titlenum.setTextColor(viewHolder.titlenumColor);
			}
			// The divider is hidden on the first row and shown on the others. The last-row test
			// compares against info0.size(), not the adapter's row count.
			if (info0.size() > 0) {
				viewHolder.xian1.setVisibility(View.VISIBLE);
				if (arg0 == 0) {
					viewHolder.xian1.setVisibility(View.GONE);
				}
				if (arg0 == info0.size() - 1) {
					viewHolder.xian1.setVisibility(View.VISIBLE);
				}
			}
			return arg1;
		}
	}
	
	/**
	 * Cache stored as each row view's tag: the child views that getView fills, plus the default
	 * colours and visibility it restores.
	 */
	class ViewHolder {
		public TextView title;
		public TextView titlenum;
		public ImageView image;
		public ImageView image2;
		public TextView xian1;
		public TextView xian2;
		public ImageView cbwc;
		public ColorStateList titleColor;
		public ColorStateList titlenumColor;
		public int cbwcVisibility;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super finishes the screen first. Config.folderFid and Config.folderid then take
		// biaoti_id, which a folder-row click sets to the folder this screen was opened from, and
		// which is empty when the screen was opened from outside the folder tree.
		Config.folderFid = biaoti_id;
		Config.folderid = biaoti_id;
		System.out.println("按下了back键   onBackPressed()"+biaoti_id);
	}
}
