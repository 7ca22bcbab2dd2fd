/*
 * Runs a contact search for the text typed in the field. The confirm tap hands the text to a
 * ThreadSearchContact kept in Config, together with this screen's handler. That handler closes the
 * screen on message 0 and shows a success toast on message 1, while back closes at once.
 */
package com.example.wegoal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cysavik.thread.ThreadSearchContact;
import com.cysavik.util.Config;

public class ActivityContext_ss extends Activity{
	ImageView fanhui,wancheng;
	String zsxm;
	EditText realname;
	String key;
	@Override
  	protected void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);
		setContentView(R.layout.context_ss);
		view();
	}
	protected void view(){
	    fanhui=(ImageView)findViewById(R.id.back);
		wancheng=(ImageView)findViewById(R.id.wancheng);
		realname=(EditText)findViewById(R.id.mobile);
		fanhui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				ActivityContext_ss.this.finish();
			}
		});
		wancheng.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The search starts only while the shared Config slot is empty, so further taps do
				// nothing as long as a search thread is stored there.
				if (Config.threadsearchcontact == null) {
					Config.threadsearchcontact = new ThreadSearchContact();
					Config.threadsearchcontact.showProcess(ActivityContext_ss.this,
							mHandler,  realname.getText().toString());

				}
			}
		});
	}
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ActivityContext_ss.this.finish();
				break;
			case 1:
				Toast.makeText(getApplicationContext(), "成功", Toast.LENGTH_SHORT)
						.show();
				
				break;
			default:
				break;
			}
		}
	};
}
