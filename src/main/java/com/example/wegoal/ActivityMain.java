/*
 * Home screen. onCreate wires each tile and menu entry to the screen it opens, along with the
 * perspective list's item clicks. Each onResume first shows the dashboard cached under the user's
 * id, then, when online, starts any shared Config loader that is not already running. When
 * mhandler gets message 10, it hides the spinner and reshows the dashboard from
 * Config.perspective_mainlist. The list adapter reads gml, which show refills each time.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysavik.help.xmlhelp;
import com.cysavik.setting.SettingActivity;
import com.cysavik.thread.ThreadGetContext_all;
import com.cysavik.thread.ThreadGetContext_contact;
import com.cysavik.thread.ThreadGetMaybeAction_num;
import com.cysavik.thread.ThreadGetPerspective_mainlist;
import com.cysavik.util.CheckService;
import com.cysavik.util.Config;
import com.cysavik.util.Perspective_list;
import com.cysavik.util.ReadInternet;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the user's nickname, the dashboard of the perspectives shown on the home screen with their
 * counts, the tiles and the menu that open the app's screens. It starts the reminder service.
 */
public class ActivityMain extends Activity {
	/**
	 * Set to this instance in onCreate.
	 */
	public static Context main;
	/** Mode of the official beginner-task perspective, whose rows are tasks rather than actions. */
	static final int XINSHOU_MODE = 3;
	/**
	 * A perspective's icon number selects one of these seven images, wrapped by the modulo in
	 * getView.
	 */
	int[] icons = { R.drawable.main_icon30, R.drawable.main_icon31, R.drawable.main_icon32, R.drawable.main_icon33,
			R.drawable.main_icon34, R.drawable.main_icon35, R.drawable.main_icon36 };
	TextView yhnc;
	ProgressBar progressBar1;
	ListView mylistview_1;
	/**
	 * Backs the adapter and the click handler, so a tapped position indexes the same row that was
	 * drawn.
	 */
	List<Perspective_list> gml = new ArrayList<Perspective_list>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		main = this;
		yhnc = (TextView) findViewById(R.id.yhnc);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		mylistview_1 = (ListView) findViewById(R.id.mylistview_1);
		open(R.id.shouji, ActivityCollect.class);
		open(R.id.sjx, ActivitySjx.class);
		open(R.id.hg, ActivityAction_Reviewsx.class);
		open(R.id.zj, ActivityProject.class);
		open(R.id.xx, ActivityXiaoxi.class);
		open(R.id.pm, ActivityContext.class);
		open(R.id.menu_0, ActivityAccount.class);
		open(R.id.menu_1, ActivityPerspective.class);
		open(R.id.menu_2, ActivityChallenge.class);
		open(R.id.menu_5, ActivityJiezhi.class);
		open(R.id.menu_3, ActivityYonghuZhinan.class);
		open(R.id.menu_4, SettingActivity.class);
		mylistview_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Perspective_list p = gml.get(position);
				Intent intent = new Intent(ActivityMain.this, p.getMode() == XINSHOU_MODE
						? ActivityPerspective_xinshou.class : ActivityPerspective_ation.class);
				intent.putExtra("perspectivename", p.getName());
				intent.putExtra("perspectiveid", p.getId());
				startActivity(intent);
			}
		});
		// Runs on every onCreate; starting a service that is already running does not start a
		// second instance.
		startService(new Intent(this, CheckService.class));
	}

	/** A tap on the view opens the screen. */
	private void open(int id, final Class<?> screen) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ActivityMain.this, screen));
			}
		});
	}

	/**
	 * Shows the cached dashboard at once, then asks the server for it again, with the count of
	 * someday/maybe items that the projects screen shows, the context names that action rows
	 * show and the contacts that the capture screens offer as delegates.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		yhnc.setText(Config.name);
		// Shows the saved copy, read from the key made of the user id plus
		// "GetPerspective_mainlist", before any network call. This way the dashboard is filled
		// even offline.
		show(xmlhelp.parseXml(ReadInternet.ReadResult(this, Config.userid + "GetPerspective_mainlist"),
				Perspective_list.class));
		if (ReadInternet.isNetworkConnected(this)) {
			// Each loader lives in a Config slot and is started only while that slot is null.
			// Returning to this screen therefore does not launch a second copy of one still
			// running.
			if (Config.threadgetperspective_mainlist == null) {
				// Only the dashboard loader shows the spinner; message 10 hides it again.
				progressBar1.setVisibility(View.VISIBLE);
				Config.threadgetperspective_mainlist = new ThreadGetPerspective_mainlist();
				Config.threadgetperspective_mainlist.showProcess(mhandler, this);
			}
			if (Config.threadGetmaybeaction_num == null) {
				Config.threadGetmaybeaction_num = new ThreadGetMaybeAction_num();
				Config.threadGetmaybeaction_num.showProcess(this);
			}
			if (Config.threadgetcontext_all == null) {
				Config.threadgetcontext_all = new ThreadGetContext_all();
				// This loader also reports through mhandler. Only message 10 is acted on there, so
				// any other message it sends is ignored.
				Config.threadgetcontext_all.showProcess(this, mhandler);
			}
			if (Config.threadgetcontext_contact == null) {
				Config.threadgetcontext_contact = new ThreadGetContext_contact();
				Config.threadgetcontext_contact.showProcess(this);
			}
		}
	}

	private Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 10) {
				progressBar1.setVisibility(View.GONE);
				// show casts every element to Perspective_list, so the list passed in must hold
				// only those.
				show(new ArrayList<Object>(Config.perspective_mainlist));
			}
		}
	};

	/**
	 * Refills gml in place rather than replacing it, so the click listener keeps reading the
	 * current rows. It then sets a fresh adapter over them.
	 */
	private void show(List<Object> list) {
		gml.clear();
		for (Object o : list) {
			gml.add((Perspective_list) o);
		}
		mylistview_1.setAdapter(new BaseAdapter() {
			public int getCount() {
				return gml.size();
			}

			public Object getItem(int position) {
				return gml.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled row view when the ListView passes one, and inflates a new row
				// only otherwise.
				if (convertView == null) {
					convertView = LayoutInflater.from(ActivityMain.this).inflate(R.layout.main_item, parent, false);
				}
				// Adding the array length before the modulo keeps small negative numbers in range:
				// icon -1 gives index 6, and icon 9 gives index 2.
				Perspective_list p = gml.get(position);
				((ImageView) convertView.findViewById(R.id.listimage)).setImageResource(icons[(p.getIcon() + icons.length)
						% icons.length]);
				((TextView) convertView.findViewById(R.id.name)).setText(p.getName());
				((TextView) convertView.findViewById(R.id.num)).setText(p.getNums());
				return convertView;
			}
		});
	}
}
