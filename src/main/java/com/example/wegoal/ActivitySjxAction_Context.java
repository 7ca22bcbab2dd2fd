/*
 * Shows the contexts held in Config.contextc as a single-choice list and returns the tapped one as
 * a broadcast restricted to this app's package, then closes. onCreate reads the entered text and
 * draws the list at once from whatever Config.contextc already holds. onResume starts a
 * ThreadGetContext_all when Config records none and hands it whandler; a message with what 1 on
 * that handler rebuilds the list through view(). The plus icon opens ActivityCreateContext and
 * passes the entered text along.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.thread.ThreadGetContext_all;
import com.cysavik.util.Config;

public class ActivitySjxAction_Context extends Activity {
	ImageView back;
	ImageView create;
	String contextname;
	String contextid;
	String name;
	TextView tv_1;
	ListView lv;

	/**
	 * This is the handler given to the fetch thread. A message with what 1 redraws the list from
	 * Config.contextc, and any other code is ignored.
	 */
	public Handler whandler = new Handler() {
		public void handleMessage(Message msg) {
			int msgId = msg.what;
			switch (msgId) {
			case 1:
				view();
				break;
			default:
				break;
			}
		}
	};
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (Config.threadgetcontext_all == null) {
					Config.threadgetcontext_all = new ThreadGetContext_all();
					Config.threadgetcontext_all.showProcess(
							ActivitySjxAction_Context.this, whandler);
				}
				break;
			case 1:
				Toast.makeText(getApplicationContext(), "创建失败",
						Toast.LENGTH_SHORT).show();

				break;

			default:
				break;
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sjx_action_context);
		Intent intent = getIntent();
		// getExtras() returns null when the intent has no extras, so callers must send et_name
		// inside a bundle. In this class, name is used only when opening ActivityCreateContext.
		name = intent.getExtras().getString("et_name");
		view();
	}

	@Override
	protected void onResume() {
		// The thread reference lives in the shared Config, so a fetch starts only when none is
		// recorded there. While the field stays set, a resume starts nothing.
		if (Config.threadgetcontext_all == null) {
			Config.threadgetcontext_all = new ThreadGetContext_all();
			Config.threadgetcontext_all.showProcess(
					ActivitySjxAction_Context.this, whandler);
		}
		super.onResume();
	}

	/**
	 * This runs both at creation and on every refresh message. Each call looks the views up again
	 * and replaces the adapter and listeners.
	 */
	public void view() {
		back = (ImageView) findViewById(R.id.back);
		create = (ImageView) findViewById(R.id.create);
		lv = (ListView) findViewById(R.id.ad_list);


		String[] arr = null;
		arr = new String[Config.contextc.size()];
		// arr follows Config.contextc order, so a tapped position indexes both arrays alike. An
		// empty Config.contextc gives an empty list.
		for (int i = 0; i < Config.contextc.size(); i++) {
			arr[i] = Config.contextc.get(i).getContextName();
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.simple_list_item_single_choice, arr);
		lv.setAdapter(adapter);
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		CustomDialog.Builder builder = new CustomDialog.Builder(this);

		lv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				contextid = Config.contextc.get(arg2).getId();
				contextname = Config.contextc.get(arg2).getContextName();
				Intent intent = new Intent();
				// setPackage keeps delivery inside this app. Because finish() follows at once, the
				// choice leaves this screen only through this broadcast.
				intent.setAction("SjxAction_Context");
				intent.putExtra("contextid", contextid);
				intent.putExtra("contextname", contextname);
				System.out.println("96+++>" + contextname);
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
				finish();
			}

		});
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				finish();

			}
		});
		create.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ActivitySjxAction_Context.this,
						ActivityCreateContext.class);

				Bundle b = new Bundle();

				// Fid and type go out empty, the inbox text goes as et_name, and "where" names
				// this screen for ActivityCreateContext.
				b.putString("Fid", "");
				b.putString("et_name", name);
				b.putString("type", "");
				b.putString("where", "ActivitySjxAction_Context");
				intent.putExtras(b);
				startActivityForResult(intent, 0);

			}
		});

	}


}
