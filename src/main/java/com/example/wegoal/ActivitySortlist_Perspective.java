/*
 * Lets the user drag perspectives into a new order and submit it. onCreate copies ids from
 * Config.sort_perspective_sort_id into array_id, MyAdapter shows each with the name stored for it
 * in Config.sort_perspective_id_name, and onDrop moves entries within array_id. The confirm button
 * encodes the order and hands it to a ThreadOrderPerspective with mhandler1. On what 0 that
 * handler starts a ThreadGetPerspective_list1 with handler2, and handler2 on what 1 opens
 * ActivityPerspective and closes this screen. Both exits empty the two shared Config collections.
 */
package com.example.wegoal;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysavik.thread.ThreadGetPerspective_list1;
import com.cysavik.thread.ThreadOrderPerspective;
import com.cysavik.util.Config;
import com.cysavik.util.ListViewInterceptor;

import java.util.ArrayList;
import java.util.Arrays;

public class ActivitySortlist_Perspective extends ListActivity {

	ImageView back;
	ImageView wancheng;
	private MyAdapter adapter = null;
	private ArrayList<String> array_name;
	private ArrayList<String> array_id;
	private ArrayList<String> sort_id;
	String ruku = "";

	/**
	 * Receives the result of the order request; only what 0 is handled, and other codes leave the
	 * screen and shared data unchanged.
	 */
	private Handler mhandler1 = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Config.sort_perspective_sort_id.clear();
				Config.sort_perspective_id_name.clear();
				// The reload starts only if Config holds no list thread; otherwise the collections
				// are cleared but the screen stays open.
				if (Config.threadgetperspective_list1 == null) {
					Config.threadgetperspective_list1 = new ThreadGetPerspective_list1();
					Config.threadgetperspective_list1.showProcess(
							ActivitySortlist_Perspective.this, handler2);
					System.out.println("09877890" + Config.perspective_list.size());
				}
				break;
			}
		}

	};

	private Handler handler2 = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				Intent intent = new Intent(ActivitySortlist_Perspective.this,
						ActivityPerspective.class);
				startActivity(intent);
				ActivitySortlist_Perspective.this.finish();
				break;
			}
		}
	};

	/**
	 * One row per id in array_id, so the row order is the order that gets submitted.
	 */
	class MyAdapter extends ArrayAdapter<String> {
		MyAdapter() {
			super(ActivitySortlist_Perspective.this, R.layout.mylistview,
					array_id);
		}

		public ArrayList<String> getList() {
			System.out.println("array_id:" + String.valueOf(array_id));
			return array_id;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.mylistview, parent, false);
			}

			TextView label = (TextView) row.findViewById(R.id.label);
			// array_id holds ids, not names; the label is whatever Config.sort_perspective_id_name
			// returns for that id.
			label.setText(Config.sort_perspective_id_name.get(array_id
					.get(position)));
			System.out.println("array.get(position)" + position + "-"
					+ array_id.get(position) + "_"
					+ Config.sort_perspective_id_name.get(array_id.get(position)));

			return row;
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.sortlist);

		String[] name = new String[Config.sort_perspective_sort_id.size()];
		String[] id = new String[Config.sort_perspective_id_name.size()];
		for (int i = 0; i < Config.sort_perspective_sort_id.size(); i++) {
			id[i] = Config.sort_perspective_sort_id.get(i);
		}

		for (int i = 0; i < id.length; i++) {
			name[i] = Config.sort_perspective_id_name.get(i);
		}

		// These are new lists, so drags reorder array_id and leave Config.sort_perspective_sort_id
		// in its loaded order.
		array_name = new ArrayList<String>(Arrays.asList(name));
		array_id = new ArrayList<String>(Arrays.asList(id));

		adapter = new MyAdapter();
		setListAdapter(adapter);

		// The sortlist layout's list view must be a ListViewInterceptor, or this cast throws
		// ClassCastException; its drop callback routes moves to onDrop.
		ListViewInterceptor tlv = (ListViewInterceptor) getListView();
		tlv.setDropListener(onDrop);
		tlv.getAdapter();

		back = (ImageView) this.findViewById(R.id.back);
		wancheng = (ImageView) this.findViewById(R.id.wancheng);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Leaving this way sends nothing.
				Config.sort_perspective_sort_id.clear();
				Config.sort_perspective_id_name.clear();
				ActivitySortlist_Perspective.this.finish();
			}
		});

		wancheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sort_id = adapter.getList();
				ruku = "";
				// Positions are 1-based and joined by "|" with no trailing separator. For ids a,
				// b, c this gives "a:1|b:2|c:3", and an empty list gives "".
				for (int i = 0; i < sort_id.size(); i++) {
					if (i < sort_id.size() - 1) {
						ruku = ruku + sort_id.get(i) + ":" + (i + 1) + "|";
					} else if (i == sort_id.size() - 1) {
						ruku = ruku + sort_id.get(i) + ":" + (i + 1);
					}
				}
				System.out.println("ruku:" + ruku);

				// 判断是否已经存在一条线程过
				if (Config.threadorderperspective == null) {
					// A tap while Config still holds an order thread sends nothing.
					Config.threadorderperspective = new ThreadOrderPerspective();
					Config.threadorderperspective.showProcess(
							ActivitySortlist_Perspective.this, mhandler1, ruku);
				}
			}
		});

	}

	private ListViewInterceptor.DropListener onDrop = new ListViewInterceptor.DropListener() {

		// Moves one row by removing it and inserting it at the target index: for [a, b, c],
		// drop(0, 2) removes a to give [b, c], then inserts at 2 for [b, c, a]. remove takes the
		// first equal id, so with a repeated id the wrong entry may move.
		public void drop(int from, int to) {

			String item = adapter.getItem(from);
			adapter.remove(item);
			adapter.insert(item, to);
		}
	};

}
