package com.example.wegoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Action;
import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Jobs 15-22: actions in a project's list. */
public class ActionJobsTest extends JobTest {

	/** From the app's start (saved login) through the home screen and the projects to the project's actions. */
	private ActivityProjectlist projectFromStart(String project) throws Exception {
		Welcome splash = start(Welcome.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		ActivityMain main = next(splash, ActivityMain.class);
		click(main, R.id.zj);
		ActivityProject projects = next(main, ActivityProject.class);
		RTPullListView list = (RTPullListView) projects.findViewById(R.id.ad_list);
		until(() -> Config.threadGetproject == null && Config.threadGetfolder == null && list.getAdapter().getCount() > 2);
		tap(list, project, R.id.listtxt);
		return loaded(next(projects, ActivityProjectlist.class));
	}

	static <T extends Activity> T loaded(T screen) {
		until(() -> Config.threadGetaction == null);
		idle();
		return screen;
	}

	/** Taps the row whose view id shows text. */
	static void tap(ListView list, String text, int id) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (id == 0 ? ((TextView) row).getText().toString().equals(text) : row.findViewById(id) != null && text(row, id).equals(text)) {
				list.performItemClick(row, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The list of the dialog shown last (a CustomDialog chooser). */
	static ListView choices() {
		Dialog d = ShadowDialog.getLatestDialog();
		return (ListView) ((ViewGroup) d.findViewById(R.id.content)).getChildAt(0);
	}

	static List<Action> actions(String projectid, String fid) {
		List<Action> l = new ArrayList<Action>();
		for (Object o : xmlhelp.parseXml(Server.GetAction(Config.userid, projectid, fid), Action.class)) {
			l.add((Action) o);
		}
		return l;
	}

	static String day(int offset) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
	}


	/** A project of the signed-in user; returns its id. */
	static String project(String name) {
		assertEquals("0", Server.CreateProject(Config.userid, "2", "0", "0", "0", "0", name, "", 0, 0, "", "0"));
		for (Object o : xmlhelp.parseXml(Server.GetProject(Config.userid, "0"), com.cysavik.util.Project.class)) {
			if (((com.cysavik.util.Project) o).getName().equals(name)) {
				return ((com.cysavik.util.Project) o).getId();
			}
		}
		throw new AssertionError(name);
	}

	/** An action in the project (under fid), due at the end of the day offset days from today (none if null); returns its id. */
	static String action(String projectid, String fid, String name, Integer offset) throws Exception {
		int due = offset == null ? 0 : (int) (new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day(offset) + " 23:59").getTime() / 1000);
		assertEquals("0", Server.CreateAction(Config.userid, "0", fid, "0", projectid, "0", "0", "", name, "", 0, due, "", "", "0", "0", 0, "0"));
		for (Action a : actions(projectid, fid)) {
			if (a.getName().equals(name)) {
				return a.getId();
			}
		}
		throw new AssertionError(name);
	}

	/** Makes every action of the stand-in older than the 3 minutes an action must wait to be completed. */
	static void age() throws Exception {
		java.lang.reflect.Field db = backend.getClass().getDeclaredField("db");
		db.setAccessible(true);
		for (java.util.Map<String, String> a : ((java.util.Map<String, List<java.util.Map<String, String>>>) db.get(backend)).get("actions")) {
			a.put("CreateTime", String.valueOf(Long.parseLong(a.get("CreateTime")) - 3600));
		}
	}

	/** The project's action list as ActivityProject opens it. */
	static ActivityProjectlist list(String projectid, String name) {
		android.content.Intent i = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityProjectlist.class);
		i.putExtra("where", "ActivityProject").putExtra("projectid", projectid).putExtra("projectname", name).putExtra("wczt", "0");
		return loaded(start(ActivityProjectlist.class, i));
	}

