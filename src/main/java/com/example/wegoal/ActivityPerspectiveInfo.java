/*
 * Shows one perspective's settings and, when editing is allowed, lets the user change them through
 * pick-list dialogs and save them. The settings sit in the class's static fields and must be set
 * before the screen opens. view() turns each stored code into a label and a list position, and
 * every picker writes the choice back to the label, the position and the static code. The finish
 * button passes the static codes to ThreadUpdatePerspective, and the reset row runs
 * ThreadResetPerspective_one; both are given mhandler, whose message 0 reloads the perspective
 * list and, through handler2, reopens ActivityPerspective. Focus choices come from Config.pro_all
 * in project mode and from Config.contextc in context mode, and are kept as a comma-joined id
 * string.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.CustomDialog;
import com.cysavik.help.CustomMultiChoiceDialog;
import com.cysavik.thread.ThreadGetPerspective_list1;
import com.cysavik.thread.ThreadResetPerspective_one;
import com.cysavik.thread.ThreadUpdatePerspective;
import com.cysavik.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edit screen for one perspective. Its settings live in static fields, so they are shared by every
 * instance and stay set after an instance finishes.
 */
public class ActivityPerspectiveInfo extends Activity {

	/**
	 * Row that starts the reset thread. view() makes it visible only when string_mid is neither
	 * "0" nor empty.
	 */
	RelativeLayout czmb;

	ImageView tubiao;
	EditText perspectiveinfo_name;
	TextView perspectiveinfo_wancheng;
	TextView perspectiveinfo_moshi, perspectiveinfo_chongfu,
			perspectiveinfo_jujiao, perspectiveinfo_paichu,
			perspectiveinfo_guolv, perspectiveinfo_xdfzfs,
			perspectiveinfo_xdpxfs, perspectiveinfo_kyx,
			perspectiveinfo_zhuangtai, perspectiveinfo_cxsj;

	/**
	 * Stored setting codes. view() reads them when the screen opens, each picker rewrites one, and
	 * the finish button sends these codes rather than the labels. int_moshi is 1 for project mode
	 * and 2 for context mode.
	 */
	static int int_moshi;
	static int int_chongfu;
	/**
	 * Comma-joined ids of the focused projects or contexts, such as "12,30". In project or context
	 * mode view() splits it, so it must not be null at that point.
	 */
	static String string_jujiao;
	static int int_guolv;
	static int int_xdfzfs;
	static int int_xdpxfs;
	static int int_kyx;
	static int int_zhuangtai;
	static int int_cxsj;
	/**
	 * Index into mainicon, so it must be 0 to 6.
	 */
	static int int_icon;

	/**
	 * Labels that view() builds from the stored codes and then shows in the matching rows.
	 */
	String xs_moshi;
	String xs_chongfu;
	/**
	 * Label for the focus row. view() leaves it as the name for the last stored id, with " 等"
	 * added when more than one id is stored.
	 */
	static String xs_jujiao = "";
	String xs_guolv;
	String xs_xdfzfs;
	String xs_xdpxfs;
	String xs_kyx;
	String xs_zhuangtai;
	String xs_cxsj;
	String xs_icon;

