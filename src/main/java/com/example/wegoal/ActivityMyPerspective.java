/*
 * Lists the user's perspectives from Config.perspective_list, each with an icon, a name and a
 * display checkbox. Tapping a row copies its fields into ActivityPerspectiveInfo's static fields
 * and Config.perspectiveid, then opens that screen. Long-pressing asks for confirmation and starts
 * a delete; its success message on mhandler1 starts a reload that reports to handler2, which
 * rebuilds the list. Ticking a checkbox sends a display update that reports to mHandler, where
 * message 0 starts a list fetch and message 10 rebuilds the list. isSelected keeps each row's
 * checkbox state by position and is shared by the adapter and the click handlers.
 */
package com.example.wegoal;

import android.app.Activity;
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.thread.ThreadDeletePerspective;
import com.cysavik.thread.ThreadGetPerspective_list;
import com.cysavik.thread.ThreadGetPerspective_list1;
import com.cysavik.thread.ThreadUpdatePerspective_display;
import com.cysavik.util.Config;
import com.cysavik.util.Perspective_list;
import com.cysavik.util.ReadInternet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityMyPerspective extends Activity {
	ListView lvinfo;
	pictureAdapter adapter;
	/**
	 * Indexed by each perspective's getIcon() value, so icons must lie in 0..6; any other value
	 * throws ArrayIndexOutOfBoundsException in the adapter constructor.
	 */
	int[] images = { R.drawable.main_icon30, R.drawable.main_icon31,
			R.drawable.main_icon32, R.drawable.main_icon33,
			R.drawable.main_icon34, R.drawable.main_icon35,
			R.drawable.main_icon36 };
	/**
	 * Maps row position to checkbox state. The adapter constructor fills it from each display
	 * value, clicks flip it, and getView reads it.
	 */
	public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	String flag = "0";
	String pid = "";
	/**
	 * A single field shared by all rows; getView and the checkbox clicks overwrite it, so it holds
	 * only the most recent value.
	 */
	String display = "";
	List<Perspective_list> listinfo = new ArrayList<Perspective_list>();
	/**
	 * Set in onCreate so the running activity can be reached statically.
	 */
	public static ActivityMyPerspective instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView; Android throws if it is called
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myperspective);
		instance = this;
		// Builds the list from whatever Config.perspective_list already holds; onCreate starts no
		// fetch.
		view();
		//查看网络
		if(!ReadInternet.isNetworkConnected(this)){			
			Toast toast = Toast.makeText(this,"无法连接到服务器，请检查网络连接！",
					Toast.LENGTH_SHORT);
			toast.show();
				
		}
	}
	/**
	 * On message 0 from the delete, a fresh reload thread is started that reports to handler2.
	 */
	private Handler mhandler1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Config.threadgetperspective_list1 = new ThreadGetPerspective_list1();
				Config.threadgetperspective_list1.showProcess(ActivityMyPerspective.this,
						handler2);
				break;
			}
		}
		};	
	/**
	 * Message 1 from the reload rebuilds the list from the refreshed Config.perspective_list.
	 */
	private Handler handler2 = new Handler(){
	    @Override
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
	        case 1:
	        	view();	
	        	break;
	        }
	    };
	};	 
	private void view(){
		// Clearing first keeps repeated view() calls from appending duplicates; listinfo keeps the
		// same order as Config.perspective_list.
		listinfo.clear();
		for(int i=0;i<Config.perspective_list.size();i++){
			listinfo.add(Config.perspective_list.get(i));
			System.out.println("111"+listinfo.get(i).getId()+","+listinfo.get(i).getDisplay()+","+listinfo.get(i).getName());
		}
		lvinfo = (ListView)findViewById(R.id.ad_list);
		// A new adapter is built on each call, which also rebuilds isSelected from the current
		// display values.
		adapter = new pictureAdapter(listinfo, images, 
				ActivityMyPerspective.this);
		lvinfo.setAdapter(adapter);
		lvinfo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {			
				// arg2 indexes Config.perspective_list directly, which lines up with the rows
				// because listinfo was copied from it in order.
				final String perspectiveId = Config.perspective_list.get(arg2).getId();
				String perspectiveName = Config.perspective_list.get(arg2).getName();
				String Mid_Int = Config.perspective_list.get(arg2).getMid();
				System.out.println("x0x0"+perspectiveId);
				CustomDialog.Builder customBuilder = new 
			    		CustomDialog.Builder(ActivityMyPerspective.this);			  
			    	customBuilder .setTitle("删除透视");
			    	customBuilder .setMessage("确定删除"+perspectiveName);
			    	customBuilder.setPositiveButton("确定", 
			    				new DialogInterface.OnClickListener() {			    			
			    			public void onClick(DialogInterface dialog, int which) {
			    				// The delete starts only when no delete thread is held, but the
			    				// dialog is dismissed either way.
			    				if(Config.threadDeleteperspective==null)
			    				{
			    					Config.threadDeleteperspective  = new ThreadDeletePerspective();
			    					Config.threadDeleteperspective.showProcess(ActivityMyPerspective.this,mhandler1,perspectiveId);
			    				}
			    				dialog.dismiss();
			    			}			    			
			    	});	
			    	customBuilder .setNegativeButton("取  消", 
			    				new DialogInterface.OnClickListener() {
			    			public void onClick(DialogInterface dialog, int which) {
			    				dialog.dismiss();
			    			}
			    	});
			    	customBuilder.create(1).show();
		
			    	// Returning true consumes the long press, so the item-click handler does not
			    	// fire as well.
			    	return true;
			    					    
			}
		});
	   
		lvinfo.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					final int arg2, long arg3) {
				
				// The selection reaches the detail screen through static fields rather than intent
				// extras, so they must all be set before startActivity.
				ActivityPerspectiveInfo.name = Config.perspective_list.get(arg2).getName();
				ActivityPerspectiveInfo.int_moshi = Config.perspective_list.get(arg2).getMode();
				ActivityPerspectiveInfo.int_chongfu = Config.perspective_list.get(arg2).getCycle();
				ActivityPerspectiveInfo.string_jujiao = Config.perspective_list.get(arg2).getFocusid();
				ActivityPerspectiveInfo.int_guolv = Config.perspective_list.get(arg2).getFilter();
				ActivityPerspectiveInfo.int_xdfzfs = Config.perspective_list.get(arg2).getGroupid();
				ActivityPerspectiveInfo.int_xdpxfs = Config.perspective_list.get(arg2).getSort();
				ActivityPerspectiveInfo.int_kyx = Config.perspective_list.get(arg2).getAvailability();
				ActivityPerspectiveInfo.int_zhuangtai = Config.perspective_list.get(arg2).getStatus();
				ActivityPerspectiveInfo.int_cxsj = Config.perspective_list.get(arg2).getEstimatedTime();
				ActivityPerspectiveInfo.int_icon = Config.perspective_list.get(arg2).getIcon();
				ActivityPerspectiveInfo.string_mid = Config.perspective_list.get(arg2).getMid();
				ActivityPerspectiveInfo.string_ifedit = Config.perspective_list.get(arg2).getIfEdit();
				Config.perspectiveid=Config.perspective_list.get(arg2).getId();
				System.out.println("ActivityPerspectiveInfo.int_moshi:"+ActivityPerspectiveInfo.int_moshi);
				Intent  intent = new Intent(ActivityMyPerspective.this,ActivityPerspectiveInfo.class);
				startActivity(intent);
			}
		});
	   }
	/**
	 * Message 0 starts a list fetch that reports back to this same handler, but only when none is
	 * held; message 10 rebuilds the list.
	 */
	private  Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 10:
				view();
				break;
			case 0:
				if(Config.threadgetperspective_list==null)
				{
					Config.threadgetperspective_list = new ThreadGetPerspective_list();
					Config.threadgetperspective_list.showProcess(mHandler,ActivityMyPerspective.this);	
				}
				break;
			}
		}
	};
	  class pictureAdapter extends BaseAdapter {
	        private LayoutInflater inflater;
	        private List<Picture> pictures = new ArrayList<Picture>();
	       
	        /**
	         * Builds one Picture per entry and seeds isSelected by position; display "1" gives
	         * false, and anything else gives true.
	         */
	        public pictureAdapter(List<Perspective_list> strInfos, int[] images, Context mContext) {
	            inflater = LayoutInflater.from(mContext);
	           System.out.println("Config.perspective_list"+Config.perspective_list.size());
	                    // The loop bound is listinfo.size() while it reads strInfos; view() passes
	                    // listinfo itself, so the two match.
	                    for (int i = 0; i < listinfo.size(); i++) {
	                        // The icon resource is looked up by index: getIcon() of 2 selects
	                        // main_icon32.
	                        Picture picture = new Picture(strInfos.get(i).getName(), images[strInfos.get(i).getIcon()]
	                        		,strInfos.get(i).getDisplay());
	                        // display "1" means the perspective is hidden, so the box starts unchecked
	                        if(strInfos.get(i).getDisplay().equals("1")){
	                        	isSelected.put(i, false);
	                        }
	                        else{
	                        	isSelected.put(i, true);
	                        }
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
	            // The id is just the position, so it carries no perspective identity.
	            return position;
	        }

	        @Override
	        public View getView(final int position, View convertView, ViewGroup parent) {
	            final int pos = position;
	            final ViewHolder viewHolder;
	            
	            // A new row is inflated and its child views looked up only once; recycled rows
	            // reuse the holder stored in the tag.
	            if (convertView == null) {
	                convertView = inflater.inflate(R.layout.perspective_item, null);
	                viewHolder = new ViewHolder();
	                viewHolder.title = (TextView) convertView.findViewById(R.id.perspective_item_name);
	                viewHolder.image = (ImageView) convertView.findViewById(R.id.perspective_item_image);
	                viewHolder.checkBox=(CheckBox) convertView.findViewById(R.id.perspective_item_checkbox);
	                viewHolder.xian1 = (TextView) convertView.findViewById(R.id.name1);
	                viewHolder.xian2 = (TextView) convertView.findViewById(R.id.name2);
	                convertView.setTag(viewHolder);
	                
	            } else {
	                viewHolder = (ViewHolder) convertView.getTag();
	            }
	                // A recycled row shows this position's stored state, not its last one.
	                viewHolder.checkBox.setChecked(isSelected.get(position));
	                System.out.println("pictures.get(arg0).getTitle()"+pictures.get(position).getTitle());
	                viewHolder.title.setText(pictures.get(position).getTitle());
	                viewHolder.image.setImageResource(pictures.get(position).getImageId());
	                display = listinfo.get(position).getDisplay();
	                
	                System.out.println("269----->display--->"+display);
	                    System.out.println("123456654321:"+position+","+pid);
	                    // A new listener is set on every bind so that the captured pos matches the
	                    // row's current position after recycling.
	                    viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
	                	
	                	@Override
	                	public void onClick(View v) {
	                		// A checked box sends display "1" and unchecks; an unchecked box sends
	                		// "0" and checks. For example, clicking checked row 3 sends "1" and
	                		// stores false at 3. The local state flips even when no update starts
	                		// because one is still held.
	                		if(isSelected.get(pos)==true){
	                			display = "1";	   
	                		 if(Config.threadUpdateperspective_display==null){					
	             				Config.threadUpdateperspective_display = new ThreadUpdatePerspective_display();
	             				Config.threadUpdateperspective_display.showProcess(ActivityMyPerspective.this, mHandler,Config.userid,listinfo.get(pos).getId(),display);
	             				}
	             				isSelected.put(pos, false);
	                			}	
	                		else {
	                			display = "0";	
	                			
	                		 if(Config.threadUpdateperspective_display==null){					
	             				Config.threadUpdateperspective_display = new ThreadUpdatePerspective_display();
	             				Config.threadUpdateperspective_display.showProcess(ActivityMyPerspective.this, mHandler,Config.userid,listinfo.get(pos).getId(),display);
	             				}
	                			isSelected.put(pos, true);
	                			}
	                		
	                		// The redraw makes getView apply the new isSelected value to the
	                		// checkbox.
	                		notifyDataSetChanged(); 
	                		System.out.println("123456654321::"+pid+display);
	                	}
	                });

	               
	            if(Config.perspective_list.size()>0){	
	            	// The divider xian1 is shown on the last row only.
	        		if(position==Config.perspective_list.size()-1){
	        			viewHolder.xian1.setVisibility(View.VISIBLE);
	        		}else{
	        			viewHolder.xian1.setVisibility(View.GONE);
	        		}
	            }	            

	            return convertView;
	        }

	    }
	    /**
	     * Holds one row's title, icon resource and display value, as built by the adapter
	     * constructor.
	     */
	    class Picture {

	        private String title;
	        private String display;
	        

		private int imageId;
		private int imageId1;

	       
	        public String getDisplay() {
				return display;
			}

			public void setDisplay(String display) {
				this.display = display;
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
	        
	        

	        public Picture() {
	            super();
	        }

	        public Picture(String title, int imageId,String display) {
	            super();
	            this.title = title;
	            this.imageId = imageId;
	            this.display=display;
	        }
	    }

	    /**
	     * Caches a row's child views; the adapter stores it as the row's tag.
	     */
	    class ViewHolder {

	        public ImageView image;

	        public TextView title;
	        
	        public CheckBox checkBox;
	        public TextView  xian1; 
	        public TextView  xian2; 
	    }
}
