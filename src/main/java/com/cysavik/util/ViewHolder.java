/*
 * Groups a row's text and image views as public fields with no methods; callers assign and read
 * them directly.
 */
package com.cysavik.util;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {


    //标题
	public  TextView title;
	//内容
	public TextView xian2;
	//时间
	public TextView xian1;
	//金币值
	public TextView titlenum;	
	
	
	public ImageView image;
	public ImageView image2;
	public ImageView cbwc;
	


}
