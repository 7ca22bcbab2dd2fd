/*
 * Shows a user's actions grouped by due period in two modes: a six-page ViewPager under a tab
 * strip, and a calendar with a single list for one chosen day. onCreate fills the shared
 * Config.list_jz0 to list_jz5 from ReadInternet results. initView then binds each list to a
 * pictureAdapter, and initEvents wires the tabs; initView must run first because it assigns the
 * fields initEvents uses. Refreshes run on background threads stored in Config fields, each
 * started only when its field is null, and they report back through Handlers: the timelist load
 * ends in mhandler1, which starts the month load, and its mhandler2 rebuilds every view.
 * Long-pressing a row opens a dialog that starts update threads, and ticking a row's box starts a
 * status update whose result reaches mhandler3.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysavik.help.xmlhelp;
import com.cysavik.thread.ThreadGetAction_timelist;
import com.cysavik.thread.ThreadGetAction_timelist_mounth;
import com.cysavik.thread.ThreadGetContext_contact;
import com.cysavik.thread.ThreadUpdateAction;
import com.cysavik.thread.ThreadUpdateAction_delay;
import com.cysavik.util.Config;
import com.cysavik.util.Dialog;
import com.cysavik.util.Perspective_action;
import com.cysavik.util.ReadInternet;
import com.cysavik.util.view.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The activity is itself the click listener for the six tab layouts, and onClick dispatches on the
 * view id.
 */
public class ActivityJiezhi extends Activity implements OnClickListener {

	/**
	 * Pager for week mode. Its pages are the six inflated tab views held in mViews, in the same
	 * order as Config.list_jz0 to list_jz5.
	 */
	private ViewPager mViewPager;

	private ViewPager mViewPager_mounth;
	/**
	 * Rebuilt on every initView call. It is cleared first, so a reload keeps six pages instead of
	 * appending another six.
	 */
	private List<View> mViews = new ArrayList<View>();

	/**
	 * Tab strip entries, indexed to match pager pages 0 to 5. resetImg and the selected branch of
	 * onClick or onPageSelected decide their backgrounds.
	 */
	private LinearLayout mTabPass;
	private LinearLayout mTabToday;
	private LinearLayout mTabTom1;
	private LinearLayout mTabTom2;
	private LinearLayout mTabTom3;
	private LinearLayout mTabfut;
	private LinearLayout mTabtoday;

	/**
	 * Containers switched by zory: anzhou is shown in mode 0, and anyue, which holds the calendar,
	 * in mode 1.
	 */
	private RelativeLayout anyue;
	private LinearLayout anzhou;

	/**
	 * Count badges, set from the sizes of Config.list_jz0 to list_jz5 each time initView runs.
	 */
	private TextView num_pass;
	private TextView num_today;
	private TextView num_tom1;
	private TextView num_tom2;
	private TextView num_tom3;
	private TextView num_fut;

	/**
	 * Weekday labels under the tabs. Only page3_week and page4_week get text in this class, from
	 * tom2_tex and tom3_tex.
	 */
	private TextView page0_week;
	private TextView page1_week;
	private TextView page2_week;
	private TextView page3_week;
	private TextView page4_week;
	private TextView page5_week;

	/**
	 * Chinese weekday characters for two and three days ahead, computed in onCreate through
	 * getWeek.
	 */
	private String tom2_tex;
	private String tom3_tex;

	/**
	 * One ListView per pager page, found inside the inflated tab layouts and not in the activity
	 * layout.
	 */
	private ListView list_tab01;
	private ListView list_tab02;
	private ListView list_tab03;
	private ListView list_tab04;
	private ListView list_tab05;
	private ListView list_tab06;

	/**
	 * The single list shown in mode 1. It is bound to Config.list_jz_today, which this class only
	 * reads.
	 */
	private ListView list_tab_today;

	private TextView title;
	/**
	 * Built in onCreate as year-month-day with no zero padding, from the calendar fields after the
	 * switch to GMT+8.
	 */
	public String today;
	public ImageView change_m_d;
	private ProgressBar processBar;
	private PagerAdapter mAdapter;

	private PagerAdapter mAdapter_mounth;
	/**
	 * Icon pairs passed to pictureAdapter. Index 0 holds a drawable and index 1 holds 0, so each
	 * row gets either an icon or no resource.
	 */
	int[] images1 = new int[] { R.drawable.project_icon13, 0 };

	int[] images2 = new int[] { R.drawable.project_icon5, 0 };

	int[] images3 = new int[] { R.drawable.project_icon13_hs, 0 };

	/**
	 * Set by getView; after a pass they hold the contact text and context name of the last row
	 * bound.
	 */
	public String lxrname;
	public String qjname;

	/**
	 * Receives the status of the long-pressed item and is overwritten on every long press.
	 */
	String zt = "";

	/**
	 * Display mode: 0 shows the week pager and 1 shows the calendar with the single-day list.
	 * change_m_d toggles it, and initView reapplies it on each rebuild.
	 */
	int zory = 0;

	/**
	 * Unix seconds as a string. It starts at construction time, is replaced by the tapped calendar
	 * day, and is passed to every month load.
	 */
	String date = Long.toString(System.currentTimeMillis() / 1000);

	private SimpleDateFormat format;
	private CalendarView calendar;
	private ImageButton calendarLeft;
	private TextView calendarCenter;
	private ImageButton calendarRight;

	ImageView fanhui;
	/**
	 * Pager page that initView restores. It starts at 1 and is updated by page selection and by
	 * each tab list's long press, so a rebuild after an update returns to the same tab.
	 */
	int current_item = 1;
	/**
	 * Year and month text, taken first from the device calendar and later from the calendar's left
	 * and right buttons.
	 */
	String year = "", month = "";

