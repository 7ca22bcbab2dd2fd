/*
 * Drives the screen for creating a perspective. The user picks an icon, types a name and chooses a
 * value for each option from single-choice list dialogs, or from a multi-choice dialog for the
 * focus. Each pick is written to three places: the TextView that shows it, a position_ field that
 * re-checks that row when the dialog opens again, and an int_ code (or string_jujiao) that goes to
 * the worker thread. The mode choice decides which focus and filter lists are offered. Tapping the
 * done label checks the network and that every field is filled, then starts
 * ThreadCreatePerspective. Its success message starts a list refresh, and when that finishes the
 * screen returns to ActivityPerspective.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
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
import com.cysavik.help.CustomMultiChoiceDialog;
import com.cysavik.thread.ThreadCreatePerspective;
import com.cysavik.thread.ThreadGetPerspective_list1;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 创建透视
 */
public class ActivityCreatePerspective extends Activity {
	
	LinearLayout l;
	ImageView back;
	ImageView tubiao;
	EditText property_name;
	TextView property_wancheng;
	TextView property_moshi;
	TextView property_chongfu;
	TextView property_jujiao;
	TextView property_paichu;
	TextView property_guolv;
	TextView property_xdfzfs;
	TextView property_xdpxfs;
	TextView property_kyx;
	TextView property_zhuangtai;
	TextView property_cxsj;
	
	RelativeLayout rl_moshi;
	RelativeLayout rl_chongfu;
	RelativeLayout rl_jujiao;
	RelativeLayout rl_paichu;
	RelativeLayout rl_guolv;
	RelativeLayout rl_xdfzfs;
	RelativeLayout rl_xdpxfs;
	RelativeLayout rl_kyx;
	RelativeLayout rl_zhuangtai;
	RelativeLayout rl_cxsj;
	//三级列表中,用户选择的标识
	int position_moshi=10000;
	/**
	 * Like every position_ field here, this starts at 10000, past the last index of the longest
	 * option list (ten entries), so no row shows as checked until the user picks one.
	 */
	int position_chongfu=10000;
	int position_jujiao=10000;
	int position_paichu=10000;
	int position_guolv=10000;
	int position_xdfzfs=10000;
	int position_xdpxfs=10000;
	int position_kyx=10000;
	int position_zhuangtai=10000;
	int position_cxsj=10000;
	//向线程传递参数
	int int_moshi;
	/**
	 * The int_ fields hold the codes passed to ThreadCreatePerspective. They stay 0 until a pick
	 * sets them. For int_moshi, 0 means no mode has been chosen yet, so the focus and filter rows
	 * do nothing. Some codes differ from the list index; see the filter, sort and availability
	 * handlers.
	 */
	int int_chongfu;
	int int_guolv;
	int int_xdfzfs;
	int int_xdpxfs;
	int int_kyx;
	int int_zhuangtai;
	int int_cxsj;
	/**
	 * Index into mainicon and into the icon grid (0 to 6). It stays 0, the first icon, if the user
	 * never opens the icon dialog.
	 */
	int int_icon;//选择的图标标识
	
	/**
	 * Ordered to match the grid built in createGridView, so a grid position can index this array
	 * directly when the header icon is set.
	 */
	int[] mainicon = {R.drawable.main_icon30,R.drawable.main_icon31,R.drawable.main_icon32,R.drawable.main_icon33,R.drawable.main_icon34,
			R.drawable.main_icon35,R.drawable.main_icon36};
	
	//三级列表选项
	String[] moshi = {"项目","情境"};
	String[] chongfu = {"默认所有 ","重复","不重复"};
	/**
	 * The filter dialog shows the first list in project mode (eight entries) and the second in
	 * context mode (six entries). Their indices map to different codes in the filter handler.
	 */
	String[] guolv_xiangmu = {"所有","剩余","活跃","暂停","停滞","等待","完成","丢弃"};
	String[] guolv_qingjing = {"所有","剩余","活跃","暂停","停滞","丢弃"};
	String[] xdfzfs = {"未分组","情景","项目","截至","开始","已完成","已添加","已更改","已有旗标"};
	/**
	 * Ten entries. The sort handler sends index plus one, so these map to codes 1 through 10.
	 */
	String[] xdpxfs = {"情景","项目","名称","截至","开始","已完成","已添加","已更改","已有旗标","持续时间"};
	String[] kyx = {"所有","剩余","下一个行动","可用","完成"};
	String[] zhuangtai = {"所有","没有旗标","已有旗标","即将截止","截止或已有旗标","截止并已有旗标","截止并没有旗标"};
	String[] cxsj = {"任意持续时间","5分钟","15分钟","30分钟","1小时","大于1小时","未估计"};
	
