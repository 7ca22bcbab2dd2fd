/*
 * Lets the user type a contact search term and start the search. Any non-empty text shows a
 * clickable "搜索:" row that repeats the term. Tapping that row starts ThreadSearchContact with the
 * text, unless one is already held in Config. Its reply reaches mHandler: message 0 opens
 * ActivitySearchLxrResult, which lists Config.Search_Lxr, and message 1 shows a no-result toast.
 * The soft keyboard opens half a second after the screen is built.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.thread.ThreadSearchContact;
import com.cysavik.util.Config;
import com.cysavik.util.Search_Lxr;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActivitySearchLxr extends Activity {
	
	ImageView fanhui;
	EditText mobile;
	TextView search;
	TextView search0;
	RelativeLayout rl_search;
	TextView cancelButton;
	ActivityContextinfo.pictureAdapter adapter;
	
	int[]images = {R.drawable.context_icon12};
	int[]images2 = {R.drawable.project_icon5, 0};
	List<Search_Lxr> search_lxr = new ArrayList<Search_Lxr>();
	ListView search_list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchlxr);
		
		view();
	}

	protected void view() {
		
		mobile = (EditText) findViewById(R.id.mobile);
		search = (TextView) findViewById(R.id.search);
		search0 = (TextView) findViewById(R.id.search0);
		rl_search =(RelativeLayout) findViewById(R.id.rl_search);
		fanhui = (ImageView) findViewById(R.id.back);
		cancelButton = (TextView) findViewById(R.id.quxiao);
		search_list =(ListView) findViewById(R.id.search_list);
		
		// The field must be focusable in touch mode and hold focus before the delayed keyboard
		// request can attach input to it.
		mobile.setFocusable(true);
		mobile.setFocusableInTouchMode(true);
	    mobile.requestFocus(); 
	    // 延迟弹出软键盘
	    final Timer timer = new Timer();  
	    // A one-shot 500 ms delay: the task cancels its own Timer on its first run, so the timer's
	    // thread ends and the task does not run again.
	    timer.schedule(new TimerTask(){  
	        @Override  
	        public void run() { 
	        	timer.cancel();
	        	InputMethodManager inputManager = (InputMethodManager) mobile.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
	            inputManager.showSoftInput(mobile, 0);  
	        } },500);  
		
		
		fanhui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing the text fires onTextChanged, which hides the search row and this
				// cancel button.
				mobile.setText("");
			}
		});
		
		mobile.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// An empty field hides the search row and the cancel button; any other text shows
				// both and copies the text into the search label.
				if(mobile.getText().toString().equals("")){
					search0.setText("");
					rl_search.setVisibility(View.GONE);
					cancelButton.setVisibility(View.GONE);
				}else{
					rl_search.setVisibility(View.VISIBLE);
					search0.setText("搜索:");
					search.setText(mobile.getText());
					cancelButton.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		rl_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only one search thread at a time: taps are ignored while Config still holds an
				// earlier ThreadSearchContact.
				if (Config.threadsearchcontact == null) {
					Config.threadsearchcontact = new ThreadSearchContact();
					Config.threadsearchcontact.showProcess(ActivitySearchLxr.this,mHandler,mobile.getText().toString());
				}
			}
		});
		
	}
	/**
	 * Message 0 means results were found and opens the result screen; message 1 means none were
	 * found; other values are ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				Intent intent = new Intent(ActivitySearchLxr.this, ActivitySearchLxrResult.class);
			    startActivityForResult(intent, 0);
				break;
			case 1:
				Toast.makeText(getApplicationContext(), "未搜索到结果！",Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
