/*
 * Reorders context entries by dragging and sends the result. The ids come from
 * Config.sort_context_sort_id into array_id, and MyAdapter shares that list, so drops handled by
 * the ListViewInterceptor rearrange it directly. The tick button builds an id:position string and
 * starts a ThreadOrderContext stored in Config with mhandler1. what 0 on that handler, like the
 * back button, clears Config.sort_context_sort_id and Config.sort_context_id_name before closing.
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

import com.cysavik.thread.ThreadOrderContext;
import com.cysavik.util.Config;
import com.cysavik.util.ListViewInterceptor;
import com.cysavik.util.ListViewInterceptor.DropListener;

import java.util.ArrayList;
import java.util.Arrays;

public class ActivitySortlist_Context extends ListActivity {

	private MyAdapter adapter = null;
	ImageView back;
	ImageView wancheng;
	String ruku = "";
	private ArrayList<String> sort_id;
	private ArrayList<String> array_name;
	private ArrayList<String> array_id;
	/**
	 * This handler goes to ThreadOrderContext. On what 0 it empties the shared context lists this
	 * screen was built from, then finishes.
	 */
	private Handler mhandler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Config.sort_context_sort_id.clear();
				Config.sort_context_id_name.clear();
				ActivitySortlist_Context.this.finish();
				break;

			}
		}
	};

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.sortlist);

		String[] array_name1 = new String[Config.sort_context_sort_id.size()];
		String[] array_id1 = new String[(Config.sort_context_id_name.size())];

		// The ids keep their Config.sort_context_sort_id order, which is the order first shown.
		for (int i = 0; i < Config.sort_context_sort_id.size(); i++) {
			array_id1[i] = Config.sort_context_sort_id.get(i);
		}
		for (int i = 0; i < array_id1.length; i++) {
			array_name1[i] = Config.sort_context_id_name.get(i);
		}
		array_name = new ArrayList<String>(Arrays.asList(array_name1));
		// A growable ArrayList is required here, because the adapter's remove and insert cannot
		// act on the fixed-size list from Arrays.asList.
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
				Config.sort_context_sort_id.clear();
				Config.sort_context_id_name.clear();
				ActivitySortlist_Context.this.finish();
			}
		});
		wancheng.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sort_id = adapter.getList();
				ruku = "";
				// Each id is paired with its 1-based place, with "|" between pairs and none after
				// the last. Two ids x, y give "x:1|y:2", and no ids give an empty string.
				for (int i = 0; i < sort_id.size(); i++) {
					if (i < sort_id.size() - 1) {
						ruku += sort_id.get(i) + ":" + (i + 1) + "|";
					} else if (i == sort_id.size() - 1) {
						ruku += sort_id.get(i) + ":" + (i + 1);
					}
				}
				// Config.threadordercontext is shared, so a second tap sends nothing while a
				// thread is still recorded there.
				if (Config.threadordercontext == null) {
					Config.threadordercontext = new ThreadOrderContext();
					Config.threadordercontext.showProcess(
							ActivitySortlist_Context.this, mhandler1, ruku);
				}

			}
		});
	}

	class MyAdapter extends ArrayAdapter<String> {
		MyAdapter() {
			super(ActivitySortlist_Context.this, R.layout.mylistview, array_id);
		}

		/**
		 * This returns the backing list itself, not a copy, so the submitted order is exactly what
		 * the drops left.
		 */
		public ArrayList<String> getList() {
			return array_id;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.mylistview, parent, false);
			}

			TextView label = (TextView) row.findViewById(R.id.label);
			// The label is the name stored under this row's id in Config.sort_context_id_name.
			label.setText(Config.sort_context_id_name.get(array_id
					.get(position)));
			
			return row;
		}
	}

	private DropListener onDrop = new DropListener() {
		@Override
		public void drop(int from, int to) {
			// The drop is a move. From 2 to 0 in [a, b, c], removing c leaves [a, b], and
			// inserting it at 0 gives [c, a, b].
			String item = adapter.getItem(from);

			adapter.remove(item);
			adapter.insert(item, to);
		}
	};

}
