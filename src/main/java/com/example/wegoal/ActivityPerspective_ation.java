/*
 * Shows the open actions of one perspective, chosen by the id in the launching intent, and lets
 * the user re-sort, open, postpone, defer or complete them. Each time the screen resumes, onResume
 * first fills the list from a stored server response read through ReadInternet, keeping only
 * actions with status "0". When online, it then starts ThreadGetPerspective_action, and mhandler
 * rebuilds the list from Config.perspective_action once that finishes. Background work runs in
 * thread objects kept in static Config fields, and a new one starts only when its slot is null.
 * Results come back through the Handler fields on the main thread. pictureAdapter copies each kept
 * action into a Picture and draws rows through a ViewHolder, colouring overdue items and
 * formatting start and due times.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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
import com.cysavik.thread.ThreadCreateAction_maybe2;
import com.cysavik.thread.ThreadGetContext_contact;
import com.cysavik.thread.ThreadGetPerspective_Sort;
import com.cysavik.thread.ThreadGetPerspective_action;
import com.cysavik.thread.ThreadUpdateAction;
import com.cysavik.thread.ThreadUpdateAction_delay;
import com.cysavik.thread.ThreadUpdatePerspective_Sort;
import com.cysavik.util.Config;
import com.cysavik.util.Perspective_action;
import com.cysavik.util.ReadInternet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Activity whose state lives partly in instance fields and partly in shared Config fields. Every
 * listener and the whole list are rebuilt each time the screen resumes.
 */
public class ActivityPerspective_ation extends Activity {
	private ListView listview;
	private ProgressBar processBar;
	private TextView count, sy,name,name2;
	ImageView fanhui, paixu;
	RelativeLayout nothing, nothing2, listitem;
	private ProgressDialog progressDialog = null;
	PopupWindow popupWindow = new PopupWindow();
	/**
	 * zt, lxrname and qjname only hold the values last read from a long-pressed or drawn row.
	 */
	String projectname, zt = "",  lxrname, qjname,folderid,projectid;
	/**
	 * position_paixu is the 0-based index checked in the sort dialog, and sort is the 1-based code
	 * sent to the server. Both start at 10000 until whandler or a user choice sets them.
	 */
	int int_paixu, position_paixu = 10000,sort = 10000,paixuid;
	/**
	 * Sort option labels. The server code for each is its index plus one, so the first label maps
	 * to 1 and the last to 10.
	 */
	String[] px = { "按情景", "按项目", "按名称", "按截至时间", "按开始时间", "按已完成", "按创建时间","按更改时间","按已有旗标","按持续时间" };
	/**
	 * Holds only actions with status "0", in the order the adapter draws them, so a list position
	 * minus the header count indexes it directly.
	 */
	List<Perspective_action> gml = new ArrayList<Perspective_action>();
	/**
	 * Completion state per row index, filled by pictureAdapter with false for status "0" and true
	 * for status "9". The checkbox click writes true before sending the update.
	 */
	public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	/**
	 * Index 0 is an icon, and index 1 is 0, which the adapter uses for "no icon". images1[0] marks
	 * repeating actions.
	 */
	int[] images1 = {R.drawable.project_icon13_h, 0};
	int[] images2 = {R.drawable.project_icon5, 0};
	int[] images3 = {R.drawable.project_icon13_hs, 0};