	//项目的聚焦的选择内容
	String[] jujiao_project_name = new String[Config.pro_all.size()];	//项目名
	/**
	 * The three project arrays are parallel by index (name, id, checked flag). They are sized when
	 * the activity object is built, from Config.pro_all at that moment, and filled in onCreate.
	 */
	String[] jujiao_project_id = new String[Config.pro_all.size()];		//项目的id
	boolean[] jujiao_project_xuanze = new boolean[Config.pro_all.size()];//用户选择
	//情境的聚焦的选择内容
	String[] jujiao_context_name = new String[Config.contextc.size()];	//情景名
	/**
	 * The context arrays follow the same parallel layout, sized from Config.contextc.
	 */
	boolean[] jujiao_context_xuanze = new boolean[Config.contextc.size()];//用户选择
	String[] jujiao_context_id = new String[Config.contextc.size()];		//情景的id
	
	/**
	 * Comma-separated ids of the checked focus items, rebuilt each time a focus dialog is
	 * confirmed. It is null until then, and it is what the worker thread receives.
	 */
	String string_jujiao;
	/**
	 * Kept as a field so the confirm listeners can read the checked items of the most recently
	 * opened focus dialog.
	 */
	CustomMultiChoiceDialog.Builder multiChoiceDialogBuilder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createperspective);
		// Views and listeners are wired before the focus arrays are filled. No listener reads
		// those arrays until the user taps, so this order is fine.
		view();
		// Copies each project's name and id into the parallel arrays and clears every checked
		// flag. The first focus dialog therefore opens with nothing checked.
		for (int i = 0; i < Config.pro_all.size(); i++) {
			System.out.println("Config.pro_all.size()"+Config.pro_all.size());
			jujiao_project_name[i] = Config.pro_all.get(i).getName();
			jujiao_project_id[i] = Config.pro_all.get(i).getId();
			jujiao_project_xuanze[i]=false;
		}
		// Same copy for contexts. An empty Config.contextc leaves zero-length arrays and an empty
		// context focus dialog.
		for (int i = 0; i < Config.contextc.size(); i++) {
			jujiao_context_name[i] = Config.contextc.get(i).getContextName();
			jujiao_context_id[i] = Config.contextc.get(i).getId();
			jujiao_context_xuanze[i]=false;
		}
	}

	/**
	 * Finds every view in createperspective and attaches click handlers. Each option row opens a
	 * dialog whose pick updates the label, the position_ field and the int_ code.
	 */
	protected void view() {
		
		tubiao=(ImageView) findViewById(R.id.perspectiveproperty_im1);
		property_name=(EditText) findViewById(R.id.perspectiveproperty_name);
		property_wancheng=(TextView) findViewById(R.id.perspectiveproperty_wc);
		property_moshi=(TextView) findViewById(R.id.perspectiveproperty_moshi);
		property_chongfu=(TextView) findViewById(R.id.perspectiveproperty_chongfu);
		property_jujiao=(TextView) findViewById(R.id.perspectiveproperty_jujiao);
		property_paichu=(TextView) findViewById(R.id.perspectiveproperty_paichu);
		property_guolv=(TextView) findViewById(R.id.perspectiveproperty_guolv);
		property_xdfzfs=(TextView) findViewById(R.id.perspectiveproperty_xdfzfs);
		property_xdpxfs=(TextView) findViewById(R.id.perspectiveproperty_xdpxfs);
		property_kyx=(TextView) findViewById(R.id.perspectiveproperty_kyx);
		property_zhuangtai=(TextView) findViewById(R.id.perspectiveproperty_zhuangtai);
		property_cxsj=(TextView) findViewById(R.id.perspectiveproperty_cxsj);
		
		rl_moshi=(RelativeLayout) findViewById(R.id.perspectiveproperty_le1);
		rl_chongfu=(RelativeLayout) findViewById(R.id.perspectiveproperty_le2);
		rl_jujiao=(RelativeLayout) findViewById(R.id.perspectiveproperty_le3);
		rl_paichu=(RelativeLayout) findViewById(R.id.perspectiveproperty_le4);
		rl_guolv=(RelativeLayout) findViewById(R.id.perspectiveproperty_rl_gl);
		rl_xdfzfs=(RelativeLayout) findViewById(R.id.perspectiveproperty_rl_xdfzfs);
		rl_xdpxfs=(RelativeLayout) findViewById(R.id.perspectiveproperty_rl_xdpxfs);
		rl_kyx=(RelativeLayout) findViewById(R.id.perspectiveproperty_rl_kyx);
		rl_zhuangtai=(RelativeLayout) findViewById(R.id.perspectiveproperty_rl_zt);
		rl_cxsj=(RelativeLayout) findViewById(R.id.perspectiveproperty_rl_cxsj);
		
		// Closing starts ActivityPerspective again and finishes this screen instead of just
		// popping back, so nothing chosen here is kept.
		back=(ImageView) findViewById(R.id.perspectiveproperty_close);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ActivityCreatePerspective.this,ActivityPerspective.class);
				startActivity(intent);
				finish();
			}
		});
		
	    tubiao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createExpressionDialog();
			}
		});
		
		//选项的点击事件的 实现
		//模式,3级菜单
		rl_moshi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				//设置对话框内容
				final ListView lv=new ListView(ActivityCreatePerspective.this);
				// Every single-choice option below uses the same pattern: a fresh ListView in
				// single-choice mode wrapped in a CustomDialog, an item listener that stores the
				// pick and dismisses, and a posted task that re-checks the previous pick.
				ArrayAdapter<String> ad=new ArrayAdapter<String>(ActivityCreatePerspective.this, R.layout.simple_list_item_single_choice,moshi);
				lv.setAdapter(ad);
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				
				final CustomDialog dialog=new CustomDialog
						.Builder(ActivityCreatePerspective.this)
						.setTitle("模式")
						.setContentView(lv)
						.create(0);
				dialog.show();
				
				lv.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						
						// Switching mode clears the focus and filter labels and the filter
						// position, because those options come from mode-specific lists. Picking
						// the same mode again keeps them.
						if (position_moshi!=arg2) {
							property_jujiao.setText("");
							property_guolv.setText("");
							position_guolv=10000;
						}
						property_moshi.setText(moshi[arg2]);
						position_moshi=arg2;
						System.out.println("arg2:"+arg2+"position_moshi:"+position_moshi);
						/**
						 * int_moshi
						 * 1：项目             2：情境
						 */
						if (arg2==0) {
							// Maps row 0 (project) to 1 and row 1 (context) to 2. The focus and
							// filter handlers branch on these two values.
							int_moshi=1;
						}else if (arg2==1) {
							int_moshi=2;
						}
						
						dialog.dismiss();
					}
				});
				//选项的默认选中
				lv.post(new Runnable() {
					
					@Override
					public void run() {
						// Posted so it runs after the dialog has attached the list. Touch focus
						// lets the checked state show, and setItemChecked marks the earlier pick.
						lv.requestFocusFromTouch();
						lv.setItemChecked(position_moshi, true);
					}
				});
			}
		});
		//重复
		rl_chongfu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				//设置对话框内容
				final ListView lv=new ListView(ActivityCreatePerspective.this);
				ArrayAdapter<String> ad=new ArrayAdapter<String>(ActivityCreatePerspective.this, R.layout.simple_list_item_single_choice,chongfu);
				lv.setAdapter(ad);
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				
				final CustomDialog dialog=new CustomDialog
						.Builder(ActivityCreatePerspective.this)
						.setTitle("重复")
						.setContentView(lv)
						.create(0);
				dialog.show();
				
				lv.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						
						// The repeat code sent to the thread is the row index itself: 0 all, 1
						// repeating, 2 not repeating.
						property_chongfu.setText(chongfu[arg2]);
						position_chongfu=arg2;
						int_chongfu=arg2;
						dialog.dismiss();
					}
				});
				//选项的默认选中
				lv.post(new Runnable() {
					
					@Override
					public void run() {
						lv.requestFocusFromTouch();
						lv.setItemChecked(position_chongfu, true);
					}
				});
			}
		});
		//聚焦   多选
		rl_jujiao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				final ListView lv=new ListView(ActivityCreatePerspective.this);
				// Project mode offers projects and context mode offers contexts. With no mode
				// chosen yet (int_moshi 0) the tap opens nothing.
				if(int_moshi==1){
					/**
					 *多选
					 */
					multiChoiceDialogBuilder = new CustomMultiChoiceDialog.Builder(ActivityCreatePerspective.this);
					// A new builder is stored each time so PositiveClickListener reads the checked
					// items of this dialog. The current checked array is passed in, so earlier
					// choices show as checked.
					CustomMultiChoiceDialog multiChoiceDialog=multiChoiceDialogBuilder
							.setTitle("聚焦")
							.setMultiChoiceItems(jujiao_project_name, jujiao_project_xuanze, null,false)
							.setPositiveButton("确定", new PositiveClickListener())
							.setNegativeButton("取消", null)
							.create();
					
					multiChoiceDialog.show();
				}else if(int_moshi==2){
					/**
					 *多选
					 */
					multiChoiceDialogBuilder = new CustomMultiChoiceDialog.Builder(ActivityCreatePerspective.this);
					// Uses the context arrays, and the confirm listener is PositiveClickListener2,
					// which writes the context ids into string_jujiao.
					CustomMultiChoiceDialog multiChoiceDialog=multiChoiceDialogBuilder
							.setTitle("聚焦")
							.setMultiChoiceItems(jujiao_context_name, jujiao_context_xuanze, null,false)
							.setPositiveButton("确定", new PositiveClickListener2())
							.setNegativeButton("取消", null)
							.create();
					
					multiChoiceDialog.show();
				}
				
			}
		});
		//暂无
		rl_paichu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		//过滤
		rl_guolv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				//设置对话框内容
				final ListView lv=new ListView(ActivityCreatePerspective.this);
				
				// The filter list depends on the mode; with no mode chosen the tap does nothing.
				// position_guolv is shared by both lists and is reset when the mode changes.
				if(int_moshi==1){
					ArrayAdapter<String> ad=new ArrayAdapter<String>(ActivityCreatePerspective.this, R.layout.simple_list_item_single_choice,guolv_xiangmu);
					lv.setAdapter(ad);
					lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					
					final CustomDialog dialog=new CustomDialog
							.Builder(ActivityCreatePerspective.this)
							.setTitle("过滤")
							.setContentView(lv)
							.create(0);
					dialog.show();
					
					lv.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							
							property_guolv.setText(guolv_xiangmu[arg2]);
							position_guolv=arg2;
							// Rows 0 to 5 keep their index as the code. Row 6 (完成) sends 9 and row
							// 7 (丢弃) sends 7.
							if (arg2==0) {
								int_guolv=0;
							}else if (arg2==1) {
								int_guolv=1;
							}else if(arg2==2){
								int_guolv=2;	
							}else if(arg2==3){
								int_guolv=3;
							}else if(arg2==4){
								int_guolv=4;
							}else if(arg2==5){
								int_guolv=5;
							}else if(arg2==6){
								int_guolv=9;
							}else if(arg2==7){
								int_guolv=7;
							}
							dialog.dismiss();
						}
					});
					//选项的默认选中
					lv.post(new Runnable() {
						
						@Override
						public void run() {
							lv.requestFocusFromTouch();
							lv.setItemChecked(position_guolv, true);
						}
					});
				}else if(int_moshi==2){
					ArrayAdapter<String> ad=new ArrayAdapter<String>(ActivityCreatePerspective.this, R.layout.simple_list_item_single_choice,guolv_qingjing);
					lv.setAdapter(ad);
					lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					
					final CustomDialog dialog=new CustomDialog
							.Builder(ActivityCreatePerspective.this)
							.setTitle("过滤")
							.setContentView(lv)
							.create(0);
					dialog.show();
					
					lv.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							
							property_guolv.setText(guolv_qingjing[arg2]);
							position_guolv=arg2;
							// Context filter codes: rows 0 to 4 keep their index and row 5 (丢弃)
							// sends 7. Discard therefore has the same code, 7, in both modes.
							if (arg2==0) {
								int_guolv=0;
							}else if (arg2==1) {
								int_guolv=1;
							}else if(arg2==2){
								int_guolv=2;	
							}else if(arg2==3){
								int_guolv=3;
							}else if(arg2==4){
								int_guolv=4;
							}else if(arg2==5){
								int_guolv=7;
							}
							dialog.dismiss();
						}
					});
					//选项的默认选中
					lv.post(new Runnable() {
						
						@Override
						public void run() {
							lv.requestFocusFromTouch();
							lv.setItemChecked(position_guolv, true);
						}
					});
				}
			}
		});
		//行动分组方式
		rl_xdfzfs.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				//设置对话框内容
				final ListView lv=new ListView(ActivityCreatePerspective.this);
				ArrayAdapter<String> ad=new ArrayAdapter<String>(ActivityCreatePerspective.this, R.layout.simple_list_item_single_choice,xdfzfs);
				lv.setAdapter(ad);
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				
				final CustomDialog dialog=new CustomDialog
						.Builder(ActivityCreatePerspective.this)
						.setTitle("行动分组方式")
						.setContentView(lv)
						.create(0);
				dialog.show();
				
				lv.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						
						property_xdfzfs.setText(xdfzfs[arg2]);
						position_xdfzfs=arg2;
						// The grouping code is the row index, 0 to 8.
						int_xdfzfs=arg2;
						dialog.dismiss();
					}
				});
				//选项的默认选中
				lv.post(new Runnable() {
					
					@Override
					public void run() {
						lv.requestFocusFromTouch();
						lv.setItemChecked(position_xdfzfs, true);
					}
				});
			}
		});
		//行动排序方式
		rl_xdpxfs.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				//设置对话框内容
				final ListView lv=new ListView(ActivityCreatePerspective.this);
				ArrayAdapter<String> ad=new ArrayAdapter<String>(ActivityCreatePerspective.this, R.layout.simple_list_item_single_choice,xdpxfs);
				lv.setAdapter(ad);
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				
				final CustomDialog dialog=new CustomDialog
						.Builder(ActivityCreatePerspective.this)
						.setTitle("行动排序方式")
						.setContentView(lv)
						.create(0);
				dialog.show();
				
				lv.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						
						property_xdpxfs.setText(xdpxfs[arg2]);
						position_xdpxfs=arg2;
						// The sort code is the row index plus one. For example, picking 名称 (row 2)
						// sends 3.
						int_xdpxfs=arg2+1;
						dialog.dismiss();
					}
				});
				//选项的默认选中
				lv.post(new Runnable() {
					
					@Override
					public void run() {
						lv.requestFocusFromTouch();
						lv.setItemChecked(position_xdpxfs, true);
					}
				});
			}
		});
		//可用性
		rl_kyx.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				//设置对话框内容
				final ListView lv=new ListView(ActivityCreatePerspective.this);
				ArrayAdapter<String> ad=new ArrayAdapter<String>(ActivityCreatePerspective.this, R.layout.simple_list_item_single_choice,kyx);
				lv.setAdapter(ad);
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				
				final CustomDialog dialog=new CustomDialog
						.Builder(ActivityCreatePerspective.this)
						.setTitle("可用性")
						.setContentView(lv)
						.create(0);
				dialog.show();
				
				lv.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						
						property_kyx.setText(kyx[arg2]);
						position_kyx=arg2;
						// Rows 0 to 3 keep their index. Row 4 (完成) sends 9, matching the completed
						// code used by the project filter.
						if (arg2==0) {
							int_kyx=0;
						}else if (arg2==1) {
							int_kyx=1;
						}else if(arg2==2){
							int_kyx=2;	
						}else if(arg2==3){
							int_kyx=3;
						}else if(arg2==4){
							int_kyx=9;
						}
						dialog.dismiss();
					}
				});
				//选项的默认选中
				lv.post(new Runnable() {
					
					@Override
					public void run() {
						lv.requestFocusFromTouch();
						lv.setItemChecked(position_kyx, true);
					}
				});
			}
		});
		//状态
		rl_zhuangtai.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				//设置对话框内容
				final ListView lv=new ListView(ActivityCreatePerspective.this);
				ArrayAdapter<String> ad=new ArrayAdapter<String>(ActivityCreatePerspective.this, R.layout.simple_list_item_single_choice,zhuangtai);
				lv.setAdapter(ad);
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				
				final CustomDialog dialog=new CustomDialog
						.Builder(ActivityCreatePerspective.this)
						.setTitle("状态")
						.setContentView(lv)
						.create(0);
				dialog.show();
				
				lv.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						
						property_zhuangtai.setText(zhuangtai[arg2]);
						position_zhuangtai=arg2;
						// The status code is the row index, 0 to 6.
						int_zhuangtai=arg2;
						dialog.dismiss();
					}
				});
				//选项的默认选中
				lv.post(new Runnable() {
					
					@Override
					public void run() {
						lv.requestFocusFromTouch();
						lv.setItemChecked(position_zhuangtai, true);
					}
				});
			}
		});
		//持续时间
		rl_cxsj.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				//设置对话框内容
				final ListView lv=new ListView(ActivityCreatePerspective.this);
				ArrayAdapter<String> ad=new ArrayAdapter<String>(ActivityCreatePerspective.this, R.layout.simple_list_item_single_choice,cxsj);
				lv.setAdapter(ad);
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				
				final CustomDialog dialog=new CustomDialog
						.Builder(ActivityCreatePerspective.this)
						.setTitle("持续时间")
						.setContentView(lv)
						.create(0);
				dialog.show();
				
				lv.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						
						property_cxsj.setText(cxsj[arg2]);
						position_cxsj=arg2;
						// The duration code is the row index, 0 to 6. Row 0 means any duration.
						int_cxsj=arg2;
						dialog.dismiss();
					}
				});
				//选项的默认选中
				lv.post(new Runnable() {
					
					@Override
					public void run() {
						lv.requestFocusFromTouch();
						lv.setItemChecked(position_cxsj, true);
					}
				});
			}
		});
		//完成  完成创建透视
		property_wancheng.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Without a network connection nothing is checked or sent; only the no-network
				// toast appears.
				if(ReadInternet.isNetworkConnected(ActivityCreatePerspective.this)){
				
					// The checks run in screen order and stop at the first empty label, so one
					// toast names the first missing field. The focus check reads the label text,
					// which is set only by confirming a focus dialog.
					if(property_name.getText().toString().isEmpty()){
						Toast.makeText(ActivityCreatePerspective.this, "请输入透视名称！", Toast.LENGTH_SHORT).show();
					}else if(property_moshi.getText().toString().isEmpty()){
						Toast.makeText(ActivityCreatePerspective.this, "请选择模式！", Toast.LENGTH_SHORT).show();
					}else if(property_chongfu.getText().toString().isEmpty()){
						Toast.makeText(ActivityCreatePerspective.this, "请选择重复！", Toast.LENGTH_SHORT).show();
					}else if(property_jujiao.getText().toString().isEmpty()){
						Toast.makeText(ActivityCreatePerspective.this, "请选择聚焦！", Toast.LENGTH_SHORT).show();
					}
					else if(property_guolv.getText().toString().isEmpty()){
						Toast.makeText(ActivityCreatePerspective.this, "请选择过滤！", Toast.LENGTH_SHORT).show();
					}else if(property_xdfzfs.getText().toString().isEmpty()){
						Toast.makeText(ActivityCreatePerspective.this, "请选择行动分组方式！", Toast.LENGTH_SHORT).show();
					}else if(property_xdpxfs.getText().toString().isEmpty()){
						Toast.makeText(ActivityCreatePerspective.this, "请选择行动排序方式！", Toast.LENGTH_SHORT).show();
					}else if(property_kyx.getText().toString().isEmpty()){
						Toast.makeText(ActivityCreatePerspective.this, "请选择可用性！", Toast.LENGTH_SHORT).show();
					}else if(property_zhuangtai.getText().toString().isEmpty()){
						Toast.makeText(ActivityCreatePerspective.this, "请选择状态！", Toast.LENGTH_SHORT).show();
					}else if(property_cxsj.getText().toString().isEmpty()){
						Toast.makeText(ActivityCreatePerspective.this, "请选择持续时间！", Toast.LENGTH_SHORT).show();
					}else{
						// A thread is started only while Config.threadcreateperspective is null,
						// so repeated taps while one is set start nothing new.
						if(Config.threadcreateperspective==null){
							Config.threadcreateperspective=new ThreadCreatePerspective();
							
							// Passes the typed name, every int_ code, the comma-separated focus
							// ids and the icon index, along with mhandler to receive the result.
							Config.threadcreateperspective.showProcess(ActivityCreatePerspective.this, mhandler, property_name.getText().toString(), int_moshi, int_chongfu, string_jujiao, int_guolv, int_xdfzfs, int_xdpxfs, int_kyx, int_zhuangtai, int_cxsj,int_icon);
						}
						
						
					}
					
				}
				
				else{
					// Uses the application context, so the toast does not depend on this
					// activity's window.
					Toast.makeText(getApplicationContext(), Config.noNet, Toast.LENGTH_SHORT).show();
				}
			}
		});
				
	}
	
	/**
	 * Receives messages from the creation thread through the handler passed to it. Code 0 starts a
	 * fetch of the perspective list, and only if no fetch thread is already stored in Config.
	 */
	private Handler mhandler = new Handler(){
		public void handleMessage(Message msg){		
			switch (msg.what) {
			case 0:
				if(Config.threadgetperspective_list1==null){
					Config.threadgetperspective_list1=new ThreadGetPerspective_list1();
					// handler2 receives the fetch result. The screen stays open until that message
					// arrives.
					Config.threadgetperspective_list1.showProcess(ActivityCreatePerspective.this, handler2);
					System.out.println("09877890"+Config.perspective_list.size());
				}
				break;
			}
		}
	};
	/**
	 * Code 1 marks the end of the list fetch. The screen then opens ActivityPerspective and
	 * finishes, so the new perspective appears in a refreshed list.
	 */
	private Handler handler2=new Handler(){
		public void handleMessage(Message msg1){
			
			switch (msg1.what) {
			
			case 1:
				
				Intent intent=new Intent(ActivityCreatePerspective.this,ActivityPerspective.class);
				startActivity(intent);
				finish();
				break;
		
			}
		}
	};
	
	/**
	 * Resource ids of the seven grid icons, filled by createGridView. An entry stays 0 if its
	 * reflective lookup fails.
	 */
	private int[] imageIds = new int[7];
	/**
	 * Opens the icon picker. The grid is built first, which also fills imageIds before any item
	 * can be clicked.
	 */
	private void createExpressionDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		GridView gridView = createGridView();
		final CustomDialog dialog = builder.setTitle("图标选择")
				.setContentView(gridView).create(0);
		dialog.show();
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is a grid position from 0 to 6, so the modulo leaves it unchanged within
				// the seven icons.
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						imageIds[arg2
								% imageIds.length]);
				ImageSpan imageSpan = new ImageSpan(
						ActivityCreatePerspective.this, bitmap);
				String str = null;
				if (arg2 < 10) {
					str = "main_icon3" + arg2;
				} else if (arg2 < 100) {
					str = "f0" + arg2;
				} else {
					str = "f" + arg2;
				}
				// Stores the grid position as the icon code. Grid order matches mainicon, so
				// position 3 selects main_icon33.
				int_icon=arg2;
				SpannableString spannableString = new SpannableString(str);
				spannableString.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Updates the header icon at once, so the user sees the choice before the
				// perspective is created.
				tubiao.setImageResource(mainicon[arg2]);
				dialog.dismiss();
			}

		});

	}

	/**
	 * Builds a four-column grid of seven icons. Each icon's drawable id is looked up by field name
	 * through reflection on R.drawable, and imageIds is filled as a side effect.
	 */
	@SuppressWarnings("deprecation")
	private GridView createGridView() {
		GridView gridView = new GridView(this);
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		// Each pass looks up one icon, stores its id in imageIds and adds one map entry, so grid
		// position i shows imageIds[i].
		for (int i = 0; i < 7; i++) {

			try {
				if (i < 10) {
					// For i from 0 to 6 the field name is main_icon30 through main_icon36. Its
					// static int value is read and stored as the resource id.
					int resourceId = Integer.parseInt(R.drawable.class
							.getDeclaredField("main_icon3" + i).get(null)
							.toString());
					System.out.println("resourceId" + resourceId);
					imageIds[i] = resourceId;
				} else if (i < 100) {
					int resourceId = Integer.parseInt(R.drawable.class
							.getDeclaredField("f0" + i).get(null).toString());
					imageIds[i] = resourceId;
				} else {
					int resourceId = Integer.parseInt(R.drawable.class
							.getDeclaredField("f" + i).get(null)
							.toString());
					imageIds[i] = resourceId;
				}

			} catch (NumberFormatException e) {
				// Each failure only prints a stack trace. The loop goes on, and that cell gets id
				// 0 from the unset imageIds entry.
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

			// The single key "image" is bound to R.id.image in the cell layout by the
			// SimpleAdapter below.
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", imageIds[i]);
			listItems.add(listItem);
		}

		SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems,
				R.layout.team_layout_single_expression_cell,
				new String[] { "image" }, new int[] { R.id.image });

		gridView.setAdapter(simpleAdapter);
		// Four columns with seven icons gives two rows: four icons, then three.
		gridView.setNumColumns(4);
		gridView.setBackgroundColor(Color.rgb(255, 255, 255));
		gridView.setHorizontalSpacing(1);
		gridView.setVerticalSpacing(1);
		gridView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		gridView.setGravity(Gravity.CENTER);
		return gridView;
	}
	
	/**
	 * 实现点针点击屏幕键盘消失的功能
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The activity gets touch events that no child view consumed, so a tap on empty space
		// hides the keyboard opened by the name field.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		//点击空白处键盘消失
        imm.hideSoftInputFromWindow(property_name.getWindowToken(), 0); 
		
		// The keyboard is hidden before the default handling, which still decides the return
		// value.
		return super.onTouchEvent(event);
	}
	//项目的聚焦的多选监听器
	class PositiveClickListener implements
	android.content.DialogInterface.OnClickListener {

		/**
		 * Confirm handler for the project focus dialog. It rebuilds string_jujiao from the checked
		 * projects and shows a short name in the focus label.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {

			/**
			 * 获取所有勾选项
			 */
			string_jujiao="";			//选中项的id,以逗号分隔
			String string_jujiao_name="";		//string_jujiao_name用于显示
			// m counts the checked items seen so far. The first one is added without a leading
			// comma.
			int m=0;
			// Replaces the stored checked array with the dialog's, so the next project dialog
			// opens with these checks.
			jujiao_project_xuanze = multiChoiceDialogBuilder
					.getCheckedItems();
			for (int i = 0; i < jujiao_project_xuanze.length; i++) {
				if (jujiao_project_xuanze[i]) {
					// Checked ids joined by commas: if items 0 and 2 are checked, with ids A and
					// C, string_jujiao becomes "A,C".
					if(m<1){
						string_jujiao+=jujiao_project_id[i];
						string_jujiao_name=jujiao_project_name[i];
					}else{
						
						string_jujiao+=","+jujiao_project_id[i];
						// With two or more checked, the label shows the name of the last checked
						// item followed by " 等". With none checked, both strings stay empty, so
						// the done check reports the focus as missing.
						string_jujiao_name=jujiao_project_name[i]+" 等";
					}
					m++;
					
				}
			}
			property_jujiao.setText(string_jujiao_name);
			// Shows the comma-separated ids that will be sent.
			Toast.makeText(ActivityCreatePerspective.this,
					string_jujiao, Toast.LENGTH_SHORT).show();
		}

	}
	//情境的聚焦多选的监听器
	class PositiveClickListener2 implements
	android.content.DialogInterface.OnClickListener {

		/**
		 * Same as PositiveClickListener, but it reads the context arrays and writes context ids
		 * into string_jujiao.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {

			/**
			 * 获取所有勾选项
			 */
			string_jujiao="";			//选中项的id,以逗号分隔
			String string_jujiao_name="";		//string_jujiao_name用于显示
			int m=0;
			// Stores the dialog's checked flags, so the next context dialog reopens with these
			// choices.
			jujiao_context_xuanze = multiChoiceDialogBuilder
					.getCheckedItems();
			for (int i = 0; i < jujiao_context_xuanze.length; i++) {
				if (jujiao_context_xuanze[i]) {
					// The first checked context sets the id and the label. Each later one adds
					// ",id" and changes the label to its own name followed by " 等".
					if(m<1){
						string_jujiao+=jujiao_context_id[i];
						string_jujiao_name=jujiao_context_name[i];
					}else{
						
						string_jujiao+=","+jujiao_context_id[i];
						string_jujiao_name=jujiao_context_name[i]+" 等";
					}
					m++;
					
				}
			}
			// An empty label here, with nothing checked, makes the done check ask for a focus
			// again.
			property_jujiao.setText(string_jujiao_name);
			Toast.makeText(ActivityCreatePerspective.this,
					string_jujiao, Toast.LENGTH_SHORT).show();
		}

	}
	
}
