/*
 * Shows one help article: the title passed in the intent, then the body text, creation time and an
 * optional picture fetched by id. Each resume starts a ThreadGetHelp_one fetch for the hid extra.
 * Its message 0 fills the detail panel from the first Config.task_one entry, which may start a
 * ThreadGetImg download. That download's message 10 puts ThreadGetImg.bitmap into the image view.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysavik.thread.ThreadGetHelp_one;
import com.cysavik.thread.ThreadGetImg;
import com.cysavik.util.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityYonghuZhinanInfoCon extends Activity {
	ImageView back,help_img;
	TextView zn_title,help_title,help_time,help_cont;
	/**
	 * serviceic is the base picture address; a value set in the wegoal.pictures system property
	 * replaces the built-in default.
	 */
	String title="",hid="",serviceic=System.getProperty("wegoal.pictures", "http://203.0.113.18/wg/attach/picture/"),params_url="";
	RelativeLayout zn_info,zn_list;
	ListView list_help;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yonghuzhinan_info);

		back = (ImageView) findViewById(R.id.back);
		list_help = (ListView) findViewById(R.id.list_help);
		zn_info = (RelativeLayout) findViewById(R.id.zn_info);
		zn_list = (RelativeLayout) findViewById(R.id.zn_list);
		help_cont = (TextView) findViewById(R.id.help_cont);
		help_time = (TextView) findViewById(R.id.help_time);
		help_title = (TextView) findViewById(R.id.help_title);
		help_img = (ImageView) findViewById(R.id.help_img);
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		// The starting intent must carry extras. title and hid are read from them once here, and
		// hid is reused on every resume.
		title=bundle.getString("title");
		hid=bundle.getString("hid");
		
		zn_title=(TextView)findViewById(R.id.zn_title);
		zn_title.setText(title);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// A new fetch is stored in the shared Config slot on every resume, so returning to this
		// screen reloads the article.
		Config.threadGetHelp_one = new ThreadGetHelp_one();
		Config.threadGetHelp_one.showProcess(mhandler, hid);
	}
	public Handler mhandler=new Handler(){
		public void handleMessage(Message msg) {
			  switch (msg.what) {   
              case 0:  
            	  initview();
              break;   
              case 10:
            	  help_img.setImageBitmap(ThreadGetImg.bitmap);
				  // Type "0" hides the picture even after the bitmap has been set on the view.
				  if(Config.task_one.get(0).getType().equals("0")){
						help_img.setVisibility(View.GONE);
					}else{
						help_img.setVisibility(View.VISIBLE);
					}
            	  break;
              }
		}	
	};
	void initview(){		
		// Switches from the list panel to the detail panel of the same layout.
		zn_list.setVisibility(View.GONE);
		zn_info.setVisibility(View.VISIBLE);
		help_title.setText(Config.task_one.get(0).getTitle()+"");
		if (!Config.task_one.get(0).getCreateTime().equals("")) {
			String sphorttime = timeStamp2Date(Config.task_one
					.get(0).getCreateTime(),
					"yyyy-MM-dd HH:mm");
			help_time.setText(sphorttime);
		}
		String temp1=Config.task_one.get(0).getContent();
		// The content holds literal backslash-n and backslash-t pairs; these become a blank line
		// and a tab.
		String temp2=temp1.replace("\\n", "\n\n");
		String cont=temp2.replace("\\t", "\t");
		help_cont.setText(cont+"");
		// A picture is requested only when the entry names one, and its address is the base path
		// followed by that name.
		if(!Config.task_one.get(0).getPic().equals("")){
			params_url=serviceic+Config.task_one.get(0).getPic();
			ThreadGetImg thread=new ThreadGetImg();
			thread.showProcess(mhandler, params_url);
		} 		
	}
	/**
	 * Treats the input as whole seconds and appends three zeros to get milliseconds, so "90"
	 * becomes 90000 ms. Null, empty, "null" and "0" give an empty string, and an empty or null
	 * format falls back to yyyy-MM-dd HH:mm:ss.
	 */
	public static String timeStamp2Date(String seconds,String format) { 
        if(seconds == null || seconds.isEmpty() || seconds.equals("null")||seconds.equals("0")){ 
         return ""; 
        } 
        if(format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds+"000")));
        } 
	/**
	 * Returns the static ThreadGetImg.bitmap as it stands when showProcess returns; the loaded
	 * picture is also delivered through mhandler message 10.
	 */
	public Bitmap getImg(String url){
		ThreadGetImg thread=new ThreadGetImg();
		thread.showProcess(mhandler, url);
		return ThreadGetImg.bitmap;		
	}
}
