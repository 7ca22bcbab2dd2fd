/*
 * Shows one project's actions as a pull-to-refresh list and lets the user open, create, sort,
 * archive, complete, move, defer and delete them. onCreate reads the project's actions from the
 * server on the calling thread and parses them into the shared Config.action list. It then copies
 * them into gml with status "0" rows first, and view() binds the header widgets and listeners and
 * builds a pictureAdapter over gml. Server writes run on helper threads kept in static Config
 * slots and report back through mhandler, mhandler1 and mhandler2. Each reply those handlers act
 * on starts a new ThreadGetAction, whose reply to handler rebuilds gml and calls view() again.
 * Several starts check that their slot is null first, so a thread still held there is not started
 * twice, while the handlers and the checkbox path replace the slot outright.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.help.xmlhelp;
import com.cysavik.setting.Err;
import com.cysavik.thread.ThreadCreateAction_maybe2;
import com.cysavik.thread.ThreadDeleteAction;
import com.cysavik.thread.ThreadGetAction;
import com.cysavik.thread.ThreadGetContext_contact;
import com.cysavik.thread.ThreadUpdateAction;
import com.cysavik.thread.ThreadUpdateAction_file;
import com.cysavik.thread.ThreadUpdateProject_Done;
import com.cysavik.util.Action;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityProjectlist extends Activity {
	
	private static final int INTERNET_FAILURE = -1;
	private static final int LOAD_MORE_SUCCESS = 3;
	/**
	 * Message code that the refresh thread sends to Handlerfresh once its fixed wait is over;
	 * Handlerfresh reacts to no other code.
	 */
	private static final int LOAD_NEW_INFO = 5;
	private static final int LOAD_SUCCESS = 1;
	private static final int NO_MORE_INFO = 4;
	
	//标题组件
	ImageView bianji,fanhui,qibiaoh,qibiaob;
	/**
	 * The pull list adds header rows before the adapter's rows. Click handlers therefore subtract
	 * getHeaderViewsCount() from the list position before indexing gml, while getView's position
	 * already indexes pictures directly.
	 */
	RTPullListView lvinfo;
	RelativeLayout qibiao,zxd,biaoti_list;
	TextView name,name2,projectlist_tv;
	ImageView create;
	/**
	 * actionbox stays hidden. actionbox1 is shown while the project's wczt is not "9" and acts as
	 * its completion button; actionbox2 replaces it once wczt is "9".
	 */
	CheckBox actionbox;
	ImageView actionbox1;
	ImageView actionbox2;
	/**
	 * Replaced by a new window each time bianji is tapped. The touch listener on the popup's
	 * content nulls it after dismissing it.
	 */
	PopupWindow popupWindow = new PopupWindow();
	
	//popuplist菜单参数
	String[] mListStr = {"创建行动", "排序", "归档"};	
	/**
	 * The popup click handler maps the positions in mListStr to actions: 0 creates an action, 1
	 * sorts and 2 archives. mListStr2 holds only the archive entry at position 0 and is used
	 * instead when wczt is "9".
	 */
	String[] mListStr2 = {"归档"};
	   /**
	    * Shown while a checkbox status update is pending; the mhandler cases hide it again.
	    */
	   private ProgressBar processBar;
		
		/**
		 * projectid and projectname come from the extras and are forwarded to every child screen.
		 * folderid may stay null when the caller is "ActivityProject", and biaoti_id is "" for
		 * both project callers.
		 */
		String projectname,projectid,where,folderid,biaoti,biaoti_id;
		/**
		 * getView overwrites qjname and lxrname with the context and contact text of the row it is
		 * binding, so they hold the last bound row's values, not a per-row value.
		 */
		String qjname,lxrname,sflag;
		String actionname,actionid;

	    /**
	     * unfind1 is shown in place of the list when gml is empty, and tapping it opens the
	     * create-action screen.
	     */
	    LinearLayout unfind1;
	    LinearLayout unfind2;
	    

		LinearLayout unfind_zxd;
		/**
		 * Static reference to the latest instance, set in onCreate, for code outside this class
		 * that needs this screen as a Context.
		 */
		public static Context main;
	    
		/**
		 * Icon tables the pictureAdapter constructor picks from by index. A 0 entry means no
		 * drawable, and getView hides image1, image3 and image4 when their picked id is 0; image2
		 * gets no such visibility check.
		 */
		int[] images1={R.drawable.project_icon13_ha2,0,R.drawable.project_icon13_hga2b};
		int[] images2={R.drawable.project_icon5,0};
		int[] images3={R.drawable.project_icon13_h2,0,R.drawable.project_icon13_hsag2b};
		int[] images4={R.drawable.project_icon20,0,R.drawable.project_icon20};
		
		/**
		 * Maps a row index in gml (the same index in pictures) to its checked state. The adapter
		 * constructor stores false for status "0" and true for status "9", and leaves other
		 * statuses without an entry. The checkbox click sets true before the server confirms.
		 */
		public Map<Integer,Boolean> isSelected = new HashMap<Integer, Boolean>();
		/**
		 * zt is the status of the row last long-pressed, kept in a field because the dialog's
		 * click listeners read it after the long-click returns. wczt is the project's own status,
		 * where "9" switches the header to the greyed look and the archive-only menu. flag is read
		 * from the extras.
		 */
		String zt="",wczt="",flag="0";

		/**
		 * Non-null only after onResume showed it for an empty list; handler cancels it when the
		 * first fetch result arrives.
		 */
		ProgressDialog progressDialog = null;
		 /**
		  * Backing list for the screen: all rows with status "0" first, then all others, each
		  * group in server order. view() builds the adapter from it, and click handlers index into
		  * it.
		  */
		 List<Action> gml=new ArrayList<Action>();
		 
		  /**
		   * Needs extras with "where". For "ActivityProject" or "ActivityProjectinfo" the title is
		   * fixed and wczt is read. Otherwise the title, title id and folderid come from the
		   * caller and wczt stays "". From "ActivityProjectinfo" folderid is read too; from
		   * "ActivityProject" it stays null and is forwarded that way.
		   */
		  @Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.projectlist);
				main=this;
				qibiao = (RelativeLayout) findViewById(R.id.qibiao);
				qibiao.setVisibility(View.GONE);
				
		        //获取Intent传递数据
				Intent intent2=getIntent();
		        // getExtras() must return a bundle holding "where", because where is dereferenced
		        // right away and a missing value would stop the screen during creation.
		        Bundle bundle=intent2.getExtras(); 
		        where=bundle.getString("where");
		        flag=bundle.getString("flag");

				if(where.equals("ActivityProject")){
					biaoti="项目";
					biaoti_id="";
					wczt = bundle.getString("wczt");
				}else if(where.equals("ActivityProjectinfo")){
					biaoti="项目";
					biaoti_id="";
					wczt = bundle.getString("wczt");
					folderid=bundle.getString("folderid");
				}else{
					biaoti=bundle.getString("biaoti");
					biaoti_id=bundle.getString("biaoti_id");
					folderid=bundle.getString("folderid");
				}
		        // These are read on every path, including the two project callers, and are the
		        // keys used for the GetProject request and the forwarded extras.
		        projectname=bundle.getString("projectname");
		        projectid=bundle.getString("projectid");
		        
		        // Clears the shared selected-action ids so a child screen opened from here starts
		        // without an earlier selection; item clicks set them again.
		        Config.actionid="";
		        Config.actionFid="";
		        
		        
		        
				// Runs on the thread that called onCreate, so the first draw waits for the
				// GetProject reply. The reply is parsed as Action rows with xmlhelp.
				String get_action_url ="GetProject";
				String result = ReadInternet.ReadResult(ActivityProjectlist.this, get_action_url,projectid+"");	
				ArrayList<Object> ProjectResult = (ArrayList<Object>) xmlhelp.parseXml(result, Action.class);	
				
				// Config.action is a static list shared with other screens and with
				// ThreadGetAction. Clearing it first makes it hold only this project's rows.
				Config.action.clear();
				for (Object object : ProjectResult) {
					Action e = (Action) object;
					Config.action.add(e);
				}
				
				gml.clear();
				
				//分开未完成和其它状态，未完成的排在前面
				 for (int i = 0; i < Config.action.size(); i++) {
					 if(Config.action.get(i).getStatus().equals("0")){
					gml.add(Config.action.get(i));
					 }
			 	 }
				 for (int i = 0; i < Config.action.size(); i++) {
					 if(!Config.action.get(i).getStatus().equals("0")){
					 gml.add(Config.action.get(i));
					 }
				 }

				// The first view() call happens after gml is filled, so the empty-state check in
				// view() sees the parsed result.
				view();	
				
		        // The toast only warns: whatever the synchronous read returned has already been
		        // drawn above.
		        if(!ReadInternet.isNetworkConnected(ActivityProjectlist.this))
		        {
		            Toast toast = Toast.makeText(ActivityProjectlist.this, "无法连接到服务器，请检查网络连接！", Toast.LENGTH_SHORT);
		            toast.show();
		        }
				
			};
			
			/**
			 * The progress dialog appears only when the list is empty; handler cancels it once
			 * shown. A fetch or contact load starts only when its shared
			 * Config slot is null, so one that is still pending is not started twice.
			 */
			protected void onResume() {
				if(ReadInternet.isNetworkConnected(ActivityProjectlist.this)!=false){
					
					if (gml.size()==0) {
						progressDialog = new ProgressDialog(ActivityProjectlist.this);
						progressDialog.setMessage("正在获取数据,请稍候...");
						progressDialog.setIndeterminate(true);
						progressDialog.show();
					}
					if(Config.threadGetaction==null){			
						Config.threadGetaction=new ThreadGetAction();
						Config.threadGetaction.showProcess(ActivityProjectlist.this,handler,projectid,"");
					}
					if (Config.threadgetcontext_contact ==null) {
						Config.threadgetcontext_contact=new ThreadGetContext_contact();
						Config.threadgetcontext_contact.showProcess(ActivityProjectlist.this);
					}
				}
			
				super.onResume();
			}

			/**
			 * Called from onCreate and again from handler after every fetch. Each call finds the
			 * views again, attaches every listener again and builds a fresh pictureAdapter over
			 * gml, so it can be repeated safely and the list shows gml as it stands at that call.
			 */
			private void view() {
				
				unfind2=(LinearLayout)findViewById(R.id.unfind2);
				unfind1=(LinearLayout)findViewById(R.id.unfind);
				lvinfo=(RTPullListView)findViewById(R.id.ad_list);
				// An empty gml hides the list and shows unfind1 as a create prompt. unfind2 is
				// hidden only when rows exist and is left as it is otherwise.
				if(gml.size()<1){
					System.out.println("qqqqqqqqqqqq");
					lvinfo.setVisibility(View.GONE);
					unfind1.setVisibility(View.VISIBLE);
				}else{
					System.out.println("wwwwwwwwwwwww");
					lvinfo.setVisibility(View.VISIBLE);
					unfind2.setVisibility(View.GONE);
					unfind1.setVisibility(View.GONE);
					}
				
				//获取进度条
				processBar = (ProgressBar)this.findViewById(R.id.processBar);
				
				//新建按钮
				create = (ImageView) this.findViewById(R.id.create);
				//返回按钮
				fanhui = (ImageView) this.findViewById(R.id.back);
				// biaoti is the header label, which is the fixed project label for the two project
				// callers and the caller's title otherwise.
				projectlist_tv=(TextView)this.findViewById(R.id.projectlist_tv1);
	        	projectlist_tv.setText(biaoti);
				//标题组件
				name = (TextView) this.findViewById(R.id.name);
				name.setText(projectname);
				name2 = (TextView) this.findViewById(R.id.name2);
				name2.setVisibility(View.VISIBLE);		
				zxd=(RelativeLayout) this.findViewById(R.id.zxd);
				biaoti_list=(RelativeLayout) this.findViewById(R.id.biaoti_list);
				biaoti_list.setVisibility(View.VISIBLE);
				bianji=(ImageView) this.findViewById(R.id.projectlist_bianji);
				actionbox = (CheckBox) this.findViewById(R.id.actionbox);
				actionbox1 = (ImageView) this.findViewById(R.id.actionbox1);
				actionbox2 = (ImageView) this.findViewById(R.id.actionbox2);
				actionbox.setVisibility(View.GONE);
				// wczt is re-read on each view() call, so after mhandler2 sets it to "9" the next
				// redraw keeps actionbox2 and the grey name even though the layout is bound again.
				if(wczt.equals("9")){
					actionbox1.setVisibility(View.GONE);
					actionbox2.setVisibility(View.VISIBLE);
					name.setTextColor(0xffBBBBBB);
				}else{
					actionbox1.setVisibility(View.VISIBLE);
					actionbox2.setVisibility(View.GONE);
					name.setTextColor(0xff666666);
				}
				
				// Both values default to "" when the "login" preferences lack them. They are
				// copied into Config on each view() call for the threads and child screens to
				// read.
				SharedPreferences sp = getSharedPreferences("login", 0);
		        Config.userid = sp.getString("id", "");
		        Config.name = sp.getString("name", "");
		        
		 //返回按钮点击事件处理
		        fanhui.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
		        // Opens the create-action screen with an empty parent id. finish() then removes
		        // this list, so returning from the create screen lands on whatever screen was
		        // below this one.
		        unfind1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Config.actionFid="";
						Intent intent = new Intent(ActivityProjectlist.this, ActivityCreateAction.class);
						Bundle b = new Bundle();
						b.putString("folderid", folderid);
						b.putString("where", "ActivityProjectlist");
						b.putString("projectname", projectname);
						b.putString("projectid", projectid);
						b.putString("actionFid","");
						b.putString("biaoti", biaoti);
						intent.putExtras(b);
						startActivityForResult(intent,0);
						finish();
					}
				});
		        
		//新建按钮点击事件处理
		        create.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Clearing Config.actionFid here and in the empty-state handler makes the
						// new action start without a parent taken from an earlier item click.
						Config.actionFid="";
						Intent intent = new Intent(ActivityProjectlist.this, ActivityCreateAction.class);
						Bundle b = new Bundle();
						b.putString("folderid", folderid);
						b.putString("where", "ActivityProjectlist");
						b.putString("projectname", projectname);
						b.putString("projectid", projectid);
						b.putString("actionFid","");
						b.putString("biaoti", biaoti);
						intent.putExtras(b);
						startActivityForResult(intent,0);
						finish();
					}
				});
		        
	//完成状态按钮点击事件处理 
		        actionbox1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						actionbox1.setVisibility(View.GONE);
						actionbox2.setVisibility(View.VISIBLE);
						name.setTextColor(0xffBBBBBB);
						
						// If a project-done thread is still held in the slot, the tap changes the
						// icons but sends nothing new.
						if (Config.threadUpdateproject_done==null) {
							Config.threadUpdateproject_done=new ThreadUpdateProject_Done();	
							Config.threadUpdateproject_done.showProcess(ActivityProjectlist.this,mhandler2,projectid);
						}
								
						
					}
				});
		        
		        // The checkbox stays hidden and its listener does nothing. Clearing the listener
		        // before setting the new one keeps repeated view() calls from stacking behavior on
		        // it.
		        actionbox.setOnCheckedChangeListener(null);
				actionbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton t, boolean ischeck) {
						
					}
					
					});
		        
		
	 //气泡菜单点击事件处理
		        bianji.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View anchor) {
						View customView = getLayoutInflater().inflate(R.layout.poplist, null,
								false);
						// The fixed 360 by 500 size is overridden to wrap content on the next two
						// lines, so the list's own size decides the popup's size.
						popupWindow = new PopupWindow(customView, 360, 500, true);
						popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
						popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				
						popupWindow.setFocusable(true);
				
						// 这个是为了点击"返回Back"也能使其消失，并且并不会影响你的背景
						ColorDrawable dw = new ColorDrawable(0x0);
						popupWindow.setBackgroundDrawable(dw);
						// 设置好了之后在弹出屏幕
						popupWindow.showAsDropDown(anchor);

						// A touch on the popup's content that reaches this listener closes the
						// popup and nulls the field. Returning false lets the touch continue to
						// the views underneath.
						customView.setOnTouchListener(new View.OnTouchListener() {

							@Override
							public boolean onTouch(View v, MotionEvent event) {

								if (popupWindow != null && popupWindow.isShowing()) {
									popupWindow.dismiss();
									popupWindow = null;
								}
								return false;
							}
						});
				
						ListView lv = (ListView) customView.findViewById(R.id.poplist);
						// The menu is built from wczt at the moment of the tap. A project marked
						// "9" gets only the archive entry, and each entry's handler repeats the
						// archive call with mhandler1.
						if (!wczt.equals("9")) {
							lv.setAdapter(new ArrayAdapter<String>(ActivityProjectlist.this,
									R.layout.simple_list_item_new, mListStr));
							lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
								@Override
								public void onItemClick(AdapterView<?> adapterView, View view,
										int position, long id) {
									// Same launch as the create button: empty parent id, title
									// forwarded, then this screen is finished.
									if (position == 0 ){ 
									//创建行动
								  						
										Config.actionFid="";
										 Intent intent = new Intent(ActivityProjectlist.this, ActivityCreateAction.class);
										 Bundle b = new Bundle();
										 b.putString("folderid", folderid);
										 b.putString("where", "ActivityProjectlist");
										 b.putString("projectname", projectname);
										 b.putString("projectid", projectid);
										 b.putString("actionFid","");
										 b.putString("biaoti", biaoti);
										 intent.putExtras(b);
										 startActivityForResult(intent,0);
										 finish();
									  
									}
									else if(position == 1){
										// 行动排序
										popupWindow.dismiss();
										// Both shared sort maps are rebuilt from scratch on each
										// sort request. Only status "0" rows are added, and they
										// lead gml, so the keys run contiguously from 0. For
										// example, gml statuses 0, 0, 9 give keys 0 and 1.
										Config.sort_action_sort_id.clear();
										Config.sort_action_id_name.clear();
										for (int i = 0; i < gml.size(); i++) {
											 if(gml.get(i).getStatus().equals("0")){
											
												 Config.sort_action_sort_id.put(i, gml.get(i).getId());
												 
												 Config.sort_action_id_name.put(gml.get(i).getId(), gml.get(i).getName());
											}	 	
										}
										// ActivitySortlist gets no extras; it works from the two
										// Config maps filled just above.
										Intent intent = new Intent(ActivityProjectlist.this,
												ActivitySortlist.class);
										
										
										startActivity(intent);
									}else if(position == 2){
										
										//归档
										popupWindow.dismiss();
										// Archive sends projectid with an empty Fid, so the finished
										// actions of the whole project are archived. It starts only
										// when no archive thread is pending; the result arrives on
										// mhandler1.
										if (Config.threadUpdateaction_file ==null) {
											Config.threadUpdateaction_file =new ThreadUpdateAction_file();
											Config.threadUpdateaction_file.showProcess(ActivityProjectlist.this,mhandler1,projectid,"");
										}  
									}
								}
							});		
						}else{
							lv.setAdapter(new ArrayAdapter<String>(ActivityProjectlist.this,
									R.layout.simple_list_item_new, mListStr2));
							lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
								@Override
								public void onItemClick(AdapterView<?> adapterView, View view,
										int position, long id) {
									// Archive-only menu for a project whose wczt is "9". It sends
									// the same archive request as the full menu's position 2.
									if (position == 0 ){ 
										
										popupWindow.dismiss();
										if (Config.threadUpdateaction_file ==null) {
											Config.threadUpdateaction_file =new ThreadUpdateAction_file();
											Config.threadUpdateaction_file.showProcess(ActivityProjectlist.this,mhandler1,projectid,"");
										}  
									}
								}
							});
						}
					}
				});
		        
		  //标题点击打开项目属性
	            name.setOnClickListener(new View.OnClickListener() {
					
					// Online, the title opens the project properties screen with projectid,
					// folderid and the current wczt. Offline, it opens Err with a label naming the
					// properties screen instead.
					@Override
					public void onClick(View v) {

						System.out.println("点击了标题");
						if (ReadInternet.isNetworkConnected(ActivityProjectlist.this)) {
							Intent intent = new Intent(ActivityProjectlist.this, ActivityProjectsx.class);
							Bundle b = new Bundle();
					     	b.putString("projectid", projectid);
					     	b.putString("folderid", folderid);
							b.putString("where", "ActivityProjectlist");
							b.putString("wczt", wczt);
							intent.putExtras(b);
							startActivityForResult(intent,0);	
							
						} else {	
							Intent intent = new Intent(ActivityProjectlist.this, Err.class);
							Bundle b = new Bundle();
							b.putString("where", "项目属性");
							intent.putExtras(b);					
							startActivityForResult(intent,0);	
						} 
					
						
					}
				});
		        
	//列表点击事件处理
		        lvinfo=(RTPullListView)findViewById(R.id.ad_list);
		        // The adapter copies gml into Picture rows when constructed. Later changes to gml
		        // appear only after view() builds a new adapter.
		        pictureAdapter adapter = new pictureAdapter(gml,images1,images2,images3,images4, this);	       
		        lvinfo.setAdapter(adapter);
	       
		        lvinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Starts the context and contact loader if its slot is empty, so data is
						// being fetched when the detail screen opens.
						if (Config.threadgetcontext_contact ==null) {
							Config.threadgetcontext_contact=new ThreadGetContext_contact();
							Config.threadgetcontext_contact.showProcess(ActivityProjectlist.this);
						}
						Config.actionid="";
				        Config.actionFid="";
				        // Both shared ids are set to the clicked row's id. The child screens read
				        // them from Config as well as from the extras.
				        Config.actionid=gml.get(position-lvinfo.getHeaderViewsCount()).getId();
				        Config.actionFid=gml.get(position-lvinfo.getHeaderViewsCount()).getId();
				        
					    // Type "1" rows open ActivityProjectlistinfo with this project as their
					    // title and title id, so that screen is titled by this project.
					    if (gml.get(position-lvinfo.getHeaderViewsCount()).getType().equals("1")) {
					    	Intent intent=new Intent(ActivityProjectlist.this,ActivityProjectlistinfo.class);
						  	Bundle b=new Bundle();
						  	b.putString("type",gml.get(position-lvinfo.getHeaderViewsCount()).getType());
						  	b.putString("folderid", folderid);
						    b.putString("projectname", projectname);
						    b.putString("projectid", projectid);
						    b.putString("actionname",gml.get(position-lvinfo.getHeaderViewsCount()).getName());
						    b.putString("actionid",gml.get(position-lvinfo.getHeaderViewsCount()).getId());
						    b.putString("biaoti", projectname);
						    b.putString("biaoti_id", projectid);
						    b.putString("where", "ActivityProjectlist");
						    b.putString("flag",gml.get(position-lvinfo.getHeaderViewsCount()).getFlag());
						    b.putString("cycle",gml.get(position-lvinfo.getHeaderViewsCount()).getCycle());
						    b.putString("wczt",gml.get(position-lvinfo.getHeaderViewsCount()).getStatus());
					     	intent.putExtras(b);
					     	startActivityForResult(intent,0);
					     	
						}else{
							// Rows with status "9" or "4" open ActivityActionxs with only the ids
							// and flag. Other rows open ActivityProjectlistinfo_wz with the full
							// set of extras.
							if (gml.get(position-lvinfo.getHeaderViewsCount()).getStatus().equals("9")||gml.get(position-lvinfo.getHeaderViewsCount()).getStatus().equals("4")) {							
						     	Intent intent=new Intent(ActivityProjectlist.this,ActivityActionxs.class);
						     	Bundle b=new Bundle();
						    	b.putString("projectname", projectname);
						     	b.putString("projectid", projectid);
						     	b.putString("actionid", gml.get(position-lvinfo.getHeaderViewsCount()).getId());
						     	b.putString("flag",gml.get(position-lvinfo.getHeaderViewsCount()).getFlag());
						     	intent.putExtras(b);
				    			startActivityForResult(intent,0);

							}else{
								Intent intent=new Intent(ActivityProjectlist.this,ActivityProjectlistinfo_wz.class);
								Bundle b=new Bundle();
							    b.putString("folderid", folderid);
							    b.putString("projectname", projectname);
							    b.putString("projectid", projectid);
							    b.putString("actionname",gml.get(position-lvinfo.getHeaderViewsCount()).getName());
							    b.putString("actionid",gml.get(position-lvinfo.getHeaderViewsCount()).getId());
							    b.putString("biaoti", projectname);
							    b.putString("biaoti_id", projectid);
							    b.putString("where", "ActivityProjectlist");
							    b.putString("flag",gml.get(position-lvinfo.getHeaderViewsCount()).getFlag());
							    b.putString("cycle",gml.get(position-lvinfo.getHeaderViewsCount()).getCycle());
							    b.putString("wczt",gml.get(position-lvinfo.getHeaderViewsCount()).getStatus());
						     	intent.putExtras(b);
						     	startActivityForResult(intent,0);
							}
						}
				        	
					}
					
				});
		        // The refresh runs on a plain thread. It starts a fetch only if none is held in
		        // the slot, and its reply goes to handler as usual. After a fixed 2000 ms it tells
		        // Handlerfresh to end the refresh animation, whether or not the fetch has
		        // finished.
		        lvinfo.setonRefreshListener(new RTPullListView.OnRefreshListener() {
		            public void onRefresh() {
		                new Thread(new Runnable() {
		                    public void run() {
		                        try {
		                        	if(Config.threadGetaction==null){			
		        						Config.threadGetaction=new ThreadGetAction();
		        						Config.threadGetaction.showProcess(ActivityProjectlist.this,handler,projectid,"");
		        					}
		                            Thread.sleep(2000);
		                            System.out.println("刷新成功啦！");
		                            Handlerfresh.sendEmptyMessage(5);
		                            
		                        } catch (InterruptedException e) {
		                            e.printStackTrace();
		                        }
		                    }
		                }).start();
		            }
		        });
		        
		//布局长按	
		        lvinfo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
		        	
		        	   public boolean onItemLongClick(AdapterView<?> parent, View view,
		        	     int position, long id) {
		        		   // The row's id, name, flag and type are captured as finals for the
		        		   // dialog listeners. The status goes into the zt field instead, which
		        		   // the next long-press overwrites.
		        		   final String id1 = gml.get(position-lvinfo.getHeaderViewsCount()).getId();
			        	   final String name = gml.get(position-lvinfo.getHeaderViewsCount()).getName();
			        	   final String flag = gml.get(position-lvinfo.getHeaderViewsCount()).getFlag();
			        	   final String type = gml.get(position-lvinfo.getHeaderViewsCount()).getType();
			        	   zt=gml.get(position-lvinfo.getHeaderViewsCount()).getStatus();
			        	   
			        	   //显示已完成行动气泡菜单
			        	   if(!zt.equals("0")){
		        		    // The dialog is shown before its content view is set, so the Window
		        		    // returned by getWindow() is the live one that setContentView
		        		    // replaces.
		        		    AlertDialog dialog = new AlertDialog.Builder(ActivityProjectlist.this).create();
		        		    dialog.show();    		    
		        		    Window window = dialog.getWindow();
		        		    window.setContentView(R.layout.alert_dialog2);
		        		    TextView text = (TextView) window.findViewById(R.id.tv_title);
		        		    text.setText(""+name);
		        		    
		        		 // 归档按钮点击事件处理
		        			  TextView gd=(TextView)window.findViewById(R.id.tv_gd);
		        			  // Archiving sends projectid with an empty second argument, as the
		        			  // popup menu does, not the pressed row's id. The result goes to
		        			  // mhandler1, which refetches on success.
		        			  gd.setOnClickListener(new View.OnClickListener() {
	            			      
		        			@Override
	            				public void onClick(View v) {
		        				if (Config.threadUpdateaction_file ==null) {
		        					Config.threadUpdateaction_file =new ThreadUpdateAction_file();
		        					Config.threadUpdateaction_file.showProcess(ActivityProjectlist.this,mhandler1,projectid,"");
		        				}  
	            				dialog.cancel();
	            				}
	            			});
			        	   }else{
			        		   //显示未完成行动气泡菜单
			        		    AlertDialog dialog = new AlertDialog.Builder(ActivityProjectlist.this).create();
			        		    dialog.show();    		    
			        		    Window window = dialog.getWindow();
			        		    window.setContentView(R.layout.alert_dialog);
			        		    // alert_dialog keeps tv_item7 and its divider hidden unless shown
			        		    // here, and only the open-row menu shows them.
			        		    TextView text1 = (TextView) window.findViewById(R.id.tv_item7);
			        		    text1.setVisibility(View.VISIBLE);
			        		    window.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
			        		    TextView text = (TextView) window.findViewById(R.id.tv_title);
			        		    text.setText(""+name);
			        
		        		    // 查看按钮点击事件处理
		            	          TextView ckfz=(TextView)window.findViewById(R.id.tv_item1);
		            	          ckfz.setOnClickListener(new View.OnClickListener() {
	              			      
		            	        	  @Override
		            	        	  public void onClick(View v) {
		            	        		  // A status of "9" or "4" opens the read-only detail
		            	        		  // screen without a network check. Any other status opens
		            	        		  // the action properties screen when online, or Err with
		            	        		  // a label naming the action properties screen when
		            	        		  // offline.
		            	        		  if (zt.equals("9")||zt.equals("4")) {
		            		        		  Intent intent=new Intent(ActivityProjectlist.this,ActivityActionxs.class);
		            		        		  Bundle b=new Bundle();
		            		        		  b.putString("projectname", projectname);
		            		        		  b.putString("projectid", projectid);
		            		        		  b.putString("actionid", id1);
		            		        		  b.putString("flag",flag);
		            		        		  intent.putExtras(b);                                          

		            		        		  startActivityForResult(intent,0);
										}else{
											 if (ReadInternet.isNetworkConnected(ActivityProjectlist.this)) {					
														Intent intent=new Intent(ActivityProjectlist.this,ActivityActionsx1.class);
														Bundle b=new Bundle();					
														b.putString("folderid", folderid);
														b.putString("projectid", projectid);
														b.putString("actionid", id1);
														b.putString("projectname", projectname);
														b.putString("where", "ActivityProjectlist");
														b.putString("flag",flag);
														b.putString("typefz",type);
														intent.putExtras(b);	
														
														startActivityForResult(intent,0);	
														
													} else {	
														Intent intent = new Intent(ActivityProjectlist.this, Err.class);
														Bundle b = new Bundle();
														b.putString("where", "行动属性");
														intent.putExtras(b);					
														startActivityForResult(intent,0);	
													} 
										}
		            	        		  
		                	        dialog.cancel();
	            			         }
	            			         });
		            	          
		        		
		        		// 移动到按钮
	            			 TextView ydz=(TextView)window.findViewById(R.id.tv_item2);
		            	          // ActivityMoveaction gets only the action id, under the key
		            	          // "ActionId" with a capital A.
		            	          ydz.setOnClickListener(new View.OnClickListener() {
		            	        	  
		            	        	  @Override
		            	        	  public void onClick(View v) {
		            	        		  Intent intent=new Intent(ActivityProjectlist.this,ActivityMoveaction.class);
		            	        		  Bundle b=new Bundle();
		            	        		  b.putString("ActionId", id1);
		            	        		  intent.putExtras(b);
		            	        		  startActivityForResult(intent,0);
		            	        		  dialog.cancel();
		            	        	  }
		            		  });
		        		    
		        		  // Type "1" rows get no defer entry: the row and its divider are hidden.
		        		  // Other types relabel tv_item3 and send the row id to
		        		  // ThreadCreateAction_maybe2 with replies on mhandler.
		        		  if (type.equals("1")) {
		        			  TextView wfwl=(TextView)window.findViewById(R.id.tv_item3);
		        			  wfwl.setVisibility(View.GONE);
		        			  window.findViewById(R.id.line3).setVisibility(View.GONE);
							}else{

		        		 // 放入将来也许按钮点击事件处理
		            	          TextView ydgd=(TextView)window.findViewById(R.id.tv_item3);
		            	          ydgd.setText("放入将来也许");
		            	          ydgd.setVisibility(View.VISIBLE);
		            	          window.findViewById(R.id.line3).setVisibility(View.VISIBLE);
		            	          ydgd.setOnClickListener(new View.OnClickListener() {
	   
	            			      
		            	        	  @Override
		            	        	  public void onClick(View v) {
		            	        	  	// The request is dropped if an earlier one is still held
		            	        	  	// in the slot, but the dialog still closes.
		            	        	  	if (Config.threadcreateaction_maybe2==null) {
			            	        		Config.threadcreateaction_maybe2=new ThreadCreateAction_maybe2();
			            	        		Config.threadcreateaction_maybe2.showProcess(ActivityProjectlist.this,mhandler,id1);
			            	        	}
		            	        	  	
		                	        dialog.cancel();
	            			         }
	            			         });
							}
		            	          
		            	          // tv_item7：把行动状态更新为4
		            	          TextView wc=(TextView)window.findViewById(R.id.tv_item7);
		            	          wc.setOnClickListener(new View.OnClickListener() {
	   

		            	        	  @Override
		            	        	  public void onClick(View v) {
		            	        		  // Sends status "4" for the pressed row with replies on
		            	        		  // mhandler. If the update slot is occupied, nothing is
		            	        		  // sent and the dialog still closes.
		            	        		  if (Config.threadupdateaction==null) {
		            	        				Config.threadupdateaction=new ThreadUpdateAction();
		            	        				Config.threadupdateaction.showProcess(ActivityProjectlist.this,mhandler,id1,"4");
		            	        			}
		            	        		  
		                	        dialog.cancel();
	            			         }
	            			         });
		            	          
		            	  // 删除按钮点击事件处理
	            			    TextView delete=(TextView)window.findViewById(R.id.tv_item4);
	            			  delete.setOnClickListener(new View.OnClickListener() {
	      
		            	        	  @Override
		            	        	  public void onClick(View v) {
		            	        		  // A second confirmation dialog opens before the action
		            	        		  // menu is cancelled on the last line, so the menu closes
		            	        		  // and the confirmation stays on screen.
		            	        		  CustomDialog.Builder builder = new CustomDialog.Builder(ActivityProjectlist.this);
				            			  builder.setTitle("删除行动");
				            			  builder.setMessage("确定删除"+name+"及子行动吗？");
				            			  builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				            					public void onClick(DialogInterface dialog,
				            							int whichButton) {
				
				            						// The delete request carries the row id and the row
				            						// status taken from zt. The confirmation is
				            						// dismissed only when the request is actually
				            						// started.
				            						if (Config.threadDeleteaction==null) {
				            							Config.threadDeleteaction=new ThreadDeleteAction();
				            							Config.threadDeleteaction.showProcess(ActivityProjectlist.this, mhandler1,id1,zt);
				            							dialog.dismiss(); 
				            						}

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
				            					            			            	  
		                	        dialog.cancel();
	      			         }
	      			         });
			        	   }
			        	   // Returning true consumes the long-press, so the item-click handler
			        	   // does not also open a screen for the same touch.
			        	   return true;
		        	   }
		        	});
		        
		        
		        	        
				 //布局按下
		        lvinfo.setOnTouchListener(new View.OnTouchListener() {
		        	
		        			// Returning false leaves every touch to the list's own scrolling and
		        			// click handling.
		        			@Override
		        			public boolean onTouch(View v, MotionEvent event) {
		        				int action = event.getAction();
		        				switch(action){
		        				case MotionEvent.ACTION_DOWN:{
		        					break;
		        				}
		        				case MotionEvent.ACTION_UP:{
		        					break;
		        				}
		        				}
		        				
		        		
		        				return false;
		        			}
		        		});
		        
		  //点击zxd进入创建行动
		        zxd.setOnClickListener(new View.OnClickListener() {
					
					// Unlike the other two create paths, this one does not clear Config.actionFid,
					// so it passes on whatever value the last item click stored.
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ActivityProjectlist.this, ActivityCreateAction.class);
						Bundle b = new Bundle();
						b.putString("folderid", folderid);
						b.putString("where", "ActivityProjectlist");
						b.putString("projectname", projectname);
						b.putString("projectid", projectid);
						b.putString("actionFid","");
						b.putString("biaoti", biaoti);
						intent.putExtras(b);
						startActivityForResult(intent,0);
						finish();
					}
				});
		}
		  
		/**
		 * Only what 1 is handled. The progress dialog is cancelled when onResume showed it (the
		 * list was empty then). Then gml is rebuilt from
		 * Config.action with open rows first, and the screen is redrawn.
		 */
		private Handler handler = new Handler() {
		   

			public void handleMessage(Message msg) {

		        switch (msg.what) {

		            case 1:
		            	if(progressDialog!=null){
		            		progressDialog.cancel();
						}
		   		        
		   	           	gml.clear();
		   			// 取出活动
			    	         for (int i = 0; i < Config.action.size(); i++) {
			    	        	 if(Config.action.get(i).getStatus().equals("0")){		
			    	   			gml.add(Config.action.get(i));
			    	   			}	   			
			    					
		    		 	}
			    		 for (int i = 0; i < Config.action.size(); i++) {
			    			if(!Config.action.get(i).getStatus().equals("0")){		
			 	   			gml.add(Config.action.get(i));
			 	   			}	   			
		 				
		    		 	}
		    	
			    		 view();
		    	 
		            break;
		            
		        }

		    }
		};
		
		
