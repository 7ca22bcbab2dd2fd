/*
 * Lets the user pick a project from Config.pro_all in a single-choice list. Each time the screen
 * resumes, a ThreadGetProject_all is started if Config holds none, and its message 1 rebuilds the
 * list. Choosing a row broadcasts the action "CollectAction_Project" with that project's id and
 * name, then closes the screen. The create button opens ActivityCreateProject with empty folder
 * fields.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.cysavik.help.CustomDialog;
import com.cysavik.thread.ThreadGetProject_all;
import com.cysavik.util.Config;

public class ActivityCollectAction_Project extends Activity {
	ListView lv;
	ImageView create, back;
	String projectid, projectname;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_action_project);
		// Builds the list once from whatever Config.pro_all already holds; it is rebuilt when the
		// fetch reports back.
		view();
	}

	@Override
	protected void onResume() {
		// A fetch starts only when Config holds no project thread.
		if (Config.threadGetproject_all == null) {
			Config.threadGetproject_all = new ThreadGetProject_all();
			Config.threadGetproject_all.showProcess(ActivityCollectAction_Project.this, whandler);
		}
		super.onResume();
	}

	public Handler whandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				view();

				break;
			}

		}
	};

	public void view() {
		back = (ImageView) findViewById(R.id.back);
		create = (ImageView) findViewById(R.id.create);
		lv = (ListView) findViewById(R.id.ad_list);
		// Names are stored at the same index as their Config.pro_all entries, so a clicked
		// position maps straight back to its project.
		String[] contextstring = new String[Config.pro_all.size()];
		// 对当前所有的项目名字进行遍历显示在界面上
		for (int i = 0; i < Config.pro_all.size(); i++) {
			contextstring[i] = Config.pro_all.get(i).getName();
		}
		lv.setAdapter(new ArrayAdapter<String>(this,
				R.layout.simple_list_item_single_choice, contextstring));
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {

				projectid = Config.pro_all.get(position).getId();
				projectname = Config.pro_all.get(position).getName();
				Intent intent = new Intent();
				intent.setAction("CollectAction_Project");
				intent.putExtra("projectid", projectid);
				intent.putExtra("projectname", projectname);
				// Restricts the broadcast to receivers in this app's package.
				intent.setPackage(getPackageName());
				ActivityCollectAction_Project.this.sendBroadcast(intent);
				ActivityCollectAction_Project.this.finish();
			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		create.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityCollectAction_Project.this,
						ActivityCreateProject.class);
				Bundle b = new Bundle();
				// Passes an empty folder name and id, and a where value naming this screen, as
				// extras to the creation screen.
				b.putString("foldername", "");
				b.putString("folderid", "");
				b.putString("where", "ActivityCollectAction_Project");
				intent.putExtras(b);
				startActivityForResult(intent, 0);
			}
		});

	}

}
