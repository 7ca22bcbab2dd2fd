/*
 * Shows a screen that fills an editable phone number from the launching intent and, on the confirm
 * tap, hands the edited text to a ThreadUpdateMobile kept in a shared Config field; that worker
 * answers through mHandler, where what 0 closes the screen and what 1 shows a failure toast.
 */
package com.cysavik.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.wegoal.R;
import com.cysavik.thread.ThreadUpdateMobile;
import com.cysavik.util.Config;

public class ActivityUpdateMobile extends Activity
{
	ImageView fanhui,wancheng;
	EditText mobile;
	String sjh;
	private Handler mHandler=new Handler()
	{
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
				case 0:
					finish();
					break;
				case 1:
					Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
					break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatemobile);
		//取出传过来的信息
		Intent intent=getIntent();
		// The intent must carry extras with a "mobile" entry, because getExtras() returns null for
		// an intent launched without any extras.
		sjh=intent.getExtras().getString("mobile");
		view();
	}
	protected void view()
	{
		fanhui=(ImageView) this.findViewById(R.id.back);
		wancheng=(ImageView) this.findViewById(R.id.wancheng);
		mobile=(EditText) this.findViewById(R.id.mobile);
		mobile.setText(sjh);
		fanhui.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		wancheng.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Taps do nothing while Config.threadUpdateMobile is non-null, so this path starts
				// at most one update until that shared field is cleared.
				if (Config.threadUpdateMobile == null)
				{
					Config.threadUpdateMobile = new ThreadUpdateMobile();
					Config.threadUpdateMobile.showProcess(ActivityUpdateMobile.this, mHandler, mobile.getText().toString());
				}
			}
		});
	}
}
