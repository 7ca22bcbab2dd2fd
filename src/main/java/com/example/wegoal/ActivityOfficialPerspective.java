/*
 * Shows the shared Config.perspective_list_mode items as rows in a ListView and lets the user
 * enable one or open its details. pictureAdapter copies each item once into a Picture snapshot
 * holding title, user count, enabled flag and icon resource. It then binds those snapshots to
 * recycled row views through ViewHolder. Tapping a row's shiyong text while its flag is "0" may
 * start a shared ThreadLoadPerspective_one and flips the snapshot to "1". Tapping the row itself
 * copies that item's fields into static fields of ActivityPerspectiveInfo_Official before starting
 * it.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysavik.thread.ThreadLoadPerspective_one;
import com.cysavik.util.Action_Review;
import com.cysavik.util.Config;
import com.cysavik.util.Perspective_list;

import java.util.ArrayList;
import java.util.List;

public class ActivityOfficialPerspective  extends Activity{
	ListView lvinfo;
	 pictureAdapter adapter;//自定义的适配器
	 /**
	  * Each item's getIcon() indexes this array, so it must be 0 to 6; any other value throws when
	  * the adapter is built.
	  */
	 int []images=new int[]{R.drawable.main_icon30,R.drawable.main_icon31,
				R.drawable.main_icon32,R.drawable.main_icon33,R.drawable.main_icon34,R.drawable.main_icon35,R.drawable.main_icon36};
	 List<Action_Review> listinfo=new ArrayList<Action_Review>();
	 
	 //list中的ViewHolder类，包含checkbox和textview  
	class ViewHolder  
	 {  
	     public ImageView image;
		 public TextView xian1;
		 public TextView xian2;
	     public CheckBox checkBox;  
	     public TextView shiyong;
	     public TextView title;  
	     public TextView nums;  
	     /**
	      * Holds the text colors shiyong had when inflated, so a recycled row painted "#AAC7B9"
	      * can be restored to them.
	      */
	     public ColorStateList shiyongColors;
	 }  
	 
	 //自定义的适配器
	class pictureAdapter extends BaseAdapter
	 {
	     /**
	      * Filled only in the constructor, so later changes to Config.perspective_list_mode do not
	      * appear until a new adapter is set.
	      */
	     private List<Picture> pictures = new ArrayList<Picture>();//用picture类的list
	     private LayoutInflater inflater;  
	    
	     //pictureAdapter的构造方法
	     public pictureAdapter(List<Perspective_list> list,int []images, Context context){
	         this.inflater = LayoutInflater.from(context);
	         
	         // The loop counts by Config.perspective_list_mode but reads from list, so list must
	         // have at least that many items; view() passes that same list.
	         for(int i = 0 ; i<Config.perspective_list_mode.size();i++){
	     		Picture picture = new Picture(list.get(i).getName(),list.get(i).getNums(),list.get(i).getIfHave(),images[list.get(i).getIcon()]);
	     		pictures.add(picture);
	     	}
	        }
	    
	     //获取列表项的个数
	        @Override
	        public int getCount() {
	            return pictures != null ? pictures.size() : 0;
	        }
	    
	     //获取某一项
	        @Override
	        public Object getItem(int position) {
	            return pictures.get(position);
	        }
	    
	     //获取每一项的id
	        @Override
	        public long getItemId(int position) {
	            // Row ids are the positions, so position and id always match.
	            return position;
	        }

	        @Override
	        public View getView(final int pos, View convertView, ViewGroup arg2) {
	        	final int arg0 = pos;
	        	ViewHolder holder = null;
	        	
	            // A row view and its holder are built only when there is no recycled view; the
	            // holder rides along as the view's tag.
	            if (convertView == null) {
	                convertView = inflater.inflate(R.layout.perspective_item, null);
	                holder = new ViewHolder();  
	                holder.title = (TextView) convertView.findViewById(R.id.perspective_item_name);
	                holder.nums = (TextView) convertView.findViewById(R.id.perspective_item_nums);
	                holder.shiyong = (TextView) convertView.findViewById(R.id.perspective_item_shiyong);
	                holder.shiyongColors = holder.shiyong.getTextColors();
	                holder.xian1 = (TextView)convertView.findViewById(R.id.name1);
	                holder.xian2 = (TextView)convertView.findViewById(R.id.name2);
	                holder.checkBox=(CheckBox)convertView.findViewById(R.id.perspective_item_checkbox);
	                // The checkbox is hidden on every row of this screen.
	                holder.checkBox.setVisibility(View.GONE);
	                holder.image = (ImageView) convertView.findViewById(R.id.perspective_item_image);
	                convertView.setTag(holder);
	            }
	            else{
	            	holder=(ViewHolder)convertView.getTag();
	            }
	            
	            System.out.println("pictures.get(arg0).getTitle()"+pictures.get(arg0).getTitle());

	            holder.title.setText(pictures.get(arg0).getTitle());

	            // An empty count is shown as "0" before the fixed suffix; a count of "12" becomes
	            // "12" followed by the same suffix.
	            if(pictures.get(arg0).getNums().equals("")){
	            	
	                holder.nums.setText("0"+"人在使用");
	                holder.nums.setVisibility(View.VISIBLE);
	            }else{
	            holder.nums.setText(pictures.get(arg0).getNums()+"人在使用");
	            holder.nums.setVisibility(View.VISIBLE);
	            }
	            // Only the last row shows the xian1 divider.
	            if(Config.perspective_list_mode.size()>0){
	            	if(pos==(Config.perspective_list_mode.size()-1)){
	            		holder.xian1.setVisibility(View.VISIBLE);
	            	}else{
	            		// The else branch is needed because a recycled view may still show xian1
	            		// from the last row, for example position 4 in a list of 5.
	            		holder.xian1.setVisibility(View.GONE);
	            	}
	        		
	            }
	            // Clears any listener left on a recycled view by an earlier "0" row; in Android,
	            // setOnClickListener makes the view clickable again for "0" rows.
	            holder.shiyong.setOnClickListener(null);
	            holder.shiyong.setClickable(false);
	            if(pictures.get(pos).getShiyong().equals("0")){
	            	holder.shiyong.setText("启用");
	            	// Restores the colors captured at inflation, because a recycled view may still
	            	// carry the enabled color.
	            	holder.shiyong.setTextColor(holder.shiyongColors);
	            	// A final copy of the holder is needed for use inside the listener.
	            	final ViewHolder locholder = holder;
	            	
	            	holder.shiyong.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View v) {
							// The thread is shared through Config; a new load starts only while
							// that field is null, and it gets this activity and the id of the
							// tapped item.
							if(Config.threadloadperspective_one==null){
 	 		 	    			Config.threadloadperspective_one = new ThreadLoadPerspective_one();
 	 		 	    			Config.threadloadperspective_one.showProcess(ActivityOfficialPerspective.this,Config.perspective_list_mode.get(pos).getId());
 	 		 	    		}
		    		locholder.shiyong.setTextColor(Color.parseColor("#AAC7B9"));
											locholder.shiyong.setText("已启用");
											// Updating the snapshot keeps the enabled state when
											// this row is rebound after scrolling; without it the
											// row would show the "0" state again.
											pictures.get(pos).setShiyong("1");
						}});
	            }else if(pictures.get(pos).getShiyong().equals("1")){
	            	holder.shiyong.setText("已启用");
	            	holder.shiyong.setTextColor(Color.parseColor("#AAC7B9"));
	            }
	            System.out.println("pictures.get(arg0).getNums()"+pictures.get(arg0).getNums());
	            // The resource id was looked up from images when the snapshot was built.
	            holder.image.setImageResource(pictures.get(arg0).getImageId());
	            	
	            return convertView;
	        }
	}
	//item图片和文字自定义
	class Picture {  
	    private String title;
	    private String nums;
	    /**
	     * Enabled flag kept as a string; getView treats "0" as not enabled and "1" as enabled.
	     */
	    private String shiyong;
	    private int imageId;
	      
	    public Picture(){  
	          
	    }  
	    /**
	     * ifshiyong is stored as the shiyong flag.
	     */
	    public Picture(String title,String nums,String ifshiyong, int imageId) {  
	        this.title = title;  
	        this.nums=nums;
	        this.shiyong=ifshiyong;
	        this.imageId = imageId;  
	    }  
	    public String getShiyong() {
			return shiyong;
		}
		public void setShiyong(String shiyong) {
			this.shiyong = shiyong;
		}
		public int getImageId() {  
	        return imageId;  
	    }  
	    public void setImageId1(int imageId) {  
	        this.imageId = imageId;  
	    }  
	    public String getTitle() {  
	        return title;  
	    }  
	    public void setTitle(String title) {  
	        this.title = title;  
	    }  
	    public String getNums() {  
	        return nums;  
	    }  
	    public void setNums(String nums) {  
	        this.nums = nums;  
	    }  
	}
	
	@Override 
	  protected void onCreate(Bundle savedInstanceState) { 
	    // Android requires window features to be requested before setContentView adds content.
	    requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    super.onCreate(savedInstanceState); 
	    setContentView(R.layout.officialperspective); 
	    view();
	    
	  }
	 protected void view(){
			lvinfo=(ListView)findViewById(R.id.ad_list);

			System.out.println("Config.perspective_list_mode"+Config.perspective_list_mode.size());

				// The adapter copies the list once here, so the rows reflect the list as it is
				// when the screen opens.
				adapter = new pictureAdapter(Config.perspective_list_mode,images,ActivityOfficialPerspective.this);  
				
				lvinfo.setAdapter(adapter); 
		
		//点击列表项进入视角详情
		lvinfo.setOnItemClickListener(
				new OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						
						// arg2 is the row position, which matches the index in
						// Config.perspective_list_mode because each item produces one row. The
						// item's fields go into static fields of ActivityPerspectiveInfo_Official
						// rather than Intent extras, so they must all be set before startActivity.
						ActivityPerspectiveInfo_Official.name=Config.perspective_list_mode.get(arg2).getName();
						ActivityPerspectiveInfo_Official.int_moshi=Config.perspective_list_mode.get(arg2).getMode();
						ActivityPerspectiveInfo_Official.int_chongfu=Config.perspective_list_mode.get(arg2).getCycle();
						ActivityPerspectiveInfo_Official.string_jujiao=Config.perspective_list_mode.get(arg2).getFocusid();
						ActivityPerspectiveInfo_Official.int_guolv=Config.perspective_list_mode.get(arg2).getFilter();
						ActivityPerspectiveInfo_Official.int_xdfzfs=Config.perspective_list_mode.get(arg2).getGroupid();
						ActivityPerspectiveInfo_Official.int_xdpxfs=Config.perspective_list_mode.get(arg2).getSort();
						ActivityPerspectiveInfo_Official.int_kyx=Config.perspective_list_mode.get(arg2).getAvailability();
						ActivityPerspectiveInfo_Official.int_zhuangtai=Config.perspective_list_mode.get(arg2).getStatus();
						ActivityPerspectiveInfo_Official.int_cxsj=Config.perspective_list_mode.get(arg2).getEstimatedTime();
						ActivityPerspectiveInfo_Official.int_icon=Config.perspective_list_mode.get(arg2).getIcon();
						ActivityPerspectiveInfo_Official.string_mid=Config.perspective_list_mode.get(arg2).getMid();
						
						Intent intent = new Intent(ActivityOfficialPerspective.this,ActivityPerspectiveInfo_Official.class);
						startActivity(intent);

					}
				}
		);
	 }

}
