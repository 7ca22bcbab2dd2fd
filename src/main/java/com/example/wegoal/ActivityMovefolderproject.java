/*
 * Moves either a folder (Type "0") or a project (Type "1") under a folder chosen from a list.
 * onCreate reads the ids from the intent and builds the list straight away from whatever
 * Config.get_childrenF_list already holds. onResume then starts the child-folder fetch, and its
 * message 1 rebuilds the list. A tap resolves the target id and starts the matching update thread,
 * and mhandler closes the screen on success or shows a toast on failure.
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
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.thread.ThreadGet_childrenF_list;
import com.cysavik.thread.ThreadUpdateFolder_location;
import com.cysavik.thread.ThreadUpdateProject_location;
import com.cysavik.util.Config;

public class ActivityMovefolderproject extends Activity{

	ListView lv;
	String FolderId;
	String Type;
	String Projectid;
	String fid;
	ImageView back;
	 /**
	  * Message 1 from the child-folder fetch rebuilds the list from the refreshed Config list.
	  */
	 public Handler whandler = new Handler(){
		  @Override
		  public void handleMessage(Message msg) {
		   switch (msg.what) {
		   case 1:
			   view();
		   break;
		  }
		  }
		};
		/**
		 * Update result: 0 finishes the activity, 1 shows a failure toast and keeps it open.
		 */
		private Handler mhandler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					System.out.println("更新成功！");
					finish();
					break;
				case 1:
					Toast.makeText(getApplicationContext(), "失败",
							Toast.LENGTH_SHORT).show();
					break;
			
				}
			}

		};
	  protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.movefolderproject);
			Intent intent = this.getIntent();
			Bundle bundle = intent.getExtras();
			FolderId = bundle.getString("FolderId");
			Type = bundle.getString("Type");
			// Type must be present, or equals() throws; Projectid is read only for Type "1" and
			// stays null otherwise, and only the Type "1" branch uses it.
			if(Type.equals("1")){
				Projectid = bundle.getString("Projectid");
			}
			view();
		}
	protected void onResume() {
		// The fetch is started only when none is held in Config; FolderId is passed to it as the
		// key.
		if(Config.threadGet_childrenF_list==null){
			Config.threadGet_childrenF_list = new ThreadGet_childrenF_list();
			Config.threadGet_childrenF_list.showProcess(ActivityMovefolderproject.this, whandler,FolderId);
		}
		super.onResume();
	}
	public  void view(){
		back = (ImageView)findViewById(R.id.back);
		lv = (ListView)findViewById(R.id.ad_list);
		String[] list; 
		// The array has one more slot than there are fetched folders, because slot 0 is the root
		// entry. For example, 3 folders give an array of 4, with the folders at 1..3.
		list = new String[Config.get_childrenF_list.size()+1]; 
    	list[0] = "根目录";
		for(int i = 0;i < Config.get_childrenF_list.size() ;i++){
		list[i+1] = Config.get_childrenF_list.get(i).getName();
		}
		lv.setAdapter(new ArrayAdapter(this, R.layout.simple_list_item_single_choice, list));
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(ActivityMovefolderproject.this);
		lv.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// the first entry is the root folder
						if(position==0){
							fid = "0";
						}else{
							// Subtracting one undoes the root slot: tapping position 2 selects
							// get_childrenF_list.get(1).
							fid = Config.get_childrenF_list.get(position-1).getId();
						}	
						
						// For any Type other than "0" or "1", a tap only sets fid and starts
						// nothing.
						if(Type.equals("0")){
							if(Config.threadUpdateFolder_location ==null){
								Config.threadUpdateFolder_location = new ThreadUpdateFolder_location();
								// In folder mode, FolderId is the folder being moved and fid is
								// the chosen parent; the update starts only when none is held.
								Config.threadUpdateFolder_location.showProcess(ActivityMovefolderproject.this, mhandler,FolderId,fid);				
							}
						}
						else if(Type.equals("1")){
						if(Config.threadUpdateProject_location ==null){
							Config.threadUpdateProject_location = new ThreadUpdateProject_location();
							Config.threadUpdateProject_location.showProcess(ActivityMovefolderproject.this, mhandler,Projectid,fid);				
						}
						}
					}
				}
		);

		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityMovefolderproject.this.finish();
			}
		});
	}
}
