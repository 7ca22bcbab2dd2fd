/*
 * Lets the user drag projects into a new order and submit it. Ids come from
 * Config.sort_project_sort_id into array_id, MyAdapter labels each row with the name stored under
 * that id in Config.sort_project_id_name, and onDrop moves rows within array_id. The confirm
 * button encodes the order and passes it to a ThreadOrderProject with mhandler1. On what 0 the
 * handler empties both shared collections and closes the screen without reloading anything, and
 * the back button does the same without sending the order.
 */
package com.example.wegoal;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysavik.thread.ThreadOrderProject;
import com.cysavik.util.Config;
import com.cysavik.util.ListViewInterceptor;

import java.util.ArrayList;
import java.util.Arrays;

public class ActivitySortlist_Project extends ListActivity {

	ImageView back;
	ImageView wancheng;
	private MyAdapter adapter = null;
	private ArrayList<String> array_name;
	private ArrayList<String> array_id;
	private ArrayList<String> sort_id;
	String ruku = "";

	/**
	 * Only what 0 is handled; on any other code the screen stays open and the shared data is kept.
	 */
	private Handler mhandler1 = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Config.sort_project_sort_id.clear();
				Config.sort_project_id_name.clear();
				ActivitySortlist_Project.this.finish();
				break;
			}
		}

	};

	class MyAdapter extends ArrayAdapter<String> {
		MyAdapter() {
			super(ActivitySortlist_Project.this, R.layout.mylistview,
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
			// Rows store ids; the visible text is looked up by id in the shared name collection.
			label.setText(Config.sort_project_id_name.get(array_id
					.get(position)));
			System.out.println("array.get(position)" + position + "-"
					+ array_id.get(position) + "_"
					+ Config.sort_project_id_name.get(array_id.get(position)));

			return row;
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.sortlist);

		String[] name = new String[Config.sort_project_sort_id.size()];
		String[] id = new String[Config.sort_project_id_name.size()];
		for (int i = 0; i < Config.sort_project_sort_id.size(); i++) {
			id[i] = Config.sort_project_sort_id.get(i);
		}

		for (int i = 0; i < id.length; i++) {
			name[i] = Config.sort_project_id_name.get(i);
		}

		array_name = new ArrayList<String>(Arrays.asList(name));
		// These are copies, so reordering leaves Config.sort_project_sort_id unchanged.
		array_id = new ArrayList<String>(Arrays.asList(id));

		adapter = new MyAdapter();
		setListAdapter(adapter);

		ListViewInterceptor tlv = (ListViewInterceptor) getListView();
		tlv.setDropListener(onDrop);
		tlv.getAdapter();

		back = (ImageView) this.findViewById(R.id.back);
		wancheng = (ImageView) this.findViewById(R.id.wancheng);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Config.sort_project_sort_id.clear();
				Config.sort_project_id_name.clear();
				ActivitySortlist_Project.this.finish();
			}
		});

		wancheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sort_id = adapter.getList();
				ruku = "";
				// Encodes each id with its 1-based position: ids x and y give "x:1|y:2", one id
				// gives "x:1", and no ids give "".
				for (int i = 0; i < sort_id.size(); i++) {
					if (i < sort_id.size() - 1) {
						ruku = ruku + sort_id.get(i) + ":" + (i + 1) + "|";
					} else if (i == sort_id.size() - 1) {
						ruku = ruku + sort_id.get(i) + ":" + (i + 1);
					}
				}
				System.out.println("ruku:" + ruku);

				// 判断是否已经存在一条线程过
				if (Config.threadorderproject == null) {
					Config.threadorderproject = new ThreadOrderProject();
					Config.threadorderproject.showProcess(
							ActivitySortlist_Project.this, mhandler1, ruku);
				}
			}
		});

	}

	private ListViewInterceptor.DropListener onDrop = new ListViewInterceptor.DropListener() {

		// remove followed by insert moves a row: [a, b, c] with drop(2, 0) becomes [a, b], then
		// [c, a, b].
		public void drop(int from, int to) {

			String item = adapter.getItem(from);
			adapter.remove(item);
			adapter.insert(item, to);
		}
	};

}
