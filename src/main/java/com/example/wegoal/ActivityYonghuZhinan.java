/*
 * Shows the user-guide menu as ten rows, one per guide section, all sharing a single click
 * listener. Tapping a row opens the guide detail screen, passing that section's title and a
 * category id from "0" to "9" in the intent extras.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ActivityYonghuZhinan extends Activity {
	ImageView back;
	String cid;
	Intent intent1;
	LinearLayout zn_0,zn_1,zn_2,zn_3,zn_4,zn_5,zn_6,zn_7,zn_8,zn_9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yonghuzhinan);
		
		back=(ImageView)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initview();
	}
	void initview(){
		zn_0=(LinearLayout)findViewById(R.id.zn_0);
		zn_1=(LinearLayout)findViewById(R.id.zn_1);
		zn_2=(LinearLayout)findViewById(R.id.zn_2);
		zn_3=(LinearLayout)findViewById(R.id.zn_3);
		zn_4=(LinearLayout)findViewById(R.id.zn_4);
		zn_5=(LinearLayout)findViewById(R.id.zn_5);
		zn_6=(LinearLayout)findViewById(R.id.zn_6);
		zn_7=(LinearLayout)findViewById(R.id.zn_7);
		zn_8=(LinearLayout)findViewById(R.id.zn_8);
		zn_9=(LinearLayout)findViewById(R.id.zn_9);
		// One listener instance serves all ten rows and tells them apart by view id.
		LinListener linbut=new LinListener();
		zn_0.setOnClickListener(linbut);
		zn_1.setOnClickListener(linbut);
		zn_2.setOnClickListener(linbut);
		zn_3.setOnClickListener(linbut);
		zn_4.setOnClickListener(linbut);
		zn_5.setOnClickListener(linbut);
		zn_6.setOnClickListener(linbut);
		zn_7.setOnClickListener(linbut);
		zn_8.setOnClickListener(linbut);
		zn_9.setOnClickListener(linbut);
		
	}
	/**
	 * Maps each row id to its section title and category id; clicks from any other view fall to
	 * the default case and do nothing.
	 */
	class LinListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.zn_0:
				startInt("新手指南","0");
				break;
			case R.id.zn_1:
				startInt("注册与登陆","1");
				break;
			case R.id.zn_2:
				startInt("首页","2");
				break;
			case R.id.zn_3:
				startInt("收集","3");
				break;
			case R.id.zn_4:
				startInt("项目","4");
				break;
			case R.id.zn_5:
				startInt("行动","5");
				break;
			case R.id.zn_6:
				startInt("情境","6");
				break;
			case R.id.zn_7:
				startInt("透视","7");
				break;
			case R.id.zn_8:
				startInt("提醒","8");
				break;
			case R.id.zn_9:
				startInt("FAQ","9");
				break;
			default:
				break;
			}
		}
		/**
		 * Puts the title and category id under the keys "title" and "cid", then opens the detail
		 * screen with request code 0. The intent is kept in the activity's intent1 field.
		 */
		private void startInt(String title,String cid){
			Bundle bundle=new Bundle();
			bundle.putString("title", title);
			bundle.putString("cid", cid);
			intent1=new Intent(ActivityYonghuZhinan.this,ActivityYonghuZhinanInfo.class);
			intent1.putExtras(bundle);
			startActivityForResult(intent1, 0);
		}
	}
}
