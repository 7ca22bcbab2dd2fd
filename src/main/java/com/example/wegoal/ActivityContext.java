/*
 * Shows the user's list of contexts (情境) and lets them open, create, sort or delete one. onCreate
 * fills the shared Config.contextf list from the result ReadInternet returns for "GetContext",
 * copies it into gml and builds the screen with view(). onResume starts a ThreadGetContextF fetch
 * when the network is up. When that fetch reports back with what 1 on handler, gml is refilled
 * from Config.contextf and view() builds a fresh adapter. A confirmed delete runs
 * ThreadDeleteContext with mhandler, and its what 0 reply starts the same fetch, so the list is
 * rebuilt after each delete.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.help.xmlhelp;
import com.cysavik.thread.ThreadDeleteContext;
import com.cysavik.thread.ThreadGetContextF;
import com.cysavik.util.Config;
import com.cysavik.util.Contextc;
import com.cysavik.util.ReadInternet;

import java.util.ArrayList;
import java.util.List;

public class ActivityContext extends Activity{
ImageView fanhui,create;
ListView lvinfo;
TextView bianji;
/**
 * Rebuilt by every view() call from the current gml, so it never holds rows from an earlier fetch.
 */
pictureAdapter adapter;
PopupWindow popupWindow=new PopupWindow();
String[] mListStr = {"创建","排序"};
Bundle infoBundle = new Bundle();
	/**
	 * Row icons are chosen from these four drawables by each context's icon number, wrapped modulo
	 * 4 in pictureAdapter.
	 */
	int[] images = {R.drawable.context_icon10,R.drawable.context_icon11,R.drawable.context_icon12,R.drawable.context_icon13};
	int[] images2 = {R.drawable.project_icon5};
	/**
	 * Activity-local copy of Config.contextf. Click positions index into it, and its size decides
	 * whether the progress dialog is shown and cancelled.
	 */
	List<Contextc> gml=new ArrayList<Contextc>();
	ProgressDialog progressDialog = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.context);
		// Parses the XML into Contextc objects and replaces the shared Config.contextf with them.
		// Clearing it first keeps earlier entries from being listed twice.
		String xml=ReadInternet.ReadResult(this, "GetContext", "");
		ArrayList<Object> alcontext = xmlhelp.parseXml(xml, Contextc.class);
		Config.contextf.clear();
		for(Object o:alcontext){
			Contextc s = (Contextc)o;
			Config.contextf.add(s);
		}
		gml.clear();
		for(int i=0;i<Config.contextf.size();i++){
			gml.add(Config.contextf.get(i));
		}
		// The list is drawn from this data before any network check, so the screen is filled even
		// when the toast below reports no connection.
		view();
		if(!ReadInternet.isNetworkConnected(ActivityContext.this)){	
			Toast toast = Toast.makeText(ActivityContext.this, "无法连接到服务器，请检查网络连接！", Toast.LENGTH_SHORT);  
			toast.show();   
		}
	}
	@Override
	protected void onResume(){
		super.onResume();
		if(ReadInternet.isNetworkConnected(ActivityContext.this)){
			// The blocking progress dialog appears only when there is nothing to show yet.
			// Otherwise the old rows stay visible while the fetch runs.
			if(gml.size()==0){
		progressDialog = new ProgressDialog(ActivityContext.this);
		progressDialog.setMessage("正在获取数据,请稍候...");
		progressDialog.setIndeterminate(true);
		progressDialog.show();}
		// A fetch starts only while Config.threadgetcontextf is null, so returning to this screen
		// does not start a second one while that field is still set.
		if (Config.threadgetcontextf == null){
		    Config.threadgetcontextf = new ThreadGetContextF();
		    Config.threadgetcontextf.showProcess(ActivityContext.this,handler,"");
		}
		}
	}
	/**
	 * Receives the ThreadGetContextF result. On what 1, gml is rebuilt from Config.contextf and
	 * view() is called again.
	 */
	public Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                	// Uses the same empty-list test as onResume, so the dialog is cancelled only
                	// in the case where it was created.
                	if(gml.size()==0)
                	progressDialog.cancel();
                	gml.clear();
                	for(int i=0;i<Config.contextf.size();i++){
                		gml.add(Config.contextf.get(i));
            		}
            		view();
                	break;
                }
        };
	};
	/**
	 * Receives the ThreadDeleteContext result. On what 0 it starts a new fetch with handler, which
	 * redraws the list after the delete.
	 */
	private Handler mhandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                	Config.threadgetcontextf = new ThreadGetContextF();
			    	Config.threadgetcontextf.showProcess(ActivityContext.this,handler,"");
                    break;	
               
                }
        };
	};
	/**
	 * Looks up the views, sets a new adapter and attaches every listener. It runs on each refresh,
	 * so the listeners are replaced each time rather than added again.
	 */
	private void view() {
		fanhui = (ImageView) findViewById(R.id.context_fanhui);
		create = (ImageView) findViewById(R.id.createcontext);
		lvinfo = (ListView ) findViewById(R.id.context_list);
		bianji=(TextView)findViewById(R.id.context_bianji);
		adapter = new pictureAdapter(gml,images,images2,ActivityContext.this);
		lvinfo.setAdapter(adapter);
		fanhui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}	
		});
		bianji.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Builds two maps for the sort screen: position to id and id to name. For example,
				// gml [A id "7", B id "3"] gives {0:"7", 1:"3"} and {"7":"A", "3":"B"}.
				Config.sort_context_sort_id.clear();
                Config.sort_context_id_name.clear();
                for (int i = 0; i < gml.size(); i++) {
                    Config.sort_context_sort_id.put(i, gml.get(i).getId());
                    Config.sort_context_id_name.put(gml.get(i).getId(), gml.get(i).getContextName());
                }
                Intent intent = new Intent(ActivityContext.this, ActivitySortlist_Context.class);
                startActivity(intent);
			}
			
		});
		create.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				View view = getLayoutInflater().inflate(
						R.layout.poplist, null, false);
				// The fixed 360×390 size is replaced at once by WRAP_CONTENT, so the popup takes
				// the size of its list.
				popupWindow = new PopupWindow(view, 360, 390, true);
				popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
				popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				popupWindow.setFocusable(true);
				ColorDrawable dw = new ColorDrawable(0x0000);
				popupWindow.setBackgroundDrawable(dw); 
				popupWindow.showAsDropDown(arg0);
				// 触摸弹出布局时关闭弹窗
				view.setOnTouchListener(new View.OnTouchListener(){
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Any touch on the popup's own layout closes it and clears the field, so
						// the next tap on create builds a fresh popup.
						if ((popupWindow != null) && popupWindow.isShowing()) { 
							popupWindow.dismiss();  
							popupWindow = null;
							} 
						// Returning false leaves the touch unconsumed, so it still reaches the
						// list inside the popup.
						return false;
					}  
				}); 
				ListView lv = (ListView) view.findViewById(R.id.poplist);
				lv.setAdapter(new ArrayAdapter<String>(ActivityContext.this,R.layout.simple_list_item_new, mListStr));
				// 在下拉列表中注册一个监听事件
				lv.setOnItemClickListener((new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int position, long id) {
						// Entry 0 ("创建") opens the create screen with an empty parent id, name and
						// type. The where value "ActivityContext" tells that screen where the
						// request came from.
						if (position == 0) {	
							popupWindow.dismiss();
							Intent intent = new Intent(ActivityContext.this,
									ActivityCreateContext.class);
							Bundle b = new Bundle();
							b.putString("Fid", "");
							b.putString("Fname", "");
							b.putString("where", "ActivityContext");
							b.putString("type", "");
							intent.putExtras(b);
							startActivityForResult(intent, 0);
						}else if(position ==1){
							// Entry 1 ("排序") fills the same two sort maps as the bianji button and
							// then opens the sort screen.
							popupWindow.dismiss();
							Config.sort_context_sort_id.clear();
			                Config.sort_context_id_name.clear();
			                for (int i = 0; i < gml.size(); i++) {
			                	   Config.sort_context_sort_id.put(i, gml.get(i).getId());
			                      Config.sort_context_id_name.put(gml.get(i).getId(), gml.get(i).getContextName());
			                }
			                Intent intent = new Intent(ActivityContext.this, ActivitySortlist_Context.class);
			                startActivity(intent);
			            }
					}
				}));
			}
		});
		lvinfo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The long-press position is shifted by the header count before it is used to
				// index gml.
				final String x3 = gml.get(position-lvinfo.getHeaderViewsCount()).getType();
				// Contexts of type "2" get no delete dialog. The long press is still consumed,
				// because true is returned for every row.
				if(x3.equals("2")){
					
				}else{
					System.out.println("x3+++++>"+x3);
				final String x0 = gml.get(position-lvinfo.getHeaderViewsCount()).getId();
				final String x1 = gml.get(position-lvinfo.getHeaderViewsCount()).getContextName();
				CustomDialog.Builder ab = new CustomDialog.Builder(ActivityContext.this);
				ab.setTitle("删除情境");
				ab.setMessage("确定删除" + x1 + "及子情境吗？");
				ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						if(ReadInternet.isNetworkConnected(ActivityContext.this)){
							System.out.println("--->true1");
							// A delete starts only while Config.threadDeletecontext is null. With
							// no network, only a toast is shown. The dialog closes in either case.
							if (Config.threadDeletecontext== null) {
								Config.threadDeletecontext= new ThreadDeleteContext();
								Config.threadDeletecontext.showProcess(ActivityContext.this, mhandler, x0);
							}
						}
						else{
							System.out.println("--->true2");
							Toast.makeText(getApplicationContext(), Config.noNet, Toast.LENGTH_SHORT).show();
						}
						dialog.dismiss();
					}
				});// end of setPositiveButton()

				ab.setNegativeButton("取  消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				ab.create(1).show();
				}return true;
			}
			
		});
		
		// 给listview绑定事件监听器
		lvinfo.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> arg0, View view, int position,long id) {
				System.out.println("点击了："+gml.get(position).getContextName());
				// infoBundle is one shared field. Each click overwrites the same five keys before
				// the bundle is attached to the new intent.
				infoBundle.putString("name",gml.get(position).getContextName());
				infoBundle.putString("id",gml.get(position).getId());
				infoBundle.putString("biaoti_id", "");
				infoBundle.putString("biaoti_name", "情境");
				infoBundle.putString("type", gml.get(position).getType());
			Intent intent = new Intent(ActivityContext.this,ActivityContextinfo.class);
				intent.putExtras(infoBundle);
				// Opens the context's detail screen with request code 0. Unlike the long press,
				// this position is used with no header offset.
				startActivityForResult(intent, 0);
			}
		});
	}
	/**
	 * Data for one list row: the title plus two drawable resource ids.
	 */
	class Picture {
		private String title;
		private int imageId, imageId2;
		public Picture() {
		}
		public Picture(String title, int imageId, int imageId2) {
			this.title = title;
			this.imageId = imageId;
			this.imageId2 = imageId2;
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
	}
		/**
		 * Turns the list of contexts into Picture rows once, in the constructor. getView then only
		 * reads these prepared rows.
		 */
		class pictureAdapter extends BaseAdapter {
			private List<Picture> pictures = new ArrayList<Picture>();
			private LayoutInflater inflater;
			public pictureAdapter(List<Contextc> strInfos,int[] images,int[] images2,Context context) {
				inflater = LayoutInflater.from(context);
				for (int i = 0; i < strInfos.size(); i++) {
					System.out.println("000000-------->"+Config.contextf.get(i).getIcon());
					// The icon number comes from Config.contextf at the same index and is wrapped
					// into images with (icon+4)%4. For example, icon 1 gives 5%4 = 1 and icon -1
					// gives 3. Every row uses images2[0] as its second image.
					Picture picture = new Picture(strInfos.get(i).getContextName(),images[(Config.contextf.get(i).getIcon()+4)%4],images2[0]);
							pictures.add(picture);
					System.out.println("tupian++++>"+Config.contextf.get(i).getIcon());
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
			public View getView(int arg0,View arg1,ViewGroup arg2) {
			// The ViewHolder is stored in the row's tag the first time, so recycled rows skip the
			// findViewById lookups.
			ViewHolder viewHolder;
				if (arg1 == null) {
					//arg1为null，说明是第一次创建
					arg1 = inflater.inflate(R.layout.project_item,null);
					viewHolder = new ViewHolder();
					viewHolder.title =  (TextView) arg1.findViewById(R.id.listtxt);
					viewHolder.titlenum = (TextView) arg1.findViewById(R.id.num);
					viewHolder.image = (ImageView) arg1.findViewById(R.id.listimage);
					viewHolder.image2= (ImageView)arg1.findViewById(R.id.listimage2);
					arg1.setTag(viewHolder);
				}
				else {
					viewHolder = (ViewHolder) arg1.getTag();
			}
				viewHolder.title.setText(pictures.get(arg0).getTitle());
				viewHolder.image.setImageResource(pictures.get(arg0).getImageId());
				viewHolder.image2.setImageResource(pictures.get(arg0).getImageId2());
				// xian1 and xian2 are looked up again on each bind and are not read back from the
				// tag.
				viewHolder.xian1 = (TextView) arg1.findViewById(R.id.name1);
				viewHolder.xian2 = (TextView) arg1.findViewById(R.id.name2);
				// The first row hides xian1 and every other row shows it. With one row both tests
				// pass and the later one leaves it visible.
				if(gml.size()>0){
				if(arg0==0){
					viewHolder.xian1.setVisibility(View.GONE);
				}else{
					viewHolder.xian1.setVisibility(View.VISIBLE);
				}
				if(arg0==gml.size()-1){
					viewHolder.xian1.setVisibility(View.VISIBLE);	
				}}
								
				return arg1;	
			}
		}
		class ViewHolder {
			public TextView title,titlenum;
			public TextView xian1,xian2;
			public ImageView image,image2;
	}
}
