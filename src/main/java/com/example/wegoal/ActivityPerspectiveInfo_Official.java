/*
 * An Android screen that shows a saved perspective's settings as text labels and an icon. Before
 * it starts, the static name, string_jujiao and int_* codes must already hold the values to show.
 * onCreate copies project and context names and ids from Config into parallel arrays and then
 * calls view(). view() turns each numeric code into a label from the string arrays below, records
 * the chosen index in the matching position_* field and fills the widgets. createExpressionDialog
 * and createGridView build an icon picker whose choice is written to int_icon and the header
 * image.
 */
package com.example.wegoal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cysavik.help.CustomDialog;
import com.cysavik.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityPerspectiveInfo_Official extends Activity{

	/**
	 * Static, so it holds the value set before launch and keeps it across instances of this
	 * activity.
	 */
	static String name;
	String xs_moshi;
	String xs_chongfu;
	String xs_guolv;
	/**
	 * Static as well: when int_moshi is neither 1 nor 2, view() leaves it as it was and shows the
	 * last label computed.
	 */
	static String xs_jujiao;
	String xs_xdfzfs;
	String xs_xdpxfs;
	String xs_kyx;
	String xs_zhuangtai;
	String xs_cxsj;
	
	/**
	 * Codes read by view(). Some are used directly as array indexes, and some are mapped through
	 * explicit cases that skip values.
	 */
	static int int_moshi;
	static int int_chongfu;
	static int int_guolv;
	static int int_xdfzfs;
	static int int_xdpxfs;
	static int int_kyx;
	static int int_zhuangtai;
	static int int_cxsj;
	static int int_icon;
	
	String xs_icon;
	
	//模式、重复、聚焦、排除、过滤、显式分组方式、显式排序方式、可用性、状态、持续时间
	static String string_mid;
	/**
	 * Id of the focused project or context. It is looked up both in the Config id-to-name maps and
	 * in the jujiao_*_id arrays.
	 */
	static String string_jujiao;
	
	RelativeLayout rl_cxsj;
	RelativeLayout rl_moshi;
	RelativeLayout rl_chongfu;
	RelativeLayout rl_jujiao;
	RelativeLayout rl_paichu;
	RelativeLayout rl_guolv;
	RelativeLayout rl_xdfzfs;
	RelativeLayout rl_xdpxfs;
	RelativeLayout rl_kyx;
	RelativeLayout rl_zhuangtai;
	/**
	 * 10000 is kept whenever view() finds no matching code. It marks "no selection" and is never a
	 * valid index.
	 */
	int position_chongfu = 10000;
	int position_jujiao = 10000;
	int position_paichu = 10000;
	int position_guolv = 10000;
	int position_xdfzfs = 10000;
	int position_xdpxfs = 10000;
	int position_kyx = 10000;
	int position_zhuangtai = 10000;
	int position_moshi = 10000;
	int position_cxsj = 10000;
	
	EditText perspectiveinfo_name;
	TextView perspectiveinfo_chongfu;
	TextView perspectiveinfo_jujiao;
	TextView perspectiveinfo_paichu;
	TextView perspectiveinfo_guolv;
	TextView perspectiveinfo_wancheng;
	TextView perspectiveinfo_xdfzfs;
	TextView perspectiveinfo_xdpxfs;
	TextView perspectiveinfo_kyx;
	TextView perspectiveinfo_zhuangtai;
	TextView perspectiveinfo_moshi;
	TextView perspectiveinfo_cxsj;
	
	ImageView tubiao;
	ImageView back;
	
	
	/**
	 * Filled by createGridView through reflection and read by the grid click handler. Its 7 slots
	 * match the 7 entries of mainicon and the 7 grid cells.
	 */
	private int[] imageIds = new int[7];
	/**
	 * Indexed by int_icon in view() and by the tapped grid position, so both must be 0..6.
	 */
	int[] mainicon = new int[] {R.drawable.main_icon30,
			R.drawable.main_icon31,R.drawable.main_icon32,
			R.drawable.main_icon33,R.drawable.main_icon34,
			R.drawable.main_icon35,R.drawable.main_icon36};
	String[] moshi = new String[]{"项目", "情境"};
	String[] chongfu = new String[]{"默认所有 ", "重复", "不重复"};
	/**
	 * Filter labels for context mode (int_moshi 2). The longer array below is used in project mode
	 * (int_moshi 1).
	 */
	String[] guolv_qingjing = new String[]{"所有", "剩余", "活跃", "暂停","停滞", "丢弃"};
	String[] guolv_xiangmu = new String[]{"所有", "剩余", "活跃", "暂停","停滞","等待", "完成","丢弃"};
	String[] xdfzfs = new String[]{"未分组", "情景", "项目", "截至", "开始", "已完成", "已添加", "已更改", "已有旗标"};
	/**
	 * Indexed one-based from int_xdpxfs, so code 1 selects the first entry.
	 */
	String[] xdpxfs = new String[]{"情景", "项目", "名称", "截至", "开始", "已完成", "已添加", "已更改", "已有旗标", "持续时间"};
	String[] kyx = new String[]{"所有", "剩余", "下一个行动", "可用","完成"};
	String[] zhuangtai = new String[]{"所有", "没有旗标", "已有旗标", "即将截止", "截止或已有旗标","截止并已有旗标", "截止并没有旗标"};
	String[] cxsj = new String[]{"任意持续时间", "5分钟", "15分钟", "30分钟", "1小时", "大于1小时", "未估计"};

	
	/**
	 * Sized from the Config lists when the instance is created. Name and id for the same entry
	 * share one index.
	 */
	String[] jujiao_project_name = new String[Config.pro_all.size()];
	String[] jujiao_project_id = new String[Config.pro_all.size()];
	String[] jujiao_context_name = new String[Config.contextc.size()];
	String[] jujiao_context_id = new String[Config.contextc.size()];
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws at runtime.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        this.setContentView(R.layout.perspectiveinfo);
     
        for (int i = 0; i < Config.pro_all.size(); i++) {
        	System.out.println("Config.pro_all.size()" + Config.pro_all.size());
        	jujiao_project_name[i] = Config.pro_all.get(i).getName();
        	jujiao_project_id[i] = Config.pro_all.get(i).getId();
        }
        for (int i = 0; i < Config.contextc.size(); i++) {
        	jujiao_context_name[i] = Config.contextc.get(i).getContextName();
        	jujiao_context_id[i] = Config.contextc.get(i).getId();
        }        
        
        // Must run after the id arrays are filled, because view() searches them for string_jujiao.
        view();

	}
	
	protected void view() {		

		tubiao = (ImageView) findViewById(R.id.perspectiveinfo_im1);
		back = (ImageView) findViewById(R.id.perspectiveinfo_close);
		perspectiveinfo_name = (EditText)findViewById(R.id.perspectiveinfo_name);
		perspectiveinfo_wancheng = (TextView)findViewById(R.id.perspectiveinfo_wc);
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
		rl_moshi = (RelativeLayout)findViewById(R.id.perspectiveinfo_le1);
		rl_chongfu = (RelativeLayout) findViewById(R.id.perspectiveinfo_le2);
		rl_jujiao = (RelativeLayout) findViewById(R.id.perspectiveinfo_le3);
		rl_paichu = (RelativeLayout)findViewById(R.id.perspectiveinfo_le4);
		rl_guolv = (RelativeLayout)findViewById(R.id.perspectiveinfo_rl_gl);
		rl_xdfzfs = (RelativeLayout)findViewById(R.id.perspectiveinfo_rl_xdfzfs);
		rl_xdpxfs  = (RelativeLayout)findViewById(R.id.perspectiveinfo_rl_xdpxfs);
		rl_kyx = (RelativeLayout)findViewById(R.id.perspectiveinfo_rl_kyx);
		rl_zhuangtai = (RelativeLayout)findViewById(R.id.perspectiveinfo_rl_zt);
		rl_cxsj = (RelativeLayout)findViewById(R.id.perspectiveinfo_rl_cxsj);
		
		// The completion label is hidden, so this screen has no save or finish action.
		perspectiveinfo_wancheng.setVisibility(View.GONE);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityPerspectiveInfo_Official.this.finish();
			}
		});
		
		// Code 1 is project mode and code 2 is context mode. Any other value leaves the mode label
		// null and the focus label unchanged.
		if (int_moshi == 1) {
			xs_moshi = moshi[0];
			xs_jujiao = Config.project_id_name.get(string_jujiao);
			position_moshi = 0;
			// The loop does not break, so the last matching id wins. With no match position_jujiao
			// stays 10000.
			for (int i = 0; i < jujiao_project_id.length; i ++) {
				if (jujiao_project_id[i].equals(string_jujiao)) {
					position_jujiao = i;
				}
			}
			//选择过滤
			if (int_guolv == 0){
				xs_guolv = guolv_xiangmu[0];
				position_guolv = 0;
			}
			else if (int_guolv == 1) {
				xs_guolv = guolv_xiangmu[1];
				position_guolv = 1;
			}
			else if (int_guolv == 2) {
				xs_guolv = guolv_xiangmu[2];
				position_guolv = 2;
			}
			else if (int_guolv == 3) {
				xs_guolv = guolv_xiangmu[3];
				position_guolv = 3;
			}
			else if (int_guolv == 4) {
				xs_guolv = guolv_xiangmu[4];
				position_guolv = 4;
			}
			else if (int_guolv == 5) {
				xs_guolv = guolv_xiangmu[5];
				position_guolv = 5;
			}
			else if (int_guolv == 9) {
				xs_guolv = guolv_xiangmu[6];
				position_guolv = 6;
			}
			else if (int_guolv == 7) {
				xs_guolv = guolv_xiangmu[7];
				position_guolv = 7;
			}
		}
		
		else if (int_moshi == 2) {
			xs_moshi = moshi[1];
			xs_jujiao = Config.context_id_name.get(string_jujiao);
			position_moshi = 1;
			for (int i = 0; i < jujiao_context_id.length; i ++) {
				if (jujiao_context_id[i].equals(string_jujiao)) {
					position_jujiao = i;
				}
			}
			//选择过滤
			if (int_guolv == 0){
				xs_guolv = guolv_qingjing[0];
				position_guolv = 0;
			}
			else if (int_guolv == 1) {
				xs_guolv = guolv_qingjing[1];
				position_guolv = 1;
			}
			else if (int_guolv == 2) {
				xs_guolv = guolv_qingjing[2];
				position_guolv = 2;
			}
			else if (int_guolv == 3) {
				xs_guolv = guolv_qingjing[3];
				position_guolv = 3;
			}
			else if (int_guolv == 4) {
				xs_guolv = guolv_qingjing[4];
				position_guolv = 4;
			}
			else if (int_guolv == 7) {
				xs_guolv = guolv_qingjing[5];
				position_guolv = 5;
			}
		}
		
		//重复
		xs_chongfu = chongfu[int_chongfu];
		position_chongfu = int_chongfu;
		
		
		//显示分组方式
		xs_xdfzfs = xdfzfs[int_xdfzfs];
		position_xdfzfs = int_xdfzfs;
		//显式排序方式
		if (int_xdpxfs >= 1) {
			xs_xdpxfs = xdpxfs[int_xdpxfs - 1];
			position_xdpxfs = int_xdpxfs - 1;
		}
		//可用性
		if (int_kyx == 0){
			xs_kyx = kyx[0];
			position_kyx = 0;
		}
		else if (int_kyx == 1){
			xs_kyx = kyx[1];
			position_kyx = 1;
		}
		else if (int_kyx == 2){
			xs_kyx = kyx[2];
			position_kyx = 2;
		}
		else if (int_kyx == 3){
			xs_kyx = kyx[3];
			position_kyx = 3;
		}
		else if (int_kyx == 9){
			xs_kyx = kyx[4];
			position_kyx = 4;
		}
		
		//状态
		xs_zhuangtai = zhuangtai[int_zhuangtai];
		position_zhuangtai = int_zhuangtai;
		
		//持续时间
		xs_cxsj = cxsj[int_cxsj];
		position_cxsj = int_cxsj;

		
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

		
	}
	/**
	 * Shows the icon grid in a CustomDialog. Tapping a cell stores the choice in the static
	 * int_icon, updates the header image and closes the dialog.
	 */
	private void createExpressionDialog() {
		//自定义对话框
		CustomDialog.Builder builder=new CustomDialog.Builder(ActivityPerspectiveInfo_Official.this);
		GridView view = createGridView();
		final CustomDialog dialog = builder.setTitle("图标选择").setContentView(view)
				.create(0);
		dialog.show();

		//设置GridView点击事件监听器
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The modulo keeps the lookup inside imageIds. With 7 cells, arg2 is already 0..6.
				Bitmap bitmap=BitmapFactory.decodeResource(getResources(),
						imageIds[arg2%imageIds.length]);
				ImageSpan imageSpan=new ImageSpan(ActivityPerspectiveInfo_Official.this,bitmap);
				
				//main_icon30 - main_icon36
				String str;
				// For a cell below 10 the text is "main_icon3" followed by the position, so
				// position 2 gives "main_icon32". The image span then covers characters 0–3 of it.
				if (arg2 < 10) {
					str ="main_icon3" + arg2;
				}else if (arg2 < 100) {
					str ="f0" + arg2;
				}else{
					str ="f" + arg2;
				}
				
				
				// Static, so the chosen icon is also what view() shows in later instances.
				int_icon = arg2;
				SpannableString string = new SpannableString(str);
				string.setSpan(imageSpan, 0, 4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);			
				// Indexes mainicon directly with the tapped position, not through imageIds.
				tubiao.setImageResource(mainicon[arg2]);
				
				
				//隐藏对话框
				dialog.dismiss();
			}
		});
	}
	
	//创建GridView方法
	//把图标一个一个地放入GridView中
	private GridView createGridView() {
		// Builds a 4-column grid with one cell per icon and fills imageIds as a side effect.
		GridView view = new GridView(this);
		//得到图标的集合(HashMap)
		List<Map<String,Object>> data=new ArrayList<Map<String, Object>>();
		
		//循环把图标加入集合
		for(int i=0;i<7;i++){
			//通过反射从R.drawable中按名称取得图标资源ID
			int resourceId = 0;
			// Every loop index 0..6 is below 10, so the field name is "main_icon3" plus i; i = 3
			// reads "main_icon33".
			if (i < 10) {
				try {
					 // get(null) reads the static int field of R.drawable, and toString then
					 // parseInt turns it into the resource id. On any caught exception the trace
					 // is printed and imageIds[i] keeps its old value, 0 at first.
					 resourceId = Integer.parseInt(R.drawable.class.getDeclaredField("main_icon3" + i)
							.get(null).toString());
					System.out.println("resourceId" + resourceId);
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
			}
			
			else if (i < 100) {		
				try {	
					resourceId = Integer.parseInt(R.drawable.class.getDeclaredField("f0"+i)
							.get(null).toString());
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
			}
			else{
				try {
					resourceId = Integer.parseInt(R.drawable.class.getDeclaredField("f"+i)
							.get(null).toString());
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
			}
			
			// The "image" key matches the adapter's from-array. SimpleAdapter binds an Integer
			// value to the ImageView with R.id.image as an image resource.
			Map<String,Object> listItem=new HashMap<String,Object>();
			listItem.put("image", imageIds[i]);
			data.add(listItem);
		}
		
		//生成适配器
		SimpleAdapter simpleAdapter=new SimpleAdapter(this, 
				data, R.layout.team_layout_single_expression_cell, 
				new String[] { "image" },
				new int[] { R.id.image });
		view.setAdapter(simpleAdapter);
		// 7 icons in 4 columns lay out as two rows of 4 and 3.
		view.setNumColumns(4);
		//设置GridView背景色
		view.setBackgroundColor(Color.rgb(214, 211, 214));
		//设置间距
		view.setHorizontalSpacing(1);
		view.setVerticalSpacing(1);
		// Fills the dialog's width and is only as tall as its two rows.
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		view.setGravity(Gravity.CENTER);
		return view;
	}
	
}
