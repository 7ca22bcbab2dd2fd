/*
 * Lets the user pick a new place for one action, whose id comes from the launching intent, from
 * one of two server lists. onResume starts a project-list fetch that reports to whandler. Its
 * message 1 starts an action-list fetch that reports to whandler1, whose message 1 runs view() to
 * build both lists from Config's static lists. The switch chooses which list is shown. Tapping a
 * row starts an update thread that reports to mhandler, which closes the screen on 0 or shows a
 * toast on 1.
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.setting.CheckSwitchButton;
import com.cysavik.thread.ThreadGetAction_list_all;
import com.cysavik.thread.ThreadGetProject_list_move;
import com.cysavik.thread.ThreadUpdateAction_location1;
import com.cysavik.thread.ThreadUpdateAction_location2;
import com.cysavik.util.Config;

public class ActivityMoveaction extends Activity{
	CheckSwitchButton kaiguan;
	TextView tv_xd;
	TextView tv_xm;
	ListView lvn;
	ListView lvw;
	TextView tv_nei;
	TextView tv_wai;
	String type;
	String ActionId;
	ImageView back;
	 /**
	  * Receives the project-list fetch result; message 1 chains the second fetch so that both
	  * Config lists are filled before view() runs.
	  */
	 public Handler whandler = new Handler(){
		  @Override
		  public void handleMessage(Message msg) {
		   switch (msg.what) {
		   case 1:
			   // The shared static field acts as a guard: a new fetch is created only when none is
			   // held, so an existing one is never replaced.
			   if(Config.threadGetAction_list_all ==null){
				   Config.threadGetAction_list_all = new ThreadGetAction_list_all();
				   Config.threadGetAction_list_all.showProcess(ActivityMoveaction.this, whandler1,ActionId);
				   }
			   System.out.println("!@#09876");
		   break;
		  }
		  }
		};
		 /**
		  * Message 1 arrives after the action-list fetch, so only here are both lists ready to be
		  * bound.
		  */
		 public Handler whandler1 = new Handler(){
			  @Override
			  public void handleMessage(Message msg) {
			   switch (msg.what) {
			   case 1:
			    view();
			    System.out.println("!@#098765");
			   break;
			  }
			  }
			};
		 /**
		  * Result of either update thread: 0 closes the screen; 1 shows a short failure toast and
		  * leaves the screen open so the user can pick again.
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
		setContentView(R.layout.moveaction);
		Intent intent = getIntent();
		
		// getExtras() is dereferenced directly, so starting this activity without extras throws
		// here; a missing key just leaves ActionId null.
		ActionId = intent.getExtras().getString("ActionId");
		System.out.println("ActionId"+ActionId);
		
	}
	protected void onResume() {
		super.onResume();
		// A fetch starts only when Config holds none, so a later resume while the field is still
		// set starts nothing new.
		if(Config.threadGetProject_list_move ==null){
			Config.threadGetProject_list_move = new ThreadGetProject_list_move();
			Config.threadGetProject_list_move.showProcess(ActivityMoveaction.this, whandler,ActionId);
			System.out.println("!@#0987");
			System.out.println("Config.GetProject_list_move.size()"+Config.GetProject_list_move.size());
		}	
	}
	/**
	 * Binds the widgets and fills both lists from Config; it depends on both static lists already
	 * being loaded, which is why it runs only from whandler1.
	 */
	public void view(){
		kaiguan = (CheckSwitchButton)findViewById(R.id.moveaction_switch); 
		tv_xm = (TextView)findViewById(R.id.tv_xm);
		tv_xd = (TextView)findViewById(R.id.tv_xd);
		tv_nei=(TextView)findViewById(R.id.moveaction_nei);
		tv_wai=(TextView)findViewById(R.id.moveaction_wai);
		lvn = (ListView)findViewById(R.id.ad_listn);
		lvw = (ListView)findViewById(R.id.ad_listw);
		back = (ImageView)findViewById(R.id.back);
		
		String[] listn; 
		String[] listw; 
		// Each list gets an adapter and click listener only when its Config source is non-empty;
		// an empty source leaves that ListView blank and unclickable.
		if(Config.GetAction_list_all.size()>0){
			listn = new String[Config.GetAction_list_all.size()]; 
		
		// Names are copied in order, so row i maps back to GetAction_list_all.get(i); the click
		// handler relies on this.
		for(int i = 0;i < Config.GetAction_list_all.size() ;i++){
			listn[i] = Config.GetAction_list_all.get(i).getName();
		}
		System.out.println("listw.length"+listn.length);
		lvn.setAdapter(new ArrayAdapter(this, R.layout.simple_list_item_single_choice, listn));
		lvn.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		lvn.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The tapped position indexes Config.GetAction_list_all directly, and
						// ActionId plus that entry's id go to the update thread; no update starts
						// while one is still held.
						if(Config.threadUpdateAction_location1 == null){
							Config.threadUpdateAction_location1 = new ThreadUpdateAction_location1();
							Config.threadUpdateAction_location1.showProcess(ActivityMoveaction.this, mhandler,ActionId, Config.GetAction_list_all.get(position).getId());
						}
						 
					}
				} 
		);
			   }
		if(Config.GetProject_list_move.size()>0){
			listw = new String[Config.GetProject_list_move.size()]; 
				for(int i = 0;i < Config.GetProject_list_move.size() ;i++){
				listw[i] = Config.GetProject_list_move.get(i).getName();
			}
			System.out.println("listw.length"+listw.length);
			lvw.setAdapter(new ArrayAdapter(this, R.layout.simple_list_item_single_choice, listw));
			lvw.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			
			lvw.setOnItemClickListener(
					new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// Same as the other list, but the target id comes from
							// Config.GetProject_list_move at the tapped position.
							if(Config.threadUpdateAction_location2 == null){
								Config.threadUpdateAction_location2 = new ThreadUpdateAction_location2();
								Config.threadUpdateAction_location2.showProcess(ActivityMoveaction.this, mhandler,ActionId, Config.GetProject_list_move.get(position).getId());
							}
						}
					}
					
					
			);
				   }
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Checked shows tv_xm, tv_wai and lvw and sets type "0"; unchecked shows tv_xd, tv_nei and
		// lvn and sets type "1". Until the first toggle, visibility comes from the layout.
		kaiguan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			 
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) { 
					tv_xd.setVisibility(View.GONE);
					tv_xm.setVisibility(View.VISIBLE);
					tv_wai.setVisibility(View.VISIBLE);
					tv_nei.setVisibility(View.GONE);
					lvn.setVisibility(View.GONE);
					lvw.setVisibility(View.VISIBLE);
					type ="0";
				}else{
					
					tv_xm.setVisibility(View.GONE);
					tv_xd.setVisibility(View.VISIBLE);
					tv_wai.setVisibility(View.GONE);
					tv_nei.setVisibility(View.VISIBLE);
					lvw.setVisibility(View.GONE);
					lvn.setVisibility(View.VISIBLE);
					type="1";
				}	
			}

		}); 
	}
}
