/*
 * Edits the lxdh value for the context property screen. The value arrives as the lxdh extra and is
 * shown in an editable field. On confirm it is broadcast under the action ActivityContext_lxdh,
 * which ActivityContextsx listens for, and the screen closes. Back closes without sending
 * anything, so the caller keeps its old value.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

public class ActivityContext_lxdh extends Activity{
	ImageView fanhui,wancheng;
	String zsxm;
	EditText realname;
	@Override
  	protected void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);
		setContentView(R.layout.context_lxdh);
		Intent intent = getIntent();
		// 得到数据
		Bundle bundle = intent.getExtras();
		// getExtras is non-null only when the caller attached extras, as ActivityContextsx always
		// does with this key.
		zsxm = bundle.getString("lxdh");
		view();
	}
	protected void view(){
	    fanhui=(ImageView)findViewById(R.id.back);
		wancheng=(ImageView)findViewById(R.id.wancheng);
		realname=(EditText)findViewById(R.id.mobile);
		realname.setText(zsxm);
		fanhui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				ActivityContext_lxdh.this.finish();
			}
		});
		wancheng.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent=new Intent();
				 intent.setAction("ActivityContext_lxdh"); //action与接收器相同
				 // Tying the broadcast to this app's package keeps it to receivers inside the app,
				 // such as the one ActivityContextsx registers.
				 intent.setPackage(ActivityContext_lxdh.this.getPackageName());
			     intent.putExtra("lxdh",realname.getText().toString());
				 ActivityContext_lxdh.this.sendBroadcast(intent);
				ActivityContext_lxdh.this.finish();
			}
		});
	}
	 private Handler mHandler = new Handler() {		
			public void handleMessage(Message msg) {
				switch (msg.what) {					
				case 0:
					ActivityContext_lxdh.this.finish();
					break;
				case 1:
					Toast.makeText(getApplicationContext(), "失败",
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		};
}