	/** The row (of the list's adapter) showing the name. */
	static int row(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row.findViewById(R.id.listtxt) != null && text(row, R.id.listtxt).equals(name)) {
				return i;
			}
		}
		return -1;
	}

	static android.view.Window longPress(RTPullListView list, String name) {
		int i = row(list, name);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(i, null, list), i, i);
		return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow();
	}

	@Test
	public void editAnActionFromTheListAndAGroupIsRefusedAFlag() throws Exception {
		signUp();
		String p = project("搬家");
		action(p, "0", "写报告", null);
		action(p, action(p, "0", "打包", null), "装箱", null);
		org.robolectric.android.controller.ActivityController<ActivityProjectlist> c = Robolectric.buildActivity(ActivityProjectlist.class,
				list(p, "搬家").getIntent()).setup();
		ActivityProjectlist screen = loaded(c.get());
		RTPullListView rows = (RTPullListView) screen.findViewById(R.id.ad_list);
		longPress(rows, "写报告").findViewById(R.id.tv_item1).performClick();
		ActivityActionsx1 edit = next(screen, ActivityActionsx1.class);
		until(() -> Config.threadGetaction_one == null && Config.threadGetproject_one == null);
		idle();
		assertEquals("写报告", ((EditText) edit.findViewById(R.id.createaction_actionname)).getText().toString());
		((EditText) edit.findViewById(R.id.createaction_actionname)).setText("写周报");
		click(edit, R.id.createaction_qibiao);
		click(edit, R.id.createaction_wancheng);
		until(() -> edit.isFinishing());
		c.pause().resume();
		loaded(screen);
		int i = row(rows, "写周报");
		assertTrue(i > 0);
		System.out.println("XX " + Server.GetAction(Config.userid, p, ""));

		longPress(rows, "打包").findViewById(R.id.tv_item1).performClick();
		ActivityActionsx1 group = next(screen, ActivityActionsx1.class);
		until(() -> Config.threadGetaction_one == null && Config.threadGetproject_one == null);
		click(group, R.id.createaction_qibiao);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
		assertEquals("分组行动无法设置旗标", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText());
	}

	@Test
	public void groupActionsAndTheirSubActions() throws Exception {
		signUp();
		String p = project("搬家");
		String g = action(p, "0", "打包", null);
		action(p, g, "装箱", null);
		action(p, g, "贴标签", null);
		ActivityProjectlist screen = list(p, "搬家");
		tap((RTPullListView) screen.findViewById(R.id.ad_list), "打包", R.id.listtxt);
		ActivityProjectlistinfo group = loaded(next(screen, ActivityProjectlistinfo.class));
		RTPullListView rows = (RTPullListView) group.findViewById(R.id.ad_list);
		assertEquals(2 + rows.getHeaderViewsCount(), rows.getAdapter().getCount());

		// a sub-action created through the menu
		click(group, R.id.projectlist_bianji);
		ListView menu = (ListView) group.popupWindow.getContentView().findViewById(R.id.poplist);
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		ActivityCreateAction create = next(group, ActivityCreateAction.class);
		((EditText) create.findViewById(R.id.createaction_actionname)).setText("封箱");
		click(create, R.id.createaction_wancheng);
		until(() -> create.isFinishing());
		group = loaded(next(create, ActivityProjectlistinfo.class));
		rows = (RTPullListView) group.findViewById(R.id.ad_list);
		assertTrue(row(rows, "封箱") > 0);

		rows.getAdapter().getView(row(rows, "装箱"), null, rows).findViewById(R.id.listbox).performClick();
		until(() -> "创建行动至少3分钟后才可完成行动".equals(ShadowToast.getTextOfLatestToast()));
		loaded(group);
		longPress(rows, "贴标签").findViewById(R.id.tv_item4).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		final RTPullListView r = rows;
		until(() -> Config.threadDeleteaction == null && Config.threadGetaction == null && row(r, "贴标签") < 0);

		tap(rows, "封箱", R.id.listtxt);
		ActivityProjectlistinfo_wz one = next(group, ActivityProjectlistinfo_wz.class);
		until(() -> Config.threadGetaction_one == null);
		idle();
		click(one, R.id.qibiao);
		until(() -> Config.threadUpdateaction_flag == null && Config.threadGetaction == null);
		age();
		click(one, R.id.actionbox1);
		until(() -> Config.threadupdateaction == null && Config.threadGetaction == null);
		System.out.println("XX " + Server.GetAction(Config.userid, p, g));
		click(group, R.id.actionbox1);
		until(() -> Config.threadupdategroup == null && Config.threadGetaction == null);
		System.out.println("XX " + Server.GetAction(Config.userid, p, ""));
		System.out.println("XX " + Server.GetAction(Config.userid, p, g));
	}

	@Test
	public void restartAFinishedActionAndPageItsHistory() throws Exception {
		signUp();
		String p = project("健身");
		java.text.SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int due = (int) (f.parse(day(0) + " 23:59:00").getTime() / 1000), last = (int) (f.parse(day(11) + " 23:59:59").getTime() / 1000);
		assertEquals("0", Server.CreateAction(Config.userid, "0", "0", "0", p, "0", "0", "", "跑步", "", 0, due, "d", "", "0", "0", last, "0"));
		String id = actions(p, "0").get(0).getId();
		for (int i = 0; i < 12; i++) {
			assertEquals("0", Server.UpdateAction(Config.userid, id, "4"));
		}
		ActivityProjectlist screen = list(p, "健身");
		tap((RTPullListView) screen.findViewById(R.id.ad_list), "跑步", R.id.listtxt);
		ActivityActionxs done = next(screen, ActivityActionxs.class);
		until(() -> Config.threadGetaction_one == null);
		idle();
		assertEquals("12", ((TextView) done.findViewById(R.id.actionxs_tv_ljcs)).getText());
		assertEquals("12", ((TextView) done.findViewById(R.id.actionxs_tv_dqcs)).getText());
		click(done, R.id.actionxs_lswcjl);
		ActivityCreateAction_Cycle history = next(done, ActivityCreateAction_Cycle.class);
		com.cysavik.util.view.LoadListView lv = (com.cysavik.util.view.LoadListView) history.findViewById(R.id.my_list);
		until(() -> Config.threadGetaction_cycle2 == null && lv.getAdapter() != null);
		assertEquals(10, lv.getAdapter().getCount() - lv.getFooterViewsCount());
		assertEquals("丢弃", text(lv.getAdapter().getView(0, null, lv), R.id.listzt));
		lv.onScroll(lv, 0, 11, 11);
		lv.onScrollStateChanged(lv, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		until(() -> Config.threadGetaction_cycle2 == null && lv.getAdapter().getCount() - lv.getFooterViewsCount() == 12);

		click(done, R.id.action_restar);
		until(() -> "重启成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0", actions(p, "0").get(0).getStatus());
	}

	@Test
	public void moveAnActionUnderAnotherAndIntoAProject() throws Exception {
		signUp();
		String q = project("出差");
		String p = project("旅行");
		action(p, "0", "订酒店", null);
		String trip = action(p, "0", "出行", null);
		ActivityProjectlist screen = list(p, "旅行");
		RTPullListView rows = (RTPullListView) screen.findViewById(R.id.ad_list);
		longPress(rows, "订酒店").findViewById(R.id.tv_item2).performClick();
		ActivityMoveaction move = next(screen, ActivityMoveaction.class);
		until(() -> Config.threadGetProject_list_move == null && Config.threadGetAction_list_all == null);
		idle();
		tap((ListView) move.findViewById(R.id.ad_listn), "出行", 0);
		until(() -> move.isFinishing());
		assertEquals("订酒店", actions(p, trip).get(0).getName());

		longPress(rows, "出行").findViewById(R.id.tv_item2).performClick();
		ActivityMoveaction move2 = next(screen, ActivityMoveaction.class);
		until(() -> Config.threadGetProject_list_move == null && Config.threadGetAction_list_all == null);
		idle();
		((android.widget.CheckBox) move2.findViewById(R.id.moveaction_switch)).setChecked(true);
		tap((ListView) move2.findViewById(R.id.ad_listw), "出差", 0);
		until(() -> move2.isFinishing());
		assertEquals("出行", actions(q, "0").get(0).getName());
	}

	@Test
	public void reorderActionsByDragging() throws Exception {
		signUp();
		String p = project("学习");
		action(p, "0", "一", null);
		action(p, "0", "二", null);
		action(p, "0", "三", null);
		org.robolectric.android.controller.ActivityController<ActivityProjectlist> c = Robolectric.buildActivity(ActivityProjectlist.class,
				list(p, "学习").getIntent()).setup();
		ActivityProjectlist screen = loaded(c.get());
		click(screen, R.id.projectlist_bianji);
		ListView menu = (ListView) screen.popupWindow.getContentView().findViewById(R.id.poplist);
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		ActivitySortlist sort = next(screen, ActivitySortlist.class);
		ListView lv = sort.getListView();
		View first = lv.getChildAt(0), last = lv.getChildAt(2);
		long t = android.os.SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, first.getTop() + 2, 0));
		lv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, last.getBottom() - 2, 0));
		assertEquals("一", text(lv.getAdapter().getView(2, null, lv), R.id.label));
		click(sort, R.id.wancheng);
		until(() -> sort.isFinishing());
		c.pause().resume();
		loaded(screen);
		RTPullListView rows = (RTPullListView) screen.findViewById(R.id.ad_list);
		assertEquals(rows.getHeaderViewsCount() + 2, row(rows, "一"));
	}

	@Test
	public void postponeAnActionFromTheDueList() throws Exception {
		signUp();
		String p = project("工作");
		action(p, "0", "交报表", 0);
		ActivityJiezhi due = start(ActivityJiezhi.class);
		until(() -> Config.threadGetAction_timelist == null && Config.threadGetAction_timelist_mounth == null && Config.list_jz1.size() == 1);
		idle();
		java.lang.reflect.Field f = ActivityJiezhi.class.getDeclaredField("list_tab02");
		f.setAccessible(true);
		ListView today = (ListView) f.get(due);
		today.getOnItemLongClickListener().onItemLongClick(today, today.getAdapter().getView(0, null, today), 0, 0);
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_item8).performClick();
		until(() -> Config.threadupdateaction_delay == null && Config.threadGetAction_timelist == null);
		assertEquals(day(1), new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(actions(p, "0").get(0).getDueTime()) * 1000)));
	}

	@Test
	public void editAGroupAndASubAction() throws Exception {
		signUp();
		String p = project("搬家");
		String g = action(p, "0", "打包", null);
		action(p, g, "装箱", null);
		assertEquals("0", Server.ImportContact(Config.userid, "李四:13900000000:"));
		ActivityProjectlist screen = list(p, "搬家");
		tap((RTPullListView) screen.findViewById(R.id.ad_list), "打包", R.id.listtxt);
		ActivityProjectlistinfo group = loaded(next(screen, ActivityProjectlistinfo.class));
		click(group, R.id.name);
		ActivityActionsx edit = next(group, ActivityActionsx.class);
		until(() -> Config.threadGetaction_one == null);
		idle();
		((EditText) edit.findViewById(R.id.createaction_actionname)).setText("打包行李");
		click(edit, R.id.createaction_wancheng);
		until(() -> edit.isFinishing());
		group = loaded(next(edit, ActivityProjectlistinfo.class));
		assertEquals("打包行李", ((TextView) group.findViewById(R.id.name)).getText());
		click(group, R.id.projectlist_bianji);

		tap((RTPullListView) group.findViewById(R.id.ad_list), "装箱", R.id.listtxt);
		ActivityProjectlistinfo_wz one = next(group, ActivityProjectlistinfo_wz.class);
		until(() -> Config.threadGetaction_one == null);
		idle();
		click(one, R.id.name);
		ActivityActionsx2 edit2 = next(one, ActivityActionsx2.class);
		until(() -> Config.threadGetaction_one == null);
		idle();
		((EditText) edit2.findViewById(R.id.createaction_actionname)).setText("装箱子");
		click(edit2, R.id.createaction_weituo);
		ListView people = choices();
		people.performItemClick(people.getAdapter().getView(0, null, people), 0, 0);
		click(edit2, R.id.createaction_wancheng);
		until(() -> edit2.isFinishing());
		one = next(edit2, ActivityProjectlistinfo_wz.class);
		until(() -> Config.threadGetaction_one == null);
		idle();
		assertEquals("装箱子", ((TextView) one.findViewById(R.id.name)).getText());
		assertEquals("李四", ((TextView) one.findViewById(R.id.createaction_tv_weituo)).getText());
		click(one, R.id.action_wz_cj);
	}

	@Test
	public void workAProjectsActions() throws Exception {
		signUp();
		String p = project("装修");
		action(p, "0", "量尺寸", 0);
		action(p, "0", "买瓷砖", 1);
		action(p, "0", "选灯", null);
		action(p, "0", "请师傅", null);
		ActivityProjectlist screen = list(p, "装修");
		final RTPullListView rows = (RTPullListView) screen.findViewById(R.id.ad_list);
		assertEquals(4 + rows.getHeaderViewsCount(), rows.getAdapter().getCount());

		// ticking: refused for a new action and for one due tomorrow
		rows.getAdapter().getView(row(rows, "量尺寸"), null, rows).findViewById(R.id.listbox).performClick();
		until(() -> "创建行动至少3分钟后才可完成行动".equals(ShadowToast.getTextOfLatestToast()));
		loaded(screen);
		age();
		rows.getAdapter().getView(row(rows, "买瓷砖"), null, rows).findViewById(R.id.listbox).performClick();
		until(() -> "不能完成明日或明日以后的行动".equals(ShadowToast.getTextOfLatestToast()));
		loaded(screen);
		rows.getAdapter().getView(row(rows, "量尺寸"), null, rows).findViewById(R.id.listbox).performClick();
		until(() -> Config.threadupdateaction == null && Config.threadGetaction == null);
		loaded(screen);
		assertTrue(((android.widget.CheckBox) rows.getAdapter().getView(row(rows, "量尺寸"), null, rows).findViewById(R.id.listbox)).isChecked());

		// the long-press menus: drop, archive the finished ones, to someday/maybe, delete
		longPress(rows, "选灯").findViewById(R.id.tv_item7).performClick();
		until(() -> Config.threadupdateaction == null && Config.threadGetaction == null);
		assertEquals(View.VISIBLE, rows.getAdapter().getView(row(rows, "选灯"), null, rows).findViewById(R.id.listbox_2).getVisibility());
		longPress(rows, "量尺寸").findViewById(R.id.tv_gd).performClick();
		until(() -> Config.threadUpdateaction_file == null && Config.threadGetaction == null && row(rows, "量尺寸") < 0);
		assertEquals(-1, row(rows, "选灯"));
		longPress(rows, "请师傅").findViewById(R.id.tv_item3).performClick();
		until(() -> Config.threadcreateaction_maybe2 == null && Config.threadGetaction == null && row(rows, "请师傅") < 0);
		assertTrue(Server.GetMaybeAction_list(Config.userid).contains("请师傅"));
		// completing the project is refused while an action due tomorrow is open
		click(screen, R.id.actionbox1);
		until(() -> "不能完成明日或明日以后的行动".equals(ShadowToast.getTextOfLatestToast()));
		loaded(screen);
		longPress(rows, "买瓷砖").findViewById(R.id.tv_item4).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		until(() -> Config.threadDeleteaction == null && Config.threadGetaction == null && row(rows, "买瓷砖") < 0);
		click(screen, R.id.actionbox1);
		until(() -> "完成项目成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Server.GetProject_one(Config.userid, p).contains("<Status>9</Status>"));
	}

	@Test
	public void createAnActionFromTheStart() throws Exception {
		signUp();
		assertEquals("0", Server.CreateProject(Config.userid, "2", "0", "0", "0", "0", "旅行", "", 0, 0, "", "0"));
		assertEquals("0", Server.ImportContact(Config.userid, "张三:13800000000:"));
		ActivityProjectlist list = projectFromStart("旅行");
		click(list, R.id.create);
		ActivityCreateAction create = next(list, ActivityCreateAction.class);
		until(() -> Config.threadgetcontext_contact == null);
		((EditText) create.findViewById(R.id.createaction_actionname)).setText("订机票");

		click(create, R.id.createaction_jiezhi);
		ActivityCreateAction_Time time = next(create, ActivityCreateAction_Time.class);
		click(time, R.id.createaction_time_mt);
		click(time, R.id.createaction_cf);
		ActivityCreateAction_Repeat repeat = next(time, ActivityCreateAction_Repeat.class);
		click(repeat, R.id.createaction_repeat_chongfu);
		ListView cycles = choices();
		cycles.performItemClick(cycles.getAdapter().getView(1, null, cycles), 1, 1);
		click(repeat, R.id.createaction_repeat_wancheng);
		assertEquals("每日", text(time.getWindow().getDecorView(), R.id.createaction_repeat_tv_chongfu));
		click(time, R.id.createaction_time_wancheng);
		assertEquals("已设置", text(create.getWindow().getDecorView(), R.id.createaction_tv_jiezhi));

		click(create, R.id.createaction_qibiao);
		click(create, R.id.createaction_beizhu);
		ActivityCreateAction_Beizhu note = next(create, ActivityCreateAction_Beizhu.class);
		((EditText) note.findViewById(R.id.createaction_bz_beizhu)).setText("早班");
		click(note, R.id.createaction_bz_wancheng);

		click(create, R.id.createaction_qingjing);
		ActivitySjxAction_Context contexts = next(create, ActivitySjxAction_Context.class);
		ListView lv = (ListView) contexts.findViewById(R.id.ad_list);
		until(() -> Config.threadgetcontext_all == null && lv.getAdapter().getCount() > 0);
		String context = Config.contextc.get(0).getContextName();
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		idle();
		assertEquals(context, text(create.getWindow().getDecorView(), R.id.createaction_tv_qingjing));
		click(create, R.id.createaction_weituo);
		ListView people = choices();
		people.performItemClick(people.getAdapter().getView(0, null, people), 0, 0);
		idle();
		assertEquals("", text(create.getWindow().getDecorView(), R.id.createaction_tv_qingjing));

		click(create, R.id.createaction_wancheng);
		until(() -> create.isFinishing());
		list = loaded(next(create, ActivityProjectlist.class));
		RTPullListView rows = (RTPullListView) list.findViewById(R.id.ad_list);
		View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
		assertEquals("订机票", text(row, R.id.listtxt));
		assertEquals("张三", text(row, R.id.lianxiren).trim());
		Action a = actions(list.projectid, "").get(0);
		System.out.println("XX " + Server.GetAction_one(Config.userid, a.getId(), "0"));
	}
}
