/*
 * Lets the user drag action entries into a new order and then submits that order. onCreate copies
 * the ids from Config.sort_action_sort_id into array_id, which backs MyAdapter, and the
 * ListViewInterceptor's drop callback moves entries within that same list. The tick button turns
 * the list into an id:position string and hands it, along with mhandler1, to a ThreadOrderAction
 * stored in Config. A what 0 message on mhandler1 works like the back button: it empties both
 * shared Config lists and closes the screen.
 */
package com.example.wegoal;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysavik.thread.ThreadOrderAction;
import com.cysavik.util.Config;
import com.cysavik.util.ListViewInterceptor;
import com.cysavik.util.ListViewInterceptor.DropListener;

import java.util.ArrayList;
import java.util.Arrays;

public class ActivitySortlist extends ListActivity {

	private MyAdapter adapter = null;
	ImageView back;
	ImageView wancheng;
	String ruku = "";
	private ArrayList<String> sort_id;
	private ArrayList<String> array_name;
	private ArrayList<String> array_id;
	private Handler mhandler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Config.sort_action_sort_id.clear();
				Config.sort_action_id_name.clear();
				ActivitySortlist.this.finish();
				break;

			}
		}
	};

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.sortlist);

		String[] array_name1 = new String[Config.sort_action_sort_id.size()];
		String[] array_id1 = new String[(Config.sort_action_id_name.size())];

		// array_id1 receives the ids in the order Config.sort_action_sort_id stores them, and that
		// becomes the starting order on screen.
		for (int i = 0; i < Config.sort_action_sort_id.size(); i++) {
			array_id1[i] = Config.sort_action_sort_id.get(i);
		}
		for (int i = 0; i < array_id1.length; i++) {
			array_name1[i] = Config.sort_action_id_name.get(i);
		}
		// The copy into ArrayList is needed because Arrays.asList gives a fixed-size list, and
		// ArrayAdapter's remove and insert would throw on it.
		array_name = new ArrayList<String>(Arrays.asList(array_name1));
		array_id = new ArrayList<String>(Arrays.asList(array_id1));
		adapter = new MyAdapter();
		setListAdapter(adapter);

		ListViewInterceptor tlv = (ListViewInterceptor) getListView();

		tlv.setDropListener(onDrop);
		tlv.getAdapter();

		back = (ImageView) findViewById(R.id.back);
		wancheng = (ImageView) findViewById(R.id.wancheng);

		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Config.sort_action_sort_id.clear();
				Config.sort_action_id_name.clear();
				ActivitySortlist.this.finish();
			}
		});
		wancheng.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// getList hands back array_id itself, the list the adapter edits, so it already
				// reflects every drop.
				sort_id = adapter.getList();
				ruku = "";
				// Positions start at 1 and entries are joined by "|" with no trailing bar. For
				// example, ids [a, b, c] give "a:1|b:2|c:3", and an empty list gives "".
				for (int i = 0; i < sort_id.size(); i++) {
					if (i < sort_id.size() - 1) {
						ruku += sort_id.get(i) + ":" + (i + 1) + "|";
					} else if (i == sort_id.size() - 1) {
						ruku += sort_id.get(i) + ":" + (i + 1);
					}
				}
				System.out.println("ruku:" + ruku);
				// While Config.threadorderaction is non-null, a tap sends nothing. The order is
				// submitted only when no such thread is recorded.
				if (Config.threadorderaction == null) {
					Config.threadorderaction = new ThreadOrderAction();
					Config.threadorderaction.showProcess(
							ActivitySortlist.this, mhandler1, ruku);
				}

			}

		});
	}

	/**
	 * The adapter is built on array_id itself, so its remove and insert rearrange that list in
	 * place.
	 */
	class MyAdapter extends ArrayAdapter<String> {
		MyAdapter() {
			super(ActivitySortlist.this, R.layout.mylistview, array_id);
		}

		public ArrayList<String> getList() {
			System.out.println("array_id:" + array_id);
			return array_id;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.mylistview, parent, false);
			}

			TextView label = (TextView) row.findViewById(R.id.label);
			// Each row shows the name looked up by id in Config.sort_action_id_name, not the raw
			// id held by the adapter.
			label.setText(Config.sort_action_id_name.get(array_id.get(position)));

			System.out.println("array.get(position)" + position + "-"
					+ array_id.get(position) + "_"
					+ Config.sort_action_id_name.get(array_id.get(position)));

			return row;
		}
	}

	private DropListener onDrop = new DropListener() {
		@Override
		public void drop(int from, int to) {
			// The item is removed and then inserted at to. Dragging 0 to 2 in [a, b, c] gives [b,
			// c] and then [b, c, a]. remove drops the first entry equal to item.
			String item = adapter.getItem(from);

			adapter.remove(item);
			adapter.insert(item, to);
		}
	};

}
