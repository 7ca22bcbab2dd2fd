/*
 * Lists contact search results: onCreate copies the shared Config.Search_Lxr into a local list,
 * and View() hands it to pictureAdapter. The adapter turns each result into a Picture holding a
 * phone label and a display name, using the same two icons for every row. Rows with no phone label
 * hide their phone section.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysavik.util.Config;
import com.cysavik.util.Search_Lxr;

import java.util.ArrayList;
import java.util.List;

public class ActivitySearchLxrResult extends Activity {

	ImageView fanhui;
	pictureAdapter adapter;
	
	int[]images = {R.drawable.context_icon12};
	int[]images2 = {R.drawable.project_icon5, 0};
	List<Search_Lxr> search_lxr = new ArrayList<Search_Lxr>();
	ListView search_list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.searchlxrresult);
		
		// The local list is cleared first so that only the current contents of Config.Search_Lxr
		// are shown.
		search_lxr.clear();
		for(int i=0;i<Config.Search_Lxr.size();i++){
			search_lxr.add(Config.Search_Lxr.get(i));
		}
		
		View();
	}
	
	/**
	 * The method shares its name with android.view.View, but View.OnClickListener below still
	 * refers to the class, since Java keeps method and type names apart.
	 */
	protected void View() {
		fanhui = (ImageView) findViewById(R.id.back);
		search_list =(ListView) findViewById(R.id.search_list);
		
		adapter = new pictureAdapter(search_lxr,images,images2,ActivitySearchLxrResult.this);
			
		search_list.setAdapter(adapter);
		
		fanhui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	/**
	 * 联系人数据类
	 *
	 */
	class Picture {
		/**
		 * haoma holds either an empty string or a label such as "电话：123", and it is never null,
		 * because the adapter always passes a built string.
		 */
		private String haoma;
		private String lianxiren;
		private int imageId;
		private int imageId2;
		public Picture(String haoma, String lianxiren, int imageId, int imageId2) {
			super();
			this.haoma = haoma;
			this.lianxiren = lianxiren;
			this.imageId = imageId;
			this.imageId2 = imageId2;
		}
		public String getHaoma() {
			return haoma;
		}
		public void setHaoma(String haoma) {
			this.haoma = haoma;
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
	}
	
	/**
	 * 联系人适配器列表adapter
	 *
	 */
	class pictureAdapter extends BaseAdapter {
		
		private List<Picture> pictures = new ArrayList<Picture>();
		private LayoutInflater inflater;
		
		/**
		 * Builds every Picture up front; only the first element of images and of images2 is used,
		 * so all rows get the same two icons.
		 */
		public pictureAdapter(List<Search_Lxr> search_lxr, int[]images, int[]images2,Context context) {
			inflater = LayoutInflater.from(context);
			for (int i = 0; i < search_lxr.size(); i++) {
				
				String test = "";
				
				// A mobile value that is null, empty or "0" gives no phone label: for "0" the
				// label stays "", while "123" gives "电话：123".
				if(search_lxr.get(i).getMobile() != null && !search_lxr.get(i).getMobile().equals("")&&!search_lxr.get(i).getMobile().equals("0")){
					test = test  + "电话：" + search_lxr.get(i).getMobile();
				}
				
				String test1 = "";
				
				// The real name is preferred; when it is null or empty the user name is shown
				// instead, even if that is also empty.
				if(search_lxr.get(i).getRealName() != null && !search_lxr.get(i).getRealName().equals("")){
					test1 = search_lxr.get(i).getRealName();
				}else{
					test1 = search_lxr.get(i).getUserName();
				}
				
				
				Picture picture = new Picture(test,test1,images[0],images2[0]);
				pictures.add(picture);
			}
		}

		@Override
		public int getCount() {
			return (pictures != null) ? pictures.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return pictures.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.lxrlist,null);
				viewHolder = new ViewHolder();
				viewHolder.lianxiren = (TextView) convertView.findViewById(R.id.listtxt_3);
				viewHolder.haoma_tv = (TextView) convertView.findViewById(R.id.haoma_3);
				viewHolder.image = (ImageView) convertView.findViewById(R.id.listbox_1_3);
				viewHolder.image2 =(ImageView) convertView.findViewById(R.id.listimage2_3);
				viewHolder.item2 = (LinearLayout) convertView.findViewById(R.id.list_item_zhongxia_3_2);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.lianxiren.setText(pictures.get(position).getLianxiren());
			// Uses the label built in the constructor: an empty label hides the whole phone
			// section of the row rather than leaving a blank line.
			if(!pictures.get(position).getHaoma().equals("")){
				 viewHolder.haoma_tv.setText(pictures.get(position).getHaoma());
				 System.out.println("251+++++>"+pictures.get(position).getHaoma());
				 viewHolder.item2.setVisibility(View.VISIBLE);
			 }else{
				System.out.println("22222222222222222");
				viewHolder.item2.setVisibility(View.GONE);
			 }
			viewHolder.image.setImageResource(pictures.get(position).getImageId());
			viewHolder.image2.setImageResource(pictures.get(position).getImageId2());
			
			return convertView;
		}
	}
	
	/**
	 * 联系人列表
	 *
	 */
	class ViewHolder {
		/**
		 * These fields cache the row's views in the convertView tag, so recycled rows only need
		 * their text, visibility and images reset.
		 */
		public TextView lianxiren;
		public TextView haoma_tv;
		public ImageView image, image2;
		public LinearLayout item2;
	}
}
