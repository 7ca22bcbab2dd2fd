/*
 * Lists every project in Config.pro_all as a single-choice list, broadcasts the tapped project's
 * id and name within this app's package, and closes. The list is drawn first from the cached
 * Config.pro_all in onCreate. onResume starts a ThreadGetProject_all kept in Config, unless one is
 * already recorded there, and gives it whandler; what 1 on that handler redraws the list. Two
 * controls open ActivityCreateProject: the plus icon sends empty folder values only, while tv_1
 * also sends the entered text and a different "where" tag.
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
import com.cysavik.thread.ThreadGetProject_all;
import com.cysavik.util.Config;

public class ActivitySjxAction_Project extends Activity {
	ImageView back;
	ImageView create;
	String projectname;
	String projectid;
	String name;
	TextView tv_1;
	ListView lv;

	/**
	 * This handler is passed to the project fetch thread. what 1 rebuilds the list from
	 * Config.pro_all, and any other value does nothing.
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
				if (Config.threadGetproject_all == null) {
					Config.threadGetproject_all = new ThreadGetProject_all();
					Config.threadGetproject_all.showProcess(
							ActivitySjxAction_Project.this, whandler);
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
		setContentView(R.layout.sjx_action_project);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// extras is null if the starting intent carried none, so the getString call needs et_name
		// to be sent in a bundle.
		name = extras.getString("et_name");
		view();
	}

	@Override
	protected void onResume() {
		// This checks the shared Config field before creating a thread, so repeated resumes do not
		// start a second fetch while one is still recorded.
		if (Config.threadGetproject_all == null) {
			Config.threadGetproject_all = new ThreadGetProject_all();
			Config.threadGetproject_all.showProcess(
					ActivitySjxAction_Project.this, whandler);
		}
		super.onResume();
	}

	/**
	 * view() is repeatable: each call finds the views again and installs a fresh adapter, which is
	 * how a refresh message updates the list.
	 */
	public void view() {
		back = (ImageView) findViewById(R.id.back);
		create = (ImageView) findViewById(R.id.create);
		tv_1 = (TextView) findViewById(R.id.tv_1);
		lv = (ListView) findViewById(R.id.ad_list);


		String[] arr = null;
		arr = new String[Config.pro_all.size()];
		// The array is filled in Config.pro_all order, so position arg2 in the click handler
		// points at the same project.
		for (int i = 0; i < Config.pro_all.size(); i++) {
			arr[i] = Config.pro_all.get(i).getName();
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.simple_list_item_single_choice, arr);
		lv.setAdapter(adapter);
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		CustomDialog.Builder builder = new CustomDialog.Builder(this);

		lv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				projectid = Config.pro_all.get(arg2).getId();
				projectname = Config.pro_all.get(arg2).getName();
				Intent intent = new Intent();
				// The receiver reads the extras projectid and projectname. finish() follows, so
				// this screen gives no other result.
				intent.setAction("SjxAction_Project");
				intent.putExtra("projectid", projectid);
				intent.putExtra("projectname", projectname);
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
				Intent intent = new Intent(ActivitySjxAction_Project.this,
						ActivityCreateProject.class);

				Bundle b = new Bundle();

				// The folder fields go out empty. "where" tells ActivityCreateProject that it was
				// opened from this screen's plus icon.
				b.putString("foldername", "");
				b.putString("folderid", "");
				b.putString("where", "ActivitySjxAction_Project");
				intent.putExtras(b);
				startActivityForResult(intent, 0);

			}
		});

		tv_1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ActivitySjxAction_Project.this,
						ActivityCreateProject.class);

				Bundle b = new Bundle();

				b.putString("foldername", "");
				b.putString("folderid", "");
				// Unlike the plus icon, this adds the entered text as et_name and tags the call
				// "ActivitySjxAction_Project_1", so ActivityCreateProject can tell the two routes
				// apart.
				b.putString("et_name", name);
				b.putString("where", "ActivitySjxAction_Project_1");
				intent.putExtras(b);
				startActivityForResult(intent, 0);

			}
		});

	}
}
