/*
 * Shows the user's folders and projects in one pull-to-refresh list and lets the user open,
 * create, sort, move, delete, complete or re-status each entry. onCreate reads folder and project
 * XML through ReadInternet, parses it into Config.folder and Config.pro, and flattens both into
 * comma-separated rows in gml (and id,name pairs in gml_pro) before view() builds the adapter and
 * every listener. After that, refreshes run as a handler chain: ThreadGetFolder reports to
 * handler, which starts ThreadGetProject, which reports to handler1, which rebuilds gml and calls
 * view() again. Shared state lives in static Config fields (selected folder or project ids, sort
 * maps, background thread references), and each background start is skipped while its Config
 * thread reference is non-null.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.help.xmlhelp;
import com.cysavik.setting.Err;
import com.cysavik.thread.ThreadDeleteFolder;
import com.cysavik.thread.ThreadDeleteProject;
import com.cysavik.thread.ThreadGetFolder;
import com.cysavik.thread.ThreadGetMaybeAction_num;
import com.cysavik.thread.ThreadGetProject;
import com.cysavik.thread.ThreadUpdateProject_Done;
import com.cysavik.thread.ThreadUpdateProject_File;
import com.cysavik.thread.ThreadUpdateProject_status;
import com.cysavik.util.Config;
import com.cysavik.util.Folder;
import com.cysavik.util.Picture;
import com.cysavik.util.Project;
import com.cysavik.util.ReadInternet;
import com.cysavik.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that owns the row lists and the handlers. Every handler and listener runs on the main
 * thread, because the handlers are created with the activity.
 */
public class ActivityProject extends Activity
{
	/**
	 * Pull-to-refresh list; view() looks it up again on each call, so this field always points at
	 * the current layout's list.
	 */
	RTPullListView lvinfo;
	pictureAdapter adapter;
	ImageView fanhui;
	ImageView create;
	/**
	 * Replaced by each menu click. A touch on the popup's root view dismisses it and sets this to
	 * null.
	 */
	PopupWindow popupWindow = new PopupWindow();
	RelativeLayout nothing;
 	TextView folder;
	TextView project;
	TextView action;
	TextView bianji;
 	TextView name;
 	String folderid;
 	/**
 	 * Labels for the create menu; positions 0, 1 and 2 map to create folder, create project and
 	 * sort projects in that menu's item click handler.
 	 */
 	String[] mListStr = { "创建文件夹", "创建项目","排序项目"};
 	/**
 	 * Labels for the sort menu; position 0 opens folder sorting and position 1 opens project
 	 * sorting.
 	 */
 	String[] mListStr_bj = { "文件夹排序","项目排序"};
 	/**
 	 * Flattened rows in display order: every folder, then every project, then one fixed row. The
 	 * adapter builds one item per row in the same order, so a list position minus the header count
 	 * is an index into this list.
 	 */
 	List<String> gml=new ArrayList<String>();
 	/**
 	 * One "id,name" entry per project plus the fixed row, used only to fill the project sort maps.
 	 */
 	List<String> gml_pro=new ArrayList<String>();
 	int lx_postion=0;
 	int sx_postion=0;
 	int zt_postion=0;
 	/**
 	 * Created and shown in onResume only while gml is empty; handler1 cancels it under the same
 	 * empty test.
 	 */
 	ProgressDialog progressDialog = null;
 	
 	/**
 	 * Success code shared by handler and handler1.
 	 */
 	private static final int LOAD_SUCCESS = 1;
 	/**
 	 * Receives the folder-load result. On success it chains into the project load, so projects are
 	 * always fetched after folders.
 	 */
 	public Handler handler = new Handler() 
	{
 		@Override
 		/** 接收消息 */
 		public void handleMessage(Message msg) 
 		{
 			// Any other message code is ignored, so a failed folder load does not start the
 			// project load.
 			switch (msg.what)
			{
 				case LOAD_SUCCESS:
	 				//获取项目数据
 		 			if(Config.threadGetproject == null)
 		 			{
 		 				// The project thread reports to handler1, which rebuilds the rows. The
 		 				// null gate keeps a second project load from starting while the reference
 		 				// is still held.
 		 				Config.threadGetproject = new ThreadGetProject();
 		 				Config.threadGetproject.showProcess(ActivityProject.this,handler1,"");
 		 			}
	 				break;
 			}
 		}
 	};
 	/** 成功获取更多数据 */
 	private static final int LOAD_MORE_SUCCESS = 3;
 	/** 没有更多数据 */
 	private static final int NO_MORE_INFO = 4;
 	/** 刷新数据 */
 	private static final int LOAD_NEW_INFO = 5;
 	/** 加载失败 */
 	private static final int INTERNET_FAILURE = -1;

