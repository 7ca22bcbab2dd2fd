/*
 * Shows and edits one context's properties. onCreate reads the context id and type from the intent
 * and starts ThreadGetContext_one. Its message 1 fills the name, icon, status, lxdh and lxyx from
 * Config.context_one, and only then wires the click handlers. The lxdh and lxyx rows open their
 * own editor activities, which send edited text back by broadcast to the receiver registered in
 * onResume. The confirm tap sends the name, both values, status code and icon index to
 * ThreadUpdateContext_one, and mhandler2 closes the screen on success or toasts on failure.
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
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.cysavik.thread.ThreadGetContext_one;
import com.cysavik.thread.ThreadUpdateContext_one;
import com.cysavik.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 情境属性编辑界面
 */
public class ActivityContextsx extends Activity {
	ImageView fanhui, wancheng, tubiao;
	RelativeLayout zhuangtai;
	EditText name;
	/**
	 * Context id sent with the update; onCreate copies contextid into it.
	 */
	String id = "";
	String type;
	/**
	 * Index 0 stands for status code 2 and index 1 for code 3, matching ChangeStatus and the
	 * status dialog.
	 */
	private static final String[] zhuangtaiData = { "活跃", "暂停" };
	static String xs_zhuangtai;
	/**
	 * Status code sent on save. Being static, onCreate sees the value left by an earlier instance
	 * (0 on the first run), and the load handler later replaces it with the stored status.
	 */
	static int int_zhuangtai;
	TextView tv_zhuangtai, tv_lxyx, tv_lxdh, biaoti, bt;
	/**
	 * Indexed by int_icon; these are the same four drawables the icon grid looks up by name.
	 */
	int[] contexticon = { R.drawable.context_icon10, R.drawable.context_icon11,
			R.drawable.context_icon12, R.drawable.context_icon13 };
	String contextid, contextname, where;
	/**
	 * Start as the stored LocationX and LocationY, are then replaced by text the editor broadcasts
	 * return, and go out as they stand on save.
	 */
	String lxdh, lxyx;
	LinearLayout r_lxyx, r_lxdh;
	View line3,line4;
	int int_icon;
	// 图标列表
	private int[] imageIds = new int[4];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contextsx);
		Intent intent = getIntent();
		// 得到数据
		Bundle bundle = intent.getExtras();
		where = bundle.getString("where");// where
		contextid = bundle.getString("contextid");// contextid
		contextname = bundle.getString("contextname");// contextname
		type = bundle.getString("type");// type
		id = contextid;
		tubiao = (ImageView) findViewById(R.id.createcontext_image);
		name = (EditText) findViewById(R.id.createcontext_contextname);
		biaoti = (TextView) findViewById(R.id.createcontext_name);
		fanhui = (ImageView) findViewById(R.id.createcontext_fanhui);
		wancheng = (ImageView) findViewById(R.id.createcontext_wancheng);
		zhuangtai = (RelativeLayout) findViewById(R.id.createcontext_zhuangtai);
		tv_zhuangtai = (TextView) findViewById(R.id.createcontext_tv_zhuangtai);
		r_lxdh = (LinearLayout) findViewById(R.id.lin_realname);
		tv_lxdh = (TextView) findViewById(R.id.tv_realname);

		r_lxyx = (LinearLayout) findViewById(R.id.lin_realname2);
		tv_lxyx = (TextView) findViewById(R.id.tv_realname2);
		line3=(View)findViewById(R.id.line3);
		line4=(View)findViewById(R.id.line4);
		
		// Contact contexts show the two value rows and their lines and hide the status row; other
		// types leave these views as the layout declares them.
		if (type.equals("2")) {// 联系人
			r_lxdh.setVisibility(View.VISIBLE);
			r_lxyx.setVisibility(View.VISIBLE);
			line3.setVisibility(View.VISIBLE);
			line4.setVisibility(View.VISIBLE);
			biaoti.setText("联系人属性");
			zhuangtai.setVisibility(View.GONE);
		}
			// Preselects the status dialog row from the static code: 2 gives position 0 and 3
			// gives position 1, while any other value leaves position_zhuangtai at 10000.
			if (int_zhuangtai == 2) {
				xs_zhuangtai = zhuangtaiData[0];
				position_zhuangtai = 0;
			} else if (int_zhuangtai == 3) {
				xs_zhuangtai = zhuangtaiData[1];
				position_zhuangtai = 1;
			}
			// The load starts only while the Config slot is empty; its result arrives on mhandler,
			// which is where view() gets called.
			if (Config.threadGetcontext_one == null) {
				Config.threadGetcontext_one = new ThreadGetContext_one();
				Config.threadGetcontext_one.showProcess(this, mhandler,
						contextid);
			}
	}
	@Override  
	protected void onResume() {
		super.onResume();
		// Listens for both editor actions so returned text lands in lxdh or lxyx; from API 33 the
		// flag keeps the receiver unexported, so only this app's broadcasts reach it.
		IntentFilter intentFilter = new IntentFilter(); 
		 intentFilter.addAction("ActivityContext_lxdh");	
		 intentFilter.addAction("ActivityContext_lxyx");	
		 //注册监听
		 if (Build.VERSION.SDK_INT >= 33) {
		 	this.registerReceiver(Broadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		 } else {
		 	this.registerReceiver(Broadcast, intentFilter);
		 }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(Broadcast);
	}
	/**
	 * Wires every click handler; it runs from the load handler, so taps on these views do nothing
	 * until context data has arrived.
	 */
	private void view() {
		tubiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				createExpressionDialog();
			}
		});
		wancheng.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// An empty name blocks the save, but a name of only spaces passes.
				if (name.getText().toString().isEmpty()) {
					Toast.makeText(ActivityContextsx.this, "请输入情境名称！",
							Toast.LENGTH_SHORT).show();
				} else {
					// int_icon is the loaded icon, or the one picked in the icon dialog.
					if (Config.threadupdatecontext_one == null) {
						// Only one update starts while the Config slot holds a thread; its result
						// comes back on mhandler2.
						Config.threadupdatecontext_one = new ThreadUpdateContext_one();
						Config.threadupdatecontext_one.showProcess(ActivityContextsx.this,
								mhandler2, Config.userid, id,
								name.getText().toString(), lxdh, lxyx, int_zhuangtai, int_icon);
					}
				
				}
			}
		});
		fanhui.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				ActivityContextsx.this.finish();
			}
		});
		// Hands the current value to the editor; the edited text comes back through the broadcast
		// receiver, not as an activity result.
		r_lxdh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(ActivityContextsx.this,
						ActivityContext_lxdh.class);
                Bundle b=new Bundle();
                b.putString("lxdh", lxdh);
                intent.putExtras(b);
				startActivity(intent);
			}
		});
		r_lxyx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(ActivityContextsx.this,
						ActivityContext_lxyx.class);
                Bundle b=new Bundle();
                b.putString("lxyx", lxyx);
                intent.putExtras(b);
				startActivity(intent);
			}
		});
		// Opens a single-choice list of the two statuses; a pick changes the label, position and
		// int_zhuangtai, but nothing is saved until confirm.
		zhuangtai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				final ListView lv = new ListView(ActivityContextsx.this);

				// 设置适配器
				ArrayAdapter adapter = new ArrayAdapter(ActivityContextsx.this,
						R.layout.simple_list_item_single_choice, zhuangtaiData);
				lv
						.setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE); // 指定list的item为单选
				lv.setAdapter(adapter);
				// 生成对话框
				final CustomDialog dialog = new CustomDialog.Builder(
						ActivityContextsx.this).setTitle("状态").setContentView(lv)
						.create(0);
				dialog.show();
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						tv_zhuangtai.setText(zhuangtaiData[arg2]);// 选中的类型传回
						position_zhuangtai = arg2;
						// Example: tapping the second row (arg2 1) shows 暂停 and sets code 3.
						if (arg2 == 0) {
							int_zhuangtai = 2;
						} else if (arg2 == 1) {
							int_zhuangtai = 3;
						}
						dialog.dismiss();
					}
				});

				// Checking the row is posted so it runs after the list has been attached and laid
				// out inside the dialog.
				lv.post(new Runnable() {
					@Override
					public void run() {

						lv.requestFocusFromTouch();
						lv.setItemChecked(position_zhuangtai, true);
					}
				});
			}
		});
	}

	 /**
	  * Only message 1 is handled, and it reads every field below from the first entry of
	  * Config.context_one.
	  */
	 private Handler mhandler = new Handler() {		
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
		               // A type 2 context whose FId is 0 gets no confirm button, so it cannot be
		               // saved from here.
		               if (Config.context_one.get(0).getType().equals("2")
		  						&& Config.context_one.get(0).getFId().equals("0")) {
		  					wancheng.setVisibility(View.GONE);
		  				}
		  				name.setText(Config.context_one.get(0).getContextName());
		  				System.out.println("zt++++++++++++++++>"
		  						+ Integer.parseInt(Config.context_one.get(0)
		  								.getStatus()));
		  				// Adding 4 before % 4 keeps the index in 0..3, as the context lists do. A
		  				// save sends the stored icon back unless another is picked.
		  				int_icon = (Integer.parseInt(Config.context_one.get(0).getIcon()) + 4) % 4;
		  				// Example: a stored icon of 6 gives (6 + 4) % 4 = 2 and shows
		  				// contexticon[2]; a stored -1 gives 3.
		  				tubiao.setImageResource(contexticon[int_icon]);
		  				tv_zhuangtai.setText(ChangeStatus(Config.context_one.get(0)
		  						.getStatus()));
		  				lxdh = Config.context_one.get(0).getLocationX();
		  				tv_lxdh.setText(lxdh);
		  				lxyx = Config.context_one.get(0).getLocationY();
		  				tv_lxyx.setText(lxyx);
		  				// Parsed here so that a save without opening the status dialog sends the
		  				// stored code; a non-numeric status throws NumberFormatException, as in
		  				// the print above.
		  				int_zhuangtai = Integer.parseInt(Config.context_one.get(0)
		  						.getStatus());
		  				// For the context named 联系人 with type 2, this hides the value rows and
		  				// lines that onCreate made visible.
		  				if (Config.context_one.get(0).getContextName().equals("联系人")) {
		  					if (type.equals("2")) {// 联系人
		  						r_lxdh.setVisibility(View.GONE);
		  						r_lxyx.setVisibility(View.GONE);
		  						line3.setVisibility(View.GONE);
		  						line4.setVisibility(View.GONE);
		  					}
		  				}

		  				// Listeners are wired only after the fields are filled; each further
		  				// message 1 sets them again.
		  				view();

                    break;
				default:
					break;
				}
			}
		};

	// 返回修改成功，自动finish
	private Handler mhandler2 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ActivityContextsx.this.finish();// 返回修改成功，自动finish
				break;
			case 1:
				Toast.makeText(getApplicationContext(), "失败",
						Toast.LENGTH_SHORT).show();// 返回修改不成功，toast失败
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Both checks run on every broadcast, and each editor sends only its own action, so only the
	 * matching field and label change.
	 */
	private BroadcastReceiver Broadcast = new BroadcastReceiver() {  
  
	     //重写onReceive method  
	     @Override  
	     public void onReceive(Context context, Intent intent) {  
	         String action = intent.getAction();  
	         if(action.equals("ActivityContext_lxdh")){  
	             lxdh = intent.getExtras().getString("lxdh");  
	             tv_lxdh.setText(lxdh);
	         }  
	       if(action.equals("ActivityContext_lxyx")){  
	             lxyx = intent.getExtras().getString("lxyx");  
	             tv_lxyx.setText(lxyx);
	         }  
	     }  
	};
	/**
	 * 图标选择对话框
	 */
	private void createExpressionDialog() {
		// Shows the four icons in a grid dialog; a tap stores the position in int_icon and shows
		// that icon, and the next save sends it.
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		GridView view = createGridView();
		final CustomDialog dialog = builder.setTitle("图标选择").setContentView(view)
				.create(0);
		dialog.show();
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						imageIds[arg2 % imageIds.length]);

				ImageSpan imageSpan = new ImageSpan(ActivityContextsx.this,
						bitmap);
				String str = null;
				if (arg2 < 10) {
					str = "context_icon1" + arg2;
				} else if (arg2 < 100) {
					str = "f0" + arg2;
				} else {
					str = "f" + arg2;
				}
				// The grid has four cells, so arg2 runs from 0 to 3 and indexes contexticon
				// directly; for example, the third cell gives int_icon 2 and context_icon12.
				int_icon=arg2;
				SpannableString spannableString = new SpannableString(str);

				spannableString.setSpan(imageSpan, 0, 4,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tubiao.setImageResource(contexticon[arg2]);
				dialog.dismiss();
			}
		});

	}

	/**
	 * Row checked when the status dialog opens. It holds 0 or 1 after a pick or when onCreate
	 * matched a code, and stays 10000 otherwise.
	 */
	int position_zhuangtai = 10000;

	/**
	 * 创建GridView
	 */
	private GridView createGridView() {
		// For i from 0 to 3 the field name is context_icon1 plus i, so the grid shows
		// context_icon10 through context_icon13, the same drawables as contexticon.
		final GridView view = new GridView(this);
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 4; i++) {
			try {
				int resourceId = 0;
				if (i < 10) {
					resourceId = Integer.parseInt(R.drawable.class
							.getDeclaredField("context_icon1" + i).get(null)
							.toString());
					System.out.println("resourceId" + resourceId);
				} else if (i < 100) {
					resourceId = Integer.parseInt(R.drawable.class
							.getDeclaredField("f0" + i).get(null).toString());
				} else {
					resourceId = Integer.parseInt(R.drawable.class
							.getDeclaredField("f" + i).get(null).toString());
				}

				// If any caught reflection or parse failure occurs, imageIds[i] keeps 0 and the
				// cell is still added with that value.
				imageIds[i] = resourceId;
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

			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", imageIds[i]);
			listItems.add(listItem);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems,
				R.layout.team_layout_single_expression_cell, new String[] {
						"image", }, new int[] { R.id.image, });
		view.setAdapter(simpleAdapter);
		view.setNumColumns(4);
		view.setBackgroundColor(Color.rgb(255, 255, 255));
		view.setHorizontalSpacing(1);
		view.setVerticalSpacing(1);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		view.setGravity(Gravity.CENTER);
		return view;
	}

	/**
	 * Maps status codes to labels: 2 gives 活跃, 3 gives 暂停 and anything else gives 无; a null status
	 * throws.
	 */
	public String ChangeStatus(String Status) {
		if (Status.equals("2")) {
			return "活跃";
		} else if (Status.equals("3")) {
			return "暂停";
		} else {
			return "无";
		}
	}
}
