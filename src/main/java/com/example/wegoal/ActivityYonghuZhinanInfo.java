/*
 * Lists the articles of one help category. onCreate reads the title and category id from the
 * extras and starts the shared help-list loader for that id, unless Config.threadGetHelp_list is
 * already set. The loader fills Config.help_list and messages mhandler, which copies the titles
 * into the list view. A tap then uses the same position to look up the article id in
 * Config.help_list.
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
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.thread.ThreadGetHelp_list;
import com.cysavik.util.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * One user-guide category (extras "title" and "cid"): the list of its articles from GetHelp_list.
 * A tap opens the article in ActivityYonghuZhinanInfoCon with its "title" and "hid".
 */
public class ActivityYonghuZhinanInfo extends Activity {
	ImageView back;
	TextView zn_title;
	ListView list_help;
	String title = "", cid = "";
	List<String> titles = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yonghuzhinan_info);
		Bundle bundle = getIntent().getExtras();
		title = bundle.getString("title");
		// This id is what the loader is asked for. The tap handler passes only the article id and
		// this screen's title onward.
		cid = bundle.getString("cid");
		zn_title = (TextView) findViewById(R.id.zn_title);
		zn_title.setText(title);
		list_help = (ListView) findViewById(R.id.list_help);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		list_help.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle b = new Bundle();
				b.putString("title", title);
				// The titles list is built from Config.help_list in the same order, so a row's
				// position is also its index there.
				b.putString("hid", Config.help_list.get(position).getId());
				Intent intent = new Intent(ActivityYonghuZhinanInfo.this, ActivityYonghuZhinanInfoCon.class);
				intent.putExtras(b);
				startActivity(intent);
			}
		});
		// A loader already held in Config is not restarted, and no request for this cid is made
		// then.
		if (Config.threadGetHelp_list == null) {
			Config.threadGetHelp_list = new ThreadGetHelp_list();
			Config.threadGetHelp_list.showProcess(mhandler, cid);
		}
	}

	/** 0: the articles are in Config.help_list; 1: the category is empty. */
	private Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Clearing first keeps a repeated message from listing the titles twice.
				titles.clear();
				for (int i = 0; i < Config.help_list.size(); i++) {
					titles.add(Config.help_list.get(i).getTitle());
				}
				// A new adapter replaces the old one each time the list arrives.
				list_help.setAdapter(new ArrayAdapter<String>(ActivityYonghuZhinanInfo.this, R.layout.help_item, titles));
				break;
			case 1:
				// The empty-category message leaves any list already shown in place.
				Toast.makeText(ActivityYonghuZhinanInfo.this, "暂无内容", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