 	/**
 	 * Receives the project-load result and rebuilds both row lists from the current Config.folder
 	 * and Config.pro before redrawing.
 	 */
 	public Handler handler1 = new Handler() 
 	{
 		@Override
 		/** 接收消息 */
 		public void handleMessage(Message msg) 
 		{
 			switch (msg.what)
			{
 				case LOAD_SUCCESS:
 					// The size is tested before the lists are cleared. This matches onResume,
 					// which shows the dialog only when gml was empty. Testing after the clear
 					// would always see zero and cancel a dialog that may never have been created.
 					if(gml.size()==0){
 						progressDialog.cancel();
 					}
 					// Both lists are cleared so repeated loads replace the rows instead of
 					// appending duplicates.
 					gml.clear();
 					gml_pro.clear();
	 				for(int i=0;i<Config.folder.size();i++){
	 					// Each gml row has seven comma-separated fields: id, name, count, creation
	 					// time, kind ("0" folder, "1" project), type and status. Folders get a
	 					// space as type, so index 5 exists and never equals "9", and a fixed
	 					// status of "2". Every reader splits with ActivityProjectinfo.splitRow, which
	 					// keeps a comma in the name, and indexes up to x[6].
	 					gml.add(Config.folder.get(i).getId()+","+Config.folder.get(i).getName()+","
	 				+Config.folder.get(i).getNums()+","+Config.folder.get(i).getCreateTime()+","+"0"+","+" "+","+"2");
	 				}
	 				System.out.println("Config.pro.size()"+Config.pro.size());
	 				// Project rows carry the real type and status. The parallel gml_pro entry
	 				// gives the sort screens the id and name.
	 				for(int j=0;j<Config.pro.size();j++){
	 					gml.add(Config.pro.get(j).getId()+","+Config.pro.get(j).getName()+","
	 				+Config.pro.get(j).getNums()+","+Config.pro.get(j).getCreateTime()+","+"1"+","+Config.pro.get(j).getType()+","+Config.pro.get(j).getStatus());
	 					gml_pro.add(Config.pro.get(j).getId()+","+Config.pro.get(j).getName());
	 				}
	 				// Fixed row appended last, with id "1", count Config.maybenum, time "0", kind
	 				// "1", type "9" and status "0". Type "9" is what the click handler tests to
	 				// open ActivityAction_maybe, and what the long-click handler tests to show no
	 				// menu. In the adapter it falls into the other-type icon images[3] and the
	 				// grey default color.
	 				gml.add("1"+","+"将来也许"+","+Config.maybenum+","+"0"+","+"1"+","+"9"+","+"0");
	 				// Keeps the fixed entry as the last item on the project sort screen as well.
	 				gml_pro.add("1"+","+"将来也许");
	 				System.out.println("212++++++++>"+Config.maybenum);
	 				// view() replaces the adapter and reinstalls every listener, so the list shows
	 				// the rebuilt rows.
	 				view();
	 				break;
			}
 		}
 	};
 	/**
 	 * Callback for delete-folder, complete-project, archive and delete-project. On code 0 it
 	 * reloads folders, and handler then chains into the project reload.
 	 */
 	private Handler mhandler = new Handler()
 	{
 		@Override
 		public void handleMessage(Message msg)
 		{
 			switch (msg.what)
 			{
 			case 0:
 				//获取文件夹List
 				Config.threadGetfolder = new ThreadGetFolder();
 	 			// Unlike the other starts in this class, this one does not test
 	 			// Config.threadGetfolder for null first, so it always creates and starts a new
 	 			// folder load.
 	 			Config.threadGetfolder.showProcess(ActivityProject.this,handler,"");
 				break;
 			}
 		}
 	};
 	//更新项目状态后的回调
 	private Handler mHandler=new Handler()
 	{
 		// Callback for project status changes from tv_item5 and tv_item6. Code 0 reloads only
 		// projects; code 1 shows a failure toast.
 		@Override
 		public void handleMessage(Message msg) 
 		{
 			switch (msg.what) 
 			{
 			// A status change touches only projects, so only the project load is restarted.
 			// handler1 still rebuilds folder rows from the cached Config.folder.
 			case 0:
 				System.out.println("更新成功！");
 				//获取项目信息
 				if(Config.threadGetproject == null)
 				{
 					Config.threadGetproject = new ThreadGetProject();
 					Config.threadGetproject.showProcess(ActivityProject.this,handler1,"");
 				}
 				break;
 			case 1:
 				Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
 				break;

 			}
 		};
 	};
 	/**
 	 * Ends the pull-to-refresh animation. The refresh worker thread posts LOAD_NEW_INFO here
 	 * because Android views may only be changed on the main thread.
 	 */
 	private Handler Handlerfresh = new Handler()
	{ // 下拉刷新完成的Handler
		
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case LOAD_NEW_INFO:
				// Any other message code leaves the refresh header showing.
				lvinfo.onRefreshComplete();// 刷新完毕，隐藏下拉刷新头部
				break;
			}

		}
	};
 	
	/**
	 * Builds the first list from data fetched in this method, then warns if there is no network.
	 * The reads below run whether or not the network check passes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project);//导入布局
		//清空Config.folderid
		Config.folderid="";
		Config.folderFid="";
 		//获得网络数据
		//文件夹数据
		String result = ReadInternet.ReadResult(this, "GetFolder", "0");
		System.out.println("qaz123:"+result);
		//解析xml获得文件夹List
		ArrayList<Object> beanList = xmlhelp.parseXml(result, Folder.class);
		// Cleared first, so Config.folder holds exactly this response and no leftovers from an
		// earlier screen.
		Config.folder.clear();
		for (Object obj : beanList) 
		{
			Folder ad = (Folder) obj;
			Config.folder.add(ad);
			System.out.println("09876:" + ad.getId());
		}
		//项目数据
		String result_pro = ReadInternet.ReadResult(this, "GetProject", "");
 		//解析xml获得项目List
		ArrayList<Object> beanList_pro = xmlhelp.parseXml(result_pro, Project.class);
		// Same replace-not-append rule for the shared project list.
		Config.pro.clear();
 		for (Object obj : beanList_pro) 
 		{
 			Project ad = (Project) obj;
 			Config.pro.add(ad);
 			System.out.println("098762:" + ad.getId());
 		}
		// Uses the same row format as handler1. The adapter and both click handlers index fields
		// by position, so the two builders must stay identical.
		for(int i=0;i<Config.folder.size();i++){
			gml.add(Config.folder.get(i).getId()+","+Config.folder.get(i).getName()+","
					+Config.folder.get(i).getNums()+","+Config.folder.get(i).getCreateTime()+","+"0"+","+" "+","+"2");
		}
		for(int j=0;j<Config.pro.size();j++){
			gml.add(Config.pro.get(j).getId()+","+Config.pro.get(j).getName()+","
					+Config.pro.get(j).getNums()+","+Config.pro.get(j).getCreateTime()+","+"1"+","+Config.pro.get(j).getType()+","+Config.pro.get(j).getStatus());
					gml_pro.add(Config.pro.get(j).getId()+","+Config.pro.get(j).getName());
		}
		// The count is whatever Config.maybenum holds at this moment. This class starts
		// ThreadGetMaybeAction_num only in onResume, which Android calls after onCreate.
		gml.add("1"+","+"将来也许"+","+Config.maybenum+","+"0"+","+"1"+","+"9"+","+"0");
		gml_pro.add("1"+","+"将来也许");
		
		// The list is drawn before the network warning, so cached or empty rows still appear
		// offline.
		view();
		if(!ReadInternet.isNetworkConnected(ActivityProject.this))
		{
			Toast toast = Toast.makeText(ActivityProject.this, "无法连接到服务器，请检查网络连接！", Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	
	//视图刷新
	@Override
	protected void onResume() 
	{
		// Reloads the logged-in user id and name from the private "login" preferences on every
		// return to this screen.
		SharedPreferences sp = getSharedPreferences("login", Activity.MODE_PRIVATE);
		Config.userid = sp.getString("id", "");
		Config.name = sp.getString("name", "");
		// Every return clears the folder selection, so child screens start from the list level.
		Config.folderid="";
		Config.folderFid="";
		// Without a network nothing is reloaded, and the list keeps the rows it already has.
		if(ReadInternet.isNetworkConnected(ActivityProject.this)) {//有网络
			// The progress dialog appears only when there are no rows yet; handler1 cancels it
			// under the same test.
			if (gml.size() == 0) {
				progressDialog=new ProgressDialog(this); 
				progressDialog.setMessage("正在获取数据,请稍候..."); 
				progressDialog.setIndeterminate(true); 
				progressDialog.show();
			}
			// Each background task starts only when its Config reference is null, so a task whose
			// reference is still held is not duplicated.
			if (Config.threadGetmaybeaction_num == null) {
				Config.threadGetmaybeaction_num = new ThreadGetMaybeAction_num();
				Config.threadGetmaybeaction_num.showProcess(this);
			}
			// Starts the folder → handler → project → handler1 chain that redraws the list.
			if (Config.threadGetfolder == null) {
				Config.threadGetfolder = new ThreadGetFolder();
				Config.threadGetfolder.showProcess(ActivityProject.this, handler, "0");
			}
		}
		super.onResume();
	}

	/**
	 * Looks up the views, builds a new adapter from gml and installs every listener. It runs after
	 * each row rebuild. The listeners read gml when they fire, so they always see the current
	 * rows.
	 */
	private void view()
	{
		// 动态添加元素显示在页面上 添加数据
		nothing=(RelativeLayout) this.findViewById(R.id.pro_nothing);//没有文件夹文字
		// Shows the empty-state layout only when there are no rows at all.
		if (gml.size()<1) {
			nothing.setVisibility(View.VISIBLE);
		}else {
			nothing.setVisibility(View.GONE);
		}
		for (int i = 0; i < gml.size(); i++) 
		{
		}
		
		// 设定好用于显示数据的资源image
		int images[] =
		{ R.drawable.project_icon2, 
		  R.drawable.project_icon1,
		  R.drawable.project_icon11,
		  R.drawable.project_icon12,
		  R.drawable.pers_icon5,
		  R.drawable.checkbox_check 
		};
		// Icon indices the adapter uses: 0 for folders, 1 and 2 for project types "1" and "2", 3
		// for any other project type, and 4 for projects with status "3". images2 holds the one
		// second icon every row gets.
		int images2[] =
		{ 
				R.drawable.project_icon5
		};
	
		create = (ImageView) this.findViewById(R.id.create);
		fanhui = (ImageView) this.findViewById(R.id.back);
	 	lvinfo = (RTPullListView) this.findViewById(R.id.ad_list);
		folder = (TextView) this.findViewById(R.id.folder);
		project = (TextView) this.findViewById(R.id.project);
		action = (TextView) this.findViewById(R.id.action);
		bianji=(TextView) this.findViewById(R.id.project_bianji);
		// 适配器
  		adapter = new pictureAdapter(gml,images,images2,this);
	 	lvinfo.setAdapter(adapter); 
		// The back arrow just closes this screen.
		fanhui.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				ActivityProject.this.finish();
			}
		});
		//排序按钮
		bianji.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				// Builds the sort menu. The 360×390 size given to the constructor is overridden to
				// MATCH_PARENT right after, so the transparent popup covers the area below the
				// button.
				final View view = getLayoutInflater().inflate(R.layout.poplist, null, false); 
				ActivityProject.this.popupWindow = new PopupWindow(view, 360, 390, true);// 创建PopupWindow
				popupWindow.setWidth(LayoutParams.MATCH_PARENT);
				popupWindow.setHeight(LayoutParams.MATCH_PARENT);
				popupWindow.setFocusable(true);
             	ColorDrawable dw = new ColorDrawable(0x00000000);
             	popupWindow.setBackgroundDrawable(dw); //设置背景全透明 			
	         	popupWindow.showAsDropDown(v);
	         	
	         	// A touch that reaches the popup's root view closes it. Returning false leaves the
	         	// event unconsumed.
	         	view.setOnTouchListener(new OnTouchListener() {
	    			
	    			public boolean onTouch(View v, MotionEvent event) {
	    				// The null and isShowing tests are needed because this listener sets the
	    				// field to null after dismissing, and later touches would otherwise
	    				// dismiss a null window.
	    				if (popupWindow !=null&&popupWindow.isShowing()) {
	    					popupWindow.dismiss();
	    					popupWindow = null;
							}
	    				return false;
	    			}
	    		});
	         	
	         	ListView lv = (ListView) view.findViewById(R.id.poplist);
	         	lv.setAdapter(new ArrayAdapter<String>(ActivityProject.this, R.layout.simple_list_item_new, mListStr_bj));
             	lv.setOnItemClickListener(new OnItemClickListener() 
             	{
             		@Override
    				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) 
             		{
                        // Folder sort fills two maps: gml index → folder id, and folder id → name.
                        // Folders are first in gml, so two folders with ids 7 and 9 give {0:"7",
                        // 1:"9"} and {"7":name, "9":name}.
                        if (position == 0) 
                        {  
                        	//文件夹排序
                        	popupWindow.dismiss();
                        	
                        	// Both maps are static and shared, so they are cleared before
                        	// refilling; otherwise entries from an earlier sort would remain.
                        	Config.sort_folder_sort_id.clear();
        	 			 	Config.sort_folder_id_name.clear();
        	 			 	for(int i=0;i<gml.size();i++){
        	 			 	String[] x = ActivityProjectinfo.splitRow(gml.get(i));
        	 			 		if(x[4].equals("0")){
        	 			 			Config.sort_folder_sort_id.put(i, x[0]);
								 	Config.sort_folder_id_name.put(x[0], x[1]);
        	 			 		}
        	 		 		}
							Intent intent=new Intent(ActivityProject.this,ActivitySortlist_Folder.class);
							startActivity(intent);
                        }
                        else if (position == 1) 
                        {         
                        	//项目排序
                        	popupWindow.dismiss();
                        	
                        	Config.sort_project_sort_id.clear();
        	 			 	Config.sort_project_id_name.clear();
        	 			 	// Limit 2 splits only at the first comma, so "12,Plan, A" gives id
        	 			 	// "12" and name "Plan, A". Keys run from 0 through the project count,
        	 			 	// and the last key holds the fixed row.
        	 			 	for(int i=0;i<gml_pro.size();i++){
        	 			 	String[] x = gml_pro.get(i).split(",", 2);
        	 			 	Config.sort_project_sort_id.put(i, x[0]);
							Config.sort_project_id_name.put(x[0], x[1]);
        	 		 		}
							// Started without a result request, so this screen is not notified
							// when sorting ends.
							Intent intent=new Intent(ActivityProject.this,ActivitySortlist_Project.class);
							startActivity(intent);
							
                        }
                     } 
                });
			}
		});
		// 点击按钮创建文件夹或项目
		create.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Builds the create menu. The 360×500 size is replaced with WRAP_CONTENT, so the
				// popup is only as large as its three items.
				final View view1 = getLayoutInflater().inflate(R.layout.poplist,
						null, false);
				ActivityProject.this.popupWindow = new PopupWindow(view1, 360, 500,
						true);// 创建PopupWindow
                popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            	popupWindow.setFocusable(true);
            	ColorDrawable dw = new ColorDrawable(0x00000000);
            	popupWindow.setBackgroundDrawable(dw); //设置背景全透明 			
            	popupWindow.showAsDropDown(view);
            	
            	view1.setOnTouchListener(new OnTouchListener() {
					
					public boolean onTouch(View v, MotionEvent event) {
						if (popupWindow !=null&&popupWindow.isShowing()) {
							popupWindow.dismiss();
							popupWindow = null;
						}
						return false;
					}
				});
            	
            	ListView lv = (ListView) view1.findViewById(R.id.poplist);
            	lv.setAdapter(new ArrayAdapter<String>(ActivityProject.this, R.layout.simple_list_item_new, mListStr));
            	lv.setOnItemClickListener(new OnItemClickListener() 
            	{
            		@Override
   				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) 
            	{
                       // Creating a folder passes empty folder name and id plus a "where" tag
                       // naming this screen. This screen then finishes, following the existing
                       // note about reloading on return.
                       if (position == 0) 
                       {  
                       	//创建文件夹
                       	popupWindow.dismiss();
						Intent intent=new Intent(ActivityProject.this,ActivityCreateFolder.class);

						Bundle b = new Bundle(); 															
						b.putString("foldername","");
						b.putString("folderid", "");
						b.putString("where", "ActivityProject");
						intent.putExtras(b);
						startActivityForResult(intent, 0);	
						//返回重载
						ActivityProject.this.finish();
                       }
                       else if (position == 1) 
                       {     
                    	// Creating a project passes the same empty folder fields and "where" tag,
                    	// and also finishes this screen.
                    	popupWindow.dismiss();
                    	Intent intent=new Intent(ActivityProject.this,ActivityCreateProject.class);

    					Bundle b = new Bundle(); 															
    					b.putString("foldername","");
    					b.putString("folderid", "");
    					b.putString("where", "ActivityProject");
    					intent.putExtras(b);
    					startActivityForResult(intent, 0);	
    					//返回重载
    					ActivityProject.this.finish();
                       }
                       else if (position == 2) 
                       {     
                       	//项目排序
                    	   Config.sort_project_sort_id.clear();
      	 			 		Config.sort_project_id_name.clear();
       	 			 		for(int i=0;i<gml_pro.size();i++){
			       	 			 	String[] x = gml_pro.get(i).split(",", 2);
			       	 			 	Config.sort_project_sort_id.put(i, x[0]);
									Config.sort_project_id_name.put(x[0], x[1]);
       	 		 			}
         					Intent intent=new Intent(ActivityProject.this,ActivitySortlist_Project.class);
         					startActivity(intent);
                       }
                    } 
                 });
			}
		});		
				
		// 点击文件夹或项目跳入方法
		lvinfo.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Clears all three selection fields before setting only the one that matches the
				// clicked row.
				Config.folderid="";
				Config.folderFid="";
				Config.projectid="";
				System.out.println("position"+position);
				// List positions include the pull-to-refresh header, so the header count is
				// subtracted. With one header, position 1 reads gml[0].
				String[] x = ActivityProjectinfo.splitRow(gml.get(position-lvinfo.getHeaderViewsCount()));//获取点击item中的文件夹id与名字
				System.out.println("x.toString()"+x[0].toString()+","+x[1].toString()+","+x[2].toString()+","+x[3].toString());
				// Folder rows are kind "0". The id goes into both Config.folderid and
				// Config.folderFid. The status passed on is x[6], which is always "2" for folder
				// rows.
				if(x[4].equals("0"))//判断点击的是文件夹
				{
					//设置文件夹id,name
					Intent intent=new Intent(ActivityProject.this,ActivityProjectinfo.class);

					Bundle b = new Bundle(); 															
					Config.folderid = x[0];
					Config.folderFid = x[0];
					b.putString("folderid",x[0]);
					b.putString("foldername",x[1]);
					b.putString("where", "ActivityProject");
					b.putString("wczt", x[6]);
					System.out.println("foldername"+x[0]+x[1]);
					intent.putExtras(b);
					startActivityForResult(intent, 0);						
				}else if(x[4].equals("1"))//判断点击的是项目
				{//判断是不是将来也许
					// Only the fixed row has type "9" among the rows built here, so it opens the
					// maybe-action screen without a status extra.
					if (x[5].equals("9")) {
						Intent intent=new Intent(ActivityProject.this,ActivityAction_maybe.class);

						Bundle b = new Bundle(); 
						Config.projectid = x[0];
						b.putString("projectid",x[0]);
						b.putString("projectname",x[1]);
						b.putString("where", "ActivityProject");
						intent.putExtras(b);
						startActivityForResult(intent, 0);						
					}else {
						// Ordinary projects open the project list screen with their status as
						// "wczt".
						Intent intent=new Intent(ActivityProject.this,ActivityProjectlist.class);

						Bundle b = new Bundle(); 
						Config.projectid = x[0];
						b.putString("projectid",x[0]);
						b.putString("projectname",x[1]);
						b.putString("where", "ActivityProject");
						b.putString("wczt", x[6]);
						intent.putExtras(b);
						startActivityForResult(intent, 0);						
					}		
				}	
			}
		
		});
		//下拉刷新
		lvinfo.setonRefreshListener(new RTPullListView.OnRefreshListener()
		{
			// Runs off the main thread. It starts a folder reload if none is held, then waits a
			// fixed 2 seconds before hiding the header. The header hides on time whether or not
			// the load has finished; the rows change when handler1 runs.
			public void onRefresh() 
			{
				new Thread(new Runnable()
				{
					public void run() 
					{
						try 
						{
							//清空folderid
	 						Config.folderid="";
	 						Config.folderFid="";
							if(Config.threadGetfolder==null)
							{
								Config.threadGetfolder=new ThreadGetFolder();
								// Started from the worker thread, but handler was created on the
								// main thread, so its callbacks still run there.
								Config.threadGetfolder.showProcess(ActivityProject.this, handler, "");	
							}
							Thread.sleep(2*1000);
							//两秒后刷新完毕
							Handlerfresh.sendEmptyMessage(LOAD_NEW_INFO);
							
						} 
						catch (InterruptedException e) 
						{
							e.printStackTrace();
						}
					}
				}).start();
			}
		});	
		//长按事件
		lvinfo.setOnItemLongClickListener(new OnItemLongClickListener()
		{

			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Same header-offset index math as the click handler. The fields are copied into
				// finals so the dialog listeners can use them after this method returns.
				String[] x = ActivityProjectinfo.splitRow(gml.get(position-lvinfo.getHeaderViewsCount()));//获取点击item中的文件夹id与名字
				final String x0=x[0];final String x1=x[1];final String s=x[5];final String x6=x[6];
				System.out.println("--->true---->");	
				System.out.println("x0x0--->"+x0);
				//判断是不是将来也许
				if (x[5].equals("9")) {
						return true;
				}
				if (x[4].equals("0"))
				{
					// Folder menu: properties (needs a network, otherwise the Err screen), move,
					// sort folders and delete.
					final AlertDialog dialog = new AlertDialog.Builder(ActivityProject.this).create();  
					dialog.show();  
					Window window = dialog.getWindow();  
					window.setContentView(R.layout.alert_dialog);  
					((TextView) window.findViewById(R.id.tv_title)).setText(""+x[1]);
					TextView tv_item1= (TextView) window.findViewById(R.id.tv_item1);
					tv_item1.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							//判断网络
							if(ReadInternet.isNetworkConnected(ActivityProject.this)){
								Intent intent=new Intent(ActivityProject.this,ActivityFoldersx1.class);
								Bundle b = new Bundle(); 															
								b.putString("folderid",x0);
								intent.putExtras(b);
								startActivityForResult(intent, 0);
							}else {//无网络
								Intent intent = new Intent(ActivityProject.this,Err.class);
								Bundle b = new Bundle();															
								b.putString("where","文件夹属性");
								intent.putExtras(b);
								startActivityForResult(intent, 0);
							}
							dialog.cancel();
						}
					});
					 TextView tv_item2= (TextView) window.findViewById(R.id.tv_item2);
					tv_item2.setOnClickListener(new OnClickListener() {
						
					@Override
					public void onClick(View v) {
						// Move screen for a folder: FolderId is the folder itself and Type "0"
						// marks a folder.
						Intent intent=new Intent(ActivityProject.this,ActivityMovefolderproject.class);

						Bundle b = new Bundle(); 															
						b.putString("FolderId",x0);
						b.putString("Type", "0");//文件夹
						intent.putExtras(b);
						startActivityForResult(intent, 0);
						dialog.cancel();
					}
					});	
					 TextView tv_item3= (TextView) window.findViewById(R.id.tv_item3);
					 tv_item3.setOnClickListener(new OnClickListener() {
						 
					@Override
					public void onClick(View v) {
						//文件夹排序
						Config.sort_folder_sort_id.clear();
						Config.sort_folder_id_name.clear();
						for(int i=0;i<gml.size();i++){
							String[] x = ActivityProjectinfo.splitRow(gml.get(i));
							if(x[4].equals("0")){
								Config.sort_folder_sort_id.put(i, x[0]);
								Config.sort_folder_id_name.put(x[0], x[1]);

							}
						}
						Intent intent=new Intent(ActivityProject.this,ActivitySortlist_Folder.class);
						startActivity(intent);
						dialog.cancel();
					}
					});	
					 TextView tv_item4= (TextView) window.findViewById(R.id.tv_item4);
					 tv_item4.setOnClickListener(new OnClickListener() {
						 
					@Override
					public void onClick(View v) {
						//删除文件夹及事项
						CustomDialog.Builder builder = new CustomDialog.Builder(ActivityProject.this);
						builder.setTitle("删除文件夹");
						builder.setMessage("确定删除"+x1+"及子文件夹和项目吗？");
						builder.setPositiveButton("确定",new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int whichButton) {
								//判断网络
								if(ReadInternet.isNetworkConnected(ActivityProject.this)){
									System.out.println("--->true1");	
									// The delete reports to mhandler, whose code 0 reloads folders
									// and then projects.
									if(Config.threadDeletefolder==null)
									{
										Config.threadDeletefolder=new ThreadDeleteFolder();
										Config.threadDeletefolder.showProcess(ActivityProject.this, mhandler, x0);
									}
								}else {
									System.out.println("--->true2");	
									Toast.makeText(getApplicationContext(),Config.noNet, Toast.LENGTH_SHORT).show();
								}
								dialog.dismiss();
							}

							}); 
								builder.setNegativeButton("取消",new DialogInterface.OnClickListener(){
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});	
							builder.create(1).show();
						dialog.cancel();
					}
						});
				}else if(x[4].equals("1")){
					// Project menu. Which items show depends on the row's status in x6.
					final AlertDialog dialog = new AlertDialog.Builder(ActivityProject.this).create();  
					dialog.show();  
					Window window = dialog.getWindow();  
					window.setContentView(R.layout.alert_dialog);  
					System.out.println("x6"+x6);
					// Status "2" shows tv_item5, which sends status "3"; status "3" shows
					// tv_item6, which sends status "2". Any other status leaves both items as the
					// layout defines them.
					if (x6.equals("2")) {//根据项目状态显示对应选项
						((TextView) window.findViewById(R.id.tv_item5)).setVisibility(View.VISIBLE);
						((TextView) window.findViewById(R.id.tv_item6)).setVisibility(View.GONE);
						window.findViewById(R.id.line_1).setVisibility(View.VISIBLE);
					}else if (x6.equals("3")) {
						((TextView) window.findViewById(R.id.tv_item5)).setVisibility(View.GONE);
						((TextView) window.findViewById(R.id.tv_item6)).setVisibility(View.VISIBLE);
						window.findViewById(R.id.line_1).setVisibility(View.VISIBLE);
					}
					((TextView) window.findViewById(R.id.tv_title)).setText(""+x[1]);
					((TextView) window.findViewById(R.id.tv_item1)).setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							//判断网络
							if(ReadInternet.isNetworkConnected(ActivityProject.this)){
								//跳转项目属性
								Intent intent = new Intent(ActivityProject.this,ActivityProjectsx1.class);
								Bundle b = new Bundle();															
								b.putString("projectid",x0);
								b.putString("folderid", "");
								intent.putExtras(b);
								startActivityForResult(intent, 0);
							}else {
								//提示无网络
								Intent intent = new Intent(ActivityProject.this,Err.class);
								Bundle b = new Bundle();															
								b.putString("where","项目属性");
								intent.putExtras(b);
								startActivityForResult(intent, 0);
							}
							dialog.cancel();
						}
					});
					 ((TextView) window.findViewById(R.id.tv_item2)).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								//移动项目
								Intent intent=new Intent(ActivityProject.this,ActivityMovefolderproject.class);

								Bundle b = new Bundle(); 															
								b.putString("FolderId","0");
								b.putString("Type", "1");
								b.putString("Projectid", x0);
								intent.putExtras(b);
								startActivityForResult(intent, 0);
								dialog.cancel();
							}
						});
					 TextView tv_item3= (TextView) window.findViewById(R.id.tv_item3);
					 // The sort entry is hidden for projects, so its click handler cannot be
					 // reached from this menu.
					 tv_item3.setVisibility(View.GONE);
					 tv_item3.setOnClickListener(new OnClickListener() {
					       	 public void onClick(View v) {
					       		//项目排序
 					        	 Config.sort_project_sort_id.clear();
				 			 	Config.sort_project_id_name.clear();
				 			 	for(int i=0;i<gml_pro.size();i++){
				 			 	String[] x = gml_pro.get(i).split(",", 2);
				 			 	Config.sort_project_sort_id.put(i, x[0]);
								Config.sort_project_id_name.put(x[0], x[1]);
				 		 		}
									Intent intent=new Intent(ActivityProject.this,ActivitySortlist_Project.class);
									startActivity(intent);
								dialog.cancel();
					       	 }
					        });	
					 // A status other than "9" offers completing the project through
					 // ThreadUpdateProject_Done. Status "9" offers archiving through
					 // ThreadUpdateProject_File instead, and hides the properties item and its
					 // divider.
					 if (!x[6].equals("9")) {
						 TextView tv_item9= (TextView) window.findViewById(R.id.tv_item9);
						 tv_item9.setText("完成该项目");
						 ((TextView) window.findViewById(R.id.tv_item9)).setVisibility(View.VISIBLE);//完成该项目
						 window.findViewById(R.id.line_3).setVisibility(View.VISIBLE);
						 tv_item9.setOnClickListener(new OnClickListener() {
							 	
								@Override
								public void onClick(View v) {
								
									//判断网络
									if(ReadInternet.isNetworkConnected(ActivityProject.this))
									{
										System.out.println("--->true");	
										if(Config.threadUpdateproject_done==null)
										{
											Config.threadUpdateproject_done=new ThreadUpdateProject_Done();
											// Completion reports to mhandler, so success reloads
											// folders and then projects.
											Config.threadUpdateproject_done.showProcess(ActivityProject.this, mhandler,x0);
										}
									}else {
										System.out.println("--->false");	
										Toast.makeText(getApplicationContext(),Config.noNet, Toast.LENGTH_SHORT).show();
									}
							}
							});	
						 
					 }else 	 {
						 TextView tv_item9= (TextView) window.findViewById(R.id.tv_item9);
						 tv_item9.setText("归档");
						 ((TextView) window.findViewById(R.id.tv_item9)).setVisibility(View.VISIBLE);
						 window.findViewById(R.id.line_3).setVisibility(View.VISIBLE);
						 (window.findViewById(R.id.tv_item1)).setVisibility(View.GONE);
						 window.findViewById(R.id.line_1).setVisibility(View.GONE);//归档
						 
						 tv_item9.setOnClickListener(new OnClickListener() {
							 
							 public void onClick(View v) {
								 
								 CustomDialog.Builder builder = new CustomDialog.Builder(ActivityProject.this);
								//判断网络
									if(ReadInternet.isNetworkConnected(ActivityProject.this))
									{
										System.out.println("--->true");	
										if(Config.threadUpdateproject_file==null)
										{
											Config.threadUpdateproject_file=new ThreadUpdateProject_File();
											// Archiving passes "0" rather than the row's id, and
											// reports to mhandler like the other project actions.
											Config.threadUpdateproject_file.showProcess(ActivityProject.this, mhandler,"0");
										}
									}else {
										System.out.println("--->false");	
										Toast.makeText(getApplicationContext(),Config.noNet, Toast.LENGTH_SHORT).show();
									}
							 }
						 });	
					 }
					
					 // Deleting a project asks for confirmation first; on confirm with a network,
					 // ThreadDeleteProject reports to mhandler.
					 TextView tv_item4= (TextView) window.findViewById(R.id.tv_item4);
					 tv_item4.setOnClickListener(new OnClickListener() {
					 	 public void onClick(View v) {
						 CustomDialog.Builder builder = new CustomDialog.Builder(ActivityProject.this);
						 	builder.setTitle("删除项目");
						 	builder.setMessage("确定删除"+x1+"及下属行动吗？");
						 	builder.setPositiveButton("确定",new DialogInterface.OnClickListener()
							{
	 						@Override
	 						public void onClick(DialogInterface dialog, int whichButton) 
	 						{
	 							//判断网络
	 							if(ReadInternet.isNetworkConnected(ActivityProject.this))
	 							{
	 								System.out.println("--->true");	
	 								if(Config.threadDeleteproject==null)
	 								{
	 									Config.threadDeleteproject=new ThreadDeleteProject();
	 									Config.threadDeleteproject.showProcess(ActivityProject.this, mhandler,x0);
	 								}
	 							}else {
	 								System.out.println("--->false");	
	 								Toast.makeText(getApplicationContext(),Config.noNet, Toast.LENGTH_SHORT).show();								}
	 								dialog.dismiss();
	 						}
							}); 
	 						builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener()
							{
	 							@Override
	 							public void onClick(DialogInterface dialog, int which) {
	 								dialog.dismiss();
	 						}
							});	
	 						builder.create(1).show();
	 							// Cancels the menu dialog while the confirmation dialog stays
	 							// open.
	 							dialog.cancel();
	 					 	}
					 });			
						 TextView tv_item5= (TextView) window.findViewById(R.id.tv_item5);
				 			tv_item5.setOnClickListener(new OnClickListener() {
								
								
							public void onClick(View v) {
								// The status change reports to mHandler, which reloads only
								// projects. The null gate drops the tap while an earlier status
								// update's reference is still held.
								if(Config.threadUpdateProject_status==null)
								{
									Config.threadUpdateProject_status=new ThreadUpdateProject_status();
									Config.threadUpdateProject_status.showProcess(ActivityProject.this, mHandler,x0,"3");
								}
								dialog.cancel();
								}
					 }); 
				 			
				 		TextView tv_item6= (TextView) window.findViewById(R.id.tv_item6);
				 			tv_item6.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									if(Config.threadUpdateProject_status==null)
									{
										Config.threadUpdateProject_status=new ThreadUpdateProject_status();
										// Sends status "2"; with the tv_item5 choice this toggles
										// a project between statuses "2" and "3".
										Config.threadUpdateProject_status.showProcess(ActivityProject.this, mHandler,x0,"2");
									}
									
									dialog.cancel();
								}
							 }); 	
				}
				// Every row except the fixed one reaches here, and the long press is always
				// consumed.
				return true;
			}
		});
	}

	 /**
	  * Adapter that turns each gml row into a Picture once, in its constructor. Later changes to
	  * gml appear only after view() builds a new adapter, but getView reads gml.size() live.
	  */
	 class pictureAdapter extends BaseAdapter 
	 {

		private LayoutInflater inflater;
		/**
		 * One Picture per row of kind "0" or "1", in gml order. Every row built in this class has
		 * one of those kinds, so list positions match gml indices.
		 */
		private List<Picture> pictures = new ArrayList<Picture>();		
		public pictureAdapter(List<String> strInfos, int[] images,int[] images2, Context context) 
		{
			inflater = LayoutInflater.from(context);
			// 通过for循环给数据链表添加数据
			for (int i = 0; i < gml.size(); i++) 
			{
				System.out.println("gml"+gml.toString());
				String[] x = ActivityProjectinfo.splitRow(gml.get(i));
				System.out.println("x.toString()"+x[0].toString()+","+x[1].toString()+","+x[2].toString()+","+x[3].toString());
				// Folders always get images[0] and keep their count text as given.
				if(x[4].equals("0")){
					Picture picture = new Picture(x[1],x[2], images[0],images2[0],x[6]);
					pictures.add(picture);					
				}else if(x[4].equals("1")){		
					// Status "3" projects get images[4] in every type branch. The count is kept
					// unless it is empty or "null", in which case it becomes "0".
					if(x[6].equals("3")){							
						if(!x[2].equals("")&&x[2]!=null&&!x[2].equals("null"))
						{
							if(x[5].equals("1")){
								Picture picture = new Picture(x[1],x[2], images[4],images2[0],x[6]);
								pictures.add(picture);
							}else if(x[5].equals("2")){
								Picture picture = new Picture(x[1],x[2], images[4],images2[0],x[6]);
								pictures.add(picture);
							}else {
								Picture picture = new Picture(x[1],x[2], images[4],images2[0],x[6]);
								pictures.add(picture);
							}
						}else {
							if(x[5].equals("1")){
								Picture picture = new Picture(x[1],"0", images[4],images2[0],x[6]);
								pictures.add(picture);
							}else if(x[5].equals("2")){
								Picture picture = new Picture(x[1],"0", images[4],images2[0],x[6]);
								pictures.add(picture);
							}else {
								Picture picture = new Picture(x[1],"0", images[4],images2[0],x[6]);
								pictures.add(picture);
							}
						}
					}else {
						// Other statuses pick the icon by type. For a row like
						// "5,Trip,null,0,1,2,2" the count becomes "0" and type "2" picks
						// images[2]; the fixed row's type "9" picks images[3].
						if(!x[2].equals("")&&x[2]!=null&&!x[2].equals("null"))
						{
							if(x[5].equals("1")){
								Picture picture = new Picture(x[1],x[2], images[1],images2[0],x[6]);
								pictures.add(picture);
							}else if(x[5].equals("2")){
								Picture picture = new Picture(x[1],x[2], images[2],images2[0],x[6]);
								pictures.add(picture);
							}else {
								Picture picture = new Picture(x[1],x[2], images[3],images2[0],x[6]);
								pictures.add(picture);
							}
						}else {
							if(x[5].equals("1")){
								Picture picture = new Picture(x[1],"0", images[1],images2[0],x[6]);
								pictures.add(picture);
							}else if(x[5].equals("2")){
								Picture picture = new Picture(x[1],"0", images[2],images2[0],x[6]);
								pictures.add(picture);
							}else {
								Picture picture = new Picture(x[1],"0", images[3],images2[0],x[6]);
								pictures.add(picture);
							}
						}
					}
					
				}					
			}
		}
		
		// 得到图片数
		public int getCount() 
		{
			// Count comes from the Picture list, not from gml.
			return pictures != null ? pictures.size() : 0;// 判断链表是否为空，空：0，非：长度
		}

		public Object getItem(int position) 
		{
			return pictures.get(position);// 获得链表的每一项
		}

		public long getItemId(int position) 
		{
			// The position serves as the id, so the long id passed to the item listeners is just
			// the adapter position.
			return position;
		}

		/**
		 * Reuses row views through the ViewHolder stored as the view's tag. Every field is reset
		 * on each bind, because a recycled view still shows the previous row.
		 */
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder viewHolder;
			if (convertView == null) 
			{
				convertView = inflater.inflate(R.layout.project_item, null);
				viewHolder = new ViewHolder();
				viewHolder.title = (TextView) convertView.findViewById(R.id.listtxt);
				viewHolder.titlenum = (TextView) convertView.findViewById(R.id.num);
				viewHolder.image = (ImageView) convertView.findViewById(R.id.listimage);
				viewHolder.image2 = (ImageView) convertView.findViewById(R.id.listimage2);
				viewHolder.cbwc = (ImageView) convertView.findViewById(R.id.listcb);
				convertView.setTag(viewHolder);
			} 
			else 
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// 设定数据显示到每项
			viewHolder.title.setText(pictures.get(position).getTitle());
			viewHolder.titlenum.setText(pictures.get(position).getTitlenum()); 
			viewHolder.image.setImageResource(pictures.get(position).getImageId());
			viewHolder.image2.setImageResource(pictures.get(position).getImageId2());
			// The two divider views are looked up on every bind rather than cached with the
			// holder.
			viewHolder.xian1=(TextView) convertView.findViewById(R.id.name1);
			viewHolder.xian2=(TextView) convertView.findViewById(R.id.name2);
			// Colors and the check icon are set per status because a reused view carries the
			// previous row's state. Status "2" and any other status are grey 0xff666666; "3" and "9" are a lighter
			// 0xffBBBBBB; the check icon is shown only for "9".
			if(pictures.get(position).getStatus().equals("2")){
				viewHolder.cbwc.setVisibility(View.GONE);//隐藏完成
				viewHolder.title.setTextColor(0xff666666);
				viewHolder.titlenum.setTextColor(0xff666666);
				
				
			}else if (pictures.get(position).getStatus().equals("3")) {
				viewHolder.image.setImageResource(pictures.get(position).getImageId());
				viewHolder.title.setTextColor(0xffBBBBBB);
				viewHolder.titlenum.setTextColor(0xffBBBBBB);
				viewHolder.cbwc.setVisibility(View.GONE);//隐藏完成
				
			}else if (pictures.get(position).getStatus().equals("9")) {
				viewHolder.title.setTextColor(0xffBBBBBB);
				viewHolder.titlenum.setTextColor(0xffBBBBBB);
				viewHolder.cbwc.setVisibility(View.VISIBLE);
			}else {
				viewHolder.cbwc.setVisibility(View.GONE);
				viewHolder.title.setTextColor(0xff666666);
				viewHolder.titlenum.setTextColor(0xff666666);
			}
			// xian1 is hidden on the first row and shown on all others, and forced visible on the
			// last gml index. With a single row, position 0 is both first and last, so it ends up
			// visible.
			if(gml.size()>0){
				     if (position==0)
				    	 viewHolder.xian1.setVisibility(View.GONE);
				     else
				    	 viewHolder.xian1.setVisibility(View.VISIBLE);
				  if (position==gml.size()-1)
				    	 viewHolder.xian1.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
	}


}
