/*
 * Shows a folder's properties and lets the user rename it. onCreate fetches the current name for
 * the intent's folderid with ThreadGetFolder_one, but only while the shared
 * Config.threadGetfolder_one slot is empty. mhandler then copies the result into the edit field.
 * Confirm starts ThreadUpdateFolder_one, which reports to mhandler2: what 0 clears the
 * list-loading slots and opens the next screen, and what 1 shows a failure toast.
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
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.thread.ThreadGetFolder_one;
import com.cysavik.thread.ThreadUpdateFolder_one;
import com.cysavik.util.Config;

public class ActivityFoldersx extends Activity {
	TextView bt;
	ImageView fanhui, wancheng;
	EditText name;
	String folderid, where;

	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				// Only what 1 is handled here; the fetched name comes from the shared
				// Config.folder_one, not from the message itself.
				name.setText(Config.folder_one);
				break;

			}
		}

	};
	private Handler mhandler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Config.threadGetfolder = null;
				Config.threadGetproject = null;
				

				// For "ActivityProjectinfo" a new ActivityProjectinfo is opened with the edited
				// name. The instance that launched this screen was finished when the update
				// started, so it cannot simply be returned to.
				if (where.equals("ActivityProjectinfo")) {
					Intent intent = new Intent(ActivityFoldersx.this,
							ActivityProjectinfo.class);
					Bundle b = new Bundle();
					b.putString("folderid", folderid);
					b.putString("where", "ActivityProject");
					b.putString("foldername", name.getText().toString());
					intent.putExtras(b);
					startActivityForResult(intent, 0);
				} else {
					Intent intent = new Intent(ActivityFoldersx.this,
							ActivityProject.class);
					startActivity(intent);
				}
				ActivityFoldersx.this.finish();
				break;
			case 1:

				Toast.makeText(getApplicationContext(), "失败",
						Toast.LENGTH_SHORT).show();
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foldersx);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		where = bundle.getString("where");
		folderid = bundle.getString("folderid");

		bt = (TextView) findViewById(R.id.createfloder_name);
		name = (EditText) findViewById(R.id.createfloder_flodername);
		fanhui = (ImageView) findViewById(R.id.createfloder_fanhui);
		wancheng = (ImageView) findViewById(R.id.createfloder_wancheng);
		bt.setText("文件夹属性");

		if (Config.threadGetfolder_one == null) {
			Config.threadGetfolder_one = new ThreadGetFolder_one();
			Config.threadGetfolder_one.showProcess(this, mhandler, folderid);
		}

		wancheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// An empty name stops here with a toast, and no update request is made.
				if (name.getText().toString().isEmpty()) {
					Toast.makeText(ActivityFoldersx.this, "请输入文件夹名称！",
							Toast.LENGTH_SHORT).show();
				} else {
					if (Config.threadupdatefolder_one == null) {
						Config.threadupdatefolder_one = new ThreadUpdateFolder_one();
						// The update is sent for the shared Config.folderid, whereas the fetch in
						// onCreate used the folderid from this intent. Right after the request
						// starts, the activity held in ActivityProjectinfo.main is finished, so
						// mhandler2 must open a fresh one on success.
						Config.threadupdatefolder_one.showProcess(
								ActivityFoldersx.this, mhandler2,
								Config.folderid, name.getText().toString());
						
							((Activity) ActivityProjectinfo.main)
									.finish();

						
					}
				}
			}

		});

		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ActivityFoldersx.this.finish();

			}
		});

	}
}