	RelativeLayout rl_moshi, rl_chongfu, rl_jujiao, rl_paichu, rl_guolv,
			rl_xdfzfs, rl_xdpxfs, rl_kyx, rl_zhuangtai, rl_cxsj;
	/**
	 * Icon choices indexed by int_icon. createGridView loads main_icon30 to main_icon36 in this
	 * same order, so a grid position can be stored directly as int_icon.
	 */
	int[] mainicon = new int[] { R.drawable.main_icon30, R.drawable.main_icon31,R.drawable.main_icon32,
			R.drawable.main_icon33,R.drawable.main_icon34,R.drawable.main_icon35,R.drawable.main_icon36};
	/**
	 * Position 0 is stored as int_moshi 1 and position 1 as int_moshi 2.
	 */
	String[] moshi = new String[] { "项目", "情境" };
	/**
	 * Repeat codes equal list positions and index this array directly, so a code of 3 or more
	 * throws ArrayIndexOutOfBoundsException in view().
	 */
	String[] chongfu = new String[] { "默认所有 ", "重复", "不重复" };
	/**
	 * Project-mode filter labels. Codes match positions, except 完成 at position 6, which is stored
	 * as code 9.
	 */
	String[] guolv_xiangmu = new String[] { "所有", "剩余", "活跃", "暂停", "停滞", "等待",
			"完成", "丢弃" };
	/**
	 * Context-mode filter labels. 丢弃 at position 5 is stored as code 7, the same code 丢弃 has in
	 * project mode.
	 */
	String[] guolv_qingjing = new String[] { "所有", "剩余", "活跃", "暂停", "停滞", "丢弃" };
	/**
	 * Grouping codes equal list positions and index this array directly.
	 */
	String[] xdfzfs = new String[] { "未分组", "情景", "项目", "截至", "开始", "已完成",
			"已添加", "已更改", "已有旗标" };
	/**
	 * Sort codes are stored as the list position plus one.
	 */
	String[] xdpxfs = new String[] { "情景", "项目", "名称", "截至", "开始", "已完成",
			"已添加", "已更改", "已有旗标", "持续时间" };
	/**
	 * Availability codes match positions, except 完成 at position 4, which is stored as code 9.
	 */
	String[] kyx = new String[] { "所有", "剩余", "下一个行动", "可用", "完成" };
	/**
	 * State codes equal list positions and index this array directly.
	 */
	String[] zhuangtai = new String[] { "所有", "没有旗标", "已有旗标", "即将截止",
			"截止或已有旗标", "截止并已有旗标", "截止并没有旗标" };
	/**
	 * Duration codes equal list positions and index this array directly.
	 */
	String[] cxsj = new String[] { "任意持续时间", "5分钟", "15分钟", "30分钟", "1小时",
			"大于1小时", "未估计" };
	/**
	 * Row that each picker marks as checked when it opens. 10000 lies past the end of every list
	 * here, so no row is marked until view() maps a code, and a code view() cannot map leaves it
	 * at 10000.
	 */
	int position_moshi = 10000;
	int position_chongfu = 10000;
	int position_jujiao = 10000;
	int position_paichu = 10000;
	int position_guolv = 10000;
	int position_xdfzfs = 10000;
	int position_xdpxfs = 10000;
	int position_kyx = 10000;
	int position_zhuangtai = 10000;
	int position_cxsj = 10000;

	ImageView back;

	static String name;

	/**
	 * Builder of the focus dialog most recently opened. PositiveClickListener and
	 * PositiveClickListener2 read the checked items back from it, and it is replaced on each tap
	 * of the focus row.
	 */
	CustomMultiChoiceDialog.Builder multiChoiceDialogBuilder;

	/**
	 * Drawable ids filled by createGridView. An entry whose lookup fails stays 0.
	 */
	private int[] imageIds = new int[7];

	/**
	 * Parallel arrays sized from Config.pro_all when the instance is built, before onCreate fills
	 * them. Name, id and checked flag for one project share an index.
	 */
	String[] jujiao_project_name = new String[Config.pro_all.size()];
	String[] jujiao_project_id = new String[Config.pro_all.size()];
	boolean[] jujiao_project_xuanze = new boolean[Config.pro_all.size()];

