/*
 * Creates a contact-type context: it collects a name, an icon and, unless type is "2", a status,
 * and it also holds a phone and an email. Tapping the phone or email row opens
 * ActivityContext_lxdh or ActivityContext_lxyx with the current value. New values come back as
 * broadcasts, which the receiver registered in onResume writes into lxdh, lxyx and their labels.
 * The done button passes name, phone, email, status code and icon index to a ThreadCreateContext
 * kept in Config. mhandler then closes the screen on message 0 or shows a failure toast on message
 * 1.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.thread.ThreadCreateContext;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCreateContext_lxr extends Activity {

	ImageView fanhui;
	/**
	 * Filled from the launching Intent's extras. onCreate compares type with equals, so callers
	 * must supply it.
	 */
	String where,Fid, type;
	ImageView tubiao;
	EditText contextname;
	RelativeLayout zhuangtai;

	String zhuangtaih = "";  //状态
	// 联系人，电话邮箱
	String lxdh, lxyx;
	LinearLayout r_lxdh, r_lxyx;
	TextView tv_lxdh, tv_lxyx;
	TextView tv_zhuangtai;
	
	/**
	 * Status labels. Row 0 maps to code "2" and row 1 to code "3".
	 */
	private static final String[] zhuangtaiData = {"活跃","暂停"};

	ImageView wancheng;
	/**
	 * Selected status row, used to pre-check that row when the dialog is reopened.
	 */
	int zt_postion=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createcontext2);

		// getExtras is dereferenced at once, so the screen must be started with extras.
		Bundle b = this.getIntent().getExtras();
		// 接收的Fid
		Fid = b.getString("Fid");
		where = b.getString("where");
		type = b.getString("type");
		
        r_lxdh = (LinearLayout) this.findViewById(R.id.lin_realname);
		tv_lxdh = (TextView) this.findViewById(R.id.tv_realname);

		r_lxyx = (LinearLayout) this.findViewById(R.id.lin_realname2);
		tv_lxyx = (TextView) this.findViewById(R.id.tv_realname2);

		tubiao         = (ImageView) this.findViewById(R.id.createcontext_image);
        fanhui         = (ImageView) this.findViewById(R.id.createcontext_fanhui);
        wancheng       = (ImageView) this.findViewById(R.id.createcontext_wancheng);
        contextname    = (EditText) this.findViewById(R.id.createcontext_contextname);
        zhuangtai      = (RelativeLayout)this.findViewById(R.id.createcontext_zhuangtai);
        
        tv_zhuangtai   = (TextView) this.findViewById(R.id.createcontext_tv_zhuangtai);

		System.out.println("type1+++++>"+type);	

        // Type "2" hides the status row, leaving zhuangtaih at its default "2".
        if(type.equals("2")){
			System.out.println("type2+++++>"+type);	
        	zhuangtai.setVisibility(View.GONE);
        }
        
        
		//状态
		tv_zhuangtai.setText(zhuangtaiData[0]);
		zhuangtaih = "2";
		
		// Listeners are wired in view() only after every view above has been found, since each
		// handler uses those fields.
		view();

	}

	// 广播接收联系电话和联系邮箱
	private BroadcastReceiver Broadcast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The action names match those added to the filter in onResume. Each value is stored
			// for the next edit or create and shown in its row.
			String action = intent.getAction();
			if (action.equals("ActivityContext_lxdh")) {
				lxdh = intent.getExtras().getString("lxdh");
				tv_lxdh.setText(lxdh);
			}
			if (action.equals("ActivityContext_lxyx")) {
				lxyx = intent.getExtras().getString("lxyx");
				tv_lxyx.setText(lxyx);
			}
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ActivityContext_lxdh");
		intentFilter.addAction("ActivityContext_lxyx");
		// From API 33, a receiver registered at runtime must declare whether it is exported.
		// RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(Broadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(Broadcast, intentFilter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is removed only here, not in onPause, so it still gets the broadcasts sent
		// while the phone or email screen is in front.
		unregisterReceiver(Broadcast);
	}


	// 联系人
	public void view() {
		// The current phone value, possibly null, is passed so the edit screen can show it. The
		// new value comes back by broadcast, not as an activity result.
		r_lxdh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityCreateContext_lxr.this,
						ActivityContext_lxdh.class);
				Bundle b = new Bundle();
				b.putString("lxdh", lxdh);
				intent.putExtras(b);
				startActivity(intent);
			}

		});

		// Same pattern as the phone row: the email value goes out in the extras and comes back
		// through the receiver.
		r_lxyx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityCreateContext_lxr.this,
						ActivityContext_lxyx.class);
				Bundle b = new Bundle();
				b.putString("lxyx", lxyx);
				intent.putExtras(b);
				startActivity(intent);
			}

		});
		// Back always opens ActivityContext and then finishes this screen.
		fanhui.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View arg0) {
	              
				Intent intent = new Intent(ActivityCreateContext_lxr.this,ActivityContext.class);
				startActivity(intent);
				finish();
		}
	});
	//图标选择
	tubiao.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View arg0) {
			createExpressionDialog(); 
		}
	});
	
	
    //设置状态事件
	zhuangtai.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// A new list and dialog are built on every tap. Single-choice mode lets the row at
			// zt_postion appear checked.
			final ListView lv = new ListView(ActivityCreateContext_lxr.this);
			lv.setAdapter(new ArrayAdapter<String>(ActivityCreateContext_lxr.this, R.layout.simple_list_item_single_choice, zhuangtaiData));
			lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			final CustomDialog dialog = new CustomDialog.Builder(ActivityCreateContext_lxr.this).setTitle("状态").setContentView(lv).create(0);
			dialog.show();
			
			lv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					tv_zhuangtai.setText(zhuangtaiData[arg2]);
					zt_postion = arg2;
					if(zt_postion==0){
						zhuangtaih = "2";//状态：2活跃
					}else if(zt_postion==1){
						zhuangtaih = "3";//状态：3暂停
					}
					dialog.dismiss();
				}
			});
			
			// Posted so that the check is applied after the list is attached and laid out in the
			// shown dialog.
			lv.post(new Runnable() {
				public void run() {
					lv.requestFocusFromTouch();
					lv.setItemChecked(zt_postion, true);
				}
			});
		}
	});
	
	
	//完成 按钮点击事件
	wancheng.setOnClickListener(new OnClickListener(){
		@Override
		public void onClick(View v){		
			// Checks run in order: network, then a non-empty name, then that no create thread is
			// held in Config. A tap while Config.threadcreatecontext is set does nothing.
			if(ReadInternet.isNetworkConnected(ActivityCreateContext_lxr.this)){
				if(contextname.getText().toString().isEmpty()){
					Toast.makeText(ActivityCreateContext_lxr.this,"请输入联系人名称！", Toast.LENGTH_SHORT).show();
				}else if(Config.threadcreatecontext == null){
					Config.threadcreatecontext = new ThreadCreateContext();
					// Phone and email are passed as held, which is null if no broadcast ever set
					// them.
					Config.threadcreatecontext.showProcess(ActivityCreateContext_lxr.this, mhandler, Fid, contextname.getText().toString(), lxdh, lxyx,zhuangtaih,int_icon);
					System.out.println("250++++>"+lxdh + lxyx);
				}
			}else{
				Toast.makeText(getApplicationContext(), Config.noNet, Toast.LENGTH_SHORT).show();
			}
		}
	});
	
	}
	// 图标选择
	
	int int_icon;
	/**
	 * Header drawable for each grid position. Its order must match the cells built by
	 * createGridView, since int_icon indexes both.
	 */
	int[] contexticon = {R.drawable.context_icon10,R.drawable.context_icon11,R.drawable.context_icon12,R.drawable.context_icon13};
	/**
	 * Filled by createGridView. A slot whose reflective lookup fails keeps its previous value,
	 * which is 0 at first.
	 */
	private int[] imageIds = new int[4];
	/**
	 * Opens the icon grid in a CustomDialog. Picking a cell stores its position in int_icon, shows
	 * contexticon at that position in the header and closes the dialog. createGridView must run
	 * before the handler, because it fills imageIds.
	 */
	private void createExpressionDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		GridView gridView = createGridView();
		final CustomDialog dialog = builder.setTitle("图标选择").setContentView(gridView).create(0);
		dialog.show();

		gridView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The modulo keeps the index within the four slots of imageIds; for example,
				// position 3 reads imageIds[3].
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),imageIds[position % imageIds.length]);
				ImageSpan imageSpan = new ImageSpan(ActivityCreateContext_lxr.this, bitmap);
				String str = "";
				if (position < 10) {
					str += "context_icon1" + position;
				} else if (position < 100) {
					str += "f0" + position;
				} else {
					str += "f" + position;
				}
				int_icon = position;
				SpannableString spannableString = new SpannableString(str);
				spannableString.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tubiao.setImageResource(contexticon[position]);
				dialog.dismiss();
			}
		});
	}

	/**
	 * 生成gridView
	 */
	private GridView createGridView() {
		// Builds a four-column grid of four icons. Each id is read by reflection from R.drawable
		// as context_icon1 plus the index, so indices 0 to 3 read context_icon10 to
		// context_icon13.
		GridView view = new GridView(this);
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 4; i++) {
			try {
				if (i < 10) {
					Field field = R.drawable.class.getDeclaredField("context_icon1" + i);
					// The static field is read as an Object and its string is parsed back to an
					// int. Errors are printed, and the cell is still added with whatever id the
					// slot holds.
					int resourceId = Integer.parseInt(field.get(null).toString());
					System.out.println("resourceId"+resourceId);

					imageIds[i] = resourceId;
				} else if (i < 100) {
					Field field = R.drawable.class.getDeclaredField("f0" + i);
					int resourceId = Integer.parseInt(field.get(null).toString());
					imageIds[i] = resourceId;
				} else {
					Field field = R.drawable.class.getDeclaredField("f" + i);
					int resourceId = Integer.parseInt(field.get(null).toString());
					imageIds[i] = resourceId;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

			// Each cell is a map whose "image" key the SimpleAdapter binds to R.id.image in the
			// cell layout.
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", imageIds[i]);
			listItems.add(listItem);
		}

		SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems,R.layout.team_layout_single_expression_cell, new String[] { "image" },new int[] { R.id.image});

		view.setAdapter(simpleAdapter);
		view.setNumColumns(4);
		view.setBackgroundColor(Color.rgb(255, 255, 255));  
		view.setHorizontalSpacing(1);  
		view.setVerticalSpacing(1);  
		view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));  
		view.setGravity(Gravity.CENTER);  
		return view;
	}
	
	//完成 创建情境用线程
	private Handler mhandler = new Handler() {
		// Messages from the create thread: what 0 closes the screen and what 1 shows a
		// creation-failed toast. Any other code is ignored.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				finish();
				break;
			case 1:
	            Toast.makeText(getApplicationContext(), "创建失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	
}
