/*
 * Collects a folder name and has a background ThreadCreateFolder create it under the parent folder
 * id taken from the launching intent. onCreate reads the caller tag "where". Unless the caller is
 * ActivityProject, it also reads the parent folder's id, name and title. It loads the login id and
 * name from the "login" preferences into Config. The thread reports back through mhandler: what 0
 * returns to the caller's screen, and what 1 shows a failure toast.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cysavik.thread.ThreadCreateFolder;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

public class ActivityCreateFolder extends Activity {
	ImageView fanhui, wancheng;
	EditText foldername;
	String folderid, where, fname;
	String biaoti;

	/**
	 * Runs on the main thread and reads where, folderid, fname and biaoti, so it relies on
	 * onCreate having filled them before any message arrives.
	 */
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Clearing these shared thread slots lets the folder and project screens start a
				// fresh load when they open, so the new folder appears there.
				Config.threadGetfolder = null;
				Config.threadGetproject = null;
				System.out.println("where" + where + fname);
				// A caller tag of "ActivityProjectinfo" reopens that screen for the parent folder
				// with its name and title; any other tag opens ActivityProject with no extras.
				if (where.equals("ActivityProjectinfo")) {
					Intent intent = new Intent(ActivityCreateFolder.this,
							ActivityProjectinfo.class);
					Bundle b = new Bundle();
					b.putString("folderid", folderid);
					b.putString("foldername", fname);
					b.putString("where", "ActivityCreateFolde");
					b.putString("biaoti", biaoti);
					intent.putExtras(b);
					startActivityForResult(intent, 0);
				} else {
					Intent intent = new Intent(ActivityCreateFolder.this,
							ActivityProject.class);
					startActivity(intent);
				}
				// This form is finished in both branches, so pressing back from the next screen
				// does not land on it again.
				ActivityCreateFolder.this.finish();
				break;
			case 1:

				Toast.makeText(getApplicationContext(), "创建失败",
						Toast.LENGTH_SHORT).show();
				break;

			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createfolder);

		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		where = b.getString("where");

		// Coming from ActivityProject means a top-level folder: folderid and fname become empty
		// strings and biaoti stays null.
		if (where.equals("ActivityProject")) {

			fname = "";
			folderid = "";
		} else {
			folderid = b.getString("folderid");
			fname = b.getString("foldername");
			biaoti = b.getString("biaoti");

		}

		fanhui = (ImageView) findViewById(R.id.createfloder_fanhui);
		wancheng = (ImageView) findViewById(R.id.createfloder_wancheng);
		foldername = (EditText) findViewById(R.id.createfloder_flodername);

		SharedPreferences sp = this.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		Config.userid = sp.getString("id", "");
		Config.name = sp.getString("name", "");

		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ActivityCreateFolder.this.finish();

			}
		});
		wancheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (ReadInternet.isNetworkConnected(ActivityCreateFolder.this)) {
					// An empty name is rejected before any request is made; text made only of
					// spaces is not empty and passes.
					if (foldername.getText().toString().isEmpty()) {
						Toast.makeText(ActivityCreateFolder.this, "请输入文件夹名称！",
								Toast.LENGTH_SHORT).show();
					} else {
						// A non-null slot means a create request is already held, so repeated taps
						// do not start a second thread.
						if (Config.threadcreatefolder == null) {

							Config.threadcreatefolder = new ThreadCreateFolder();
							Config.threadcreatefolder.showProcess(
									ActivityCreateFolder.this, mhandler,
									folderid, foldername.getText().toString());

						}
					}
				}

				else {
					Toast.makeText(getApplicationContext(), Config.noNet,
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

}
