/*
 * Sorts folder entries by drag and drop and uploads the new order. onCreate takes the ids from
 * Config.sort_folder_sort_id into array_id, which MyAdapter uses as its own storage, so the
 * ListViewInterceptor drop callback reorders them in place. Tapping the tick icon encodes the list
 * as id:position pairs and passes them with mhandler1 to a ThreadOrderFolder held in Config. what
 * 0 on mhandler1 and the back icon both clear the two shared folder lists and close the screen.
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

import com.cysavik.thread.ThreadOrderFolder;
import com.cysavik.util.Config;
import com.cysavik.util.ListViewInterceptor;
import com.cysavik.util.ListViewInterceptor.DropListener;

import java.util.ArrayList;
import java.util.Arrays;

public class ActivitySortlist_Folder extends ListActivity {

	private MyAdapter adapter = null;
	ImageView back;
	ImageView wancheng;
	String ruku = "";
	private ArrayList<String> sort_id;
	private ArrayList<String> array_name;
	private ArrayList<String> array_id;
	/**
	 * This handler is passed to ThreadOrderFolder. what 0 clears Config.sort_folder_sort_id and
	 * Config.sort_folder_id_name and then closes the screen.
	 */
	private Handler mhandler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Config.sort_folder_sort_id.clear();
				Config.sort_folder_id_name.clear();
				ActivitySortlist_Folder.this.finish();
				break;

			}
		}
	};

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.sortlist);

		String[] array_name1 = new String[Config.sort_folder_sort_id.size()];
		String[] array_id1 = new String[(Config.sort_folder_id_name.size())];

		// The folder ids are copied in stored order, and that order is how the list first appears.
		for (int i = 0; i < Config.sort_folder_sort_id.size(); i++) {
			array_id1[i] = Config.sort_folder_sort_id.get(i);
		}
		for (int i = 0; i < array_id1.length; i++) {
			array_name1[i] = Config.sort_folder_id_name.get(i);
		}
		array_name = new ArrayList<String>(Arrays.asList(array_name1));
		// The ids are wrapped in a real ArrayList because the fixed-size list from Arrays.asList
		// would reject the adapter's remove and insert.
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
				Config.sort_folder_sort_id.clear();
				Config.sort_folder_id_name.clear();
				ActivitySortlist_Folder.this.finish();
			}
		});
		wancheng.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sort_id = adapter.getList();
				ruku = "";
				// Each id gets its 1-based position, and pairs are separated by "|". Folders [p,
				// q, r] encode as "p:1|q:2|r:3", and an empty list encodes as "".
				for (int i = 0; i < sort_id.size(); i++) {
					if (i < sort_id.size() - 1) {
						ruku += sort_id.get(i) + ":" + (i + 1) + "|";
					} else if (i == sort_id.size() - 1) {
						ruku += sort_id.get(i) + ":" + (i + 1);
					}
				}
				System.out.println("ruku:" + ruku);
				// A new ThreadOrderFolder starts only when Config.threadorderfolder is null.
				// Otherwise the tap has no effect.
				if (Config.threadorderfolder == null) {
					Config.threadorderfolder = new ThreadOrderFolder();
					Config.threadorderfolder.showProcess(
							ActivitySortlist_Folder.this, mhandler1, ruku);
				}

			}

		});
	}

	/**
	 * The adapter shares array_id rather than copying it, so reordering through the adapter
	 * changes the list that getList returns.
	 */
	class MyAdapter extends ArrayAdapter<String> {
		MyAdapter() {
			super(ActivitySortlist_Folder.this, R.layout.mylistview, array_id);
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
			// The row text is the folder name stored in Config.sort_folder_id_name under the id at
			// this position.
			label.setText(Config.sort_folder_id_name.get(array_id.get(position)));
			System.out.println("array.get(position)" + position + "-"
					+ array_id.get(position) + "_"
					+ Config.sort_folder_id_name.get(array_id.get(position)));

			return row;
		}
	}

	private DropListener onDrop = new DropListener() {
		@Override
		public void drop(int from, int to) {
			// The entry moves by removal and reinsertion. For example, 1 to 2 in [p, q, r] gives
			// [p, r] and then [p, r, q].
			String item = adapter.getItem(from);

			adapter.remove(item);
			adapter.insert(item, to);
		}
	};

}
