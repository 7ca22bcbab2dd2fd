/*
 * Lists the children of one context, sub-contexts (type "1") and actions (type "2"), and lets the
 * user open, create, sort, delete, postpone and complete them, and import phone contacts as
 * contexts. onCreate fetches the list synchronously into the shared Config.contextactionlist,
 * copies it into contextactionlist and calls view(); onResume then starts
 * ThreadGetContextAction_list, whose message 0 to handler recopies the list, rebuilds contextinfo
 * and calls view() again. view() looks up every widget, re-registers all listeners and builds a
 * new pictureAdapter, which turns each entry into a Picture row and seeds isSelected. Background
 * workers live in Config slots and are started only while their slot is null; their results come
 * back through handler, mhandler, myhandler and import_handler, and the delete, update and
 * successful import results start another fetch.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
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
import com.cysavik.help.CustomMultiChoiceDialog;
import com.cysavik.help.xmlhelp;
import com.cysavik.setting.Err;
import com.cysavik.thread.ThreadDeleteContext;
import com.cysavik.thread.ThreadGetContextAction_list;
import com.cysavik.thread.ThreadGetContext_contact;
import com.cysavik.thread.ThreadImportContact;
import com.cysavik.thread.ThreadUpdateAction;
import com.cysavik.thread.ThreadUpdateAction_delay;
import com.cysavik.util.Config;
import com.cysavik.util.ContextActionList;
import com.cysavik.util.Dialog;
import com.cysavik.util.Person;
import com.cysavik.util.ReadInternet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityContextinfo extends Activity {
	/**
	 * Id and name of the context shown here, taken from the "id" and "name" extras; contextid
	 * drives every fetch and becomes the parent id when a child is opened or created.
	 */
	String contextid;
	String contextname;
	/**
	 * Parent context name and id from the "biaoti_*" extras; the name is shown in the header and
	 * both are passed on to the create and properties screens.
	 */
	String biaotiname;
	String biaotiid;
	String qjname;
	String lxrname;
	String projectname;
	/**
	 * Context kind from the "type" extra; "2" switches the header to the contact menu and shows
	 * phone numbers on sub-context rows, any other value uses the plain create menu.
	 */
	String type;
	ListView lvinfo;
	
	TextView name,name2,name3;//name-标题,name2-'？'.
	TextView name3_zqj,contextinfo_tv1;
	TextView qjxd;
	/**
	 * One row per phone contact, set when the contact dialog opens: [0] name, [1] comma-joined
	 * phones, [2] email; PositiveClickListener reads it by the same index as the dialog's checked
	 * array.
	 */
	private String [][] conArry;
	RelativeLayout xd;
	RelativeLayout unfind_zqj;
	String[] jujiao_project_name;
	/**
	 * Checked state returned by the multi-choice dialog, written only by PositiveClickListener;
	 * the array built when the dialog opens is a local of the same name.
	 */
	boolean[] lianxiren_xuanze;
	/**
	 * Context icons indexed by (icon + 4) % 4 for sub-context rows; action rows use entry 0 for
	 * cyclic actions and entry 1 otherwise.
	 */
	int[] images ={R.drawable.context_icon10,R.drawable.context_icon11,R.drawable.context_icon12,R.drawable.context_icon13};
	/**
	 * Second entry 0 is passed as image2 for action rows; entry 0 is the image2 for sub-context
	 * rows.
	 */
	int[] images2 ={R.drawable.project_icon5,0};
	/**
	 * Only entry 1, which is 0, is used: it becomes imageId3 of sub-context rows, so they never
	 * get the highlight background.
	 */
	int[] images3 ={R.drawable.project_icon13_hs,0};
	pictureAdapter adapter; 
	CustomMultiChoiceDialog.Builder multiChoiceDialogBuilder;
	/**
	 * Done state per adapter row, keyed by the index in the adapter's Picture list rather than by
	 * contextactionlist index; filled only for action rows and read back by getView and the
	 * checkbox click.
	 */
	public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	/**
	 * Activity copy of Config.contextactionlist in server order; list positions, long clicks and
	 * checkbox clicks all index into it.
	 */
	List<ContextActionList> contextactionlist = new ArrayList<ContextActionList>();
	/**
	 * Only the sub-context entries (type "1"), rebuilt by handler; both sort menu items fill the
	 * sort maps from it, so it stays empty until the first handler refresh.
	 */
	List<ContextActionList> contextinfo = new ArrayList<ContextActionList>();
	LinearLayout lxr_menu1;
	ImageView lxr_menu2,fanhui,create;
	TextView bianji;
	
	ProgressDialog progressDialog = null;
	/**
	 * Shared by both header menus; a touch inside the popup content dismisses it and sets this
	 * field to null, and the next menu click creates a new one.
	 */
	PopupWindow popupWindow = new PopupWindow();
	/**
	 * Menu text order fixes the position numbers tested in the item click handler: 0 create, 1
	 * search contacts, 2 sort, 3 sync address book.
	 */
	String [] mListStr={"创建","搜索联系人","排序","同步通讯录"};
	String [] mListStr2={"创建子情境","排序"};
	List<Person> personlist = new ArrayList<Person>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contextinfo);
		
		// Starts the contact worker once per Config slot; while the slot is set, reopening this
		// screen does not start another one.
		if(Config.threadgetcontext_contact==null){
			Config.threadgetcontext_contact = new ThreadGetContext_contact();
			Config.threadgetcontext_contact.showProcess(ActivityContextinfo.this);
		}
		
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		contextname = bundle.getString("name");
		contextid = bundle.getString("id");
		biaotiid = bundle.getString("biaoti_id");
		biaotiname = bundle.getString("biaoti_name");
		type = bundle.getString("type");
		
		System.out.println("contextname:" + contextname + "contextid:" + contextid);	
				
			// Blocking network read of the actions under contextid, parsed into ContextActionList
			// objects; this gives the first view() call data before the background refresh from
			// onResume arrives.
			String getsx = ReadInternet.ReadResult(ActivityContextinfo.this,"GetContext",contextid);//读取情境下行动列表
			ArrayList<Object> contextlist;
			contextlist = xmlhelp.parseXml(getsx, ContextActionList.class);
			// Config.contextactionlist is cleared before the refill so entries from a previously
			// viewed context do not remain; the activity then copies it, leaving its own list
			// apart from later refreshes of the shared one.
			Config.contextactionlist.clear();
			for (Object obj: contextlist) {
				ContextActionList cl = (ContextActionList) obj;
				Config.contextactionlist.add(cl);
			}
			
			contextactionlist.clear();
			for(int i=0;i<Config.contextactionlist.size();i++){
				contextactionlist.add(Config.contextactionlist.get(i));
			}
			
			// Binds the screen from the synchronous result; the handler refresh later calls view()
			// again with the same data path.
			view();
		
			// The network check runs only after the blocking read, so the toast appears once
			// view() has already shown whatever the read returned.
			if(!ReadInternet.isNetworkConnected(this))
			{
				Toast toast = Toast.makeText(this, "无法连接到服务器，请检查网络连接！", Toast.LENGTH_SHORT);
				toast.show();
			}

        }
	
	  protected void onResume(){
		  super.onResume();
		 
		  if(ReadInternet.isNetworkConnected(this)){
			  // The spinner is shown only when nothing is displayed yet; handler uses the same
			  // empty-list test to decide that there is a dialog to cancel.
			  if (contextactionlist.size() == 0) {
					progressDialog = new ProgressDialog(ActivityContextinfo.this);
					progressDialog.setMessage("正在获取数据,请稍候...");
					progressDialog.setIndeterminate(true);
					progressDialog.show();
				}
			  
			  // A fetch already held in the Config slot is not restarted; its result still goes to
			  // the handler it was started with.
			  if(Config.threadgetcontextaction_list==null){
					Config.threadgetcontextaction_list = new ThreadGetContextAction_list();
					Config.threadgetcontextaction_list.showProcess(ActivityContextinfo.this,handler,contextid);
				}
		  }
			
	  }
	
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				// Same test as in onResume, which creates progressDialog only while the list is
				// empty, so the dialog cancelled here is the one that was shown.
				if(contextactionlist.size()==0){
					progressDialog.cancel();
				}
				contextactionlist.clear();
				for (int i = 0; i < Config.contextactionlist.size(); i++) {
					contextactionlist.add(Config.contextactionlist.get(i));
				}
				
				// Only sub-context entries go into contextinfo, which is what the sort screen
				// receives; actions are left out.
				contextinfo.clear();
				for(int i=0;i<Config.contextactionlist.size();i++){
					if(Config.contextactionlist.get(i).getType1().equals("1")){
						contextinfo.add(Config.contextactionlist.get(i));
						System.out.println("201+++++>" + contextinfo.size());
					}
				}
				
				// Rebuilding the view recreates the adapter, so isSelected and the row models
				// follow the new list.
				view();
				
				break;
			}
		}
	};
	
	private Handler mhandler = new Handler() // 删除情境后重新获取列表
	{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// After a delete the Config slot is overwritten without a null check, so a fresh
				// list fetch always starts and reports to handler.
				Config.threadgetcontextaction_list = new ThreadGetContextAction_list();
				Config.threadgetcontextaction_list.showProcess(ActivityContextinfo.this, handler,contextid);
				break;
			}
		}
	};
	
	private void view(){
		
		// Called after every fetch: views are looked up and listeners registered again each time,
		// which replaces the previous listeners instead of adding to them.
		lxr_menu2 = (ImageView)findViewById(R.id.lxr_menu2);
		lxr_menu1 = (LinearLayout)findViewById(R.id.lxr_menu1);
		bianji = (TextView)findViewById(R.id.contextinfo_bianji);
		fanhui = (ImageView)findViewById(R.id.back);
		create = (ImageView)findViewById(R.id.create);
		contextinfo_tv1 = (TextView)findViewById(R.id.contextinfo_tv1);
		contextinfo_tv1.setText(biaotiname);
		unfind_zqj = (RelativeLayout)findViewById(R.id.unfind_zqj);
		name3_zqj = (TextView)findViewById(R.id.name3_zqj);
		
		name = (TextView)findViewById(R.id.name);
		name.setText(contextname);
		
		name2 = (TextView)findViewById(R.id.name2);
		name2.setVisibility(View.VISIBLE);
		
		lvinfo=(ListView)findViewById(R.id.ad_list);
		// With no entries the list is hidden and the empty-state views are shown; any entry at all
		// shows the list.
		if(contextactionlist.size()<1){
			lvinfo.setVisibility(View.GONE);
			unfind_zqj.setVisibility(View.VISIBLE);
			name3_zqj.setVisibility(View.VISIBLE);
		}else{
			lvinfo.setVisibility(View.VISIBLE);
			unfind_zqj.setVisibility(View.GONE);
			name3_zqj.setVisibility(View.GONE);
		}
		
		// A new adapter on every view() call; its constructor also refills isSelected from each
		// action's status.
		adapter = new pictureAdapter(contextactionlist,images,images2,images3,ActivityContextinfo.this);
		lvinfo.setAdapter(adapter);
	
		
		// Contact-type contexts ("2") get the four-item menu behind lxr_menu2; other types get the
		// two-item menu behind create.
		if(type.equals("2")){
			lxr_menu2.setVisibility(View.VISIBLE);
			lxr_menu1.setVisibility(View.GONE);
		}else{
			lxr_menu2.setVisibility(View.GONE);
			lxr_menu1.setVisibility(View.VISIBLE);
		}
		
		lxr_menu2.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				//点击时弹出菜单
				View view=getLayoutInflater().inflate(R.layout.poplist, null, false);
				
				// The 360 by 650 size passed here is replaced right away by WRAP_CONTENT for both
				// width and height.
				popupWindow = new PopupWindow(view,360,650,true);
				popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		    	popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		    	popupWindow.setFocusable(true);
		    	// The literal is zero, a fully transparent colour; a background drawable is set so
		    	// the focusable popup can be closed by touching outside it.
		    	ColorDrawable dw = new ColorDrawable(00000000); 
		    	popupWindow.setBackgroundDrawable(dw);
		    	
		    	popupWindow.showAsDropDown(v);
		    	
		    	// Any touch on the popup content dismisses it and clears the field; returning
		    	// false still lets the list items receive the touch.
		    	view.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(popupWindow!=null &&popupWindow.isShowing()){
			    			popupWindow.dismiss();
			    			popupWindow=null;
			    		}
						return false;
					}
				});
				
		    	ListView lv = (ListView)view.findViewById(R.id.poplist);
		    	lv.setAdapter(new ArrayAdapter<Object>(ActivityContextinfo.this,R.layout.simple_list_item_new,mListStr));
				
		    	lv.setOnItemClickListener(new OnItemClickListener(){
					
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// Both create branches send the same bundle (this context as parent
						// "Fid"/"Fname", caller tag, type, parent title) and differ only in the
						// target activity.
						if(position==0){
							//创建
							if(type.equals("2")){
								System.out.println("44444+++++>");
								Intent intent = new Intent(ActivityContextinfo.this,
										ActivityCreateContext_lxr.class);
								Bundle bundle = new Bundle();
								bundle.putString("Fid", contextid);
								bundle.putString("Fname", contextname);
								bundle.putString("where","ActivityContextinfo");
								bundle.putString("type",type);
								bundle.putString("biaoti_name",biaotiname);
								intent.putExtras(bundle);
								startActivityForResult(intent, 0);
								popupWindow.dismiss();
							}else{
							  Intent intent = new Intent(ActivityContextinfo.this,
									ActivityCreateContext.class);
							  Bundle bundle = new Bundle();
							  bundle.putString("Fid", contextid);
							  bundle.putString("Fname", contextname);
							  bundle.putString("where", "ActivityContextinfo");
							  bundle.putString("type",type);
							  bundle.putString("biaoti_name",biaotiname);
							  intent.putExtras(bundle);
							  startActivityForResult(intent, 0);
							  popupWindow.dismiss();
							}
						}else if(position==1){
							//搜索联系人
							 Intent intent = new Intent(ActivityContextinfo.this,
									 ActivitySearchLxr.class);
							 startActivityForResult(intent, 0);
							 popupWindow.dismiss();
						}
						else if(position==2){
							// Both sort maps are cleared first so entries from an earlier sort do
							// not remain; sort_context_sort_id maps display index to id and
							// sort_context_id_name maps id to name.
							Config.sort_context_sort_id.clear();
							Config.sort_context_id_name.clear();
							   //排序
							   for(int i=0;i<contextinfo.size();i++){
								   Config.sort_context_sort_id.put(i, contextinfo.get(i).getId());
								   Config.sort_context_id_name.put(contextinfo.get(i).getId(), contextinfo.get(i).getName());
							   }
							   
							   Intent intent0 = new Intent(ActivityContextinfo.this,
										ActivitySortlist_Context.class);
								startActivity(intent0);
								
								popupWindow.dismiss();
						}else if(position==3){
							//同步通讯录
							personlist.clear();
							// personlist is replaced with a newly built list, so the clear before
							// it only empties the old list object.
							personlist = getPerson();
							boolean[] lianxiren_xuanze = new boolean[personlist.size()];//定义联系人选择
							String [] lianxiren_name = new String[personlist.size()];//定义联系人名
							for(int i = 0;i < personlist.size();i++){
								lianxiren_name[i] = personlist.get(i).getName();
								lianxiren_xuanze[i] = false;
							}
							// Row i of conArry matches dialog item i and the checked flag i, which
							// is how PositiveClickListener pairs a checked box with its name,
							// phones and email.
							conArry = new String[personlist.size()][3];
							 for(int i = 0;i < personlist.size();i++){
									conArry[i][0] = "";
									conArry[i][0] = personlist.get(i).getName();
									conArry[i][1] = "";
									// Phones are joined with commas and no trailing comma: phones
									// "111" and "222" give "111,222"; a contact without phones
									// gets "".
									for(int m=0;m<personlist.get(i).getPhone().size();m++){
										if(m!=personlist.get(i).getPhone().size()-1){
									        conArry[i][1] = conArry[i][1] + personlist.get(i).getPhone().get(m)+",";
										}else{
									        conArry[i][1] = conArry[i][1] + personlist.get(i).getPhone().get(m);
										}
									}
									
									conArry[i][2] = personlist.get(i).getEmail();
							 }
							
							AlertDialog.Builder builder_contextsx_multichoice_dialog = new AlertDialog.Builder(ActivityContextinfo.this);
							multiChoiceDialogBuilder = new CustomMultiChoiceDialog.Builder(ActivityContextinfo.this);
							// The dialog opens with nothing checked; pressing the positive button
							// runs PositiveClickListener, which reads the checked items back from
							// multiChoiceDialogBuilder.
							CustomMultiChoiceDialog  multiChoiceDialog = multiChoiceDialogBuilder.setTitle("联系人")
					 		        .setMultiChoiceItems(lianxiren_name, lianxiren_xuanze,
									null, false)
									.setPositiveButton("确定", new PositiveClickListener())
									.setNegativeButton("取消", null).create();
									multiChoiceDialog.show();
							
							popupWindow.dismiss();
						}
					}
					
				});
			}
		});
		
		fanhui.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityContextinfo.this.finish();
			}
		});
		
		create.setOnClickListener(new OnClickListener() {
					
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						//点击时弹出菜单
						View view=getLayoutInflater().inflate(R.layout.poplist, null, false);
						
						// This menu keeps the fixed 360 by 390 size, unlike the contact menu,
						// which switches to WRAP_CONTENT.
						popupWindow = new PopupWindow(view,360,390,true);
						popupWindow.setFocusable(true);
				    	ColorDrawable dw = new ColorDrawable(00000000); 
				    	popupWindow.setBackgroundDrawable(dw);
				    	
				    	popupWindow.showAsDropDown(v);
				    	
				    	view.setOnTouchListener(new OnTouchListener() {
							
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								if(popupWindow!=null &&popupWindow.isShowing()){
					    			popupWindow.dismiss();
					    			popupWindow=null;
					    		}
								return false;
							}
						});
						
				    	ListView lv = (ListView)view.findViewById(R.id.poplist);
				    	lv.setAdapter(new ArrayAdapter<Object>(ActivityContextinfo.this,R.layout.simple_list_item_new,mListStr2));
						
				    	lv.setOnItemClickListener(new OnItemClickListener(){
							
							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
								// Item 0 always opens ActivityCreateContext with this context as
								// parent, whatever the type.
								if(position==0){
									//创建
									popupWindow.dismiss();
									Intent intent = new Intent(ActivityContextinfo.this,
										ActivityCreateContext.class);
									Bundle bundle = new Bundle();
									bundle.putString("Fid", contextid);
									bundle.putString("Fname", contextname);
									bundle.putString("where","ActivityContextinfo");
									bundle.putString("type",type);
									bundle.putString("biaoti_name",biaotiname);
									intent.putExtras(bundle);
									startActivityForResult(intent, 0);
								}else if(position==1){
									popupWindow.dismiss();
									
									// Same sort preparation as the contact menu: the maps are
									// rebuilt from contextinfo before ActivitySortlist_Context
									// opens.
									Config.sort_context_sort_id.clear();
									Config.sort_context_id_name.clear();
									//排序
									for(int i=0;i<contextinfo.size();i++){
										Config.sort_context_sort_id.put(i, contextinfo.get(i).getId());
										Config.sort_context_id_name.put(contextinfo.get(i).getId(), contextinfo.get(i).getName());
									}
									Intent intent0 = new Intent(ActivityContextinfo.this,
												ActivitySortlist_Context.class);
									startActivity(intent0);
									
								}
							}
							
						});
					}
				});
		
		//情境行动
		bianji.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The action list screen receives only this context's name and id as plain extras,
				// not the bundle keys used elsewhere.
				Intent intent = new Intent(ActivityContextinfo.this, ActivityContextActionList.class);
				intent.putExtra("name", contextname);
				intent.putExtra("id", contextid);
				startActivity(intent);
			}
		});
		
		name.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//判断是否有网
				if(ReadInternet.isNetworkConnected(ActivityContextinfo.this)){
					// With a connection the properties screen gets this context, its parent, the
					// type and the caller tag; without one, Err is opened with the page name so it
					// can report the missing network.
					Intent intent = new Intent(ActivityContextinfo.this, ActivityContextsx.class);
					Bundle bundle = new Bundle();
					bundle.putString("contextname", contextname);
					bundle.putString("contextid", contextid);
					bundle.putString("biaoti_id", biaotiid);
					bundle.putString("biaoti_name", biaotiname);
					bundle.putString("where","ActivityContextinfo");
					bundle.putString("type",type);
					intent.putExtras(bundle);
					startActivityForResult(intent, 0);
				}else{
					Intent intent = new Intent(ActivityContextinfo.this, Err.class);
					//把名称传过去
					Bundle bundle = new Bundle();
					bundle.putString("where", "情境属性");
					intent.putExtras(bundle);
					startActivityForResult(intent, 0);
				}
				
				
			}
		});
		
		//长按操作
				lvinfo.setOnItemLongClickListener(new OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> parent,
								View view, int position, long id) {
							// The row position minus header rows indexes contextactionlist; rows
							// line up with it only while every entry is type "1" or "2", since the
							// adapter makes rows for no other type.
							final String x0 = contextactionlist.get(position
									- lvinfo.getHeaderViewsCount()).getId();
							final String x1 = contextactionlist.get(position
									- lvinfo.getHeaderViewsCount()).getName();
							final String x2 = contextactionlist.get(position
									- lvinfo.getHeaderViewsCount()).getType1();
							final String x3 = contextactionlist.get(position
									- lvinfo.getHeaderViewsCount()).getStartTime();
							final String x4 = contextactionlist.get(position
									- lvinfo.getHeaderViewsCount()).getDueTime();
						// A sub-context long press asks for confirmation and deletes it together
						// with its children; mhandler then refetches the list.
						if (x2.equals("1")) {
							CustomDialog.Builder b = new CustomDialog.Builder(
									ActivityContextinfo.this);
							b.setTitle("删除情境");
							b.setMessage("确定删除" + x1 + "及子情境吗？");
							b.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int whichButton) {
											//判断是否有网
											if(ReadInternet.isNetworkConnected(ActivityContextinfo.this)){
											// The delete worker starts only when the Config slot
											// is empty and a connection exists; otherwise the tap
											// only shows Config.noNet, and the dialog closes in
											// all cases.
											if(Config.threadDeletecontext==null){
												Config.threadDeletecontext = new ThreadDeleteContext();
												Config.threadDeletecontext.showProcess(ActivityContextinfo.this, mhandler,x0);
											}
											}else{
												Toast.makeText(getApplicationContext(), Config.noNet, Toast.LENGTH_SHORT).show();
											}
											    dialog.dismiss();
										}
									});
							b.setNegativeButton("取  消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int whichButton) {
										      dialog.dismiss();
										}
									});
									b.create(1).show();
							}
			
						 else if (x2.equals("2")) {
							// An action long press opens a custom dialog: items 1 to 4 are hidden,
							// item 7 (set status "4") is always shown, and item 8 (postpone)
							// appears only when the action has a start time other than "0".
							final AlertDialog dialog = new AlertDialog.Builder(
									ActivityContextinfo.this).create();
							dialog.show();
							Window window = dialog.getWindow();
							window.setContentView(R.layout.alert_dialog);
							                        
							if(!x3.equals("0")){
								((TextView) window.findViewById(R.id.tv_item8)).setVisibility(View.VISIBLE);
							}else{
								((TextView) window.findViewById(R.id.tv_item8)).setVisibility(View.GONE);
							}
							((TextView) window.findViewById(R.id.tv_item1)).setVisibility(View.GONE);
							((TextView) window.findViewById(R.id.tv_item2)).setVisibility(View.GONE);
							((TextView) window.findViewById(R.id.tv_item3)).setVisibility(View.GONE);
							((TextView) window.findViewById(R.id.tv_item4)).setVisibility(View.GONE);
							((TextView) window.findViewById(R.id.tv_item7)).setVisibility(View.VISIBLE);
							window.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
			
							((TextView) window.findViewById(R.id.tv_title))
									.setText(""+x1);
							((TextView) window.findViewById(R.id.tv_item8))
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
								      // Postponing sends the action id and its due time to
								      // ThreadUpdateAction_delay; the result goes to myhandler,
								      // which refetches the list.
								      if(Config.threadupdateaction_delay ==null){
										Config.threadupdateaction_delay  = new ThreadUpdateAction_delay();
										Config.threadupdateaction_delay.showProcess(ActivityContextinfo.this, myhandler,x0,x4);
								       }
								      dialog.cancel();
									}
								});
							((TextView) window.findViewById(R.id.tv_item7))
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
								      // Status "4" is sent through the same ThreadUpdateAction
								      // slot the checkbox uses with "9", so one request blocks the
								      // other until the slot is cleared.
								      if(Config.threadupdateaction ==null){
										Config.threadupdateaction  = new ThreadUpdateAction();
										Config.threadupdateaction.showProcess(ActivityContextinfo.this, myhandler,x0,"4");
								       }
								      dialog.cancel();
								}
							});
							}
						// Returning true consumes the long press, so the normal item click does
						// not also fire.
						return true;
						} // onItemLongClick method
				});
		
				lvinfo.setOnItemClickListener(new OnItemClickListener(){

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
						// The type test here uses position directly while the action branch
						// subtracts the header count; with no header rows both give the same
						// index.
						System.out.println("点击了：" + contextactionlist.get(position).getName());
						// A sub-context opens a new instance of this activity with the tapped
						// entry as context and the current context as its parent, keeping the same
						// type.
						if(contextactionlist.get(position).getType1().equals("1")){
							Bundle bundle= new Bundle();
							bundle.putString("name", 
									contextactionlist.get(position).getName());
							bundle.putString("id",
									contextactionlist.get(position).getId());
							bundle.putString("biaoti_id", contextid);
							bundle.putString("biaoti_name", contextname);
							bundle.putString("type",type);
							Intent intent0 = new Intent(ActivityContextinfo.this,
									ActivityContextinfo.class);
							intent0.putExtras(bundle);
							startActivityForResult(intent0, 0);
						}else if(contextactionlist.get(position).getType1().equals("2")){
							// Config.actionid and actionFid are both set to the action's id before
							// ActivityActionsx1 opens.
							Config.actionid = "";
							Config.actionFid = "";
							Config.actionid = contextactionlist.get(position
									- lvinfo.getHeaderViewsCount()).getId();
							Config.actionFid = contextactionlist.get(position
									- lvinfo.getHeaderViewsCount()).getId();
							
							Intent intent = new Intent(ActivityContextinfo.this,
									ActivityActionsx1.class);
							Bundle bundle = new Bundle();
							bundle.putString(
									"projectname",projectname);
							bundle.putString(
									"projectid",
									contextactionlist.get(
											position - lvinfo
													.getHeaderViewsCount())
											.getProjectId());
							bundle.putString(
									"actionname",
									contextactionlist.get(
											position - lvinfo
													.getHeaderViewsCount())
											.getName());
							bundle.putString(
									"actionid",
									contextactionlist.get(
											position - lvinfo
													.getHeaderViewsCount())
											.getId());
							bundle.putString("biaoti", projectname);
							bundle.putString(
									"biaoti_id",
									contextactionlist.get(
											position - lvinfo
													.getHeaderViewsCount())
											.getProjectId());
							bundle.putString("where", "ActivityContextinfo");
							bundle.putString("flag", contextactionlist.get(
									position - lvinfo
									.getHeaderViewsCount()).getFlag());
							intent.putExtras(bundle);
							startActivityForResult(intent, 0);
						}
					}
					
				});
	}
	
	public List<Person> getPerson() {
		// Reads every row of the contacts data table ordered by display_name and merges rows
		// sharing a contact id into one Person: email rows set the email (the last one wins),
		// phone rows append a number and name rows set the name.
		Uri uri = ContactsContract.Data.CONTENT_URI;
		
		// No projection or selection, so all data rows of all contacts come back, including kinds
		// that are ignored below.
		Cursor cursor = getContentResolver().query(uri, null, null, null,"display_name");
        cursor.moveToFirst();
        
		List<Person> personList = new ArrayList<Person>();
		int Index_CONTACT_ID = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
      int Index_DATA1 = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
      int Index_MIMETYPE =cursor.getColumnIndex(ContactsContract.Data.MIMETYPE);
      // The loop runs while the cursor position is before the end; moveToNext past the last row
      // makes position equal count and stops it.
      while (cursor.getCount() > cursor.getPosition()) {
       Person p = null;
       String id1 = cursor.getString(Index_CONTACT_ID);
       String data1 = cursor.getString(Index_DATA1);
       String mimetype = cursor.getString(Index_MIMETYPE);
       
       // Linear search for an existing Person with this contact id, so the cost grows with
       // contacts times rows.
       for (int i = 0; i < personList.size(); i++) {
                  if (personList.get(i).getID()!=null&&personList.get(i).getID().equals(id1)) {
                   p = personList.get(i);
                   break;
                  }
       }
       if (p == null) {
             p = new Person();
             p.setID(id1);
             personList.add(p);
       }
       // DATA1 is read through the Phone.NUMBER column name, which is the generic data1 column, so
       // it holds the email, number or display name depending on the row's mimetype; rows of other
       // mimetypes still create a Person with no name.
       if (mimetype.equals("vnd.android.cursor.item/email_v2"))
                 p.setEmail(data1);
       else if (mimetype.equals("vnd.android.cursor.item/phone_v2"))
                 p.addPhone(data1);
       else if(mimetype.equals("vnd.android.cursor.item/name"))
         p.setName(data1);
                cursor.moveToNext();
        }
      cursor.close();

      return personList;
	}
	
	class pictureAdapter extends BaseAdapter {
		private List<Picture> pictures = new ArrayList<Picture>();
		private LayoutInflater inflater;
        
		/**
		 * Builds one Picture per type "1" or "2" entry, in list order, and fills isSelected for
		 * action rows; the image arrays passed in only supply the resource ids picked below.
		 */
		public pictureAdapter(List<ContextActionList> strInfos, int[] images,int[] images2, int[] images3,Context mycontext) {
   
			
			inflater = LayoutInflater.from(mycontext);
		    
			for(int i = 0 ; i < strInfos.size(); i++){
				
				// The type is read from contextactionlist while the values come from strInfos;
				// view() passes contextactionlist itself, so both refer to the same list.
				if(contextactionlist.get(i).getType1().equals("1")){
					String haoma = "";
					// A location value of "" or "0" means no phone; otherwise haoma becomes "电话："
					// followed by the value, and getView shows it only for type "2" contexts.
					if(strInfos.get(i).getLocationX().equals("")||strInfos.get(i).getLocationX().equals("0")){
						
					}else{
						haoma = haoma+"电话："+strInfos.get(i).getLocationX();
					}
					
						String name = strInfos.get(i).getName();
						String guanlian = strInfos.get(i).getIfFriend();
						
						// The icon index (icon + 4) % 4 maps icon 1 to images[1] and icon -1 to
						// images[3]; icons below -4 give a negative index in Java.
						Picture picture = new Picture("1",haoma,name,"","","","","",guanlian,
								  images[(strInfos.get(i).getIcon()+4)%4],images2[0],images3[1]);
								  pictures.add(picture);
							
				  }else if(contextactionlist.get(i).getType1().equals("2")){
					  
					  // Cyclic actions get images[0], others images[1]; inside each branch
					  // imageId3 is 1 when Flag is "1", which getView turns into the highlight
					  // background.
					  if(!strInfos.get(i).getCycle().equals("")&&!strInfos.get(i).getCycle().equals(null)){
						
						  if(strInfos.get(i).getFlag().equals("1")){
							
							// Arguments follow the constructor order: start time goes to
							// titlestime, due time to titletime, context id to qingjing, and by
							// position IfFriend lands in lianxiren and Entrust in IfFriend.
							Picture picture = new Picture("2","", 
									  strInfos.get(i).getName(), 
									  strInfos.get(i).getStartTime(),
									  strInfos.get(i).getDueTime(),
									  strInfos.get(i).getContextId(),
									  strInfos.get(i).getStatus(),
									  strInfos.get(i).getIfFriend(),
									  strInfos.get(i).getEntrust(),
									  images[0],images2[1],1);
							pictures.add(picture);  
						 }else{
							 
							 Picture picture = new Picture("2","", 
									  strInfos.get(i).getName(), 
									  strInfos.get(i).getStartTime(),
									  strInfos.get(i).getDueTime(),
									  strInfos.get(i).getContextId(),
									  strInfos.get(i).getStatus(),
									  strInfos.get(i).getIfFriend(), 
									  strInfos.get(i).getEntrust(),
									  images[0],images2[1],0);
							 pictures.add(picture);
						 }
					  }else{
						  if(strInfos.get(i).getFlag().equals("1")){
								
							  Picture picture = new Picture("2","", 
								  strInfos.get(i).getName(), 
								  strInfos.get(i).getStartTime(),
								  strInfos.get(i).getDueTime(),
								  strInfos.get(i).getContextId(),
								  strInfos.get(i).getStatus(),
								  strInfos.get(i).getIfFriend(),
								  strInfos.get(i).getEntrust(),
								  images[1],images2[1],1);
							 pictures.add(picture);
						  }else{
							  
							  Picture picture = new Picture("2","", 
								  strInfos.get(i).getName(), 
								  strInfos.get(i).getStartTime(),
								  strInfos.get(i).getDueTime(),
								  strInfos.get(i).getContextId(),
								  strInfos.get(i).getStatus(),
								  strInfos.get(i).getIfFriend(), 
								  strInfos.get(i).getEntrust(),
								  images[1],images2[1],0);
							    pictures.add(picture);
						  }
					  }  
					  // isSelected is keyed by the Picture position, which is how getView looks it
					  // up, so rows of any other type, which add no Picture, do not shift it. Every
					  // type "2" row gets an entry, false only for status "0".
					  isSelected.put(pictures.size()-1, !strInfos.get(i).getStatus().equals("0"));
				  }
			}
		
		}
		
		@Override
		public int getCount() {
			// pictures is created at declaration and never replaced, so the count is always its
			// size: only the type "1" and "2" entries, which can be fewer than contextactionlist.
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
		
		/**
		 * Binds one row from pictures[position]: sub-context rows show title, icon and optional
		 * phone, action rows show start and due dates coloured by due state, context and contact
		 * labels, highlight background and the done checkbox.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			final int pos = position;
			ViewHolder holder = null;
	
			// Views are inflated and looked up once per recycled row; the holder stored in the tag
			// is reused for later positions, so every visibility and colour must be set again for
			// each position.
			if (convertView == null) // 利用ListView的缓存机制，重用已生成的Item
			{
				convertView = inflater.inflate(R.layout.projectlist_item3, null);// 获得布局实例生成View
				final ViewHolder holder2 = new ViewHolder();// 定义一个holder类，装所有的Item组件
	
				holder2.title = (TextView) convertView.findViewById(R.id.listtxt_3);
				holder2.titletime = (TextView) convertView
						.findViewById(R.id.listtime_3);
				holder2.titlestime = (TextView) convertView
						.findViewById(R.id.liststime_3);
	
				holder2.qingjing = (TextView) convertView.findViewById(R.id.qingjing_3);// 情境
				holder2.lianxiren = (TextView) convertView.findViewById(R.id.lianxiren_3);// 联系人
				holder2.haoma_tv = (TextView) convertView.findViewById(R.id.haoma_3);
				holder2.image = (ImageView) convertView.findViewById(R.id.listimage1_3);
				holder2.image2 = (ImageView) convertView.findViewById(R.id.listimage2_3);
				holder2.imageqingjing = (ImageView) convertView.findViewById(R.id.listimage_tubiao);// 情境
				holder2.item = (LinearLayout) convertView.findViewById(R.id.list_item_zhongxia_3);
				holder2.item2 = (LinearLayout) convertView.findViewById(R.id.list_item_zhongxia_3_2);
				holder2.item_zuo = (LinearLayout) convertView.findViewById(R.id.list_item_zuo);
				holder2.item_zuo2 = (LinearLayout) convertView.findViewById(R.id.list_item_zuo_2);
				holder2.checkBox_1 = (ImageView) convertView
						.findViewById(R.id.listbox_1_3);
				holder2.checkBox = (CheckBox) convertView
						.findViewById(R.id.listbox_3);// 复选框
				holder2.item_bg = (LinearLayout) convertView
						.findViewById(R.id.item_bg_3);
				holder2.guanlian = (ImageView)convertView.findViewById(R.id.listimage_gl);//关联小图标
	
				holder = holder2;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();// 取出ViewHolder对象
			}
			// The link icon follows the Picture's IfFriend value, which for action rows holds the
			// Entrust value.
			if(pictures.get(position).getIfFriend().equals("1")){
				holder.guanlian.setVisibility(View.VISIBLE);
			}else{
				holder.guanlian.setVisibility(View.GONE);
			}
			// Sub-context rows hide the action details and checkbox and show the left block for
			// contexts instead.
			if (pictures.get(position).getLeixing().equals("1")) {
				holder.item.setVisibility(View.GONE);
				holder.checkBox.setVisibility(View.GONE);
				holder.item_zuo.setVisibility(View.GONE);
				holder.item_zuo2.setVisibility(View.VISIBLE);
				holder.title.setText( pictures.get(position).getTitle());
				// The phone line appears only in contact-type contexts ("2") and only when the
				// entry had a location value.
				if(type.equals("2")){
					if(!pictures.get(position).getHaoma().equals("")){
						holder.haoma_tv.setText(pictures.get(position).getHaoma());
						holder.item2.setVisibility(View.VISIBLE);
					}else{
						holder.item2.setVisibility(View.GONE);
					}
				}else{
					holder.item2.setVisibility(View.GONE);
				}
				holder.imageqingjing.setImageResource(pictures.get(position).getImageId() );
				holder.image2.setImageResource(pictures.get(position).getImageId2());
				holder.item_bg.setBackgroundColor(Color.WHITE);
			}
			else if (pictures.get(position).getLeixing().equals("2")) {
				holder.checkBox_1.setVisibility(View.INVISIBLE);
				holder.checkBox.setVisibility(View.VISIBLE);// 复选框
				holder.item.setVisibility(View.VISIBLE);
				holder.item_zuo.setVisibility(View.VISIBLE);
				holder.item_zuo2.setVisibility(View.GONE);
				holder.title.setText(pictures.get(position).getTitle());
				// The date format has no year, so day texts from different years can compare equal
				// in the same-day test below.
				SimpleDateFormat y = new SimpleDateFormat("M月d日");
				String sTxt="",stimeTxt="";
				// The due date is compared with the current time in seconds: a due time already
				// passed colours the title, due, context, contact and start texts with the overdue
				// colour, otherwise the normal colours.
				if(!pictures.get(position).getTitletime().equals("0")&&!pictures.get(position).getTitletime().equals("")){
					holder.titletime.setText(y.format(new Date(Long.parseLong(pictures.get(position).getTitletime())*1000)) + "  ");
					sTxt = y.format(new Date(Long.parseLong(pictures.get(position).getTitletime())*1000)) + "  ";
					
					Calendar cal = Calendar.getInstance();
					long time = cal.getTimeInMillis();
					time = time / 1000;
					String sstime = "";
					//将时间戳转化为字符串
					sstime = Long.parseLong(pictures.get(position).getTitletime())+"";
					long new_time= new Long(sstime);
				    		 
					if(time>new_time){//当前时间已过结束时间
						holder.title.setTextColor(0xfff26177);
						holder.titletime.setTextColor(0xfff26177);
						holder.qingjing.setTextColor(0xfff26177);
						holder.lianxiren.setTextColor(0xfff26177);
						holder.titlestime.setTextColor(0xfff26177);
					}else{
						holder.title.setTextColor(0xff666666);
						holder.titletime.setTextColor(0xffbbbbbb);
						holder.qingjing.setTextColor(0xffbbbbbb);
						holder.lianxiren.setTextColor(0xffbbbbbb);
						holder.titlestime.setTextColor(0xffbbbbbb);
					}
					holder.titletime.setVisibility(View.VISIBLE);
				}else{
					// A missing due time still gets the formatted epoch date as its day text, so a
					// missing start and a missing due compare equal below.
					sTxt=y.format(new Date(Long.parseLong("0") * 1000)) + "  ";
					holder.titletime.setVisibility(View.GONE);
				}
				// Same handling for the start time; titlestime shows only when it is set.
				if(!pictures.get(position).getTitlestime().equals("0")&&!pictures.get(position).getTitlestime().equals("")){
					 holder.titlestime.setText(y.format(new Date(
								 Long.parseLong(pictures.get(position).getTitlestime()) * 1000)) + "  ");
					 stimeTxt= y.format(new Date(
							 Long.parseLong(pictures.get(position).getTitlestime()) * 1000)) + "  ";
					 holder.titlestime.setVisibility(View.VISIBLE);
				}else{
					stimeTxt=y.format(new Date(Long.parseLong("0") * 1000)) + "  ";
					holder.titlestime.setVisibility(View.GONE);
				}
				
				if(stimeTxt.equals(null)){
					
				}else{
					// When start and due fall on the same day text, the due line switches to time
					// only: start at 9:00 and due at 17:30 on one day shows the start as its date
					// and the due as "17时30分"; on different days the start shows date and time.
					if(stimeTxt.equals(sTxt)){
						SimpleDateFormat y2 = new SimpleDateFormat("H时m分");
						if(!pictures.get(position).getTitletime().equals("0")&&!pictures.get(position).getTitletime().equals("")){
							holder.titletime.setText(y2.format(new Date(Long.parseLong(pictures.get(position).getTitletime())*1000)) + "  ");
							String stxt2 = y2.format(new Date(Long.parseLong(pictures.get(position).getTitletime())*1000)) + " ";

							Calendar cal = Calendar.getInstance();
							long time = cal.getTimeInMillis();
							time = time / 1000;
							
							String sstime = "";
							//将时间戳转化为字符串
							sstime = Long.parseLong(pictures.get(position).getTitletime())+"";
							long new_time= new Long(sstime);
						    
							if(time>new_time){//当前时间已过结束时间
								holder.title.setTextColor(0xfff26177);
								holder.titletime.setTextColor(0xfff26177);
								holder.qingjing.setTextColor(0xfff26177);
								holder.titletime.setTextColor(0xfff26177);
							}else{
								holder.title.setTextColor(0xff666666);
								holder.titletime.setTextColor(0xffbbbbbb);
								holder.qingjing.setTextColor(0xffbbbbbb);
								holder.titlestime.setTextColor(0xffbbbbbb);
							}
							holder.titletime.setVisibility(View.VISIBLE);
							
						}else{
							holder.titletime.setVisibility(View.GONE);
						}
					}else{
						//两个时间不在同一天内
						SimpleDateFormat y2 = new SimpleDateFormat("M月d日H时m分");
					    if(!pictures.get(position).getTitlestime().equals("0")&&!pictures.get(position).getTitlestime().equals("")){
					    	holder.titlestime.setText(y2.format(new Date(Long.parseLong(pictures.get(position).getTitlestime())*1000)) + "  ");
					    	 String s3txt = y2.format(new Date(Long.parseLong(pictures.get(position).getTitlestime())*1000)) + "  ";
					    	 holder.titlestime.setVisibility(View.VISIBLE);
					    }else{
						    holder.titlestime.setVisibility(View.GONE);
					    }
					}
				}
				
			    // imageId3 of 1 (Flag "1") gives the highlight background; any other value gives
			    // white, which also resets recycled rows.
			    if(pictures.get(position).getImageId3()==1){
			    	holder.item_bg.setBackgroundColor(0xfffef2f6);
			    }else{
			    	holder.item_bg.setBackgroundColor(Color.WHITE);
			    }
				
				if(pictures.get(position).getLianxiren().equals("0")||pictures.get(position).getLianxiren().equals("")){
					holder.lianxiren.setVisibility(View.GONE);
				}else{
					lxrname = pictures.get(position).getLianxiren();
					holder.lianxiren.setText(lxrname + "  ");
					holder.lianxiren.setVisibility(View.VISIBLE);
				}
				
				// The context label is looked up by id in Config.context_id_name; a context id
				// with no entry there shows "null".
				if(pictures.get(position).getQingjing().equals("0")||pictures.get(position).getQingjing().equals("")||pictures.get(position).getQingjing().equals(null)){
					holder.qingjing.setVisibility(View.GONE);
				}else{
					 qjname = Config.context_id_name.get(pictures.get(position).getQingjing());
					holder.qingjing.setText(qjname + "  ");
					holder.qingjing.setVisibility(View.VISIBLE);
				}
				holder.image2.setImageResource(pictures.get(position).getImageId2());
				//按集合isSelected中的状态设置复选框
				holder.checkBox.setChecked(isSelected.get(position));
				// Every action row has an isSelected entry from the constructor, so the unboxing
				// here has a value; done rows are greyed after the due colouring, overriding it.
				if(isSelected.get(position).equals(true)){
					 holder.title.setTextColor(0xffbbbbbb);
					 holder.qingjing.setTextColor(0xffbbbbbb);
					 holder.titletime.setTextColor(0xffbbbbbb);
				}
				// With no due, start, contact or context value the whole detail line is hidden so
				// the row shows only the title.
				if((pictures.get(position).getTitletime().equals("0")||pictures.get(position).getTitletime().equals(""))
					&&(pictures.get(position).getLianxiren().equals("0")||pictures.get(position).getLianxiren().equals(""))
					&&(pictures.get(position).getQingjing().equals("")||pictures.get(position).getQingjing().equals("0"))
					&&(pictures.get(position).getTitlestime().equals("0")||pictures.get(position).getTitlestime().equals(""))){
				
					holder.item.setVisibility(View.GONE);
				}
				
				final ViewHolder holder2 = holder;
				// pos is the adapter row index, and it also indexes contextactionlist for the id
				// sent to the server.
				holder.checkBox.setOnClickListener(new View.OnClickListener() {
	                  @Override
	                  public void onClick(View v) {
	                      // Only an unchecked row reacts: it is marked done locally and status "9"
	                      // is sent for the action, whose result goes to myhandler.
	                      if(isSelected.get(pos) == false ) {
	                               isSelected.put(pos, true);
	                               holder2.title.setTextColor(0xffededed);
	                               Config.actionid = "";
	                               Config.actionid = contextactionlist.get(pos).getId();
	                               //发送status为完成的修改
	                               if(Config.threadupdateaction ==null){
	                            		Config.threadupdateaction  = new ThreadUpdateAction();
	                            		Config.threadupdateaction.showProcess(ActivityContextinfo.this, myhandler,contextactionlist.get(pos).getId(),"9");
	                                    }
	                      }
	                       // The redraw reapplies isSelected, so clicking a row that is already
	                       // done sets the box back to checked; a row cannot be unchecked here.
	                       pictureAdapter.this.notifyDataSetChanged();//刷新adapter里面的数据
	                      }

	              });
	
	              // The empty listener replaces any change listener left on a recycled checkbox.
	              holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	
	                   @Override
	                   public void onCheckedChanged(CompoundButton buttonView,
	                           boolean isChecked) {
	
	                   }
	              });
		   }
			
			//设置线
			 holder.xian1 = (TextView) convertView.findViewById(R.id.list_name1);
			 holder.xian2 = (TextView) convertView.findViewById(R.id.list_name2);
			 // The second test overrides the first, so the xian1 line shows only on the row whose
			 // position equals contextactionlist size minus one and is hidden on all others.
			 if(contextactionlist.size()>0){
				 if(position==0){
					 holder.xian1.setVisibility(View.GONE);
				 }else{
					 holder.xian1.setVisibility(View.VISIBLE);
				 }
				 
				 if(position==(contextactionlist.size()-1)){
					 holder.xian1.setVisibility(View.VISIBLE);
				 }else{
					 holder.xian1.setVisibility(View.GONE);
				 }
				

			 }
			return convertView;
		}
	}
	
	/**
	 * Holds the views of one list row so getView can rebind a recycled row without looking them up
	 * again.
	 */
	class ViewHolder { // 利用Holder装载每一个Item组件
		public TextView title; // 标题文本实例
		public TextView titletime; // 日期文本实例
		public TextView titlestime;
		public TextView qingjing;
		public TextView lianxiren;
		public TextView haoma_tv;
		public ImageView image;
		public ImageView image2;
		public ImageView imageqingjing;
		public ImageView checkBox_1;
		public ImageView guanlian;
		public CheckBox checkBox; // 复选框
		public LinearLayout item;
		public LinearLayout item2;
		public LinearLayout item_zuo;
		public LinearLayout item_zuo2;
		public LinearLayout item_bg;
		
		public TextView xian1,xian2,kb_tv,titlenum;
}
	
	/**
	 * Joins the checked contacts into one string, each as name:phones:email followed by "|", and
	 * sends it to ThreadImportContact; the index into conArry matches the dialog item index.
	 */
	class PositiveClickListener implements
			DialogInterface.OnClickListener {
		@SuppressWarnings("unused")
		@Override
		public void onClick(DialogInterface dialog, int which) {
			String string_lianxiren_name = "";

			lianxiren_xuanze = multiChoiceDialogBuilder.getCheckedItems();
			// A contact with one checked entry and phones "111" and "222" adds
			// "name:111,222:email|"; an unset email is appended as the text "null".
			for (int i = 0; i < lianxiren_xuanze.length; i++) {
				if (lianxiren_xuanze[i]) {
					string_lianxiren_name =string_lianxiren_name
						+ conArry[i][0]  + ":" + conArry[i][1] + ":"
								+ conArry[i][2] + "|";
				}

			}
			
				// The import starts only while its Config slot is empty; otherwise the press does
				// nothing and the result handler is not called.
				if(Config.threadImportContact==null){
					Config.threadImportContact = new ThreadImportContact();
					Config.threadImportContact.showProcess(import_handler, string_lianxiren_name);
				}
			}

	}
		
		/**
		 * Import result: 0 reports success and reruns onResume to refetch the list, 1 reports
		 * failure and leaves the list as it is.
		 */
		public Handler import_handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				switch (msg.what) {
				case 0:
					Toast toast0 = Toast.makeText(ActivityContextinfo.this, "同步联系人成功",
							Toast.LENGTH_SHORT);
					toast0.show();
					// onResume is called directly so its network check, spinner and list fetch run
					// again without the activity being paused.
					onResume();
					break;
				case 1:
					Toast toast1 = Toast.makeText(ActivityContextinfo.this, "同步联系人失败",
							Toast.LENGTH_SHORT);
					toast1.show();
					break;
				}
			}
		};
		
		/**
		 * Row model for pictureAdapter: leixing "1" is a sub-context and "2" an action; the Flag
		 * field has no accessor and is not set by the constructor.
		 */
		class Picture {

			private String leixing;
			private String haoma;
			private String title;
			private String titletime;// 标题时间
			private String titlestime;// 标题时间
			private String qingjing;// 情境
			private String lianxiren;// 联系人
			private String Flag;  
			private String status;
			private String IfFriend;
			private int imageId; // 情境小图片
			private int imageId2;
			/**
			 * Set only by the constructor: 1 for action rows whose Flag is "1", 0 for all other
			 * rows.
			 */
			private int imageId3; // 为1时使用高亮背景色
			
			/**
			 * Parameter order differs from field order: titlestime (start) comes before titletime
			 * (due), and status before lianxiren; callers rely on this order.
			 */
			public Picture(String leixing, String haoma, String title, String titlestime,String titletime,String qingjing,String status, String lianxiren,String IfFriend,
					int imageId,int imageId2,int imageId3) {
				this.leixing = leixing;
				this.haoma = haoma;
				this.title = title;
				this.titlestime = titlestime;
				this.titletime = titletime;
				this.qingjing = qingjing;
				this.lianxiren = lianxiren;
				this.status = status;
				this.IfFriend = IfFriend;
				this.imageId = imageId;
				this.imageId2 = imageId2;
				this.imageId3 = imageId3;
			}
			
			public String getIfFriend() {
				return IfFriend;
			}

			public void setIfFriend(String ifFriend) {
				IfFriend = ifFriend;
			}

			public String getLeixing() {
				return leixing;
			}

			public void setLeixing(String leixing) {
				this.leixing = leixing;
			}

			public String getHaoma() {
				return haoma;
			}

			public void setHaoma(String haoma) {
				this.haoma = haoma;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public int getImageId() {
				return imageId;
			}

			public void setimageId(int imageId) {
				this.imageId = imageId;
			}
			
			public int getImageId2() {
				return imageId2;
			}

			public void setImageId2(int imageId2) {
				this.imageId2 = imageId2;
			}

			public String getLianxiren() {
				return lianxiren;
			}

			public void setLianxiren(String lianxiren) {
				this.lianxiren = lianxiren;
			}
			
			public String getTitlestime() {
				return titlestime;
			}

			public void setTitlestime(String titlestime) {
				this.titlestime = titlestime;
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

			public String getTitletime() {
				return titletime;
			}

			public void setTitletime(String titletime) {
				this.titletime = titletime;
			}

		}
		
			   /**
			    * Result of an action update (checkbox, status "4" or postpone): 0 shows a success
			    * dialog and 1 a toast about actions due tomorrow or later; both then refetch the
			    * list, which also restores a checkbox the server refused.
			    */
			   public Handler myhandler = new Handler() // 处理行动更新结果
				{
			    	 
					@Override
					public void handleMessage(Message msg) {
						switch (msg.what) {
						case 0:
							Dialog.showDialog(0,ActivityContextinfo.this,null,0,"成功！","","");
							if(Config.threadgetcontextaction_list==null){
								Config.threadgetcontextaction_list = new ThreadGetContextAction_list();
								Config.threadgetcontextaction_list.showProcess(ActivityContextinfo.this,handler,contextid);
							}
							
							break;
							
						// The refetch rebuilds the adapter from server data, so isSelected returns
						// to the server's status and the row locally marked done is unchecked
						// again.
						case 1:
							Toast toast1 = Toast.makeText(ActivityContextinfo.this.getApplicationContext(),"不能完成明日或明日以后的行动",Toast.LENGTH_SHORT);
							toast1.show();
							if(Config.threadgetcontextaction_list==null){
								Config.threadgetcontextaction_list = new ThreadGetContextAction_list();
								Config.threadgetcontextaction_list.showProcess(ActivityContextinfo.this,handler,contextid);
							}
							
							break;
							
						}
					}
				};
	}