	/**
	 * Parallel arrays for contexts, sized from Config.contextc in the same way as the project
	 * arrays.
	 */
	String[] jujiao_context_name = new String[Config.contextc.size()];
	String[] jujiao_context_id = new String[Config.contextc.size()];
	boolean[] jujiao_context_xuanze = new boolean[Config.contextc.size()];
	/**
	 * A value of "0" or empty makes the screen editable. Any other value shows it read-only, with
	 * the finish button hidden.
	 */
	static String string_ifedit;
	/**
	 * Any value other than "0" or empty shows the reset row.
	 */
	static String string_mid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.perspectiveinfo);

		for (int i = 0; i < Config.pro_all.size(); i++) {
			System.out.println("Config.pro_all.size()"+Config.pro_all.size());
			jujiao_project_name[i] = Config.pro_all.get(i).getName();
			jujiao_project_id[i] = Config.pro_all.get(i).getId();
			jujiao_project_xuanze[i] = false;
		}
		for (int i = 0; i < Config.contextc.size(); i++) {
			jujiao_context_name[i] = Config.contextc.get(i).getContextName();
			jujiao_context_id[i] = Config.contextc.get(i).getId();
			jujiao_context_xuanze[i] = false;
		}

		view();
	}

	/**
	 * Binds the views, maps each stored code to its label and list position, and fills the rows.
	 * If editing is allowed, it also installs the pickers and the finish button.
	 */
	protected void view() {
		tubiao = (ImageView) findViewById(R.id.perspectiveinfo_im1);
		perspectiveinfo_name = (EditText) findViewById(R.id.perspectiveinfo_name);
		perspectiveinfo_wancheng = (TextView) findViewById(R.id.perspectiveinfo_wc);
		perspectiveinfo_moshi = (TextView) findViewById(R.id.perspectiveinfo_moshi);
		perspectiveinfo_chongfu = (TextView) findViewById(R.id.perspectiveinfo_chongfu);
		perspectiveinfo_jujiao = (TextView) findViewById(R.id.perspectiveinfo_jujiao);
		perspectiveinfo_paichu = (TextView) findViewById(R.id.perspectiveinfo_paichu);
		perspectiveinfo_guolv = (TextView) findViewById(R.id.perspectiveinfo_guolv);
		perspectiveinfo_xdfzfs = (TextView) findViewById(R.id.perspectiveinfo_xdfzfs);
		perspectiveinfo_xdpxfs = (TextView) findViewById(R.id.perspectiveinfo_xdpxfs);
		perspectiveinfo_kyx = (TextView) findViewById(R.id.perspectiveinfo_kyx);
		perspectiveinfo_zhuangtai = (TextView) findViewById(R.id.perspectiveinfo_zhuangtai);
		perspectiveinfo_cxsj = (TextView) findViewById(R.id.perspectiveinfo_cxsj);

		rl_moshi = (RelativeLayout) findViewById(R.id.perspectiveinfo_le1);
		rl_chongfu = (RelativeLayout) findViewById(R.id.perspectiveinfo_le2);
		rl_jujiao = (RelativeLayout) findViewById(R.id.perspectiveinfo_le3);
		rl_paichu = (RelativeLayout) findViewById(R.id.perspectiveinfo_le4);
		rl_guolv = (RelativeLayout) findViewById(R.id.perspectiveinfo_rl_gl);
		rl_xdfzfs = (RelativeLayout) findViewById(R.id.perspectiveinfo_rl_xdfzfs);
		rl_xdpxfs = (RelativeLayout) findViewById(R.id.perspectiveinfo_rl_xdpxfs);
		rl_kyx = (RelativeLayout) findViewById(R.id.perspectiveinfo_rl_kyx);
		rl_zhuangtai = (RelativeLayout) findViewById(R.id.perspectiveinfo_rl_zt);
		rl_cxsj = (RelativeLayout) findViewById(R.id.perspectiveinfo_rl_cxsj);
		czmb = (RelativeLayout) findViewById(R.id.czmb);

		back = (ImageView) findViewById(R.id.perspectiveinfo_close);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		System.out.println("---*****--->" + string_jujiao);
		// Project mode. Each stored id is looked up first in Config.project_id_name and then among
		// the loaded projects; a matching project is ticked, so the focus dialog opens with it
		// checked. Each id overwrites the label, so "12,30" shows the name for 30, followed by "
		// 等".
		if (int_moshi == 1) {
			xs_moshi = moshi[0];
			String[] temp_jujiao = string_jujiao.split(",");
			for (int j = 0; j < temp_jujiao.length; j++) {
				xs_jujiao = Config.project_id_name.get(temp_jujiao[j]);
				for (int z = 0; z < jujiao_project_id.length; z++) {
					if (jujiao_project_id[z].equals(temp_jujiao[j])) {
						jujiao_project_xuanze[z] = true;
						xs_jujiao = jujiao_project_name[z];
					}
				}
			}
			if (temp_jujiao.length > 1) {
				xs_jujiao = xs_jujiao + " 等";
			}
			System.out.println("string_jujiao1:" + xs_jujiao);
			position_moshi = 0;

			// position_jujiao is set only when the whole string equals one id. With "12,30" it
			// stays 10000.
			for (int i = 0; i < jujiao_project_id.length; i++) {
				if (jujiao_project_id[i].equals(string_jujiao))
					position_jujiao = i;
			}

			// Maps the filter code to a label. Codes 0 to 5 and code 7 keep their own position,
			// and code 9 shows 完成 at position 6. Any other code leaves the label unset and the
			// position at 10000.
			if (int_guolv == 0) {
				xs_guolv = guolv_xiangmu[0];
				position_guolv = 0;
			} else if (int_guolv == 1) {
				xs_guolv = guolv_xiangmu[1];
				position_guolv = 1;
			} else if (int_guolv == 2) {
				xs_guolv = guolv_xiangmu[2];
				position_guolv = 2;
			} else if (int_guolv == 3) {
				xs_guolv = guolv_xiangmu[3];
				position_guolv = 3;
			} else if (int_guolv == 4) {
				xs_guolv = guolv_xiangmu[4];
				position_guolv = 4;
			} else if (int_guolv == 5) {
				xs_guolv = guolv_xiangmu[5];
				position_guolv = 5;
			} else if (int_guolv == 9) {
				xs_guolv = guolv_xiangmu[6];
				position_guolv = 6;
			} else if (int_guolv == 7) {
				xs_guolv = guolv_xiangmu[7];
				position_guolv = 7;
			}

		} else if (int_moshi == 2) {
			xs_moshi = moshi[1];
			String[] temp_jujiao = string_jujiao.split(",");
			for (int j = 0; j < temp_jujiao.length; j++) {
				xs_jujiao = Config.contact_id_name.get(temp_jujiao[j]);
				for (int z = 0; z < jujiao_context_id.length; z++) {
					if (jujiao_context_id[z].equals(temp_jujiao[j])) {
						jujiao_context_xuanze[z] = true;
						xs_jujiao = jujiao_context_name[z];
					}
				}
			}
			if (temp_jujiao.length > 1) {
				xs_jujiao = xs_jujiao + " 等";
			}
			System.out.println("string_jujiao2:" + xs_jujiao);
			position_moshi = 1;
			for (int i = 0; i < jujiao_context_id.length; i++) {
				if (jujiao_context_id[i].equals(string_jujiao))
					position_jujiao = i;
			}
			// Context filter codes 0 to 4 keep their own position, and code 7 shows 丢弃 at position
			// 5.
			if (int_guolv == 0) {
				xs_guolv = guolv_qingjing[0];
				position_guolv = 0;
			} else if (int_guolv == 1) {
				xs_guolv = guolv_qingjing[1];
				position_guolv = 1;
			} else if (int_guolv == 2) {
				xs_guolv = guolv_qingjing[2];
				position_guolv = 2;
			} else if (int_guolv == 3) {
				xs_guolv = guolv_qingjing[3];
				position_guolv = 3;
			} else if (int_guolv == 4) {
				xs_guolv = guolv_qingjing[4];
				position_guolv = 4;
			} else if (int_guolv == 7) {
				xs_guolv = guolv_qingjing[5];
				position_guolv = 5;
			}
		}

		// Repeat, grouping, state and duration codes equal their positions and are used as array
		// indexes without a check.
		xs_chongfu = chongfu[int_chongfu];
		position_chongfu = int_chongfu;

		
		xs_xdfzfs = xdfzfs[int_xdfzfs];
		position_xdfzfs = int_xdfzfs;
		// Sort codes are one more than the list position, so code 3 shows xdpxfs[2]. Only codes
		// of 1 and above are mapped here; for any other code the text stays unset and
		// position_xdpxfs keeps 10000.
		if (int_xdpxfs >= 1) {
			xs_xdpxfs = xdpxfs[int_xdpxfs-1];
			position_xdpxfs = int_xdpxfs - 1;
		}

		// Availability codes 0 to 3 keep their position, and code 9 shows 完成 at position 4, which
		// matches what the availability picker stores.
		if (int_kyx == 0) {
			xs_kyx = kyx[0];
			position_kyx = 0;
		} else if (int_kyx == 1) {
			xs_kyx = kyx[1];
			position_kyx = 1;
		} else if (int_kyx == 2) {
			xs_kyx = kyx[2];
			position_kyx = 2;
		} else if (int_kyx == 3) {
			xs_kyx = kyx[3];
			position_kyx = 3;
		} else if (int_kyx == 9) {
			xs_kyx = kyx[4];
			position_kyx = 4;
		}
		xs_zhuangtai = zhuangtai[int_zhuangtai];
		position_zhuangtai = int_zhuangtai;
		xs_cxsj = cxsj[int_cxsj];
		position_cxsj = int_cxsj;

		// int_icon indexes mainicon directly, so it must be 0 to 6.
		tubiao.setImageResource(mainicon[int_icon]);
		perspectiveinfo_name.setText(name);
		perspectiveinfo_moshi.setText(xs_moshi);
		perspectiveinfo_chongfu.setText(xs_chongfu);
		perspectiveinfo_jujiao.setText(xs_jujiao);
		perspectiveinfo_guolv.setText(xs_guolv);
		perspectiveinfo_xdfzfs.setText(xs_xdfzfs);
		perspectiveinfo_xdpxfs.setText(xs_xdpxfs);
		perspectiveinfo_kyx.setText(xs_kyx);
		perspectiveinfo_zhuangtai.setText(xs_zhuangtai);
		perspectiveinfo_cxsj.setText(xs_cxsj);
		System.out.println("edit++++++++++++++>" + string_ifedit);
		System.out.println("mid++++++++++++++>" + string_mid);
		
		// The reset row is shown only for a string_mid other than "0" or empty.
		if(!string_mid.equals("0")&&!string_mid.equals(0)&&!string_mid.equals("")&&!string_mid.equals(null)){
			czmb.setVisibility(View.VISIBLE);
			czmb.setOnClickListener(new OnClickListener() {
	
				@Override
				public void onClick(View v) {
					// The reset thread starts only while Config's shared slot is empty, so a
					// further tap while it is set does nothing. The list screen kept in
					// ActivityPerspective.main is closed at once, and after the reload handler2
					// opens a fresh one.
					if (Config.threadresetperspective_one == null) {
						Config.threadresetperspective_one = new ThreadResetPerspective_one();
						Config.threadresetperspective_one.showProcess(
								ActivityPerspectiveInfo.this, mhandler, Config.perspectiveid);
						((Activity) ActivityPerspective.main).finish();
					}
				}
			});
		}
	
		// Installs the pickers only when editing is allowed. Otherwise the rows get no click
		// handlers and the finish button is hidden.
		if (string_ifedit.equals("0")||string_ifedit.equals("")||string_ifedit.equals(null)) {
            tubiao.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					 createExpressionDialog();
				}
			});

			rl_moshi.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each picker builds a new single-choice list inside a CustomDialog. A tap
					// updates the label, the position and the stored code, then dismisses the
					// dialog.
					final ListView lv = new ListView(ActivityPerspectiveInfo.this);
					lv.setAdapter(new ArrayAdapter<String>(ActivityPerspectiveInfo.this,
							R.layout.simple_list_item_single_choice, moshi));
					lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					final Dialog dialog = new CustomDialog.Builder(ActivityPerspectiveInfo.this)
							.setTitle("模式").setContentView(lv).create(0);
					dialog.show();

					lv.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							// Focus ids and filter codes belong to one mode, so a new mode starts
							// with no focus and the filter 所有 (code 0 in both).
							if (position_moshi != arg2) {
								string_jujiao = "";
								perspectiveinfo_jujiao.setText("");
								int_guolv = 0;
								position_guolv = 0;
								perspectiveinfo_guolv.setText(guolv_xiangmu[0]);
							}
							perspectiveinfo_moshi.setText(moshi[arg2]);

							position_moshi = arg2;
							System.out.println("arg2:" + arg2 + "position_moshi:"
									+ position_moshi);
							// Converts the position to a mode code: 0 becomes 1 and 1 becomes 2.
							if (arg2 == 0) {
								int_moshi = 1;
							} else if (arg2 == 1) {
								int_moshi = 2;
							}
							dialog.dismiss();
						}
					});
					// Posted so that the check mark and focus are applied after the dialog has
					// been shown and the list attached. position_moshi is read when the runnable
					// runs.
					lv.post(new Runnable() {
						@Override
						public void run() {
							lv.requestFocusFromTouch();
							lv.setItemChecked(position_moshi, true);
						}
					});
				}
			});

			rl_chongfu.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final ListView lv = new ListView(ActivityPerspectiveInfo.this);
					lv.setAdapter(new ArrayAdapter<String>(ActivityPerspectiveInfo.this,
							R.layout.simple_list_item_single_choice, chongfu));
					lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					final Dialog dialog = new CustomDialog.Builder(ActivityPerspectiveInfo.this)
							.setTitle("重复").setContentView(lv).create(0);
					dialog.show();

					lv.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							perspectiveinfo_chongfu.setText(chongfu[arg2]);
							position_chongfu = arg2;
							int_chongfu = arg2;
							dialog.dismiss();
						}
					});
					lv.post(new Runnable() {
						@Override
						public void run() {
							lv.requestFocusFromTouch();
							lv.setItemChecked(position_chongfu, true);
						}
					});
				}
			});

			rl_jujiao.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final ListView lv = new ListView(ActivityPerspectiveInfo.this);
					// Lists projects or contexts, depending on the mode, with the current flags
					// ticked. Confirming rebuilds string_jujiao through the matching listener;
					// cancelling changes nothing.
					if (int_moshi == 1) {
						multiChoiceDialogBuilder = new CustomMultiChoiceDialog.Builder(
								ActivityPerspectiveInfo.this);
						CustomMultiChoiceDialog multiChoiceDialog = multiChoiceDialogBuilder
								.setTitle("聚焦")
								.setMultiChoiceItems(jujiao_project_name,
										jujiao_project_xuanze, null, false)
								.setPositiveButton("确定",
										new PositiveClickListener())
								.setNegativeButton("取消", null).create();
						multiChoiceDialog.show();
					} else if (int_moshi == 2) {
						multiChoiceDialogBuilder = new CustomMultiChoiceDialog.Builder(
								ActivityPerspectiveInfo.this);
						CustomMultiChoiceDialog multiChoiceDialog = multiChoiceDialogBuilder
								.setTitle("聚焦")
								.setMultiChoiceItems(jujiao_context_name,
										jujiao_context_xuanze, null, false)
								.setPositiveButton("确定",
										new PositiveClickListener2())
								.setNegativeButton("取消", null).create();
						multiChoiceDialog.show();

					}
				}
			});

			rl_paichu.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			rl_guolv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final ListView lv = new ListView(ActivityPerspectiveInfo.this);
					if (int_moshi == 1) {
						lv.setAdapter(new ArrayAdapter<String>(
								ActivityPerspectiveInfo.this,
								R.layout.simple_list_item_single_choice,
								guolv_xiangmu));
						lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
						final Dialog dialog = new CustomDialog.Builder(
								ActivityPerspectiveInfo.this).setTitle("过滤")
								.setContentView(lv).create(0);
						dialog.show();

						lv.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								perspectiveinfo_guolv
										.setText(guolv_xiangmu[arg2]);
								position_guolv = arg2;
								// Converts the position to a project filter code: position 6
								// becomes 9, and every other position keeps its number, which
								// matches the mapping in view().
								if (arg2 == 0) {
									int_guolv = 0;
								} else if (arg2 == 1) {
									int_guolv = 1;
								} else if (arg2 == 2) {
									int_guolv = 2;
								} else if (arg2 == 3) {
									int_guolv = 3;
								} else if (arg2 == 4) {
									int_guolv = 4;
								} else if (arg2 == 5) {
									int_guolv = 5;
								} else if (arg2 == 6) {
									int_guolv = 9;
								} else if (arg2 == 7) {
									int_guolv = 7;
								}
								dialog.dismiss();
							}
						});
						lv.post(new Runnable() {
							@Override
							public void run() {
								lv.requestFocusFromTouch();
								lv.setItemChecked(position_guolv, true);
							}
						});
					} else if (int_moshi == 2) {
						lv.setAdapter(new ArrayAdapter<String>(
								ActivityPerspectiveInfo.this,
								R.layout.simple_list_item_single_choice,
								guolv_qingjing));
						lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
						final Dialog dialog = new CustomDialog.Builder(
								ActivityPerspectiveInfo.this).setTitle("过滤")
								.setContentView(lv).create(0);
						dialog.show();

						lv.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								perspectiveinfo_guolv
										.setText(guolv_qingjing[arg2]);
								position_guolv = arg2;
								// Converts the position to a context filter code: position 5
								// becomes 7, and positions 0 to 4 keep their number.
								if (arg2 == 0) {
									int_guolv = 0;
								} else if (arg2 == 1) {
									int_guolv = 1;
								} else if (arg2 == 2) {
									int_guolv = 2;
								} else if (arg2 == 3) {
									int_guolv = 3;
								} else if (arg2 == 4) {
									int_guolv = 4;
								} else if (arg2 == 5) {
									int_guolv = 7;
								}
								dialog.dismiss();
							}
						});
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

			rl_xdfzfs.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final ListView lv = new ListView(ActivityPerspectiveInfo.this);
					lv.setAdapter(new ArrayAdapter<String>(
							ActivityPerspectiveInfo.this, R.layout.simple_list_item_single_choice,
							xdfzfs));
					lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					final Dialog dialog = new CustomDialog.Builder(
							ActivityPerspectiveInfo.this).setTitle("行动分组方式")
							.setContentView(lv).create(0);
					dialog.show();

					lv.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							perspectiveinfo_xdfzfs.setText(xdfzfs[arg2]);
							position_xdfzfs = arg2;
							int_xdfzfs = arg2;
							dialog.dismiss();
						}
					});
					lv.post(new Runnable() {
						@Override
						public void run() {
							lv.requestFocusFromTouch();
							lv.setItemChecked(position_xdfzfs, true);
						}
					});
				}
			});

			rl_xdpxfs.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final ListView lv = new ListView(ActivityPerspectiveInfo.this);
					lv.setAdapter(new ArrayAdapter<String>(
							ActivityPerspectiveInfo.this, R.layout.simple_list_item_single_choice,
							xdpxfs));
					lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					final Dialog dialog = new CustomDialog.Builder(
							ActivityPerspectiveInfo.this).setTitle("行动排序方式")
							.setContentView(lv).create(0);
					dialog.show();

					lv.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							perspectiveinfo_xdpxfs.setText(xdpxfs[arg2]);
							position_xdpxfs = arg2;
							// Stores the position plus one, the inverse of the mapping in view().
							// Picking 持续时间 at position 9 saves code 10.
							int_xdpxfs = arg2+1;
							dialog.dismiss();
						}
					});
					lv.post(new Runnable() {
						@Override
						public void run() {
							lv.requestFocusFromTouch();
							lv.setItemChecked(position_xdpxfs, true);
						}
					});
				}
			});

			rl_kyx.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final ListView lv = new ListView(ActivityPerspectiveInfo.this);
					lv.setAdapter(new ArrayAdapter<String>(
							ActivityPerspectiveInfo.this, R.layout.simple_list_item_single_choice,
							kyx));
					lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					final Dialog dialog = new CustomDialog.Builder(
							ActivityPerspectiveInfo.this).setTitle("可用性")
							.setContentView(lv).create(0);
					dialog.show();

					lv.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							perspectiveinfo_kyx.setText(kyx[arg2]);
							position_kyx = arg2;
							// Converts the position to an availability code: position 4 becomes 9,
							// and positions 0 to 3 keep their number.
							if (arg2 == 0) {
								int_kyx = 0;
							} else if (arg2 == 1) {
								int_kyx = 1;
							} else if (arg2 == 2) {
								int_kyx = 2;
							} else if (arg2 == 3) {
								int_kyx = 3;
							} else if (arg2 == 4) {
								int_kyx = 9;
							}
							dialog.dismiss();
						}
					});
					lv.post(new Runnable() {
						@Override
						public void run() {
							lv.requestFocusFromTouch();
							lv.setItemChecked(position_kyx, true);
						}
					});
				}
			});

			rl_zhuangtai.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final ListView lv = new ListView(ActivityPerspectiveInfo.this);
					lv.setAdapter(new ArrayAdapter<String>(
							ActivityPerspectiveInfo.this, R.layout.simple_list_item_single_choice,
							zhuangtai));
					lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					final Dialog dialog = new CustomDialog.Builder(
							ActivityPerspectiveInfo.this).setTitle("状态")
							.setContentView(lv).create(0);
					dialog.show();

					lv.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							perspectiveinfo_zhuangtai.setText(zhuangtai[arg2]);

							position_zhuangtai = arg2;
							int_zhuangtai = arg2;
							dialog.dismiss();
						}
					});
					lv.post(new Runnable() {
						@Override
						public void run() {
							lv.requestFocusFromTouch();
							lv.setItemChecked(position_zhuangtai, true);
						}
					});
				}
			});

			rl_cxsj.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final ListView lv = new ListView(ActivityPerspectiveInfo.this);
					lv.setAdapter(new ArrayAdapter<String>(
							ActivityPerspectiveInfo.this, R.layout.simple_list_item_single_choice,
							cxsj));
					lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					final Dialog dialog = new CustomDialog.Builder(
							ActivityPerspectiveInfo.this).setTitle("持续时间")
							.setContentView(lv).create(0);
					dialog.show();

					lv.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							perspectiveinfo_cxsj.setText(cxsj[arg2]);
							position_cxsj = arg2;
							int_cxsj = arg2;
							dialog.dismiss();
						}
					});
					lv.post(new Runnable() {
						@Override
						public void run() {
							lv.requestFocusFromTouch();
							lv.setItemChecked(position_cxsj, true);
						}
					});
				}
			});

			perspectiveinfo_wancheng.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// An empty name only shows a toast. Otherwise the update thread is started
					// with the name and every stored code, but only while its shared slot in
					// Config is empty.
					if (perspectiveinfo_name.getText().toString().isEmpty()) {
						Toast.makeText(ActivityPerspectiveInfo.this, "请输入透视名称！",
								Toast.LENGTH_SHORT).show();
					} else {
						if (Config.threadupdateperspective == null) {
							Config.threadupdateperspective = new ThreadUpdatePerspective();
							Config.threadupdateperspective.showProcess(
									ActivityPerspectiveInfo.this, mhandler,
									perspectiveinfo_name.getText().toString(),
									int_moshi, int_chongfu, string_jujiao,
									int_guolv, int_xdfzfs, int_xdpxfs, int_kyx,
									int_zhuangtai, int_cxsj, int_icon);

						}
					}
				}
			});
		
		} else {
			perspectiveinfo_wancheng.setVisibility(View.GONE);
		}
     
	}

	/**
	 * Confirm action of the project focus dialog. It keeps the dialog's checked flags, so the next
	 * opening shows the same ticks, and rebuilds string_jujiao from the checked ids in list order,
	 * joined by commas. The label is the single checked name, or the last checked name followed by
	 * " 等". Ticks at indices 1 and 4 give the ids at 1 and 4 joined by a comma, and the name at 4
	 * followed by " 等". With nothing ticked, both the id string and the label become empty.
	 */
	class PositiveClickListener implements android.content.DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			string_jujiao = "";
			String string_jujiao_name = "";
			int m = 0;

			jujiao_project_xuanze = multiChoiceDialogBuilder.getCheckedItems();

			for (int i = 0; i < jujiao_project_xuanze.length; i++) {
				if (jujiao_project_xuanze[i]) {
					if (m < 1) {
						string_jujiao = string_jujiao + jujiao_project_id[i];
						string_jujiao_name = jujiao_project_name[i];
					} else {
						string_jujiao = string_jujiao + ","
								+ jujiao_project_id[i];
						string_jujiao_name = jujiao_project_name[i] + " 等";
					}
					m++;
				}
			}

			perspectiveinfo_jujiao.setText(string_jujiao_name);

		}

	}

	/**
	 * Does the same as PositiveClickListener, but for the context arrays, so the two must be
	 * changed together.
	 */
	class PositiveClickListener2 implements android.content.DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			string_jujiao = "";
			String string_jujiao_name = "";
			int m = 0;

			jujiao_context_xuanze = multiChoiceDialogBuilder.getCheckedItems();

			for (int i = 0; i < jujiao_context_xuanze.length; i++) {
				if (jujiao_context_xuanze[i]) {
					if (m < 1) {
						string_jujiao = string_jujiao + jujiao_context_id[i];
						string_jujiao_name = jujiao_context_name[i];
					} else {
						string_jujiao = string_jujiao + ","
								+ jujiao_context_id[i];
						string_jujiao_name = jujiao_context_name[i] + " 等";
					}
					m++;
				}
			}

			perspectiveinfo_jujiao.setText(string_jujiao_name);

		}

	}

	/**
	 * Handler given to ThreadGetPerspective_list1 by mhandler. On what 1 it opens
	 * ActivityPerspective and closes this screen; other codes are ignored.
	 */
	private Handler handler2 = new Handler() {
		@Override
        public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				Intent intent = new Intent();
				intent.setClass(ActivityPerspectiveInfo.this, ActivityPerspective.class);
				startActivity(intent);
				finish();
				break;
			}
		};
	};

	/**
	 * Shows the icon grid. A tap stores the cell position as int_icon and shows mainicon at that
	 * position. The choice is saved only when the finish button sends int_icon.
	 */
	private void createExpressionDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		GridView gridView = createGridView();
		final Dialog dialog = builder.setTitle("图标选择")
				.setContentView(gridView).create(0);
		
		dialog.show();

		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						imageIds[arg2 % imageIds.length]);
				ImageSpan imageSpan = new ImageSpan(
						ActivityPerspectiveInfo.this, bitmap);

				String iconName = "";
				int start = 0;
				int end = 0;

				if (arg2 < 10) {
					iconName = "main_icon3" + arg2;
				} else if (arg2 < 100) {
					iconName = "f0" + arg2;
				} else {
					iconName = "f" + arg2;
				}

				// A grid position matches a mainicon index, because createGridView loads the same
				// drawables in the same order.
				int_icon = arg2;
				start = 0;
				end = 4;
				SpannableString spannableString = new SpannableString(iconName);
				spannableString.setSpan(imageSpan, start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				tubiao.setImageResource(mainicon[arg2]);

				dialog.dismiss();
			}
		});
	}

	/**
	 * Looks up each icon drawable by its field name through reflection on R.drawable, records the
	 * ids in imageIds, and builds a four-column grid, so the seven icons fill one row of four and
	 * one row of three. A failed lookup is printed and leaves that id at 0.
	 */
	private GridView createGridView() {
		final GridView view = new GridView(this);
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 7; i++) {

			// Resolve the drawable id by its field name
			int resourceId;
			try {
				if (i < 10) {
					// get(null) reads the static int field, and its text is parsed back to an int.
					resourceId = Integer.parseInt(R.drawable.class
							.getDeclaredField("main_icon3" + i).get(null)
							.toString());
					System.out.println("resourceId" + resourceId);
					imageIds[i] = resourceId;
				} else if (i < 100) {
					resourceId = Integer.parseInt(R.drawable.class
							.getDeclaredField("f0" + i).get(null).toString());
					imageIds[i] = resourceId;
				} else {
					resourceId = Integer.parseInt(R.drawable.class
							.getDeclaredField("f" + i).get(null).toString());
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

			Map<String, Object> listItem = new HashMap<String, Object>();
			// The adapter below binds the "image" key to R.id.image in each grid cell.
			listItem.put("image", imageIds[i]);
			listItems.add(listItem);
		}

		SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems,
				R.layout.team_layout_single_expression_cell,
				new String[] { "image" }, new int[] { R.id.image });

		view.setAdapter(simpleAdapter);
		view.setNumColumns(4);
		view.setBackgroundColor(Color.rgb(255, 255, 255));
		view.setHorizontalSpacing(1);
		view.setVerticalSpacing(1);
		view.setGravity(Gravity.CENTER);
		return view;
	}

	/**
	 * Handler given to the update and reset threads. On what 0 it starts
	 * ThreadGetPerspective_list1 with handler2, but only while that thread's shared slot in Config
	 * is empty.
	 */
	private Handler mhandler = new Handler() {
		@Override
        public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (Config.threadgetperspective_list1 == null) {
					Config.threadgetperspective_list1 = new ThreadGetPerspective_list1();
					Config.threadgetperspective_list1.showProcess(
							ActivityPerspectiveInfo.this, handler2);
					System.out.println("09877890"
							+ Config.perspective_list.size());
				}
			}
		}
	};
}
