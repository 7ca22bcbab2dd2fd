/*
 * Shows the list of "maybe" actions: onCreate parses the XML string that ReadInternet.ReadResult
 * returns for "GetMaybeAction_list" into Action_one objects, stores them in the shared
 * Config.action_one, copies them into actionList, and view() binds that copy to the pull list
 * through pictureAdapter. onResume starts a ThreadGetMaybeAction_list, but only while Config holds
 * none, and that thread reports to handler1, whose message 1 recopies Config.action_one and
 * rebuilds the screen. Tapping a row opens ActivityCreateAction_maybe with the action's content
 * and id, then closes this screen. A long press opens a delete dialog that starts
 * ThreadDeleteMaybe with handler, and handler's message 0 reloads the list. Every background
 * thread here is started only while its static Config field is null, so at most one of each kind
 * is started from this screen at a time.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.help.xmlhelp;
import com.cysavik.thread.ThreadDeleteMaybe;
import com.cysavik.thread.ThreadGetFolder;
import com.cysavik.thread.ThreadGetMaybeAction_list;
import com.cysavik.thread.ThreadGetProject;
import com.cysavik.thread.ThreadGetProject_all2;
import com.cysavik.util.Action_one;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

import java.util.ArrayList;
import java.util.List;

public class ActivityReview_maybe extends Activity{
	RelativeLayout biaoti;// 标题栏
	ImageView create;
	ImageView fanhui;
	RTPullListView lvinfo;
	TextView folder;
	TextView project;
	TextView action;
	
	TextView editButton;//编辑按钮
	
	TextView tv_maybe;
	TextView name;
	TextView name2;
	
	String id;
	
	PopupWindow popupWindow = new PopupWindow();
	
	String[] mListStr = {"文件夹", "项目"};
	
	String[] mListStr_bj = {"文件夹排序", "项目排序"};
	
	/**
	 * A separate list holding the same Action_one objects as Config.action_one, so clearing the
	 * shared list does not empty it; row positions minus header views index into it.
	 */
	List<Action_one> actionList = new ArrayList<Action_one>();
	
	List<String> projectList = new ArrayList<String>();
	
	int lx_postion = 0;
	int sx_postion = 0;
	int zt_postion = 0;
	
	String folderid;
	pictureAdapter adapter;
	
	ProgressDialog progressDialog = null;
	
	RelativeLayout nothing;
	
	/**
	 * Only message 1 is handled, and any other what value is ignored; the same handler is also
	 * passed to the project and folder threads started further down.
	 */
	public Handler handler1 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				actionList.clear();//清除行动列表
				for(int i=0;i<Config.action_one.size();i++){//获取行动列表
					actionList.add(Config.action_one.get(i));
				}
				// view() looks up the views again, builds a fresh adapter and registers the
				// listeners again, because the adapter copies names at construction and would not
				// see the new list.
				view();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_maybe);
		
		System.out.println("89+++++++>");
		
		
		String xmlString = ReadInternet.ReadResult(ActivityReview_maybe.this,"GetMaybeAction_list");
		ArrayList<Object> aList = xmlhelp.parseXml(xmlString, Action_one.class);
		// The shared list is cleared before it is refilled so that repeated creations do not
		// append duplicates of the parsed actions.
		Config.action_one.clear();
		for(Object obj : aList)
		{
			Action_one action_one=(Action_one)obj;
			Config.action_one.add(action_one);
		}
		actionList.clear();
		for(int i=0;i<Config.action_one.size();i++){
			actionList.add(Config.action_one.get(i));
		}
		// The parsed data is shown before the connectivity check, so a toast about a missing
		// network appears over a list that is already filled.
		view();
		
		if (!ReadInternet.isNetworkConnected(this)) {//判断网络连接
			Toast toast = Toast.makeText(ActivityReview_maybe.this,"无法连接到服务器，请检查网络连接！",Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	
	
	
	@Override
	protected void onResume() {
		// onResume also runs after onCreate and each time the screen returns, so a fresh fetch
		// follows every resume unless a fetch thread is still held in Config.
		if (Config.threadGetmaybeaction_list == null) {//读取将来也许行动列表
			Config.threadGetmaybeaction_list = new ThreadGetMaybeAction_list();
			Config.threadGetmaybeaction_list.showProcess(ActivityReview_maybe.this,handler1);
		}
		super.onResume();
	}



	/**
	 * Receives the result of ThreadDeleteMaybe, which is started at the delete confirmation; on
	 * message 0 it reloads the maybe list, again only when no fetch thread is held in Config.
	 */
	public Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:
				if (Config.threadGetmaybeaction_list == null) {//读取将来也许行动列表
					Config.threadGetmaybeaction_list = new ThreadGetMaybeAction_list();
					Config.threadGetmaybeaction_list.showProcess(ActivityReview_maybe.this,handler1);
				}
				break;
			}
		}
	};
	
	
	/**
	 * Binds actionList to the screen: it toggles the empty placeholder, sets fixed titles, hides
	 * the create and edit controls and the title bar, attaches a new adapter, and wires the back,
	 * tap and long-press handlers.
	 */
	private void view() {
		nothing = (RelativeLayout) findViewById(R.id.pro_nothing);
		
		// The pro_nothing placeholder is visible only when actionList has no entries, and it is
		// hidden once the list has at least one.
		if(actionList.size()<1){
			nothing.setVisibility(View.VISIBLE);
		}else{
			nothing.setVisibility(View.GONE);
		}

		for(int i=0;i<actionList.size();i++){
			
		}
		
		int[] images = {R.drawable.project_icon2,R.drawable.project_icon1,R.drawable.project_icon11,R.drawable.project_icon12};
		int[] images2 = {R.drawable.project_icon5};
		
		create = (ImageView) findViewById(R.id.create);
		fanhui = (ImageView) findViewById(R.id.back);
		lvinfo = (RTPullListView) findViewById(R.id.ad_list);
		folder = (TextView) findViewById(R.id.folder);
		project = (TextView) findViewById(R.id.project);
		action = (TextView) findViewById(R.id.action);
		
		editButton = (TextView) findViewById(R.id.project_bianji);
		
		tv_maybe = (TextView) findViewById(R.id.tv_maybe);
		name = (TextView) findViewById(R.id.name);
		tv_maybe.setText("回顾将来也许清单");
		name.setText("将来也许");
		name2 = (TextView) findViewById(R.id.name2);
		name2.setVisibility(View.VISIBLE);
		
		create.setVisibility(View.GONE);
		editButton.setVisibility(View.GONE);
		
		biaoti = (RelativeLayout) findViewById(R.id.biaoti1);
		biaoti.setVisibility(View.GONE);// 标题栏

		// The adapter copies only each action's content text at this moment, so ids are read from
		// actionList when a row is clicked.
		adapter = new pictureAdapter(actionList,this);
		
		lvinfo.setAdapter(adapter);
		
		fanhui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		/**
		 * 将来也许行动列表点击事件
		 */
		lvinfo.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Starts loading all projects, with no handler, before the editor opens; it is
				// skipped while an earlier ThreadGetProject_all2 is still held in Config.
				if (Config.threadGetproject_all2 == null) {
					Config.threadGetproject_all2 = new ThreadGetProject_all2();
					Config.threadGetproject_all2.showProcess(ActivityReview_maybe.this);
				}
				
				Intent intent = new Intent(ActivityReview_maybe.this, ActivityCreateAction_maybe.class);
				
				Bundle b=new Bundle();
				// The click position counts list header views too, so the header count is
				// subtracted: with one header, position 1 maps to actionList index 0.
				b.putString("actionname", actionList.get(arg2-lvinfo.getHeaderViewsCount()).getContent());
				
				System.out.println("294+++++>"+actionList.get(arg2-lvinfo.getHeaderViewsCount()).getContent());
				
				b.putString("id",actionList.get(arg2-lvinfo.getHeaderViewsCount()).getId());
				intent.putExtras(b);
			    startActivityForResult(intent, 0);
			    
				// This screen is closed right after the editor is launched.
				finish();
			}
		});
		
		
		/**
		 * 长按删除
		 */
		lvinfo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					final int arg2, long arg3) {
				
				// Id and name are read into final locals so the nested dialog listeners can still
				// use them after this callback returns.
				final String actionId = actionList.get(arg2-lvinfo.getHeaderViewsCount()).getId();
				final String actionName = actionList.get(arg2-lvinfo.getHeaderViewsCount()).getContent();
				
				
				// The dialog is shown first and its window content is then replaced with the
				// alert_dialog2 layout, whose tv_gd view acts as the delete button.
				final AlertDialog dlg = new AlertDialog.Builder(ActivityReview_maybe.this).create();
				dlg.show();
				Window window = dlg.getWindow();
				window.setContentView(R.layout.alert_dialog2);
				
				TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
				tv_title.setText("删除");
				TextView tv_gd = (TextView) window.findViewById(R.id.tv_gd);
				tv_gd.setText("删除");
				tv_gd.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						CustomDialog.Builder builder = new CustomDialog.Builder(ActivityReview_maybe.this);
						builder.setTitle("删除行动");
						builder.setMessage("确定删除"+actionName+"及子行动吗？");
						builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										// If a delete thread is already held in Config, tapping
										// confirm starts nothing and the dialog stays open.
										if (Config.threaddeletemaybe == null) {
											Config.threaddeletemaybe = new ThreadDeleteMaybe();
											Config.threaddeletemaybe.showProcess(ActivityReview_maybe.this,handler,Config.userid,actionId);
											dialog.dismiss();
										}
									}
								});
						builder.setNegativeButton("取  消",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										dialog.dismiss();
									}
								});
						builder.create(1).show();
						// Once the confirmation dialog is up, the first delete dialog is cancelled
						// so only one dialog remains on screen.
						dlg.cancel();
					}
				});
				// Returning true consumes the long press, so no ordinary item click follows it.
				return true;
			}
		});
		
	}

	/**
	 * 行动列表adpater
	 *
	 */
	class pictureAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		/**
		 * One Picture per action, holding only its content text, in the same order as actionList.
		 */
		private List<Picture> pictures;

		public pictureAdapter(List<Action_one> gml, Context context) {
			pictures = new ArrayList<Picture>();
			inflater = LayoutInflater.from(context);
			
			for(int i=0;i<gml.size();i++){
    			Picture picture = new Picture(gml.get(i).getContent());
    			pictures.add(picture);
    		}
		}

		public pictureAdapter(List<String> gml, ActivityReview_maybe activityAction_maybe) {
		}

		/**
		 * The pictures list is null when the second constructor is used, which leaves it unset, so
		 * a count of 0 is returned in that case.
		 */
		public int getCount() {
			return (pictures != null) ? pictures.size() : 0;
		}

		public Object getItem(int position) {
			return pictures.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Row views are reused through the ViewHolder stored as the view's tag, and only the title
		 * needs to be looked up when a row is first inflated.
		 */
		public View getView(int position, View convertView, final ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.project_item, null);
				viewHolder = new ViewHolder();

				viewHolder.title = (TextView) convertView.findViewById(R.id.listtxt);



				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.title.setText(pictures.get(position).getName());
			
			// These two views are looked up again on every call rather than once when the row is
			// inflated.
			viewHolder.xian1 = (TextView)convertView.findViewById(R.id.name1);
			viewHolder.xian2 = (TextView)convertView.findViewById(R.id.name2);
		
			// Every row starts with xian1 VISIBLE; only the first row hides it. With a single
			// item, position 0 is also the last, so xian1
			// ends up VISIBLE.
			if(actionList.size()>0){
				viewHolder.xian1.setVisibility(View.VISIBLE);
				if(position ==0){
					viewHolder.xian1.setVisibility(View.GONE);
				}
				if(position ==actionList.size()-1){
					viewHolder.xian1.setVisibility(View.VISIBLE);
				}
			}
			
			return convertView;
		}

		/**
		 * Holds the row views so a recycled convertView needs no further findViewById for the
		 * title.
		 */
		class ViewHolder {

			public TextView title;


			public TextView xian1;
			public TextView xian2;
		}
	}
	
	/**
	 * Wraps one action's display name for the adapter.
	 */
	class Picture {
		private String name;

		public Picture() {
			super();
		}

		public Picture(String name) {
			super();
			this.name = name;

		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

	private static final int INTERNET_FAILURE = -1;
	private static final int LOAD_SUCCESS = 1;
	private static final int LOAD_MORE_SUCCESS = 3;
	private static final int NO_MORE_INFO = 4;
	private static final int LOAD_NEW_INFO = 5;//下拉刷新
	
	/**
	 * On LOAD_NEW_INFO it ends the pull-to-refresh state of the list; other messages are ignored.
	 */
	private Handler Handlerfresh = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_NEW_INFO:
				lvinfo.onRefreshComplete();
				break;
			}
		}
	};
	
	/**
	 * Message 0 starts ThreadGetProject reporting to handler1, but only while none is held in
	 * Config; message 1 shows a failure toast.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				System.out.println("更新成功！");
				if (Config.threadGetproject == null) {// 读取项目列表
					Config.threadGetproject = new ThreadGetProject();
					Config.threadGetproject.showProcess(ActivityReview_maybe.this,handler1,"");
				}
				break;
			case 1:
				Toast.makeText(getApplicationContext(), "失败",Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	/**
	 * Unlike the other handlers, message 0 always creates a new ThreadGetFolder and replaces
	 * whatever Config.threadGetfolder held before.
	 */
	private Handler mhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// 读取文件夹列表
				Config.threadGetfolder = new ThreadGetFolder();
				Config.threadGetfolder.showProcess(ActivityReview_maybe.this,handler1,"");
				break;
			}
		}
	};
	
}