	String perid;
	String where;
	/**
	 * Sets the layout and starts a context and contact fetch if none is held in Config. It also
	 * makes the back arrow close the screen.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.perspective_action);

		if (Config.threadgetcontext_contact == null) {
			Config.threadgetcontext_contact = new ThreadGetContext_contact();
			Config.threadgetcontext_contact.showProcess(this);
		}
		fanhui = (ImageView) findViewById(R.id.back);
		fanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * The whole load runs here, so it reruns when returning from the detail screen and when
	 * whandler2 calls it after a sort change. The launching intent must carry the perspectivename
	 * and perspectiveid extras.
	 */
	protected void onResume() {
		super.onResume();
		processBar = (ProgressBar) findViewById(R.id.processBar);
		sy = (TextView) findViewById(R.id.sy);	
		sy.setVisibility(View.VISIBLE);
		count = (TextView) findViewById(R.id.count);
		paixu = (ImageView) findViewById(R.id.paixu);
		name = (TextView) findViewById(R.id.name);
		name2 = (TextView) findViewById(R.id.name2);
		name2.setVisibility(View.VISIBLE);
		nothing2 = (RelativeLayout) findViewById(R.id.sjx_nothing2);
		listview = (ListView) findViewById(R.id.ad_list);
		listitem = (RelativeLayout) findViewById(R.id.list_item);

		// 接收intent传过来的数据
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		where = bundle.getString("perspectivename");
		perid = bundle.getString("perspectiveid");
		name.setText(where);

		// Asks the server for this perspective's saved sort order. whandler receives the reply and
		// sets the option preselected in the sort dialog.
		if (Config.threadgetperspective_sort == null) {
			Config.threadgetperspective_sort = new ThreadGetPerspective_Sort();
			Config.threadgetperspective_sort.showProcess(this, whandler, perid);
		}
		paixu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds a fresh single-choice list of the px labels inside a CustomDialog on
				// every tap of the sort icon.
				final ListView lv = new ListView(ActivityPerspective_ation.this);
				lv.setAdapter(new ArrayAdapter(ActivityPerspective_ation.this,
						R.layout.simple_list_item_single_choice, px));
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				final CustomDialog dialog = new CustomDialog.Builder(
						ActivityPerspective_ation.this).setTitle("排序")
						.setContentView(lv).create(0);
				dialog.show();
				lv.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Converts the 0-based row to the 1-based sort code. Picking "按项目" at row
						// 1 gives sort 2, which ThreadUpdatePerspective_Sort sends, after which
						// whandler2 reloads the screen.
						position_paixu = position;
						int_paixu = position_paixu;
						int_paixu = int_paixu + 1;
						sort = int_paixu;
						if (Config.threadupdateperspective_sort == null) {
							Config.threadupdateperspective_sort = new ThreadUpdatePerspective_Sort();
							Config.threadupdateperspective_sort.showProcess(
									ActivityPerspective_ation.this, whandler2,perid,sort);
						}
						
						dialog.dismiss();
					}
				});
				// Checking the saved option is posted so it runs after the dialog's list has been
				// laid out.
				lv.post(new Runnable() {
					@Override
					public void run() {
						lv.requestFocusFromTouch();
						lv.setItemChecked(position_paixu, true);
					}
				});
			}
		});
		
		// ListView的单击事件
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Both shared ids are set to the tapped action's id for the detail screen to use.
				Config.actionid = "";
				Config.actionFid = "";
				// Subtracting the header count turns the ListView position into a gml index. With
				// no headers, position 2 reads gml.get(2).
				Config.actionid = gml.get(position - listview.getHeaderViewsCount()).getId();
				Config.actionFid =gml.get(position- listview.getHeaderViewsCount()).getId();

				// Without a network connection the tap does nothing.
				if (ReadInternet.isNetworkConnected(ActivityPerspective_ation.this)) {
					Intent intent = new Intent(ActivityPerspective_ation.this,
							ActivityActionsx1.class);
					Bundle b = new Bundle();
					b.putString("folderid", gml.get(
							position - listview.getHeaderViewsCount()).getFolderId());
					b.putString("projectname", projectname);
					b.putString("projectid", gml.get(
							position - listview.getHeaderViewsCount()).getProjectId());
					b.putString("actionname", gml.get(
							position - listview.getHeaderViewsCount()).getName());
					b.putString("actionid", gml.get(
							position - listview.getHeaderViewsCount()).getId());
					b.putString("biaoti", projectname);
					b.putString("biaoti_id", gml.get(
							position - listview.getHeaderViewsCount()).getProjectId());
					// Tells ActivityActionsx1 which screen launched it.
					b.putString("where", "ActivityPerspective_ation");
					b.putString("flag", gml.get(
							position - listview.getHeaderViewsCount()).getFlag());
					intent.putExtras(b);
					startActivityForResult(intent, 0);

				}
			}
		});
		listview.setOnItemLongClickListener(new OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row's values are captured as finals so the dialog's click listeners still
				// see this row after the list is redrawn.
				final String actionId = gml.get(
						position - listview.getHeaderViewsCount()).getId();
				final String actionName = gml.get(
						position - listview.getHeaderViewsCount()).getName();
				final String flag = gml.get(
						position - listview.getHeaderViewsCount()).getFlag();
				final String startTime = gml.get(
						position - listview.getHeaderViewsCount())
						.getStartTime();
				final String dueTime = gml.get(
						position - listview.getHeaderViewsCount()).getDueTime();
				zt = gml.get(
						position - listview.getHeaderViewsCount()).getStatus();
				// The long-press menu reuses the alert_dialog layout and hides items 1 to 4. It
				// then shows tv_7, tv_8 unless there is no start time, and tv_3 relabelled as
				// 放入将来也许, with the action name as title.
				final AlertDialog dialog = new AlertDialog.Builder(
						ActivityPerspective_ation.this).create();
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(R.layout.alert_dialog);
				TextView tv_1 = (TextView) window.findViewById(R.id.tv_item1);
				TextView tv_2 = (TextView) window.findViewById(R.id.tv_item2);
				TextView tv_3 = (TextView) window.findViewById(R.id.tv_item3);
				TextView tv_4 = (TextView) window.findViewById(R.id.tv_item4);
				TextView tv_7 = (TextView) window.findViewById(R.id.tv_item7);
				
				TextView tv_8 = (TextView) window.findViewById(R.id.tv_item8);
			
				// Postpone is offered only when the action has a start time, where "0" means none.
				if(startTime.equals("0")){
					tv_8.setVisibility(View.GONE);
				}else{
					tv_8.setVisibility(View.VISIBLE);
				}
				tv_1.setVisibility(View.GONE);
				tv_2.setVisibility(View.GONE);
				tv_3.setVisibility(View.GONE);
				tv_4.setVisibility(View.GONE);
				
				tv_7.setVisibility(View.VISIBLE);
				View line_2 =window.findViewById(R.id.line_2);
				line_2.setVisibility(View.VISIBLE);
				TextView title = (TextView) window.findViewById(R.id.tv_title);
				title.setText(actionName + "");

				tv_8.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Sends the action id and its due time to ThreadUpdateAction_delay.
						// myhandler gets the result and reloads the list.
						if(Config.threadupdateaction_delay==null){
							Config.threadupdateaction_delay=new ThreadUpdateAction_delay();
							Config.threadupdateaction_delay.showProcess(ActivityPerspective_ation.this, myhandler,actionId,dueTime);
						
							
						}
						dialog.cancel();
					}
				});
				tv_7.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Sends status "4" for this action through ThreadUpdateAction, reported
						// back to myhandler.
						if(Config.threadupdateaction==null){
							Config.threadupdateaction=new ThreadUpdateAction();
							Config.threadupdateaction.showProcess(ActivityPerspective_ation.this, myhandler,actionId,"4");
						}
						dialog.cancel();
					}
				});
				
				tv_3.setText("放入将来也许");
				tv_3.setVisibility(View.VISIBLE);
				View line3 = window.findViewById(R.id.line3);
				line3.setVisibility(View.VISIBLE);
				tv_3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Passes the action id to ThreadCreateAction_maybe2, whose result also
						// reaches myhandler.
						if(Config.threadcreateaction_maybe2==null){
							Config.threadcreateaction_maybe2=new ThreadCreateAction_maybe2();
							Config.threadcreateaction_maybe2.showProcess(ActivityPerspective_ation.this, myhandler, actionId);
						}
						dialog.cancel();
					}
				});
				// Returning true consumes the long press so the normal item click does not fire as
				// well.
				return true;
			}
		});

		// Reads the stored GetPerspective_action response for this perspective so the list can
		// appear before the network fetch completes.
		String where_personal = ReadInternet.ReadResult(this,"GetPerspective_action", perid);

		ArrayList<Object> obj_personal = xmlhelp.parseXml(where_personal,
				Perspective_action.class);
		
		Perspective_action gm_personal;
		// The shared Config list is replaced wholesale with the parsed items. Each item is cast,
		// so the parser must return Perspective_action objects.
		Config.perspective_action.clear();
		Iterator it_personal = obj_personal.iterator();
		while (it_personal.hasNext()) {
			gm_personal = (Perspective_action) it_personal.next();
			Config.perspective_action.add(gm_personal);
		}
		
		// Only status "0" actions are shown. Others stay in Config.perspective_action but are
		// skipped here.
		gml.clear();
		for (int i = 0; i < Config.perspective_action.size(); i++) {
			if (Config.perspective_action.get(i).getStatus().equals("0")) {  
				gml.add(Config.perspective_action.get(i));
			}
		}
		initview();
		// 开启线程
		if (ReadInternet
				.isNetworkConnected(ActivityPerspective_ation.this)) {
			// The blocking progress dialog appears only when the stored data gave an empty list.
			if (gml.size() == 0) {
				progressDialog = new ProgressDialog(
						ActivityPerspective_ation.this);
				progressDialog.setMessage("正在获取数据,请稍候...");
				progressDialog.setIndeterminate(true);
				progressDialog.show();
			}
			if (Config.threadGetperspective_action == null) {
				
				// The shared list is emptied before the fetch starts. mhandler later rebuilds gml
				// from whatever it then holds.
				Config.perspective_action.clear();
				Config.threadGetperspective_action = new ThreadGetPerspective_action();
				Config.threadGetperspective_action.showProcess(this, mhandler,perid);
			}
		}
		
	}

	/**
	 * Runs on the main thread when the perspective fetch reports what 0, and redraws the list from
	 * Config.perspective_action.
	 */
	public Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				// gml is tested before it is rebuilt, so this checks the list that was on screen
				// while loading.
				if (gml.size() == 0) {
					progressDialog.cancel();
				}
				gml.clear();
				for (int i = 0; i < Config.perspective_action.size(); i++) {
					if (Config.perspective_action.get(i).getStatus().equals("0")) {  
						gml.add(Config.perspective_action.get(i));
					}
				}
				initview();
				break;
			}
		}
	};

	/**
	 * Receives the saved sort order, which the sort thread leaves in Config.pernum as a 1-based
	 * code. For example, pernum "3" gives paixuid 2, so "按名称" is checked. "0" leaves paixuid as it
	 * was (0 at first), and a non-numeric value makes Integer.valueOf throw.
	 */
	public Handler whandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (!"0".equals(Config.pernum)) {
					paixuid=Integer.valueOf(Config.pernum) - 1;
				}
				position_paixu=paixuid;
				break;
			}
		}
	};
	public Handler whandler2 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				System.out.println("更新成功");
				// Calling onResume directly reruns the full load, including the stored-data read
				// and the network fetch.
				onResume();
				break;
			}
		}
	};

	/**
	 * Result of an action update. what 0 is success, while 1 and 2 are refusals shown as toasts.
	 * Each case hides the progress bar and refetches, so rows match the server again.
	 */
	public Handler myhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				processBar.setVisibility(View.GONE);
				if (Config.threadGetperspective_action == null) {
					Config.threadGetperspective_action = new ThreadGetPerspective_action();
					Config.threadGetperspective_action.showProcess(ActivityPerspective_ation.this, mhandler,perid);
				}
				break;
			// The server refused because the action is dated tomorrow or later. The refetch builds
			// a new adapter, which resets isSelected from the statuses.
			case 1:
				processBar.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "不能完成明日或明日以后的行动", Toast.LENGTH_SHORT)
						.show();
				if (Config.threadGetperspective_action == null) {
					Config.threadGetperspective_action = new ThreadGetPerspective_action();
					Config.threadGetperspective_action.showProcess(ActivityPerspective_ation.this, mhandler,perid);
				}
				break;
			case 2:
				processBar.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "创建行动至少3分钟后才可完成行动",
						0).show();
				// Unlike the other cases, this starts a new fetch even if one is already held in
				// Config, replacing the stored reference.
				Config.threadGetperspective_action = new ThreadGetPerspective_action();
				Config.threadGetperspective_action.showProcess(
						ActivityPerspective_ation.this, mhandler, perid);
			}
		}
	};

	/**
	 * A new adapter is built from gml on every call, which also rewrites isSelected. The counter
	 * and the empty-state layout then follow gml's size.
	 */
	private void initview() {
		pictureAdapter mAdapter = new pictureAdapter(gml, images1, images2,
				images3, this);
		listview.setAdapter(mAdapter);
		count.setText("" + gml.size());

		if (gml.size() > 0) {
			nothing2.setVisibility(View.GONE);
		} else {
			nothing2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Copies each action into a Picture once, at construction. Later changes to gml appear only
	 * after initview builds a new adapter.
	 */
	class pictureAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<Picture> pictures = new ArrayList<Picture>();

		public pictureAdapter(List<Perspective_action> strInfos, int[] images1,
				int[] images2,int[] images3, Context context) {

			inflater = LayoutInflater.from(context);

			for (int i = 0; i < strInfos.size(); i++) {

				// An empty cycle marks a one-off action with no type icon (images1[1] is 0), and
				// any other cycle gets the repeat icon images1[0]. The last argument is 1 when the
				// flag is "1".
				if(strInfos.get(i).getCycle().equals("")||strInfos.get(i).getCycle().equals(null)){   //一次性行动任务
					if (strInfos.get(i).getFlag().equals("1")) {
						// The argument order puts the start time into titlestime and the due time
						// into titletime. Context goes into qingjing and entrust into lianxiren.
						Picture picture = new Picture(strInfos.get(i)
								.getName(), strInfos.get(i).getStartTime(),
								strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),
								strInfos.get(i).getStatus(), strInfos.get(i)
										.getEntrust(), images1[1], images2[1],1);
						pictures.add(picture);
					} else {
						Picture picture = new Picture(strInfos.get(i)
								.getName(), strInfos.get(i).getStartTime(),
								strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),
								strInfos.get(i).getStatus(), strInfos.get(i)
										.getEntrust(), images1[1], images2[1],0);
						pictures.add(picture); 
					}
				}else{
					if (strInfos.get(i).getFlag().equals("1")) {   //重复行动任务
						Picture picture = new Picture(strInfos.get(i)
								.getName(), strInfos.get(i).getStartTime(),
								strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),
								strInfos.get(i).getStatus(), strInfos.get(i)
										.getEntrust(), images1[0], images2[1],1);
						pictures.add(picture);
					} else {
						Picture picture = new Picture(strInfos.get(i)
								.getName(), strInfos.get(i).getStartTime(),
								strInfos.get(i).getDueTime(),strInfos.get(i).getContext(),
								strInfos.get(i).getStatus(), strInfos.get(i)
										.getEntrust(), images1[0], images2[1], 0);
						pictures.add(picture); 
					}
				}
				
				
				// Statuses other than "0" and "9" get no entry. Since gml holds only status "0",
				// every row here starts as false.
				if (strInfos.get(i).getStatus().equals("0")) {//未完成行动
					isSelected.put(i, false);
				} else if(strInfos.get(i).getStatus().equals("9")){//已完成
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
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Binds one row. Time fields are seconds since the epoch held as strings, where "0" or ""
		 * means unset.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final int pos = position;
			final ViewHolder viewHolder;
			// Row views are inflated once and cached in a ViewHolder tag. Recycled rows reuse
			// them, so every visibility and colour below must be set on each call.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.projectlist_item, null);
				viewHolder = new ViewHolder();

				viewHolder.title = ((TextView) convertView
						.findViewById(R.id.listtxt));
				viewHolder.titletime = ((TextView) convertView
						.findViewById(R.id.listtime));
				viewHolder.titlestime = ((TextView) convertView
						.findViewById(R.id.liststime));
				
				viewHolder.qingjing = ((TextView) convertView
						.findViewById(R.id.qingjing));
				viewHolder.lianxiren = ((TextView) convertView
						.findViewById(R.id.lianxiren));
		

				viewHolder.image1 = ((ImageView) convertView
						.findViewById(R.id.listimage1));
				viewHolder.image2 = ((ImageView) convertView
						.findViewById(R.id.listimage2));

				viewHolder.item = ((LinearLayout) convertView
						.findViewById(R.id.list_item_zhongxia));
				viewHolder.checkBox_1 = ((ImageView) convertView
						.findViewById(R.id.listbox_1));
				viewHolder.checkBox = ((CheckBox) convertView
						.findViewById(R.id.listbox));
				viewHolder.item_bg = ((LinearLayout) convertView
						.findViewById(R.id.item_bg));
				viewHolder.xian1 = ((TextView) convertView
						.findViewById(R.id.list_name1));
				viewHolder.xian2 = ((TextView) convertView
						.findViewById(R.id.list_name2));
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			if (gml.size() > 0) {

				// The second test overrides the first, so xian1 ends up visible only on the last
				// row.
				if(position==0){
					viewHolder.xian1.setVisibility(View.GONE);
				}else{
					viewHolder.xian1.setVisibility(View.VISIBLE);
				}
				
				if (position == gml.size() -1 ) {
					viewHolder.xian1.setVisibility(View.VISIBLE);
				} else {
					viewHolder.xian1.setVisibility(View.GONE);
				}
			}

			viewHolder.checkBox_1.setVisibility(View.INVISIBLE);
			viewHolder.checkBox.setVisibility(View.VISIBLE);

			viewHolder.title.setText(pictures.get(position).getTitle());
			String time = "";

			String stime = "";
			// Dates first render as month and day, such as "3月5日", in the device's default time
			// zone.
			SimpleDateFormat sdf = new SimpleDateFormat("M月d日");
			
			// With no due date, time still gets the formatted epoch date so the comparison below
			// has a value. The due label is hidden and default colours are used.
			if (pictures.get(position).getTitletime().equals("0")
					|| pictures.get(position).getTitletime().equals("")) {
				time = sdf.format(new Date(Long.parseLong("0" ) * 1000)) + "  ";
				viewHolder.titletime.setVisibility(View.GONE);
				viewHolder.title.setTextColor(0xff666666);
				viewHolder.titletime.setTextColor(0xffBBBBBB);
				viewHolder.qingjing.setTextColor(0xffBBBBBB);
				viewHolder.lianxiren.setTextColor(0xffBBBBBB);
				viewHolder.titlestime.setTextColor(0xffBBBBBB);
			} else {
				viewHolder.titletime.setText(sdf.format(

						new Date(Long.parseLong(pictures.get(position).getTitletime()) * 1000))+ "  ");
								
				time = sdf.format(

						new Date(Long.parseLong(pictures.get(position).getTitletime()) * 1000))+ "  ";	
				
				// A due time earlier than now, both in seconds, paints the row red (0xfff26177).
				// For example, due 1000 with now 2000 counts as overdue.
				Calendar cal = Calendar.getInstance();
				long dealine_time = cal.getTimeInMillis() / 1000;
				String fun = Long.parseLong(pictures.get(position).getTitletime()) + "";
				long btime = new Long(fun).longValue();
				if (dealine_time > btime) {
					viewHolder.title.setTextColor(0xfff26177);
					viewHolder.titletime.setTextColor(0xfff26177);
					viewHolder.qingjing.setTextColor(0xfff26177);
					viewHolder.lianxiren.setTextColor(0xfff26177);
					viewHolder.titlestime.setTextColor(0xfff26177);
			
				} else {
					viewHolder.title.setTextColor(0xff666666);
					viewHolder.titletime.setTextColor(0xffBBBBBB);
					viewHolder.qingjing.setTextColor(0xffBBBBBB);
					viewHolder.lianxiren.setTextColor(0xffBBBBBB);
					viewHolder.titlestime.setTextColor(0xffBBBBBB);
				}
				viewHolder.titletime.setVisibility(View.VISIBLE);
			}

			
			
			// The start time gets the same handling and is hidden when unset.
			if (pictures.get(position).getTitlestime().equals("0")
					|| pictures.get(position).getTitlestime().equals("")) {
				stime = sdf.format(new Date(Long.parseLong("0" ) * 1000)) + "  ";
				viewHolder.titlestime.setVisibility(View.GONE);
			} else {
				viewHolder.titlestime.setText(sdf.format(

						new Date(Long.parseLong(pictures.get(position).getTitlestime()) * 1000))+ "  ");
								
				stime = sdf.format(

						new Date(Long.parseLong(pictures.get(position).getTitlestime()) * 1000))+ "  ";	
				
		
				

				viewHolder.titlestime.setVisibility(View.VISIBLE);
			}
			
			if(!stime.equals(null)){
				// When start and due fall on the same calendar day, the due label drops to hours
				// and minutes, such as "18时30分", while the start keeps its date. When both are
				// unset, the two epoch strings match too, and this branch only hides the due
				// label.
				if(stime.equals(time)){
					sdf = new SimpleDateFormat("H时m分");
					if (pictures.get(position).getTitletime().equals("0")
							|| pictures.get(position).getTitletime().equals("")) {
						viewHolder.titletime.setVisibility(View.GONE);
					} else {
						viewHolder.titletime.setText(sdf.format(

								new Date(Long.parseLong(pictures.get(position)
										.getTitletime()) * 1000)) + "  ");

						time = sdf.format(

								new Date(Long.parseLong(pictures.get(position)
										.getTitletime()) * 1000))
								+ " ";
						
						Calendar cal = Calendar.getInstance();
						long dealine_time = cal.getTimeInMillis() / 1000;
						String fun = Long.parseLong(pictures.get(position).getTitletime()) + "";
						long btime = new Long(fun).longValue();
						if (dealine_time > btime) {
							viewHolder.title.setTextColor(0xfff26177);
							viewHolder.titletime.setTextColor(0xfff26177);
							viewHolder.qingjing.setTextColor(0xfff26177);
							viewHolder.titletime.setTextColor(0xfff26177);
						
						} else {
							viewHolder.title.setTextColor(0xff666666);
							viewHolder.titletime.setTextColor(0xffBBBBBB);
							viewHolder.qingjing.setTextColor(0xffBBBBBB);
							viewHolder.titlestime.setTextColor(0xffBBBBBB);
						}
						viewHolder.titletime.setVisibility(View.VISIBLE);
					}
				}else{
					// On different days the start label gains the time, as in "3月5日9时0分", and the
					// due label keeps only its date.
					sdf = new SimpleDateFormat("M月d日H时m分");
					if (pictures.get(position).getTitlestime().equals("0")
							|| pictures.get(position).getTitlestime().equals("")) {
						viewHolder.titlestime.setVisibility(View.GONE);
					} else {
						viewHolder.titlestime.setText(sdf.format(

								new Date(Long.parseLong(pictures.get(position)
										.getTitlestime()) * 1000)) + "  ");

						stime = sdf.format(

								new Date(Long.parseLong(pictures.get(position)
										.getTitlestime()) * 1000))
								+ "  ";
						
			

						viewHolder.titlestime.setVisibility(View.VISIBLE);
					}
				}
			}
			
			
			// imageId3 carries the flag passed to the constructor, and flagged actions get a pale
			// pink background.
			if (pictures.get(position).getImageId3()==1) {
				viewHolder.item_bg.setBackgroundColor(0xFFFEF2F6);
			} else {
				viewHolder.item_bg.setBackgroundColor(0xFFFFFFFF);
			}
			
			
			if (pictures.get(position).getLianxiren().equals("0")
					|| pictures.get(position).getLianxiren().equals("")) {
				viewHolder.lianxiren.setVisibility(View.GONE);
			} else {
				lxrname = pictures.get(position).getLianxiren();
				viewHolder.lianxiren.setText(lxrname + "  ");
				viewHolder.lianxiren.setVisibility(View.VISIBLE);
			}
			// Context and contact labels appear only when set. lxrname and qjname keep the last
			// values drawn.
			if (pictures.get(position).getQingjing().equals("0")
					|| pictures.get(position).getQingjing().equals("")|| pictures.get(position).getQingjing().equals(null)) {
				viewHolder.qingjing.setVisibility(View.GONE);
			} else {
				qjname = pictures.get(position).getQingjing();
				viewHolder.qingjing.setText(qjname + "  ");
				viewHolder.qingjing.setVisibility(View.VISIBLE);
			}
			System.out.println("637++++>"+pictures.get(position).getImageId2() + "+id="+position);
			viewHolder.image2.setImageResource(pictures.get(position)
					.getImageId2());

			// isSelected needs an entry for every position, because the Boolean is unboxed here.
			viewHolder.checkBox.setChecked(isSelected.get(position));

			// Completed rows are drawn grey, overriding the overdue red set above.
			if(isSelected.get(position).equals(true)){
				viewHolder.title.setTextColor(0xffBBBBBB);
				viewHolder.qingjing.setTextColor(0xffBBBBBB);
				viewHolder.titletime.setTextColor(0xffBBBBBB);

			}
			// The detail line holding dates, context and contact is hidden when all four are
			// empty.
			if ((pictures.get(position).getTitletime().equals("0") || pictures
					.get(position).getTitletime().equals(""))
					&& (pictures.get(position).getLianxiren().equals("0") || pictures
							.get(position).getLianxiren().equals(""))
					&& (pictures.get(position).getQingjing().equals("") || pictures
							.get(position).getQingjing().equals("0"))
					&& (pictures.get(position).getTitlestime().equals("0") || pictures
							.get(position).getTitlestime().equals(""))) {
				viewHolder.item.setVisibility(View.GONE);

			} else {
				viewHolder.item.setVisibility(View.VISIBLE);
			}

			final ViewHolder holder = viewHolder;

			// A click, not a check change, drives completion. Only a row not yet marked true sends
			// status "9" through ThreadUpdateAction, replacing any update thread held in Config.
			// When offline, the mark and colour are rolled back with a toast.
			viewHolder.checkBox.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(isSelected.get(pos)==false){
						isSelected.put(pos, true);
						holder.title.setTextColor(0xffededed);
					
						Config.actionid = "";
						Config.actionid = gml.get(pos).getId();

						processBar.setVisibility(View.VISIBLE);
						// 判断是否联通上网络
						if (ReadInternet
								.isNetworkConnected(ActivityPerspective_ation.this)) {
							Config.threadupdateaction = new ThreadUpdateAction();
							Config.threadupdateaction.showProcess(ActivityPerspective_ation.this,
									myhandler, gml.get(pos).getId(), "9");
						} else {
							Toast.makeText(getApplicationContext(), "当前无网络连接",
									0).show();
							isSelected.put(pos, false);
							holder.title.setTextColor(0xff666666);
							processBar.setVisibility(View.GONE);
						}
						
					}
					
					// Redrawing re-applies isSelected to the box. Tapping a row already marked
					// done toggles the widget, but the redraw checks it again.
					notifyDataSetChanged();
				}
				
			});
	
			viewHolder.checkBox
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton t,
								boolean ischeck) {
						
					}});
			
			return convertView;
		}

	}

	/**
	 * Display copy of one action for pictureAdapter. titlestime is the start time and titletime
	 * the due time, both epoch seconds as strings.
	 */
	class Picture {
		private String title;
		private String titletime, titlestime ,qingjing,lianxiren,status;
		private int imageId1, imageId2,imageId3; 
		private String Flag;

		

		public Picture() {
			super();
		}

		/**
		 * The parameters take the start time before the due time. imageId3 is 1 for flagged
		 * actions and 0 otherwise.
		 */
		public Picture(String title,String  titlestime, String titletime,
				String qingjing,String status,String lianxiren, int imageId1, int imageId2,
				int imageId3) {
			super();
			this.title = title;
			this.titlestime = titlestime;

			this.titletime = titletime;
			
			this.qingjing = qingjing;
			
			this.lianxiren = lianxiren;
			
			this.status = status;

			this.imageId1 = imageId1;
			this.imageId2 = imageId2;

			this.imageId3 = imageId3;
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

		public String getTitletime() {
			return titletime;
		}

		public void setTitletime(String titletime) {
			this.titletime = titletime;
		}

	}

	/**
	 * Cached child views of one projectlist_item row, stored as the row's tag.
	 */
	class ViewHolder {
		public TextView title;
		public TextView titletime, titlestime,qingjing,lianxiren;
		public ImageView image1, image2;
		

		public CheckBox checkBox;
		public LinearLayout item,item_bg;
		public TextView xian1, xian2;
		public ImageView checkBox_1;

	}
}