	public ActivityJiezhi() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jz_activity);

		// Starts ThreadGetContext_contact only when Config holds none yet; a non-null field means
		// one was already made.
		if (Config.threadgetcontext_contact == null) {
			Config.threadgetcontext_contact = new ThreadGetContext_contact();
			Config.threadgetcontext_contact.showProcess(this);
		}

		// 获取当前年月日
		Calendar c = Calendar.getInstance();
		// Calendar months are zero-based, hence the +1. Both values are read in the device zone,
		// before the time zone change below.
		year = String.valueOf(c.get(Calendar.YEAR));
		month = String.valueOf(c.get(Calendar.MONTH) + 1);

		// 计算后天和大后天是星期几
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so (d + 2 + 6) % 7 gives 0 for
		// Sunday through 6 for Saturday, two days ahead, which matches getWeek. Example: Monday is
		// 2, and (2 + 8) % 7 = 3, Wednesday; for tom3, (2 + 9) % 7 = 4, Thursday.
		String tom2 = String.valueOf((c.get(Calendar.DAY_OF_WEEK) + 2 + 6) % 7);
		String tom3 = String.valueOf((c.get(Calendar.DAY_OF_WEEK) + 3 + 6) % 7);

		tom2_tex = getWeek(tom2);
		tom3_tex = getWeek(tom3);

		today = "" + c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1)
				+ "-" + c.get(Calendar.DAY_OF_MONTH);

		page0_week = (TextView) findViewById(R.id.week_pass);
		page1_week = (TextView) findViewById(R.id.week_today);
		page2_week = (TextView) findViewById(R.id.week_tom1);
		page3_week = (TextView) findViewById(R.id.week_tom2);
		// Only the two later tabs get weekday text; the other labels keep whatever the layout
		// gives them.
		page3_week.setText("周" + tom2_tex);

		page4_week = (TextView) findViewById(R.id.week_tom3);
		page4_week.setText("周" + tom3_tex);

		page5_week = (TextView) findViewById(R.id.week_fut);

		anzhou = (LinearLayout) findViewById(R.id.anzhou);
		anyue = (RelativeLayout) findViewById(R.id.anyue);

		change_m_d = (ImageView) findViewById(R.id.change_m_d);

		processBar = (ProgressBar) findViewById(R.id.processBar);

		fanhui = (ImageView) findViewById(R.id.back);

		fanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// Holds the response for the current pass and is reassigned in each pass before parsing.
		String response1 = "";

		// Six passes, one per tab. Pass j reads the ReadInternet result under its own key and
		// fills Config.list_jz{j}. Adding a tab needs a new key branch, list branch and clearlist
		// branch.
		for (int j = 0; j <= 5; j++) {

			if (j == 0) {

				response1 = ReadInternet.ReadResult(this, "GetAction_timelist",
						"today1");
			}
			if (j == 1) {

				response1 = ReadInternet.ReadResult(this, "GetAction_timelist",
						"today2");
			}
			if (j == 2) {

				response1 = ReadInternet.ReadResult(this, "GetAction_timelist",
						"tom12");

			}
			if (j == 3) {
				response1 = ReadInternet.ReadResult(this, "GetAction_timelist",
						"tom22");

			}
			if (j == 4) {
				response1 = ReadInternet.ReadResult(this, "GetAction_timelist",
						"tom32");

			}
			if (j == 5) {
				response1 = ReadInternet.ReadResult(this, "GetAction_timelist",
						"tom33");

			}

			// Parses the response into Perspective_action objects. The cast in the loop relies on
			// parseXml returning only that class.
			ArrayList<Object> list1 = xmlhelp.parseXml(response1,
					Perspective_action.class);

			// Config.perspective_action is emptied on every pass, and nothing in this loop adds to
			// it.
			Config.perspective_action.clear();

			// Clearing the target list first stops a repeated onCreate from stacking a second copy
			// of the same items.
			clearlist(j);
			for (Object o1 : list1) {
				Perspective_action obj = (Perspective_action) o1;

				if (j == 0) {
					Config.list_jz0.add(obj);
				}

				if (j == 1) {
					Config.list_jz1.add(obj);
				}

				if (j == 2) {
					Config.list_jz2.add(obj);

				}

				if (j == 3) {
					Config.list_jz3.add(obj);

				}

				if (j == 4) {
					Config.list_jz4.add(obj);

				}

				if (j == 5) {
					Config.list_jz5.add(obj);

				}

			}

		}

		// 填充各控件的数据
		initView();
		// 给bottom的tab设置监听
		initEvents();

		// The check runs after the views are built, so an offline start still shows whatever
		// ReadInternet returned; the check only adds a toast.
		boolean result = ReadInternet.isNetworkConnected(ActivityJiezhi.this);

		if (result == false) {
			Toast toast = Toast.makeText(ActivityJiezhi.this, "无法连接到服务器，请检查网络连接！",
					Toast.LENGTH_SHORT);
			toast.show();
		}

	}

	/**
	 * Empties only the Config list that matches pass index j. Values outside 0 to 5 clear nothing.
	 */
	private void clearlist(int j) {
		if (j == 0) {

			Config.list_jz0.clear();
		}

		if (j == 1) {

			Config.list_jz1.clear();
		}

		if (j == 2) {

			Config.list_jz2.clear();

		}

		if (j == 3) {

			Config.list_jz3.clear();

		}

		if (j == 4) {

			Config.list_jz4.clear();

		}

		if (j == 5) {

			Config.list_jz5.clear();

		}

	}

	/**
	 * Runs after onCreate and on every return to the activity. It starts a fresh timelist load
	 * when online and none is running. The load's completion in mhandler1 chains into the month
	 * load and a full rebuild through mhandler2.
	 */
	protected void onResume() {
		super.onResume();
		if (ReadInternet.isNetworkConnected(ActivityJiezhi.this)
				&& Config.threadGetAction_timelist == null) {
			Config.threadGetAction_timelist = new ThreadGetAction_timelist();
			Config.threadGetAction_timelist.showProcess(ActivityJiezhi.this,
					mhandler1);
		}

	}

	/**
	 * Must run after initView, which assigns the tab and pager fields used here. mhandler2 calls
	 * both again after each month load, replacing the earlier listeners.
	 */
	private void initEvents() {
		mTabPass.setOnClickListener(this);
		mTabToday.setOnClickListener(this);
		mTabTom1.setOnClickListener(this);
		mTabTom2.setOnClickListener(this);
		mTabTom3.setOnClickListener(this);
		mTabfut.setOnClickListener(this);

		/**
		 * 设置ViewPager的滑动监听，主要是设置点击tab时按钮图片跟随置为按下状态
		 */
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			/**
			 * 页面正在滚动时调用的方法
			 */
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			/**
			 * 页面选中时调用的方法，相当于点击了按钮，那么相应的按钮图片应该被点亮才对
			 */
			@Override
			public void onPageSelected(int position) {
				// 获取当前页卡的索引
				int currentItem = mViewPager.getCurrentItem();
				// Every tab returns to its default look before the selected one is lit, so only
				// one tab stays highlighted.
				resetImg();
				switch (currentItem) {

				// Page 0 alone uses action_bg2; the other pages use action_bg1.
				case 0:
					// 将之前的字体颜色修改为白色，TextView默认是灰色
					num_pass.setTextColor(0xffffffff);
					page0_week.setTextColor(0xffffffff);
					page1_week.setTextColor(0xff666666);
					mTabPass.setBackgroundResource(R.drawable.action_bg2);
					// Recording the page lets the next initView reopen it after a data reload.
					current_item = 0;
					break;
				case 1:

					num_today.setTextColor(0xffffffff);
					page1_week.setTextColor(0xffffffff);
					mTabToday.setBackgroundResource(R.drawable.action_bg1);
					current_item = 1;
					break;
				case 2:
					num_tom1.setTextColor(0xffffffff);
					page2_week.setTextColor(0xffffffff);
					page1_week.setTextColor(0xff666666);
					mTabTom1.setBackgroundResource(R.drawable.action_bg1);
					current_item = 2;
					break;
				case 3:
					num_tom2.setTextColor(0xffffffff);
					page3_week.setTextColor(0xffffffff);
					page1_week.setTextColor(0xff666666);
					mTabTom2.setBackgroundResource(R.drawable.action_bg1);
					current_item = 3;
					break;
				case 4:
					num_tom3.setTextColor(0xffffffff);
					page4_week.setTextColor(0xffffffff);
					page1_week.setTextColor(0xff666666);
					mTabTom3.setBackgroundResource(R.drawable.action_bg1);
					current_item = 4;
					break;
				case 5:
					num_fut.setTextColor(0xffffffff);
					page5_week.setTextColor(0xffffffff);
					page1_week.setTextColor(0xff666666);
					mTabfut.setBackgroundResource(R.drawable.action_bg1);
					current_item = 5;
					break;
				}
			}

			/**
			 * 滚动状态改变时调用
			 */
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * 初始化控件和数据
	 */
	private void initView() {

		// 初始化单日情境项目列表

		list_tab_today = (ListView) findViewById(R.id.list_today);

		title = (TextView) findViewById(R.id.title);

		num_pass = (TextView) findViewById(R.id.num_pass);
		num_today = (TextView) findViewById(R.id.num_today);
		num_tom1 = (TextView) findViewById(R.id.num_tom1);
		num_tom2 = (TextView) findViewById(R.id.num_tom2);
		num_tom3 = (TextView) findViewById(R.id.num_tom3);
		num_fut = (TextView) findViewById(R.id.num_fut);

		// Counts reflect the list sizes at the time of this call. After a reload they refresh only
		// because mhandler2 runs initView again.
		num_pass.setText(Config.list_jz0.size() + "");
		num_today.setText(Config.list_jz1.size() + "");
		num_tom1.setText(Config.list_jz2.size() + "");
		num_tom2.setText(Config.list_jz3.size() + "");
		num_tom3.setText(Config.list_jz4.size() + "");
		num_fut.setText(Config.list_jz5.size() + "");
		// Applies the stored mode to the two containers. The pager and the today list follow later
		// in this method, once mViewPager is found.
		if (zory == 0) {

			anzhou.setVisibility(View.VISIBLE);
			anyue.setVisibility(View.GONE);

		} else if (zory == 1) {
			anzhou.setVisibility(View.GONE);
			anyue.setVisibility(View.VISIBLE);

		}
		// Toggles between the modes, switching containers and the visible list; zory keeps the
		// choice across rebuilds.
		change_m_d.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (zory == 0) {
					zory = 1;
					anzhou.setVisibility(View.GONE);
					anyue.setVisibility(View.VISIBLE);
					mViewPager.setVisibility(View.GONE);
					list_tab_today.setVisibility(View.VISIBLE);

				} else if (zory == 1) {
					zory = 0;
					anzhou.setVisibility(View.VISIBLE);
					anyue.setVisibility(View.GONE);
					mViewPager.setVisibility(View.VISIBLE);
					list_tab_today.setVisibility(View.GONE);

				}
			}

		});

		// 日历
		format = new SimpleDateFormat("yyyy-MM-dd 23:59:59");
		calendar = (CalendarView) findViewById(R.id.calendar);
		calendar.setSelectMore(false); // 单选
		calendarLeft = (ImageButton) findViewById(R.id.calendarLeft);
		calendarCenter = (TextView) findViewById(R.id.calendarCenter);
		calendarRight = (ImageButton) findViewById(R.id.calendarRight);
		try {
			Date date1 = format.parse("2015-01-01 00:00:00");
			// Seeds the calendar with a fixed start. A parse failure is only printed, which leaves
			// the calendar on its own data.
			calendar.setCalendarData(date1);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		// getYearAndmonth is split on '-' and indexed at 0 and 1, so it must give the year and
		// then the month.
		String[] ya = calendar.getYearAndmonth().split("-");
		calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
		calendarLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// clickLeftMonth returns year-month text for the calendar's new month; that text
				// updates the header and the year and month fields.
				String leftYearAndmonth = calendar.clickLeftMonth();
				String[] ya = leftYearAndmonth.split("-");
				calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
				year = ya[0];
				month = ya[1];
			}
		});
		calendarRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirror of the left button, using clickRightMonth's returned year-month text.
				String rightYearAndmonth = calendar.clickRightMonth();
				String[] ya = rightYearAndmonth.split("-");
				calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
				year = ya[0];
				month = ya[1];
			}
		});
		calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
			@Override
			public void OnItemClick(Date selectedStartDate,
					Date selectedEndDate, Date downDate) {
				
				// Stored in seconds to match the date field. The value changes even when a month
				// load is already running; in that case the tap starts no new load.
				date = String.valueOf(downDate.getTime() / 1000);
				System.out.println("sjc" + downDate.getTime());

				if (Config.threadGetAction_timelist_mounth == null) {
					Config.threadGetAction_timelist_mounth = new ThreadGetAction_timelist_mounth();
					Config.threadGetAction_timelist_mounth.showProcess(
							ActivityJiezhi.this, mhandler2, date);
				}
			}
		});

		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);

		mTabPass = (LinearLayout) findViewById(R.id.lin_pass);
		mTabToday = (LinearLayout) findViewById(R.id.lin_today);
		mTabTom1 = (LinearLayout) findViewById(R.id.lin_tom1);
		mTabTom2 = (LinearLayout) findViewById(R.id.lin_tom2);
		mTabTom3 = (LinearLayout) findViewById(R.id.lin_tom3);
		mTabfut = (LinearLayout) findViewById(R.id.lin_fut);

		// 初始化页卡视图集合
		LayoutInflater mInflater = LayoutInflater.from(this);
		// Each tab layout is inflated once per initView call, so a rebuild replaces every page and
		// list view.
		View tab01 = mInflater.inflate(R.layout.jz_tab01, null);
		View tab02 = mInflater.inflate(R.layout.jz_tab02, null);
		View tab03 = mInflater.inflate(R.layout.jz_tab03, null);
		View tab04 = mInflater.inflate(R.layout.jz_tab04, null);
		View tab05 = mInflater.inflate(R.layout.jz_tab05, null);
		View tab06 = mInflater.inflate(R.layout.jz_tab06, null);

		list_tab01 = (ListView) tab01.findViewById(R.id.list_tab01);
		list_tab02 = (ListView) tab02.findViewById(R.id.list_tab02);

		list_tab03 = (ListView) tab03.findViewById(R.id.list_tab03);
		list_tab04 = (ListView) tab04.findViewById(R.id.list_tab04);
		list_tab05 = (ListView) tab05.findViewById(R.id.list_tab05);
		list_tab06 = (ListView) tab06.findViewById(R.id.list_tab06);

		// The mode is applied again here because mViewPager is only found now; the earlier block
		// set the containers alone.
		if (zory == 0) {

			anzhou.setVisibility(View.VISIBLE);
			anyue.setVisibility(View.GONE);
			mViewPager.setVisibility(View.VISIBLE);
			list_tab_today.setVisibility(View.GONE);

		} else if (zory == 1) {
			anzhou.setVisibility(View.GONE);
			anyue.setVisibility(View.VISIBLE);
			mViewPager.setVisibility(View.GONE);
			list_tab_today.setVisibility(View.VISIBLE);

		}
		// Seven adapters over the shared Config lists. Each builds its Picture rows in its
		// constructor, so later changes to a Config list reach the screen only through a new
		// initView.
		pictureAdapter adapter_today = new pictureAdapter(
				Config.list_jz_today, images1, images2, images3,
				ActivityJiezhi.this);
		pictureAdapter adapter01 = new pictureAdapter(Config.list_jz0, images1,
				images2, images3, ActivityJiezhi.this);
		pictureAdapter adapter02 = new pictureAdapter(Config.list_jz1, images1,
				images2, images3, ActivityJiezhi.this);

		System.out.println("Config.list_jz1" + Config.list_jz1.size());
		pictureAdapter adapter03 = new pictureAdapter(Config.list_jz2, images1,
				images2, images3, ActivityJiezhi.this);
		pictureAdapter adapter04 = new pictureAdapter(Config.list_jz3, images1,
				images2, images3, ActivityJiezhi.this);
		pictureAdapter adapter05 = new pictureAdapter(Config.list_jz4, images1,
				images2, images3, ActivityJiezhi.this);
		pictureAdapter adapter06 = new pictureAdapter(Config.list_jz5, images1,
				images2, images3, ActivityJiezhi.this);

		list_tab01.setAdapter(adapter01);
		list_tab02.setAdapter(adapter02);
		list_tab03.setAdapter(adapter03);
		list_tab04.setAdapter(adapter04);
		list_tab05.setAdapter(adapter05);
		list_tab06.setAdapter(adapter06);

		list_tab_today.setAdapter(adapter_today);

		mViews.clear();
		mViews.add(tab01);
		mViews.add(tab02);
		mViews.add(tab03);
		mViews.add(tab04);
		mViews.add(tab05);
		mViews.add(tab06);
		/**
		 * 给ViewPger设置适配器
		 */
		mAdapter = new PagerAdapter() {

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				// Removes the same view that instantiateItem added, so the view can be attached
				// again when its page returns.
				container.removeView(mViews.get(position));// 删除页卡
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) { // 这个方法用来实例化页卡
				// Pages are prebuilt in mViews, and the pager gets the view itself as the page's
				// key object.
				View view = mViews.get(position);
				container.addView(view);
				return view;
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// The identity check works because instantiateItem returns the view as its key.
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return mViews.size();// 返回页卡的数量
			}
		};

		// setCurrentItem follows setAdapter because the pager has no pages to select until an
		// adapter is set.
		mViewPager.setAdapter(mAdapter);
		System.out.println("current_item:"+current_item);
		mViewPager.setCurrentItem(current_item);

		list_tab_today
				.setOnItemLongClickListener(new OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							final View view, final int position, long id) {
						// Reads Config.list_jz_today by row position. The adapter built its rows
						// in the same order, so the position maps to the same item.
						final String x0 = Config.list_jz_today.get(position).getId();
						final String x1 = Config.list_jz_today.get(position).getName();
						Config.list_jz_today.get(position).getFlag();
						Config.list_jz_today.get(position).getStartTime();
						final String x4 = Config.list_jz_today.get(position).getDueTime();
						zt = Config.list_jz_today.get(position).getStatus();
						// The dialog is shown before its window content is set, because
						// AlertDialog installs its own content when shown; setting the custom
						// layout afterwards replaces it.
						final AlertDialog dialog = new AlertDialog.Builder(ActivityJiezhi.this).create();
						dialog.show();
						Window window = dialog.getWindow();
						// In this menu only tv_item7 and tv_item8 can act: items 1 to 4 are hidden
						// below, and tv_item8 shows only when the due time x4 is not "0".
						window.setContentView(R.layout.alert_dialog);
						// 设置各view的单击事件
						if (!x4.equals("0")) {
							((TextView) window.findViewById(R.id.tv_item8)).setVisibility(View.VISIBLE);
						} else {
							((TextView) window.findViewById(R.id.tv_item8)).setVisibility(View.GONE);
						}
						((TextView) window.findViewById(R.id.tv_item1)).setVisibility(View.GONE);
						((TextView) window.findViewById(R.id.tv_item2)).setVisibility(View.GONE);
						((TextView) window.findViewById(R.id.tv_item3)).setVisibility(View.GONE);
						((TextView) window.findViewById(R.id.tv_item4)).setVisibility(View.GONE);

						((TextView) window.findViewById(R.id.tv_item7)).setVisibility(View.VISIBLE);
						window.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
						((TextView) window.findViewById(R.id.tv_title)).setText(x1 + "");

						((TextView) window.findViewById(R.id.tv_item8)).setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								// Starts ThreadUpdateAction_delay with the item id and due time
								// only when none is running. The dialog closes either way, so a
								// tap while one is running has no effect.
								if (Config.threadupdateaction_delay == null) {
									Config.threadupdateaction_delay = new ThreadUpdateAction_delay();
									Config.threadupdateaction_delay.showProcess(ActivityJiezhi.this, myhandler_today, x0, x4);
								}
								dialog.cancel();
							}
						});

						((TextView) window.findViewById(R.id.tv_item7)).setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// Sends status "4" for the item id. Today-list results go to
								// myhandler_today, which reloads the month data for date and not
								// the timelist.
								if (Config.threadupdateaction == null) {
									Config.threadupdateaction = new ThreadUpdateAction();
									Config.threadupdateaction.showProcess(ActivityJiezhi.this, myhandler_today, x0, "4");
								}
								dialog.cancel();
							}
						});

						// Returning true consumes the long press, so no ordinary item click
						// follows it.
						return true;
					}
				});

		list_tab01.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					final View view, final int position, long id) {

				// Recording the tab before any update means the rebuild that follows reopens this
				// page.
				current_item = 0;
				final String x0 = Config.list_jz0.get(position).getId();
				final String x1 = Config.list_jz0.get(position).getName();
				Config.list_jz0.get(position).getFlag();
				Config.list_jz0.get(position).getStartTime();
				final String x4 = Config.list_jz0.get(position).getDueTime();
				zt = Config.list_jz0.get(position).getStatus();

				final AlertDialog dialog = new AlertDialog.Builder(
						ActivityJiezhi.this).create();
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(R.layout.alert_dialog);
				// 设置各view的单击事件
				if (!x4.equals("0")) {
					((TextView) window.findViewById(R.id.tv_item8))
							.setVisibility(View.VISIBLE);
				} else {
					((TextView) window.findViewById(R.id.tv_item8))
							.setVisibility(View.GONE);
				}
				((TextView) window.findViewById(R.id.tv_item1))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item2))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item3))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item4))
						.setVisibility(View.GONE);

				((TextView) window.findViewById(R.id.tv_item7))
						.setVisibility(View.VISIBLE);
				window.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
				((TextView) window.findViewById(R.id.tv_title))
						.setText(x1 + "");

				((TextView) window.findViewById(R.id.tv_item8))
						.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								if (Config.threadupdateaction_delay == null) {
									Config.threadupdateaction_delay = new ThreadUpdateAction_delay();
									// Tab lists report to myhandler, which reloads the timelist;
									// the refresh then continues through mhandler1 and the month
									// load to a rebuild.
									Config.threadupdateaction_delay
											.showProcess(ActivityJiezhi.this,
													myhandler, x0, x4);
								}
								dialog.cancel();
							}
						});
				((TextView) window.findViewById(R.id.tv_item7))
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								if (Config.threadupdateaction == null) {
									Config.threadupdateaction = new ThreadUpdateAction();
									Config.threadupdateaction.showProcess(
											ActivityJiezhi.this, myhandler, x0,
											"4");
								}
								dialog.cancel();
							}
						});
				return true;
			}
		});

		// Same menu as the first tab, but it reads Config.list_jz1 and records page 1. The
		// position indexes that list directly, matching adapter02's row order.
		list_tab02.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					final View view, final int position, long id) {

				current_item = 1;
				final String x0 = Config.list_jz1.get(position).getId();
				final String x1 = Config.list_jz1.get(position).getName();
				Config.list_jz1.get(position).getFlag();
				Config.list_jz1.get(position).getStartTime();
				final String x4 = Config.list_jz1.get(position).getDueTime();
				zt = Config.list_jz1.get(position).getStatus();

				final AlertDialog dialog = new AlertDialog.Builder(
						ActivityJiezhi.this).create();
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(R.layout.alert_dialog);
				// 设置各view的单击事件
				if (!x4.equals("0")) {
					((TextView) window.findViewById(R.id.tv_item8))
							.setVisibility(View.VISIBLE);
				} else {
					((TextView) window.findViewById(R.id.tv_item8))
							.setVisibility(View.GONE);
				}
				((TextView) window.findViewById(R.id.tv_item1))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item2))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item3))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item4))
						.setVisibility(View.GONE);

				((TextView) window.findViewById(R.id.tv_item7))
						.setVisibility(View.VISIBLE);
				window.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
				((TextView) window.findViewById(R.id.tv_title))
						.setText(x1 + "");

				((TextView) window.findViewById(R.id.tv_item8))
						.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								if (Config.threadupdateaction_delay == null) {
									Config.threadupdateaction_delay = new ThreadUpdateAction_delay();
									Config.threadupdateaction_delay
											.showProcess(ActivityJiezhi.this,
													myhandler, x0, x4);
								}
								dialog.cancel();
							}
						});
				((TextView) window.findViewById(R.id.tv_item7))
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								if (Config.threadupdateaction == null) {
									Config.threadupdateaction = new ThreadUpdateAction();
									Config.threadupdateaction.showProcess(
											ActivityJiezhi.this, myhandler, x0,
											"4");
								}
								dialog.cancel();
							}
						});
				return true;
			}
		});
		// Same menu over Config.list_jz2, recording page 2 so the rebuild after an update returns
		// here.
		list_tab03.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					final View view, final int position, long id) {

				current_item = 2;
				final String x0 = Config.list_jz2.get(position).getId();
				final String x1 = Config.list_jz2.get(position).getName();
				Config.list_jz2.get(position).getFlag();
				Config.list_jz2.get(position).getStartTime();
				final String x4 = Config.list_jz2.get(position).getDueTime();
				zt = Config.list_jz2.get(position).getStatus();

				final AlertDialog dialog = new AlertDialog.Builder(
						ActivityJiezhi.this).create();
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(R.layout.alert_dialog);
				// 设置各view的单击事件
				if (!x4.equals("0")) {
					((TextView) window.findViewById(R.id.tv_item8))
							.setVisibility(View.VISIBLE);
				} else {
					((TextView) window.findViewById(R.id.tv_item8))
							.setVisibility(View.GONE);
				}
				((TextView) window.findViewById(R.id.tv_item1))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item2))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item3))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item4))
						.setVisibility(View.GONE);

				((TextView) window.findViewById(R.id.tv_item7))
						.setVisibility(View.VISIBLE);
				window.findViewById(R.id.line_2).setVisibility(View.VISIBLE);

				((TextView) window.findViewById(R.id.tv_title))
						.setText(x1 + "");

				((TextView) window.findViewById(R.id.tv_item8))
						.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								if (Config.threadupdateaction_delay == null) {
									Config.threadupdateaction_delay = new ThreadUpdateAction_delay();
									Config.threadupdateaction_delay
											.showProcess(ActivityJiezhi.this,
													myhandler, x0, x4);
								}
								dialog.cancel();
							}
						});
				((TextView) window.findViewById(R.id.tv_item7))
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								if (Config.threadupdateaction == null) {
									Config.threadupdateaction = new ThreadUpdateAction();
									Config.threadupdateaction.showProcess(
											ActivityJiezhi.this, myhandler, x0,
											"4");
								}
								dialog.cancel();
							}
						});
				return true;
			}
		});
		// Same menu over Config.list_jz3, recording page 3. Its delay and status actions share the
		// Config thread fields with every other list.
		list_tab04.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					final View view, final int position, long id) {

				current_item = 3;
				final String x0 = Config.list_jz3.get(position).getId();
				final String x1 = Config.list_jz3.get(position).getName();
				Config.list_jz3.get(position).getFlag();
				Config.list_jz3.get(position).getStartTime();
				final String x4 = Config.list_jz3.get(position).getDueTime();
				zt = Config.list_jz3.get(position).getStatus();

				final AlertDialog dialog = new AlertDialog.Builder(
						ActivityJiezhi.this).create();
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(R.layout.alert_dialog);
				// 设置各view的单击事件
				if (!x4.equals("0")) {
					((TextView) window.findViewById(R.id.tv_item8))
							.setVisibility(View.VISIBLE);
				} else {
					((TextView) window.findViewById(R.id.tv_item8))
							.setVisibility(View.GONE);
				}
				((TextView) window.findViewById(R.id.tv_item1))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item2))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item3))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item4))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item7))
						.setVisibility(View.VISIBLE);
				window.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
				((TextView) window.findViewById(R.id.tv_title))
						.setText(x1 + "");

				((TextView) window.findViewById(R.id.tv_item8))
						.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								if (Config.threadupdateaction_delay == null) {
									Config.threadupdateaction_delay = new ThreadUpdateAction_delay();
									Config.threadupdateaction_delay
											.showProcess(ActivityJiezhi.this,
													myhandler, x0, x4);
								}
								dialog.cancel();
							}
						});
				((TextView) window.findViewById(R.id.tv_item7))
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								if (Config.threadupdateaction == null) {
									Config.threadupdateaction = new ThreadUpdateAction();
									Config.threadupdateaction.showProcess(
											ActivityJiezhi.this, myhandler, x0,
											"4");
								}
								dialog.cancel();
							}
						});
				return true;
			}
		});
		// Same menu over Config.list_jz4, recording page 4. Results go to myhandler, as for the
		// other tab lists.
		list_tab05.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					final View view, final int position, long id) {
				current_item = 4;
				final String x0 = Config.list_jz4.get(position).getId();
				final String x1 = Config.list_jz4.get(position).getName();
				Config.list_jz4.get(position).getFlag();
				Config.list_jz4.get(position).getStartTime();
				final String x4 = Config.list_jz4.get(position).getDueTime();
				zt = Config.list_jz4.get(position).getStatus();

				final AlertDialog dialog = new AlertDialog.Builder(
						ActivityJiezhi.this).create();
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(R.layout.alert_dialog);
				// 设置各view的单击事件
				if (!x4.equals("0")) {
					((TextView) window.findViewById(R.id.tv_item8))
							.setVisibility(View.VISIBLE);
				} else {
					((TextView) window.findViewById(R.id.tv_item8))
							.setVisibility(View.GONE);
				}
				((TextView) window.findViewById(R.id.tv_item1))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item2))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item3))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item4))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item7))
						.setVisibility(View.VISIBLE);
				window.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
				((TextView) window.findViewById(R.id.tv_title))
						.setText(x1 + "");

				((TextView) window.findViewById(R.id.tv_item8))
						.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								if (Config.threadupdateaction_delay == null) {
									Config.threadupdateaction_delay = new ThreadUpdateAction_delay();
									Config.threadupdateaction_delay
											.showProcess(ActivityJiezhi.this,
													myhandler, x0, x4);
								}
								dialog.cancel();
							}
						});
				((TextView) window.findViewById(R.id.tv_item7))
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								if (Config.threadupdateaction == null) {
									Config.threadupdateaction = new ThreadUpdateAction();
									Config.threadupdateaction.showProcess(
											ActivityJiezhi.this, myhandler, x0,
											"4");
								}
								dialog.cancel();
							}
						});
				return true;
			}
		});
		// Same menu over Config.list_jz5, the last pager page, recording page 5.
		list_tab06.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					final View view, final int position, long id) {
				current_item = 5;
				final String x0 = Config.list_jz5.get(position).getId();
				final String x1 = Config.list_jz5.get(position).getName();
				Config.list_jz5.get(position).getFlag();
				Config.list_jz5.get(position).getStartTime();
				final String x4 = Config.list_jz5.get(position).getDueTime();
				zt = Config.list_jz5.get(position).getStatus();

				final AlertDialog dialog = new AlertDialog.Builder(
						ActivityJiezhi.this).create();
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(R.layout.alert_dialog);
				// 设置各view的单击事件
				if (!x4.equals("0")) {
					((TextView) window.findViewById(R.id.tv_item8))
							.setVisibility(View.VISIBLE);
				} else {
					((TextView) window.findViewById(R.id.tv_item8))
							.setVisibility(View.GONE);
				}
				((TextView) window.findViewById(R.id.tv_item1))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item2))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item3))
						.setVisibility(View.GONE);
				((TextView) window.findViewById(R.id.tv_item4))
						.setVisibility(View.GONE);

				((TextView) window.findViewById(R.id.tv_item7))
						.setVisibility(View.VISIBLE);
				window.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
				((TextView) window.findViewById(R.id.tv_title))
						.setText(x1 + "");

				((TextView) window.findViewById(R.id.tv_item8))
						.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								if (Config.threadupdateaction_delay == null) {
									Config.threadupdateaction_delay = new ThreadUpdateAction_delay();
									Config.threadupdateaction_delay
											.showProcess(ActivityJiezhi.this,
													myhandler, x0, x4);
								}
								dialog.cancel();
							}
						});
				((TextView) window.findViewById(R.id.tv_item7))
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								if (Config.threadupdateaction == null) {
									Config.threadupdateaction = new ThreadUpdateAction();
									Config.threadupdateaction.showProcess(
											ActivityJiezhi.this, myhandler, x0,
											"4");
								}
								dialog.cancel();
							}
						});
				return true;
			}
		});
	}

	/**
	 * Handles taps on the six tabs: it resets all tabs, lights the tapped one and moves the pager.
	 * A page change also fires onPageSelected, which repeats the highlight and records
	 * current_item; tapping the tab of the page already shown records nothing new.
	 */
	@Override
	public void onClick(View v) {
		resetImg();
		switch (v.getId()) {

		case R.id.lin_pass:
			num_pass.setTextColor(0xffffffff);
			page0_week.setTextColor(0xffffffff);
			mViewPager.setCurrentItem(0);
			mTabPass.setBackgroundResource(R.drawable.action_bg2);

			break;
		case R.id.lin_today:
			num_today.setTextColor(0xffffffff);
			page1_week.setTextColor(0xffffffff);
			mViewPager.setCurrentItem(1);
			mTabToday.setBackgroundResource(R.drawable.action_bg1);

			break;
		case R.id.lin_tom1:
			num_tom1.setTextColor(0xffffffff);
			page2_week.setTextColor(0xffffffff);
			mViewPager.setCurrentItem(2);
			mTabTom1.setBackgroundResource(R.drawable.action_bg1);
			break;
		case R.id.lin_tom2:
			num_tom2.setTextColor(0xffffffff);
			page3_week.setTextColor(0xffffffff);
			mViewPager.setCurrentItem(3);
			mTabTom2.setBackgroundResource(R.drawable.action_bg1);
			break;
		case R.id.lin_tom3:
			num_tom3.setTextColor(0xffffffff);
			page4_week.setTextColor(0xffffffff);
			mViewPager.setCurrentItem(4);
			mTabTom3.setBackgroundResource(R.drawable.action_bg1);
			break;
		case R.id.lin_fut:
			num_fut.setTextColor(0xffffffff);
			page5_week.setTextColor(0xffffffff);
			mViewPager.setCurrentItem(5);
			mTabfut.setBackgroundResource(R.drawable.action_bg1);
			break;
		}
	}

	/**
	 * Default look for every tab: a shared background and grey text. The first count badge is the
	 * exception and keeps the colour that getView uses for overdue rows.
	 */
	private void resetImg() {
		mTabPass.setBackgroundResource(R.color.top);
		mTabToday.setBackgroundResource(R.color.top);
		mTabTom1.setBackgroundResource(R.color.top);
		mTabTom2.setBackgroundResource(R.color.top);
		mTabTom3.setBackgroundResource(R.color.top);
		mTabfut.setBackgroundResource(R.color.top);

		num_pass.setTextColor(0xfff26177);
		num_today.setTextColor(0xff666666);
		num_tom1.setTextColor(0xff666666);
		num_tom2.setTextColor(0xff666666);
		num_tom3.setTextColor(0xff666666);
		num_fut.setTextColor(0xff666666);

		page0_week.setTextColor(0xff666666);
		page1_week.setTextColor(0xff666666);
		page2_week.setTextColor(0xff666666);
		page3_week.setTextColor(0xff666666);
		page4_week.setTextColor(0xff666666);
		page5_week.setTextColor(0xff666666);
	}

	/**
	 * Adapter over one Config list. The constructor turns each Perspective_action into a Picture
	 * at the same index, getView binds the Pictures, and gml supplies ids for checkbox updates.
	 * Because the lists share indexes, position is used directly in gml and isSelected.
	 */
	class pictureAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		private List<Picture> pictures;
		/**
		 * Holds the caller's list itself, not a copy, so it sees later changes to that Config list
		 * while pictures does not.
		 */
		private List<Perspective_action> gml = new ArrayList<Perspective_action>();
		/**
		 * Maps this list's row position to checked state; each of the seven lists has its own.
		 */
		public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

		public pictureAdapter(List<Perspective_action> strInfos, int[] images1,
				int[] images2, int[] images3, Context context) {

			this.gml = strInfos;

			this.pictures = new ArrayList<Picture>();

			this.inflater = LayoutInflater.from(context);

			// One Picture per action, in order. The Picture constructor takes the start time
			// before the due time, so getStartTime lands in titlestime and getDueTime in
			// titletime; the context id becomes qingjing and entrust becomes lianxiren.
			for (int i = 0; i < strInfos.size(); i++) {

				// A non-empty cycle picks images1[0], otherwise images1[1]. Flag "1" sets imageId3
				// to 1, which getView turns into a tinted row background, and imageId2 is always
				// images2[1].
				if (!strInfos.get(i).getCycle().equals("")
						&& !strInfos.get(i).getCycle().equals(null)) {
					if (strInfos.get(i).getFlag().equals("1")) {

						Picture picture = new Picture(strInfos.get(i).getName(),
								strInfos.get(i).getStartTime(), strInfos.get(i)
										.getDueTime(), strInfos.get(i)
										.getContextId(), strInfos.get(i)
										.getStatus(), strInfos.get(i)
										.getEntrust(), images1[0], images2[1],
								1);
						pictures.add(picture);
					} else {
						Picture picture = new Picture(strInfos.get(i).getName(),
								strInfos.get(i).getStartTime(), strInfos.get(i)
										.getDueTime(), strInfos.get(i)
										.getContextId(), strInfos.get(i)
										.getStatus(), strInfos.get(i)
										.getEntrust(), images1[0], images2[1],
								0);
						pictures.add(picture);
					}

				} else {
					if (strInfos.get(i).getFlag().equals("1")) {

						Picture picture = new Picture(strInfos.get(i).getName(),
								strInfos.get(i).getStartTime(), strInfos.get(i)
										.getDueTime(), strInfos.get(i)
										.getContextId(), strInfos.get(i)
										.getStatus(), strInfos.get(i)
										.getEntrust(), images1[1], images2[1],
								1);
						pictures.add(picture);
					} else {
						Picture picture = new Picture(strInfos.get(i).getName(),
								strInfos.get(i).getStartTime(), strInfos.get(i)
										.getDueTime(), strInfos.get(i)
										.getContextId(), strInfos.get(i)
										.getStatus(), strInfos.get(i)
										.getEntrust(), images1[1], images2[1],
								0);
						pictures.add(picture);
					}

				}

				// isSelected is keyed by row position: status "0" stores false and "9" stores
				// true.
				if (strInfos.get(i).getStatus().equals("0")) {

					isSelected.put(i, false);

				} else if (strInfos.get(i).getStatus().equals("9")) {
					isSelected.put(i, true);

				}

			}
		}

		/**
		 * The row count comes from pictures, which is fixed at construction.
		 */
		public int getCount() {
			return pictures != null ? pictures.size() : 0;
		}

		public Object getItem(int position) {
			return pictures.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Binds the row at position: it reuses the holder on convertView when given, formats the
		 * start and due times, colours overdue rows, shows the context and contact labels and
		 * wires the checkbox. Visibility and colours are set on each path because a recycled row
		 * keeps its previous row's state.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final int pos = position;
			ViewHolder viewHolder;

			// First use of a row view: the child views are inflated and cached in a ViewHolder on
			// the tag, so later bindings skip findViewById.
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.projectlist_item, null);
				viewHolder = new ViewHolder();
				viewHolder.title = (TextView) convertView
						.findViewById(R.id.listtxt);
				viewHolder.titletime = (TextView) convertView
						.findViewById(R.id.listtime);
				viewHolder.titlestime = (TextView) convertView
						.findViewById(R.id.liststime);
				viewHolder.qingjing = (TextView) convertView
						.findViewById(R.id.qingjing);
				viewHolder.lianxiren = (TextView) convertView
						.findViewById(R.id.lianxiren);

				viewHolder.image1 = (ImageView) convertView
						.findViewById(R.id.listimage1);
				viewHolder.image2 = (ImageView) convertView
						.findViewById(R.id.listimage2);
				viewHolder.item = (LinearLayout) convertView
						.findViewById(R.id.list_item_zhongxia);
				viewHolder.checkBox_1 = (ImageView) convertView
						.findViewById(R.id.listbox_1);
				viewHolder.checkBox = (CheckBox) convertView
						.findViewById(R.id.listbox);
				viewHolder.item_bg = (LinearLayout) convertView
						.findViewById(R.id.item_bg);

				viewHolder.xian1 = (TextView) convertView
						.findViewById(R.id.list_name1);
				viewHolder.xian2 = (TextView) convertView
						.findViewById(R.id.list_name2);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();

			}

			// The second check decides xian1's final state and overwrites the first check's choice
			// on every row. With three rows, only row 2 shows the line.
			if (gml.size() > 0) {

				if (position == 0) { // 将第一行的上分隔线隐藏

					viewHolder.xian1.setVisibility(View.GONE);

				} else {

					viewHolder.xian1.setVisibility(View.VISIBLE);
				}

				if (position == gml.size() - 1) {

					viewHolder.xian1.setVisibility(View.VISIBLE);

				} else {

					viewHolder.xian1.setVisibility(View.GONE);
				}
			}
			viewHolder.checkBox_1.setVisibility(View.INVISIBLE);
			viewHolder.checkBox.setVisibility(View.VISIBLE);

			viewHolder.title.setText(pictures.get(position).getTitle());
			// Times are Unix seconds as strings. They are multiplied by 1000 for Date and shown as
			// month and day.
			SimpleDateFormat sdf = new SimpleDateFormat("M月d日");
			String times = "";
			String timess = "";
			// A due time other than "0" or "" is shown and compared with now in seconds. If now is
			// past it by any amount, say 100 seconds, all five row texts take the overdue colour.
			if (!(pictures.get(position).getTitletime().equals("0"))
					&& !(pictures.get(position).getTitletime().equals(""))) {
				viewHolder.titletime.setText(sdf.format(
						new Date(Long.parseLong(pictures.get(position)
								.getTitletime()) * 1000)) + "  ");

				times = sdf.format(new Date(Long.parseLong(pictures
						.get(position).getTitletime()) * 1000))
						+ "  ";

				Calendar cal = Calendar.getInstance();
				// now is taken in seconds to match the stored value, and time2 is the due time
				// parsed back through a string.
				long now = cal.getTimeInMillis() / 1000;

				String time1 = "" + Long.parseLong(pictures.get(position)
								.getTitletime());
				long time2 = new Long(time1);

				if (now > time2) {


					viewHolder.title.setTextColor(0xfff26177);
					viewHolder.titletime.setTextColor(0xfff26177);
					viewHolder.qingjing.setTextColor(0xfff26177);
					viewHolder.lianxiren.setTextColor(0xfff26177);
					viewHolder.titlestime.setTextColor(0xfff26177);
				} else {

					viewHolder.title.setTextColor(0xff666666);

					viewHolder.titletime.setTextColor(0xffbbbbbb);

					viewHolder.qingjing.setTextColor(0xffbbbbbb);
					viewHolder.lianxiren.setTextColor(0xffbbbbbb);
					viewHolder.titlestime.setTextColor(0xffbbbbbb);

				}

				viewHolder.titletime.setVisibility(View.VISIBLE);
			} else {
				// 空串无法解析为时间
				times = pictures.get(position).getTitletime().equals("") ? ""
						: sdf.format(new Date(Long.parseLong(pictures
								.get(position).getTitletime()) * 1000))
								+ "  ";
				// For "0", times still holds the formatted zero instant, while "" gives an empty
				// string, so the same-day test below compares like with like.
				viewHolder.titletime.setVisibility(View.GONE);
			}

			// The start time follows the same rules as the due time, but gets no overdue colour
			// here.
			if (!(pictures.get(position).getTitlestime().equals("0"))
					&& !(pictures.get(position).getTitlestime().equals(""))) {

				viewHolder.titlestime.setText(sdf.format(new Date(Long
						.parseLong(pictures.get(position).getTitlestime()) * 1000)) + "  ");
				timess = sdf.format(new Date(Long.parseLong(pictures
						.get(position).getTitlestime()) * 1000))
						+ "  ";
				viewHolder.titlestime.setVisibility(View.VISIBLE);
			} else {

				// 空串无法解析为时间
				timess = pictures.get(position).getTitlestime().equals("") ? ""
						: sdf.format(new Date(Long.parseLong(pictures
								.get(position).getTitlestime()) * 1000))
								+ "  ";

				viewHolder.titlestime.setVisibility(View.GONE);
			}

			if (!(timess.equals(null))) {

				// 开始和截止在同一天时截止只显示时分
				if (timess.equals(times)) {

					// Start and due fall on the same month and day, so the due label drops the
					// date and shows only hour and minute. When both times are empty they also
					// match, and the due label stays hidden.
					SimpleDateFormat sdf1 = new SimpleDateFormat("H时m分");
					if (!(pictures.get(position).getTitletime().equals("0"))
							&& !(pictures.get(position).getTitletime()
									.equals(""))) {
						viewHolder.titletime.setText(sdf1.format(
								new Date(Long.parseLong(pictures.get(position)
										.getTitletime()) * 1000)) + "  ");

						times = sdf1.format(new Date(Long.parseLong(pictures
								.get(position).getTitletime()) * 1000))
								+ " ";

						Calendar cal = Calendar.getInstance();
						long now = cal.getTimeInMillis() / 1000;

						String time1 = "" + Long.parseLong(pictures.get(position)
										.getTitletime());
						long time2 = new Long(time1);

						// The overdue colouring is repeated here because the due label was just
						// reformatted.
						if (now > time2) {
							viewHolder.title.setTextColor(0xfff26177);

							viewHolder.titletime.setTextColor(0xfff26177);

							viewHolder.qingjing.setTextColor(0xfff26177);

							viewHolder.titletime.setTextColor(0xfff26177);
						} else {

							viewHolder.title.setTextColor(0xff666666);

							viewHolder.titletime.setTextColor(0xffbbbbbb);

							viewHolder.qingjing.setTextColor(0xffbbbbbb);

							viewHolder.titlestime.setTextColor(0xffbbbbbb);

						}

						viewHolder.titletime.setVisibility(View.VISIBLE);
					} else {

						viewHolder.titletime.setVisibility(View.GONE);
					}
				} else {

					// The days differ, so the start label is reformatted with month, day, hour and
					// minute, while the due label keeps its month-day text.
					SimpleDateFormat sdf2 = new SimpleDateFormat(
							"M月d日H时m分");
					if (!(pictures.get(position).getTitlestime().equals("0"))
							&& !(pictures.get(position).getTitlestime()
									.equals(""))) {
						viewHolder.titlestime.setText(sdf2.format(
								new Date(Long.parseLong(pictures.get(position)
										.getTitlestime()) * 1000)) + "  ");

						timess = sdf2.format(new Date(Long.parseLong(pictures
								.get(position).getTitlestime()) * 1000))
								+ "  ";
						viewHolder.titlestime.setVisibility(View.VISIBLE);
					} else {

						viewHolder.titlestime.setVisibility(View.GONE);
					}
				}
			}

			// imageId3 is 1 only for actions with flag "1", as set in the constructor.
			if (pictures.get(position).getImageId3() == 1) {
				viewHolder.item_bg.setBackgroundColor(0xfffef2f6);
			} else {
				viewHolder.item_bg.setBackgroundColor(0xffffffff);
			}

			// The entrust text is shown as is; "0" or "" hides the label.
			if (!(pictures.get(position).getLianxiren().equals("0"))
					&& !(pictures.get(position).getLianxiren().equals(""))) {

				lxrname = pictures.get(position).getLianxiren();

				viewHolder.lianxiren.setText(lxrname + "  ");

				viewHolder.lianxiren.setVisibility(View.VISIBLE);
			} else {

				viewHolder.lianxiren.setVisibility(View.GONE);
			}

			if (!(pictures.get(position).getQingjing().equals("0"))
					&& !(pictures.get(position).getQingjing().equals(""))
					&& !(pictures.get(position).getQingjing().equals(null))) {
				// The context id is looked up in Config.context_id_name. An id missing from that
				// map gives null, which the concatenation shows as the text "null".
				qjname = Config.context_id_name.get(pictures.get(position)
						.getQingjing());

				viewHolder.qingjing.setText(qjname + "  ");

				viewHolder.qingjing.setVisibility(View.VISIBLE);
			} else {

				viewHolder.qingjing.setVisibility(View.GONE);
			}
			viewHolder.image2.setImageResource(pictures.get(position)
					.getImageId2());
			// The checked state comes from isSelected, so a redraw restores whatever the map holds
			// regardless of the box's own toggle.
			viewHolder.checkBox.setChecked(isSelected.get(position));

			// Checked rows are greyed after the overdue colouring, so for these three labels
			// completion wins over lateness.
			if (isSelected.get(position).equals(true)) {
				viewHolder.title.setTextColor(0xffbbbbbb);

				viewHolder.qingjing.setTextColor(0xffbbbbbb);

				viewHolder.titletime.setTextColor(0xffbbbbbb);
			}

			// The detail line is hidden when due time, contact, context and start time are all "0"
			// or ""; any single real value keeps it visible.
			if (((pictures.get(position).getTitletime().equals("0")) || (pictures
					.get(position).getTitletime().equals("")))
					&& ((pictures.get(position).getLianxiren().equals("0")) || (pictures.get(
							position).getLianxiren().equals("")))
					&& ((pictures.get(position).getQingjing().equals("")) || (pictures
							.get(position).getQingjing().equals("0")))
					&& ((pictures.get(position).getTitlestime().equals("0")) || (pictures
							.get(position).getTitlestime().equals("")))) {
				viewHolder.item.setVisibility(View.GONE);
			} else {
				viewHolder.item.setVisibility(View.VISIBLE);
			}

			// Final copies let the click listener reach this row's views and position.
			final ViewHolder holder = viewHolder;

			viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Only an unchecked row acts. It is marked checked at once, its id goes into
					// Config.actionid, and ThreadUpdateAction sends status "9", with results to
					// mhandler3. A tap on a checked row leaves isSelected unchanged, and the
					// redraw below restores the tick.
					if (!isSelected.get(pos)) {
						isSelected.put(pos, true);
						holder.title.setTextColor(0xffededed);
						Config.actionid = "";
						Config.actionid = gml.get(pos).getId();
						processBar.setVisibility(View.VISIBLE);
						if (ReadInternet.isNetworkConnected(ActivityJiezhi.this)) {
							// Unlike the dialog actions, this replaces Config.threadupdateaction
							// without checking whether one already exists.
							Config.threadupdateaction = new ThreadUpdateAction();

							Config.threadupdateaction.showProcess(
									ActivityJiezhi.this, mhandler3, gml.get(pos)
											.getId(), "9");
						} else {
							// Offline: the mark is undone and the progress bar hidden, so the row
							// shows as unchecked again on redraw.
							Toast.makeText(getApplicationContext(),
									"当前无网络连接", Toast.LENGTH_SHORT).show();

							isSelected.put(pos, false);

							holder.title.setTextColor(0xff666666);

							processBar.setVisibility(View.GONE);

						}
					}

					// The redraw rebinds every visible row from isSelected, overriding the
					// CheckBox's own click toggle.
					notifyDataSetChanged();
				}
			});
			viewHolder.checkBox
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {

						}
					});

			return convertView;

		}
	}

	/**
	 * Display data for one row, built by pictureAdapter. Times are Unix-second strings, with "0"
	 * or "" meaning none.
	 */
	class Picture {
		private String title;
		private String titletime;
		private String titlestime;

		private String qingjing;

		private String lianxiren;
		private String status;

		private int imageId1;
		private int imageId2;
		private int imageId3;
		private String Flag;

		public Picture() {
			super();
		}

		public Picture(String title, String titlestime, String titletime,
				String qingjing, String status, String lianxiren,
				int imageId1, int imageId2, int imageId3) {
			super();
			this.title = title;

			this.titlestime = titlestime;
			this.titletime = titletime;

			this.qingjing = qingjing;
			this.lianxiren = lianxiren;
			this.status = status;
			this.imageId1 = imageId1;
			this.imageId2 = imageId2;
			this.imageId3 = imageId3;
		}

		public String getLianxiren() {
			return lianxiren;
		}

		public void setLianxiren(String lianxiren) {
			this.lianxiren = lianxiren;
		}

		public String getTitlestime() {
			return titlestime;
		}

		public void setTitlestime(String titlestime) {
			this.titlestime = titlestime;
		}

		public int getImageId3() {
			return imageId3;
		}

		public void setImageId3(int imageId3) {
			this.imageId3 = imageId3;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getQingjing() {
			return qingjing;
		}

		public void setQingjing(String qingjing) {
			this.qingjing = qingjing;
		}

		public int getImageId1() {
			return imageId1;
		}

		public void setImageId1(int imageId1) {
			this.imageId1 = imageId1;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getImageId2() {
			return imageId2;
		}

		public void setImageId2(int imageId2) {
			this.imageId2 = imageId2;
		}

		public String getTitletime() {
			return titletime;
		}

		public void setTitletime(String titletime) {
			this.titletime = titletime;
		}

	}

	/**
	 * Child views of one projectlist_item row, cached on the row's tag by getView.
	 */
	class ViewHolder {
		public TextView title;
		public TextView titletime;
		public TextView titlestime;

		public TextView qingjing;

		public TextView lianxiren;
		public TextView titlenum;

		public LinearLayout item;
		public LinearLayout item_bg;

		public TextView xian1;
		public TextView xian2;

		public ImageView checkBox_1;
		public ImageView image1;
		public ImageView image2;
		public CheckBox checkBox;
	}

	/**
	 * Created with the activity on the main thread, so its messages run where views can be
	 * touched. On what 0 it starts the month load for date unless one is running, and mhandler2
	 * then rebuilds the screen. Other what values are ignored.
	 */
	public Handler mhandler1 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				System.out.println("qsx:" + date);
				if (Config.threadGetAction_timelist_mounth == null) {
					Config.threadGetAction_timelist_mounth = new ThreadGetAction_timelist_mounth();
					Config.threadGetAction_timelist_mounth.showProcess(
							ActivityJiezhi.this, mhandler2, date);
				}

				System.out.println("ActJZ list_jz0.size----->"
						+ Config.list_jz0.size());
				System.out.println("ActJZ list_jz1.size----->"
						+ Config.list_jz1.size());
				System.out.println("ActJZ list_jz2.size----->"
						+ Config.list_jz2.size());
				System.out.println("ActJZ list_jz3.size----->"
						+ Config.list_jz3.size());
				System.out.println("ActJZ list_jz4.size----->"
						+ Config.list_jz4.size());
				System.out.println("ActJZ list_jz5.size----->"
						+ Config.list_jz5.size());
				break;
			}

		}
	};

	/**
	 * End of every refresh chain: it rebuilds all adapters, pages and listeners and reopens page
	 * current_item in the saved zory mode.
	 */
	public Handler mhandler2 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				initView();
				initEvents();
				break;
			}
		}
	};

	/**
	 * Result of a checkbox completion. Both outcomes hide the progress bar and reload the
	 * timelist, so the list follows the server state either way. What 1 also shows a toast saying
	 * that actions for tomorrow or later cannot be completed.
	 */
	public Handler mhandler3 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				processBar.setVisibility(View.GONE);
				if (Config.threadGetAction_timelist == null) {
					Config.threadGetAction_timelist = new ThreadGetAction_timelist();
					Config.threadGetAction_timelist.showProcess(
							ActivityJiezhi.this, mhandler1);
				}
				break;
			case 1:
				processBar.setVisibility(View.GONE);

				Toast.makeText(getApplicationContext(), "不能完成明日或明日以后的行动",
						Toast.LENGTH_SHORT).show();
				if (Config.threadGetAction_timelist == null) {
					Config.threadGetAction_timelist = new ThreadGetAction_timelist();
					Config.threadGetAction_timelist.showProcess(
							ActivityJiezhi.this, mhandler1);
				}

				break;
			}
		}
	};

	/**
	 * Result of a dialog action from a tab list. Success shows a dialog and reloads the timelist;
	 * failure shows an error dialog without reloading.
	 */
	public Handler myhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 提示dialog
				Dialog.showDialog(0, ActivityJiezhi.this, null, 0, "成功！", "", "");
				if (Config.threadGetAction_timelist == null) {
					Config.threadGetAction_timelist = new ThreadGetAction_timelist();
					Config.threadGetAction_timelist.showProcess(
							ActivityJiezhi.this, mhandler1);
				}
				break;
			case 1:
				// 提示dialog
				Dialog.showDialog(1, ActivityJiezhi.this, null, 0, "错误！", "", "");
				break;
			}
		}
	};

	/**
	 * Dialog results from the single-day list. Success reloads only the month data for date and
	 * skips the timelist load.
	 */
	public Handler myhandler_today = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 提示dialog
				Dialog.showDialog(0, ActivityJiezhi.this, null, 0, "成功！", "", "");
				if (Config.threadGetAction_timelist_mounth == null) {
					Config.threadGetAction_timelist_mounth = new ThreadGetAction_timelist_mounth();
					Config.threadGetAction_timelist_mounth.showProcess(
							ActivityJiezhi.this, mhandler2, date);
				}
				break;
			case 1:
				// 提示dialog
				Dialog.showDialog(1, ActivityJiezhi.this, null, 0, "错误！", "", "");
				break;
			}
		}
	};

	/**
	 * Maps "0" to "6" to the Chinese weekday character, starting from Sunday, which matches the
	 * modulo in onCreate. Any other string comes back unchanged.
	 */
	public String getWeek(String week) {

		if ("0".equals(week)) {
			week = "日";
		} else if ("1".equals(week)) {
			week = "一";
		} else if ("2".equals(week)) {
			week = "二";
		} else if ("3".equals(week)) {
			week = "三";
		} else if ("4".equals(week)) {
			week = "四";
		} else if ("5".equals(week)) {
			week = "五";
		} else if ("6".equals(week)) {
			week = "六";
		}
		return week;
	}

}
