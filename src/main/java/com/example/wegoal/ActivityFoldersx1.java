/*
 * Shows the same folder-properties form as ActivityFoldersx, but a successful rename only closes
 * this screen. onCreate loads the folder named by the intent's folderid into the edit field
 * through mhandler and Config.folder_one. Confirm sends the new name for that same folderid
 * through ThreadUpdateFolder_one, which reports back to mhandler2. Each thread is started only
 * while its shared Config slot is null.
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

public class ActivityFoldersx1 extends Activity {
	TextView bt;
	ImageView fanhui, wancheng;
	EditText name;
	String folderid, where;

	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				// The name is read from the shared Config.folder_one that the fetch thread filled,
				// not from the message.
				name.setText(Config.folder_one);
				break;

			}
		}

	};
	private Handler mhandler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Success only finishes this screen, which returns to the previous activity on the
			// back stack. Unlike ActivityFoldersx, it leaves the list-loading slots untouched and
			// opens no new screen.
			case 0:
			

				ActivityFoldersx1.this.finish();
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
				// An empty name is rejected with a toast before any request; text made only of
				// spaces is not empty and passes.
				if (name.getText().toString().isEmpty()) {
					Toast.makeText(ActivityFoldersx1.this, "请输入文件夹名称！",
							Toast.LENGTH_SHORT).show();
				} else {
					// A non-null slot means an update is already held, so repeated taps start no
					// second request.
					if (Config.threadupdatefolder_one == null) {
						Config.threadupdatefolder_one = new ThreadUpdateFolder_one();
						Config.threadupdatefolder_one.showProcess(
								ActivityFoldersx1.this, mhandler2, folderid, name.getText().toString());

					}
				}

			}

		});

		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ActivityFoldersx1.this.finish();

			}
		});

	}
}