/**
 * Gets replies from the archive and delete threads. On code 0 it shows a success toast and starts
 * a new ThreadGetAction, replacing whatever the slot held; other codes are ignored.
 */
private Handler mhandler1 = new Handler() 
{
	
	public void handleMessage(Message msg){
		switch(msg.what)
	        {
			case 0:			
				Toast.makeText(getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
				Config.threadGetaction=new ThreadGetAction();
	       		Config.threadGetaction.showProcess(ActivityProjectlist.this,handler,projectid,"");
			break;	
		
	
		}
		
	}
	
};
	 
		/**
		 * Gets replies from ThreadUpdateAction (checkbox status "9", menu status "4") and from
		 * ThreadCreateAction_maybe2. Each handled code hides the progress bar and refetches. The
		 * refetch rebuilds gml and the adapter, which undoes the checkbox's immediate look when
		 * the server kept the old status.
		 */
		private Handler mhandler = new Handler() 
{
	
	public void handleMessage(Message msg){
		switch(msg.what)
	        {
			case 0:		
			processBar.setVisibility(View.GONE);						
			
			System.out.println("更新成功！");
			
			Config.threadGetaction=new ThreadGetAction();		
            Config.threadGetaction.showProcess(ActivityProjectlist.this,handler,projectid,"");
			
			
			break;
	
			case 1:
				
				processBar.setVisibility(View.GONE);
				// Code 1 means the server refused: the toast says actions dated tomorrow or later
				// cannot be completed.
				Toast.makeText(getApplicationContext(), "不能完成明日或明日以后的行动", Toast.LENGTH_SHORT).show();
				Config.threadGetaction=new ThreadGetAction();		
           		Config.threadGetaction.showProcess(ActivityProjectlist.this,handler,projectid,"");
				
				
				break;
	
			case 2:
				
				processBar.setVisibility(View.GONE);
				// Code 2 means the server refused: the toast says an action can be completed only
				// at least 3 minutes after it was created.
				Toast.makeText(getApplicationContext(), "创建行动至少3分钟后才可完成行动", Toast.LENGTH_SHORT).show();
				Config.threadGetaction=new ThreadGetAction();		
           		Config.threadGetaction.showProcess(ActivityProjectlist.this,handler,projectid,"");
				
				
				break;
	
		}
		
	}
	
};

/**
 * Gets ThreadUpdateProject_Done replies from the project completion button. Code 0 reports
 * success, codes 1 and 2 carry the same refusals as mhandler, and codes 3 and 10 show a failure
 * toast. Each handled code refetches.
 */
private Handler mhandler2 = new Handler() 
{
	
	public void handleMessage(Message msg){
		switch(msg.what)
	        {
			case 0:		
			
				Toast.makeText(getApplicationContext(), "完成项目成功", Toast.LENGTH_SHORT).show();
				 
				Config.threadGetaction=new ThreadGetAction();		
	            Config.threadGetaction.showProcess(ActivityProjectlist.this,handler,projectid,"");
		
				// Only success moves wczt to "9". On the refusal paths wczt keeps its old value,
				// so the next view() call restores actionbox1 and the darker name that the tap had
				// already swapped.
				wczt = "9";
			
			break;
	
			case 1:
				
			
				Toast.makeText(getApplicationContext(), "不能完成明日或明日以后的行动", Toast.LENGTH_SHORT).show();
				Config.threadGetaction=new ThreadGetAction();		
	            Config.threadGetaction.showProcess(ActivityProjectlist.this,handler,projectid,"");
				
				
				break;
	
			case 2:
				
				
				Toast.makeText(getApplicationContext(), "创建行动至少3分钟后才可完成行动", Toast.LENGTH_SHORT).show();
				Config.threadGetaction=new ThreadGetAction();		
	            Config.threadGetaction.showProcess(ActivityProjectlist.this,handler,projectid,"");
				
				
				break;
			case 3:
				
				
				Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				Config.threadGetaction=new ThreadGetAction();		
	            Config.threadGetaction.showProcess(ActivityProjectlist.this,handler,projectid,"");
				
				
				break;
				
				
			case 10:
				
				Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				Config.threadGetaction=new ThreadGetAction();		
	            Config.threadGetaction.showProcess(ActivityProjectlist.this,handler,projectid,"");
								
			break;
	
		}
		
	}
	
};

	            	        			     		
	    	
		/**
		 * Ends the pull-refresh animation when the refresh thread's 2000 ms wait is over; other
		 * message codes are ignored.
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
		@Override
		    public void onBackPressed() {
		        super.onBackPressed();
		       
		        Config.folderFid=folderid;
		        Config.folderid=folderid;
		        Config.projectid=biaoti_id;
		        System.out.println("按下了back键   onBackPressed()"+biaoti_id);
		    }
		
		/**
		 * Display row built by pictureAdapter from one Action. titlestime holds the start time and
		 * titletime the due time, both as strings of epoch seconds where "0" or "" means unset.
		 * qingjing holds the context, lianxiren the entrust text, and the four image ids are
		 * drawables where 0 means none.
		 */
		class Picture {
			private String title;
			private String titlenum;
			private String titletime;
			private String titlestime;
			private String qingjing;
			private String lianxiren;
			private String status;
			private String type;
		    private int imageId1;
		    private int imageId2;
		    private int imageId3;
		    private int imageId4;

		    public Picture() {}
		    
		    /**
		     * The parameter order puts titlestime before titletime and status before lianxiren.
		     * Callers must pass start time, due time, context, status and entrust in that order.
		     */
		    public Picture(String title,String titlenum,String titlestime,String titletime,String qingjing,String status,String lianxiren,String type,int imageId1, int imageId2,int imageId3,int imageId4) {
		        this.title = title;
		        this.titlenum = titlenum;
		        this.titlestime = titlestime;
		        this.titletime = titletime;
		        this.qingjing=qingjing;
		        this.lianxiren=lianxiren;
		        this.status=status;
		        this.type=type;
		        this.imageId1 = imageId1;
		        this.imageId2 = imageId2;
		        this.imageId3=imageId3;
		        this.imageId4=imageId4;
		    }
		    
		    public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

		    public int getImageId4() {
				return imageId4;
			}

			public void setImageId4(int imageId4) {
				this.imageId4 = imageId4;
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

		    public String getTitlenum() {
		        return titlenum;
		    }

		    public void setTitlenum(String titlenum) {
		        this.titlenum = titlenum;
		    }

		    public String getTitletime() {
		        return titletime;
		    }

		    public void setTitletime(String titletime) {
		        this.titletime = titletime;
		    }
		}
		 /**
		  * Adapter over a snapshot of gml. Each Action becomes one Picture at construction, so
		  * pictures and gml share indices, and the checkbox handler relies on this when it uses
		  * gml.get(pos).
		  */
		 class pictureAdapter extends BaseAdapter {

		    private List<Picture> pictures = new ArrayList<Picture>();

		    private LayoutInflater inflater;


		    /**
		     * Chooses four icon ids per row. images1 depends on whether cycle is set and whether
		     * the status is "9" or "4"; images2 on whether nums is "0"; images3 on flag and
		     * status; images4 on type "3". For example, cycle "", nums "0", flag "1", status "0",
		     * type "3" picks images1[1]=0, images2[1]=0, images3[0] and images4[2], so image1 is
		     * hidden and image3 and image4 are shown.
		     */
		    public pictureAdapter(List<Action> strInfos,int[] images1,int[] images2,int[] images3,int[] images4,Context context) {
		        this.inflater = LayoutInflater.from(context);
		        for (int i = 0; i < strInfos.size(); i++) {
		        	
		        	// An empty cycle takes this branch, where images1 index 1 (0, no icon) is used
		        	// for every row. A non-empty cycle goes to the else branch, where images1 is
		        	// index 2 for status "9" or "4" and index 0 otherwise.
		        	if (strInfos.get(i).getCycle().equals("")||strInfos.get(i).getCycle().equals(null)) {
		        		
		        		// nums "0" selects images2[1], which is 0, and lets type "3" pick
		        		// images4[2]. Any other nums selects images2[0] and always images4[1],
		        		// whatever the type.
		        		if (strInfos.get(i).getNums().equals("0")) {
		        			// With flag "1", images3 is index 2 for status "9" or "4" and index 0
		        			// otherwise. Without it, images3 is index 1, which is 0 in images3, so
		        			// no icon.
		        			if(strInfos.get(i).getFlag().equals("1")){
		        				if (strInfos.get(i).getStatus().equals("9")||strInfos.get(i).getStatus().equals("4")) {
		        				
		        					if (strInfos.get(i).getType().equals("3")) {
		        						Picture picture = new Picture(
		        								strInfos.get(i).getName(),
		            							strInfos.get(i).getNums(),
		            							strInfos.get(i).getStartTime(),
		            							strInfos.get(i).getDueTime(),
		            							strInfos.get(i).getContext(),
		            							strInfos.get(i).getStatus(),
		            							strInfos.get(i).getEntrust(),
		            							strInfos.get(i).getType(),
		            							images1[1],
		            							images2[1],
		            							images3[2],
		            							images4[2]);
		        						pictures.add(picture);
		        					}else{
		        						Picture picture = new Picture(
		        								strInfos.get(i).getName(),
		            							strInfos.get(i).getNums(),
		            							strInfos.get(i).getStartTime(),
		            							strInfos.get(i).getDueTime(),
		            							strInfos.get(i).getContext(),
		            							strInfos.get(i).getStatus(),
		            							strInfos.get(i).getEntrust(),
		            							strInfos.get(i).getType(),
		            							images1[1],
		            							images2[1],
		            							images3[2],
		            							images4[1]);
		        						pictures.add(picture);
		        					}
		        				}else{
		        					if (strInfos.get(i).getType().equals("3")) {
		        						Picture picture = new Picture(
		        								strInfos.get(i).getName(),
		            							strInfos.get(i).getNums(),
		            							strInfos.get(i).getStartTime(),
		            							strInfos.get(i).getDueTime(),
		            							strInfos.get(i).getContext(),
		            							strInfos.get(i).getStatus(),
		            							strInfos.get(i).getEntrust(),
		            							strInfos.get(i).getType(),
		            							images1[1],
		            							images2[1],
		            							images3[0],
		            							images4[2]);
		        					pictures.add(picture);
		        					}else{
		        						Picture picture = new Picture(
		        								strInfos.get(i).getName(),
		            							strInfos.get(i).getNums(),
		            							strInfos.get(i).getStartTime(),
		            							strInfos.get(i).getDueTime(),
		            							strInfos.get(i).getContext(),
		            							strInfos.get(i).getStatus(),
		            							strInfos.get(i).getEntrust(),
		            							strInfos.get(i).getType(),
		            							images1[1],
		            							images2[1],
		            							images3[0],
		            							images4[1]);
		        					pictures.add(picture);
		        					}
		        				}
		        			}else{
		        				
		        				if (strInfos.get(i).getType().equals("3")) {
		        					Picture picture = new Picture( 
		    								strInfos.get(i).getName(),
		        							strInfos.get(i).getNums(),
		        							strInfos.get(i).getStartTime(),
		        							strInfos.get(i).getDueTime(),
		        							strInfos.get(i).getContext(),
		        							strInfos.get(i).getStatus(),
		        							strInfos.get(i).getEntrust(),
		        							strInfos.get(i).getType(),
		        							images1[1],
		        							images2[1],
		        							images3[1],
		        							images4[2]);
		        					pictures.add(picture);
		        				}else{
		        					Picture picture = new Picture(
		        							strInfos.get(i).getName(),
		        							strInfos.get(i).getNums(),
		        							strInfos.get(i).getStartTime(),
		        							strInfos.get(i).getDueTime(),
		        							strInfos.get(i).getContext(),
		        							strInfos.get(i).getStatus(),
		        							strInfos.get(i).getEntrust(),
		        							strInfos.get(i).getType(),
		        							images1[1],
		        							images2[1],
		        							images3[1],
		        							images4[1]);
		        					pictures.add(picture);
		        				}
		        			}   			
		        		}else{
		        			if(strInfos.get(i).getFlag().equals("1")){
		        				
		        				if (strInfos.get(i).getStatus().equals("9")||strInfos.get(i).getStatus().equals("4")) {
		        					Picture picture = new Picture(
		    								strInfos.get(i).getName(),
		        							strInfos.get(i).getNums(),
		        							strInfos.get(i).getStartTime(),
		        							strInfos.get(i).getDueTime(),
		        							strInfos.get(i).getContext(),
		        							strInfos.get(i).getStatus(),
		        							strInfos.get(i).getEntrust(),
		        							strInfos.get(i).getType(),
		        							images1[1],
		        							images2[0],
		        							images3[2],
		        							images4[1]);
		        					pictures.add(picture);
		        				}else{
		        					Picture picture = new Picture(
		    								strInfos.get(i).getName(),
		        							strInfos.get(i).getNums(),
		        							strInfos.get(i).getStartTime(),
		        							strInfos.get(i).getDueTime(),
		        							strInfos.get(i).getContext(),
		        							strInfos.get(i).getStatus(),
		        							strInfos.get(i).getEntrust(),
		        							strInfos.get(i).getType(),
		        							images1[1],
		        							images2[0],
		        							images3[0],
		        							images4[1]);
	        					pictures.add(picture);
		        				}
		        			}else{
		        				Picture picture = new Picture(
		    							strInfos.get(i).getName(),
		        						strInfos.get(i).getNums(),
		        						strInfos.get(i).getStartTime(),
		        						strInfos.get(i).getDueTime(),
		        						strInfos.get(i).getContext(),
		        						strInfos.get(i).getStatus(),
		        						strInfos.get(i).getEntrust(),
		        						strInfos.get(i).getType(),
		        						images1[1],
		        						images2[0],
		        						images3[1],
		        						images4[1]);
	        					pictures.add(picture);
		        			}
		        		}   			
		        	}else{
		        		
		        		if (strInfos.get(i).getNums().equals("0")) {
		        			
		    	        	if(strInfos.get(i).getFlag().equals("1")){
		    	        	
		    	        		if (strInfos.get(i).getStatus().equals("9")||strInfos.get(i).getStatus().equals("4")) {
		    	        
								if (strInfos.get(i).getType().equals("3")) {
									Picture picture = new Picture(
											strInfos.get(i).getName(),
											strInfos.get(i).getNums(),
											strInfos.get(i).getStartTime(),
											strInfos.get(i).getDueTime(),
											strInfos.get(i).getContext(),
											strInfos.get(i).getStatus(),
											strInfos.get(i).getEntrust(),
											strInfos.get(i).getType(),
											images1[2],
											images2[1],
											images3[2],        					        					
											images4[2]);
									
									pictures.add(picture);
								}else{
									Picture picture = new Picture(
											strInfos.get(i).getName(),
											strInfos.get(i).getNums(),
											strInfos.get(i).getStartTime(),
											strInfos.get(i).getDueTime(),
											strInfos.get(i).getContext(),
											strInfos.get(i).getStatus(),
											strInfos.get(i).getEntrust(),
											strInfos.get(i).getType(),
											images1[2],
											images2[1],
											images3[2],        					        					
											images4[1]);
									pictures.add(picture);
									
								}
		    	        		}else{
		    	        			if (strInfos.get(i).getType().equals("3")) {
		    	        				Picture picture = new Picture(
		    	        						strInfos.get(i).getName(),
		    	            					strInfos.get(i).getNums(),
		    	            					strInfos.get(i).getStartTime(),
		    	            					strInfos.get(i).getDueTime(),
		    	            					strInfos.get(i).getContext(),
		    	            					strInfos.get(i).getStatus(),
		    	            					strInfos.get(i).getEntrust(),
		    	            					strInfos.get(i).getType(),
		    	            					images1[0],
		    	            					images2[1],
		    	            					images3[0],        					        					
		    	            					images4[2]);
		    	        				pictures.add(picture);
		    	        			}else{
		    	        				Picture picture = new Picture(
		    	        						strInfos.get(i).getName(),
		    	            					strInfos.get(i).getNums(),
		    	            					strInfos.get(i).getStartTime(),
		    	            					strInfos.get(i).getDueTime(),
		    	            					strInfos.get(i).getContext(),
		    	            					strInfos.get(i).getStatus(),
		    	            					strInfos.get(i).getEntrust(),
		    	            					strInfos.get(i).getType(),
		    	            					images1[0],
		    	            					images2[1],
		    	            					images3[0],        					        					
		    	            					images4[1]);
		    	        				pictures.add(picture);
		    	        			}
		    	        		}
		    	        	}else{
		    	        		if (strInfos.get(i).getStatus().equals("9")||strInfos.get(i).getStatus().equals("4")) {
		    	        		
		    	        			if (strInfos.get(i).getType().equals("3")) {
		    	        				Picture picture = new Picture(
		    	        						strInfos.get(i).getName(),
		    	            					strInfos.get(i).getNums(),
		    	            					strInfos.get(i).getStartTime(),
		    	            					strInfos.get(i).getDueTime(),
		    	            					strInfos.get(i).getContext(),
		    	            					strInfos.get(i).getStatus(),
		    	            					strInfos.get(i).getEntrust(),
		    	            					strInfos.get(i).getType(),
		    	            					images1[2],
		    	            					images2[1],
		    	            					images3[1],        					        					
		    	            					images4[2]);
		    	        				pictures.add(picture);
		    	        			}else{
		    	        				Picture picture = new Picture(
		    	        						strInfos.get(i).getName(),
		    	            					strInfos.get(i).getNums(),
		    	            					strInfos.get(i).getStartTime(),
		    	            					strInfos.get(i).getDueTime(),
		    	            					strInfos.get(i).getContext(),
		    	            					strInfos.get(i).getStatus(),
		    	            					strInfos.get(i).getEntrust(),
		    	            					strInfos.get(i).getType(),
		    	            					images1[2],
		    	            					images2[1],
		    	            					images3[1],
		    	            					images4[1]);
		    	        				pictures.add(picture);
		    	        			}
		    	        		}else{
		    	        			
		    	        			if (strInfos.get(i).getType().equals("3")) {
		    	        				Picture picture = new Picture(
		    	        						strInfos.get(i).getName(),
		    	            					strInfos.get(i).getNums(),
		    	            					strInfos.get(i).getStartTime(),
		    	            					strInfos.get(i).getDueTime(),
		    	            					strInfos.get(i).getContext(),
		    	            					strInfos.get(i).getStatus(),
		    	            					strInfos.get(i).getEntrust(),
		    	            					strInfos.get(i).getType(),
		    	            					images1[0],
		    	            					images2[1],
		    	            					images3[1],        					        					
		    	            					images4[2]);
		    	        				pictures.add(picture);
		    	        			}else{
		    	        				Picture picture = new Picture(
		    	        						strInfos.get(i).getName(),
		    	            					strInfos.get(i).getNums(),
		    	            					strInfos.get(i).getStartTime(),
		    	            					strInfos.get(i).getDueTime(),
		    	            					strInfos.get(i).getContext(),
		    	            					strInfos.get(i).getStatus(),
		    	            					strInfos.get(i).getEntrust(),
		    	            					strInfos.get(i).getType(),
		    	            					images1[0],
		    	            					images2[1],
		    	            					images3[1],
		    	            					images4[1]);
		    	        				pictures.add(picture);
		    	        			}
		    	        		}
		    	        	}
		        		}else{
		    	        		
		    	        		if(strInfos.get(i).getFlag().equals("1")){
		    	        		
		    	        			
		    	        			if (strInfos.get(i).getStatus().equals("9")||strInfos.get(i).getStatus().equals("4")) {
		    	        			
		    	        				Picture picture = new Picture(
		    	        						strInfos.get(i).getName(),
		    	            					strInfos.get(i).getNums(),
		    	            					strInfos.get(i).getStartTime(),
		    	            					strInfos.get(i).getDueTime(),
		    	            					strInfos.get(i).getContext(),
		    	            					strInfos.get(i).getStatus(),
		    	            					strInfos.get(i).getEntrust(),
		    	            					strInfos.get(i).getType(),
		    	            					images1[2],
		    	            					images2[0],
		    	            					images3[2],
		    	            					images4[1]);
		    	        				pictures.add(picture);
		    	        			}else{
		    	        				Picture picture = new Picture(
		    	        						strInfos.get(i).getName(),
		    	            					strInfos.get(i).getNums(),
		    	            					strInfos.get(i).getStartTime(),
		    	            					strInfos.get(i).getDueTime(),
		    	            					strInfos.get(i).getContext(),
		    	            					strInfos.get(i).getStatus(),
		    	            					strInfos.get(i).getEntrust(),
		    	            					strInfos.get(i).getType(),
		    	            					images1[0],
		    	            					images2[0],
		    	            					images3[0],
		    	            					images4[1]);
				    	        		pictures.add(picture);
		    	        			}
		    	        		}else{
		    	        			if (strInfos.get(i).getStatus().equals("9")||strInfos.get(i).getStatus().equals("4")) {
		    	        				
		    	        				Picture picture = new Picture(
		    	        						strInfos.get(i).getName(),
		    	            					strInfos.get(i).getNums(),
		    	            					strInfos.get(i).getStartTime(),
		    	            					strInfos.get(i).getDueTime(),
		    	            					strInfos.get(i).getContext(),
		    	            					strInfos.get(i).getStatus(),
		    	            					strInfos.get(i).getEntrust(),
		    	            					strInfos.get(i).getType(),
		    	            					images1[2],
		    	            					images2[0],
		    	            					images3[1],
		    	            					images4[1]);
				    	        		pictures.add(picture);
		    	        			}else{
		    	        				Picture picture = new Picture(
		    	        						strInfos.get(i).getName(),
		    	            					strInfos.get(i).getNums(),
		    	            					strInfos.get(i).getStartTime(),
		    	            					strInfos.get(i).getDueTime(),
		    	            					strInfos.get(i).getContext(),
		    	            					strInfos.get(i).getStatus(),
		    	            					strInfos.get(i).getEntrust(),
		    	            					strInfos.get(i).getType(),
		    	            					images1[0],
		    	            					images2[0],
		    	            					images3[1],
		    	            					images4[1]);
				    	        		pictures.add(picture);
		    	        			}
		    	        		}
		        		}
		        	}
		        	
		        	// Only status "0" and "9" get an entry, keyed by the same index the row has in
		        	// pictures. The map is not cleared, so entries from earlier adapters remain
		        	// until overwritten.
		        	if (strInfos.get(i).getStatus().equals("0")) {
			        		isSelected.put(i, false);
			        	}else if(strInfos.get(i).getStatus().equals("9")){
			        		isSelected.put(i, true);
			        }
		        	
		            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		            
		            
		        }
		    }

		    public int getCount() {
		    	System.out.println("1112++++++++++");
		        // The null check only matters if pictures is reassigned; the field starts as an
		        // empty list, so an empty gml yields a count of 0.
		        return pictures != null ? pictures.size() : 0;
		        
		    }

		    public Object getItem(int position) {
		    	System.out.println("1122++++++++++");
		        return pictures.get(position);
		    }

		    /**
		     * The id is just the position. Item clicks ignore it and index gml by position minus
		     * header rows.
		     */
		    public long getItemId(int position) {
		    	System.out.println("1128++++++++++");
		        return position;
		    }

			/**
			 * Reuses rows through ViewHolder, so every visibility and color that can differ
			 * between rows has to be set again on each call. Later blocks overwrite earlier
			 * colors: status, then due-time, then type checks decide the final look.
			 */
			public View getView(int position, View convertView, ViewGroup parent) {
				System.out.println("1134++++++++++");
				// pos is final so the checkbox click listener can use this row's index after
				// getView returns.
				final int pos=position;
				ViewHolder viewHolder;
		        final ViewHolder holder;
		        if (convertView == null) {
		        	 convertView = this.inflater.inflate(R.layout.projectlist_item, null); 
					viewHolder = new ViewHolder();
					
			        viewHolder.title = (TextView) convertView.findViewById(R.id.listtxt);
			        viewHolder.titlenum= (TextView) convertView.findViewById(R.id.num);
			        viewHolder.titletime= (TextView) convertView.findViewById(R.id.listtime);
			        viewHolder.titlestime= (TextView) convertView.findViewById(R.id.liststime);
			        viewHolder.qingjing= (TextView) convertView.findViewById(R.id.qingjing);
			        viewHolder.lianxiren= (TextView) convertView.findViewById(R.id.lianxiren);
			        viewHolder.item= (LinearLayout) convertView.findViewById(R.id.list_item_zhongxia);
			        viewHolder.tubiao= (LinearLayout) convertView.findViewById(R.id.listtubiao);
			        viewHolder.image1 = (ImageView) convertView.findViewById(R.id.listimage1);
			        viewHolder.image2 = (ImageView) convertView.findViewById(R.id.listimage2);
			        viewHolder.image3 = (ImageView) convertView.findViewById(R.id.listqibiao);
			        viewHolder.image4 = (ImageView) convertView.findViewById(R.id.listtiaozhan);
			        viewHolder.checkBox_1= (ImageView) convertView.findViewById(R.id.listbox_1);
			        viewHolder.checkBox_2= (ImageView) convertView.findViewById(R.id.listbox_2);
			        viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.listbox);
			        viewHolder.wcfz=(LinearLayout) convertView.findViewById(R.id.list_item_fz);         
			        convertView.setTag(viewHolder);
				} else { 
					viewHolder = (ViewHolder) convertView.getTag();
		        }
		        holder=viewHolder;
		        
		        viewHolder.title.setText(pictures.get(position).getTitle());
		        viewHolder.titlenum.setText(pictures.get(position).getTitlenum());	
		        
		        // "0" and "" both mean no contact, and the view is hidden so a recycled row does
		        // not keep an old name.
		        if (!pictures.get(position).getLianxiren().equals("0")&&!pictures.get(position).getLianxiren().equals("")) {
					lxrname=pictures.get(position).getLianxiren();
					viewHolder.lianxiren.setText(lxrname+"  ");	
					viewHolder.lianxiren.setVisibility(View.VISIBLE);	
				}else{
					viewHolder.lianxiren.setVisibility(View.GONE);	
				}
		        if (!pictures.get(position).getQingjing().equals("0")&&!pictures.get(position).getQingjing().equals("")) {
		        	qjname=pictures.get(position).getQingjing();
			    	viewHolder.qingjing.setText(qjname+"  ");
					viewHolder.qingjing.setVisibility(View.VISIBLE);
				}else{
	
					viewHolder.qingjing.setVisibility(View.GONE);
				}
		        // image2 is set but never hidden by id, unlike image1, image3 and image4 below.
		        viewHolder.image1.setImageResource(pictures.get(position).getImageId1());
		        viewHolder.image2.setImageResource(pictures.get(position).getImageId2());
		        viewHolder.image3.setImageResource(pictures.get(position).getImageId3());
		        viewHolder.image4.setImageResource(pictures.get(position).getImageId4());
		        if (pictures.get(position).getImageId1()==0) {
					viewHolder.image1.setVisibility(View.GONE);
				}else{
					viewHolder.image1.setVisibility(View.VISIBLE);
	
				}
				if (pictures.get(position).getImageId3()==0) {
					viewHolder.image3.setVisibility(View.GONE);
				}else{
					viewHolder.image3.setVisibility(View.VISIBLE);
				}
				if (pictures.get(position).getImageId4()==0) {
					viewHolder.image4.setVisibility(View.GONE);
				}else{
					viewHolder.image4.setVisibility(View.VISIBLE);
				}
				
				// Divider views are looked up again on each bind rather than cached in the holder.
				viewHolder.xian1 = (TextView) convertView.findViewById(R.id.list_name1);
				viewHolder.xian2= (TextView) convertView.findViewById(R.id.list_name2);
				// The second test decides the result: xian1 ends up visible only for the last row.
				// For example, with 3 rows it shows at position 2 and is hidden at positions 0 and
				// 1.
				if (gml.size()>0) {
				
					if (position==0) {
						viewHolder.xian1.setVisibility(View.GONE);
					}else{
						viewHolder.xian1.setVisibility(View.VISIBLE);
					}
					
					if (position==gml.size()-1) {
						viewHolder.xian1.setVisibility(View.VISIBLE);
						
					}else{
						viewHolder.xian1.setVisibility(View.GONE);
						}
				}
				
				
				
		        // Status "4" rows are greyed here and skip the isSelected lookup below.
		        if (pictures.get(position).getStatus().equals("4")) {
		        	viewHolder.title.setTextColor(0xffBBBBBB);
		        	viewHolder.qingjing.setTextColor(0xffBBBBBB);
		        	viewHolder.titletime.setTextColor(0xffBBBBBB);	
				}
		        if (!pictures.get(position).getStatus().equals("4")) {
		        // The lookup expects an entry for this position, which the constructor adds only
		        // for status "0" and "9".
		        viewHolder.checkBox.setChecked(isSelected.get(position));
		        	if (isSelected.get(position).equals(true)) {
		        		viewHolder.title.setTextColor(0xffBBBBBB);
		        		viewHolder.qingjing.setTextColor(0xffBBBBBB);
		        		viewHolder.titletime.setTextColor(0xffBBBBBB);	
					}else{
						viewHolder.title.setTextColor(0xff666666);
						viewHolder.qingjing.setTextColor(0xffBBBBBB);
						viewHolder.titletime.setTextColor(0xffBBBBBB);	
					}
				}
			
		        
		        //计算日程时间
		          SimpleDateFormat sdf = new SimpleDateFormat("M月d日");
		          String time,stime;
		          
		          // The due time is epoch seconds, so it is multiplied by 1000 for Date. For
		          // example, 86400 seconds becomes 86400000 ms. An unset due time hides the field.
		          if(!pictures.get(position).getTitletime().equals("0")&&!pictures.get(position).getTitletime().equals("")){
		          viewHolder.titletime.setText(sdf.format(new Date(Long.parseLong(pictures.get(position).getTitletime() ) * 1000))+"  ");	 
		          time=sdf.format(new Date(Long.parseLong(pictures.get(position).getTitletime() ) * 1000))+"  ";
		   
		         // 获取当前系统时间
		         Calendar cal=Calendar.getInstance();    
		         // now is in seconds too, so it compares directly with the stored due time. For
		         // example, now 2000 and due 1000 make the row overdue.
		         long now = cal.getTimeInMillis()/1000;       
		         String timeText= new StringBuilder(String.valueOf(Long.parseLong(pictures.get(position).getTitletime()))).toString();
		         long dueTime = new Long(timeText);   
		  
		         // Overdue rows whose status is neither "4" nor "9" turn title, due time, context,
		         // contact and start time 0xfff26177. A due time not yet passed resets them to
		         // grey, which overrides the colors chosen above.
		         if (now > dueTime) { 
		        	 if (!pictures.get(position).getStatus().equals("4")&&!pictures.get(position).getStatus().equals("9")) {
		        		 viewHolder.title.setTextColor(0xfff26177);
		        		  viewHolder.titletime.setTextColor(0xfff26177);
		        	      viewHolder.qingjing.setTextColor(0xfff26177);
		        	      viewHolder.lianxiren.setTextColor(0xfff26177);	
		        	      viewHolder.titlestime.setTextColor(0xfff26177);
		        	    
					}
		         } else { 
		        	 viewHolder.title.setTextColor(0xffBBBBBB);
		       	  viewHolder.titletime.setTextColor(0xffBBBBBB);	
		       	  viewHolder.qingjing.setTextColor(0xffBBBBBB);
		       	  viewHolder.lianxiren.setTextColor(0xffBBBBBB);	
		       	  viewHolder.titlestime.setTextColor(0xffBBBBBB);
		             
		 }
		 viewHolder.titletime.setVisibility(android.view.View.VISIBLE);	
		          }
		          	else
		          {
		        	  // With no due time, time is built from epoch 0, so it can equal stime only
		        	  // when stime was built the same way or falls on that same day.
		        	  time=sdf.format(new Date(0))+"  ";
		        	  viewHolder.titletime.setVisibility(android.view.View.GONE);	
		          }
		        
		          // Start time is handled like due time: seconds times 1000, day-and-month format,
		          // hidden when "0" or "".
		          if (!pictures.get(position).getTitlestime().equals("0")&&!pictures.get(position).getTitlestime().equals("")) {
		        	  viewHolder.titlestime.setText(sdf.format(new Date(Long.parseLong(pictures.get(position).getTitlestime()) * 1000))+"  ");
		        	  stime=sdf.format(new Date(Long.parseLong(pictures.get(position).getTitlestime()) * 1000))+"  ";
		        	  viewHolder.titlestime.setVisibility(android.view.View.VISIBLE);	
		          }else{
		        	  stime=sdf.format(new Date(0))+"  ";
		        	  viewHolder.titlestime.setVisibility(android.view.View.GONE);	
		          }
		         
		          // 开始和截止在同一天时只显示时分，否则显示完整开始时间
		          if (!stime.equals(null)) {
		      		// When both times format to the same day, the start stays as a date and the
		      		// due time is redrawn as hours and minutes only. When both are unset they also
		      		// compare equal, and the due time stays hidden.
		      		if (stime.equals(time)) {
		      		 SimpleDateFormat sdf1 = new SimpleDateFormat("H时m分");
		      		 if (!pictures.get(position).getTitletime().equals("0")&&!pictures.get(position).getTitletime().equals("")) {
		      			 viewHolder.titletime.setText(sdf1.format(new Date(Long.parseLong(pictures.get(position).getTitletime()) * 1000))+"  ");
		            		 time=sdf1.format(new Date(Long.parseLong(pictures.get(position).getTitletime()) * 1000))+" ";
		            		// 获取当前系统时间
		            		    Calendar cal=Calendar.getInstance();    
		            		    long now = cal.getTimeInMillis()/1000;       
		            		    String timeText= new StringBuilder(String.valueOf(Long.parseLong(pictures.get(position).getTitletime()))).toString();
		            		    long dueTime = new Long(timeText);   
		            		    
		      			
			  		         // The overdue check is repeated because this branch re-sets the
			  		         // due-time text and colors after the earlier block.
			  		         if (now > dueTime) { 
			  		        	 if (!pictures.get(position).getStatus().equals("4")&&!pictures.get(position).getStatus().equals("9")) {
			  		        		 viewHolder.title.setTextColor(0xfff26177);
					        	      viewHolder.titletime.setTextColor(0xfff26177);
					        	      viewHolder.qingjing.setTextColor(0xfff26177);
					        	      viewHolder.titletime.setTextColor(0xfff26177);	
								}
			  		         }else { 
			  		        	  viewHolder.title.setTextColor(0xffBBBBBB);
			  		        	  viewHolder.titletime.setTextColor(0xffBBBBBB);	
			  		       	      viewHolder.qingjing.setTextColor(0xffBBBBBB);
			  		       	      viewHolder.titlestime.setTextColor(0xffBBBBBB);
				  		       	  }
			  		          viewHolder.titletime.setVisibility(android.view.View.VISIBLE);	 
		      	      }else{
		      	    	  viewHolder.titletime.setVisibility(android.view.View.GONE);	 
		      	      }
		      		  }else{
		      			  // On different days, the start time is redrawn with month, day, hour and
		      			  // minute, and the due time keeps its day-and-month text from above.
		      			  SimpleDateFormat sdf2 = new SimpleDateFormat("M月d日H时m分");
		      			  if (!pictures.get(position).getTitlestime().equals("0")&&!pictures.get(position).getTitlestime().equals("")) {
		      				  viewHolder.titlestime.setText(sdf2.format(new Date(Long.parseLong(pictures.get(position).getTitlestime()) * 1000))+"  ");
		      				  stime=sdf2.format(new Date(Long.parseLong(pictures.get(position).getTitlestime()) * 1000))+"  ";
		      				  viewHolder.titlestime.setVisibility(android.view.View.VISIBLE);	 
		      	      }else{
		      	    	  viewHolder.titlestime.setVisibility(android.view.View.GONE);	 
		      	      }
		      	}
		          }
		          
		    // The detail row is shown when any of due time, contact, context or start time is set.
		    // Type "1" rows hide it again below regardless.
		    if (!pictures.get(position).getTitletime().equals("0")&&!pictures.get(position).getTitletime().equals("")||!pictures.get(position).getLianxiren().equals("0")&&!pictures.get(position).getLianxiren().equals("")|| !pictures.get(position).getQingjing().equals("")&& !pictures.get(position).getQingjing().equals("0")||!pictures.get(position).getTitlestime().equals("0")&&!pictures.get(position).getTitlestime().equals("")) {
		    	viewHolder.item.setVisibility(android.view.View.VISIBLE);	
		    } else {
				viewHolder.item.setVisibility(android.view.View.GONE);
			}
		          //根据类型和状态切换复选框的显示
		          if(pictures.get(position).getType().equals("0")){
		        	  // Type "0" rows: status "4" shows the checkBox_2 image, status "9" shows the
		        	  // checked CheckBox, and any other status shows an unchecked CheckBox. Counts
		        	  // and the wcfz strip are hidden for all three.
		        	  if (pictures.get(position).getStatus().equals("4")){
		        		  viewHolder.checkBox_1.setVisibility(View.GONE);	
		        		   viewHolder.checkBox_2.setVisibility(View.VISIBLE);
			        		viewHolder.checkBox.setVisibility(View.GONE);	
			        		viewHolder.titlenum.setVisibility(View.GONE);
			        		viewHolder.title.setTextColor(0xffBBBBBB);	
			        		 viewHolder.wcfz.setVisibility(View.GONE);
					
					}else if (pictures.get(position).getStatus().equals("9")){
							
						viewHolder.checkBox_2.setVisibility(View.GONE);
			        	viewHolder.checkBox_1.setVisibility(View.GONE);
		        		viewHolder.checkBox.setVisibility(View.VISIBLE);	
		        		viewHolder.titlenum.setVisibility(View.GONE);
		        		viewHolder.title.setTextColor(0xffBBBBBB);	
		        		 viewHolder.wcfz.setVisibility(View.GONE);
		        	
					}else{
						viewHolder.checkBox_2.setVisibility(View.GONE);
			        	viewHolder.checkBox_1.setVisibility(View.GONE);
		        		viewHolder.checkBox.setVisibility(View.VISIBLE);	
		        		viewHolder.titlenum.setVisibility(View.GONE);
		        		viewHolder.title.setTextColor(0xff666666);	
		        		 viewHolder.wcfz.setVisibility(View.GONE);
					 
					// 获取当前系统时间    	
			    		
			    		Calendar cal=Calendar.getInstance();    
					    long a = cal.getTimeInMillis()/1000;       
					    // An empty due time is read as 0, and c != 0 skips the overdue test. For
					    // example, due "" gives c = 0 and the title keeps 0xff666666.
					    String timeText= new StringBuilder(String.valueOf(Long.parseLong(pictures.get(position).getTitletime().equals("")?"0":pictures.get(position).getTitletime()))).toString();
					    long c = new Long(timeText);   
					    System.out.println("a="+a+"+"+"c="+c+"+arg="+position);
					if(c!=0)
					{
						
		  		         if (a > c) { 
		  		        	
		  		        	  viewHolder.title.setTextColor(0xfff26177);
						}
					}
					}	


				}				
		        else if(pictures.get(position).getType().equals("1")){
		        	// Type "1" rows show their count instead of the detail row and icon strip.
		        	// wcfz appears only for status "9", and an open one shows checkBox_1 instead
		        	// of the CheckBox.
		        	System.out.println("1257++++++>"+position+"name="+pictures.get(position).getTitle());
		        	 viewHolder.item.setVisibility(android.view.View.GONE);
		        	 if (pictures.get(position).getStatus().equals("4")){
		        		 viewHolder.checkBox_1.setVisibility(View.GONE);
		        		viewHolder.checkBox.setVisibility(View.GONE);	
		        		viewHolder.checkBox_2.setVisibility(View.VISIBLE);
		        		viewHolder.titlenum.setVisibility(View.VISIBLE);
		        		 viewHolder.item.setVisibility(android.view.View.GONE);
		        		 viewHolder.tubiao.setVisibility(android.view.View.GONE);
		        		viewHolder.title.setTextColor(0xffBBBBBB);
		        		 viewHolder.wcfz.setVisibility(View.GONE);
											
					}else if (pictures.get(position).getStatus().equals("9")){
												
						viewHolder.checkBox_2.setVisibility(View.GONE);	
						viewHolder.checkBox.setVisibility(View.VISIBLE);	
						viewHolder.checkBox_1.setVisibility(View.GONE);
						viewHolder.titlenum.setVisibility(View.VISIBLE);
						 viewHolder.item.setVisibility(android.view.View.GONE);
						 viewHolder.tubiao.setVisibility(android.view.View.GONE);
			        	viewHolder.title.setTextColor(0xffBBBBBB);	
			        	 viewHolder.wcfz.setVisibility(View.VISIBLE);
		        		
					}else{
						viewHolder.checkBox_2.setVisibility(View.GONE);
						viewHolder.checkBox.setVisibility(View.GONE);	
		        		viewHolder.checkBox_1.setVisibility(View.VISIBLE);
		        		viewHolder.titlenum.setVisibility(View.VISIBLE);
		        		 viewHolder.item.setVisibility(android.view.View.GONE);
		        		 viewHolder.tubiao.setVisibility(android.view.View.GONE);
			        	viewHolder.title.setTextColor(0xff666666);
			        	 viewHolder.wcfz.setVisibility(View.GONE);
						}
					}
				
				
				
				// The click marks the row at once, then asks the server to set status "9" with
				// replies on mhandler. Offline it reverts the mark and hides the bar. Tapping an
				// already marked row changes nothing but redraws.
				holder.checkBox.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                
		                if (!isSelected.get(pos)) {
		                	isSelected.put(pos, true);
		                	holder.title.setTextColor(0xffEDEDED);
		                	
		        			// Config.actionid is set to the tapped row, and Config.actionFid is
		        			// cleared, before the update thread starts.
		        			Config.actionid="";
		        	        Config.actionFid="";
		        	        Config.actionid=gml.get(pos).getId();
		        	        processBar.setVisibility(View.VISIBLE);
		        	        
		         			if (ReadInternet.isNetworkConnected(ActivityProjectlist.this)) {
		        	        
		        	        // Here the update slot is overwritten without a null check, unlike the
		        	        // long-press status "4" path.
		        	        Config.threadupdateaction= new ThreadUpdateAction();
		        	        Config.threadupdateaction.showProcess(ActivityProjectlist.this,mhandler,gml.get(pos).getId(),"9");
		         			
		         			}else {
		         				Toast.makeText(getApplicationContext(), "当前无网络连接", Toast.LENGTH_SHORT).show();
		         				isSelected.put(pos, false);
		         				holder.title.setTextColor(0xff666666);	
		         				processBar.setVisibility(View.GONE);
		         			}
		                } 
		                
		                // Redraws every row so the new isSelected value drives the checkbox and
		                // title color through getView.
		                notifyDataSetChanged();
		                
		            }
		 
		        });   
		        
		       // The CheckBox's checked-change listener does nothing. Its state comes from
		       // isSelected at bind time and from the click listener above.
		       viewHolder.checkBox.setOnCheckedChangeListener(null);
				viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton t, boolean ischeck) {

					}
		 
				});   
		        return convertView;
		    }
		    
		

		}
		
		 /**
		  * Caches one row's child views in the row's tag so getView looks them up only when it
		  * inflates a new row. xian1 and xian2 are filled on every bind.
		  */
		 class ViewHolder {
		    	
			public TextView title;
			public TextView titlenum;
			public TextView titletime;
			public TextView titlestime;
			public TextView qingjing;
			public TextView lianxiren;
			public TextView xian1;
			public TextView xian2;
			public LinearLayout item;
			public LinearLayout tubiao;
			public LinearLayout wcfz;
			public ImageView image1;
			public ImageView image2;
			public ImageView image3;
			public ImageView image4;
			public ImageView checkBox_1;
			public ImageView checkBox_2;
			public CheckBox checkBox;

		    	
		    }
		 
}
