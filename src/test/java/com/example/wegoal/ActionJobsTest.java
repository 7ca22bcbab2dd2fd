/*
 * Drives the app's action screens end to end under Robolectric. Each test signs up and seeds
 * projects and actions through Server calls. It then opens screens, works their lists and forms,
 * and checks both what the lists show and what the service stores afterwards. Helpers fall into
 * three groups: navigation (projectFromStart, list, loaded), gestures on list rows (row, tap,
 * rowView, longPress, choose), and direct service seeding and reads (project, action, actions).
 * Tests treat a null Config thread field as the end of that background load and wait for it with
 * until before reading views. The shown field lets a test pause and resume a screen opened by list
 * so it reloads.
 */
package com.example.wegoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Action;
import com.cysavik.util.Config;
import com.cysavik.util.Project;
import com.cysavik.util.view.LoadListView;
import com.cysavik.webservice.Server;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Jobs 15-22: the actions of a project, created, worked, edited, grouped, moved, reordered and postponed. */
public class ActionJobsTest extends JobTest {
	/**
	 * Minute-precision format shared by seconds to turn "date 23:59" strings into epoch times. It
	 * parses in the JVM's default zone, the same zone day formats in, so the two always agree.
	 */
	static final SimpleDateFormat MINUTES = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Controller of the screen last opened by list. JUnit builds a new instance per test, so this
	 * stays null in tests that only open screens through projectFromStart.
	 */
	ActivityController<ActivityProjectlist> shown;

	/** The app's start (saved login), the home screen, the projects, then the project's actions. */
	private ActivityProjectlist projectFromStart(String project) {
		Welcome splash = start(Welcome.class);
		// Runs the splash's delayed work so it hands over to the home screen before next looks for
		// it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		ActivityMain main = next(splash, ActivityMain.class);
		click(main, R.id.zj);
		ActivityProject projects = next(main, ActivityProject.class);
		RTPullListView list = (RTPullListView) projects.findViewById(R.id.ad_list);
		// Waits for both the project and folder loads and for the adapter to hold more than two
		// entries, so that tap can find the project's row.
		until(() -> Config.threadGetproject == null && Config.threadGetfolder == null && list.getAdapter().getCount() > 2);
		tap(list, project);
		return loaded(next(projects, ActivityProjectlist.class));
	}

	/** The project's action list as ActivityProject opens it. */
	private ActivityProjectlist list(String projectid, String name) {
		// Carries the same extras ActivityProject sends (origin, project id and name, and wczt
		// "0"); setup then takes the activity through create, start and resume.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityProjectlist.class).putExtra("where", "ActivityProject")
				.putExtra("projectid", projectid).putExtra("projectname", name).putExtra("wczt", "0");
		shown = Robolectric.buildActivity(ActivityProjectlist.class, i).setup();
		return loaded(shown.get());
	}

	/** The screen once its actions have loaded. */
	static <T extends Activity> T loaded(T screen) {
		// Waits for the action load and then drains the main looper, so the adapter's posted
		// updates are in place before any row is read.
		until(() -> Config.threadGetaction == null);
		idle();
		return screen;
	}

	/** The position of the row showing the name (in listtxt, or the row itself for a plain list); -1 if none. */
	static int row(ListView list, String name) {
		// Inflates each row afresh (null convertView), so rows that are off screen are checked
		// too. Positions include the list's header views, which is why callers add
		// getHeaderViewsCount() to expected positions.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// A plain list whose rows are TextViews is matched on the row itself; other rows are
			// matched through their listtxt child, and rows without one are skipped.
			View text = row instanceof TextView ? row : row.findViewById(R.id.listtxt);
			if (text != null && ((TextView) text).getText().toString().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	static void tap(ListView list, String name) {
		int i = row(list, name);
		// Fails with the missing name as the message instead of clicking position -1.
		assertTrue(name, i >= 0);
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		idle();
	}

	static View rowView(ListView list, String name) {
		return list.getAdapter().getView(row(list, name), null, list);
	}

	/** Long-presses the row and returns the menu it opens. */
	static Window longPress(ListView list, String name) {
		int i = row(list, name);
		// Calls the long-click listener directly rather than sending touches. The menu is taken to
		// be the newest AlertDialog, so this relies on the listener showing one.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(i, null, list), i, i);
		return ShadowAlertDialog.getLatestAlertDialog().getWindow();
	}

	/** Picks the row of the chooser (a CustomDialog) shown last. */
	static void choose(int i) {
		// The chooser's list is expected to be the first child of the dialog's content container.
		ListView lv = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getChildAt(0);
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		idle();
	}

	static void toast(String text) {
		// Polls because the toast follows a background call. Only the latest toast is compared, so
		// an identical toast left over from an earlier step would pass at once.
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static List<Action> actions(String projectid, String fid) {
		List<Action> l = new ArrayList<Action>();
		// Reads stored state straight from the service, bypassing every screen. With fid "0" it
		// returns the project's top-level actions; with a group's id it returns that group's
		// sub-actions.
		for (Object o : xmlhelp.parseXml(Server.GetAction(Config.userid, projectid, fid), Action.class)) {
			l.add((Action) o);
		}
		return l;
	}

	static String day(int offset) {
		// Shifts now by offset × 86,400,000 ms; the long literal keeps the product from
		// overflowing int. For example, offset 1 gives tomorrow's date.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
	}

	static int seconds(String time) throws Exception {
		// Epoch milliseconds divided by 1000, narrowed to int because the Server create calls take
		// int times.
		return (int) (MINUTES.parse(time).getTime() / 1000);
	}

	/** A project of the signed-in user; returns its id. */
	static String project(String name) {
		// The create must answer "0". The id is then found by name in the user's project list, so
		// with duplicate names the first match wins, and a missing name fails with an
		// AssertionError.
		assertEquals("0", Server.CreateProject(Config.userid, "2", "0", "0", "0", "0", name, "", 0, 0, "", "0"));
		for (Object o : xmlhelp.parseXml(Server.GetProject(Config.userid, "0"), Project.class)) {
			if (((Project) o).getName().equals(name)) {
				return ((Project) o).getId();
			}
		}
		throw new AssertionError(name);
	}

	/** An action of the project under fid, due at the end of the day offset days from today (none if null); returns its id. */
	static String action(String projectid, String fid, String name, Integer offset) throws Exception {
		// A null offset passes 0 as the due time. Offset 0 gives today at 23:59 and offset 1 gives
		// tomorrow at 23:59.
		int due = offset == null ? 0 : seconds(day(offset) + " 23:59");
		assertEquals("0", Server.CreateAction(Config.userid, "0", fid, "0", projectid, "0", "0", "", name, "", 0, due, "", "", "0", "0", 0, "0"));
		// Looks the new action up by name under the same fid, because the create call answers only
		// with a status code.
		for (Action a : actions(projectid, fid)) {
			if (a.getName().equals(name)) {
				return a.getId();
			}
		}
		throw new AssertionError(name);
	}

	@Test
	public void createAnActionWithTimeRepeatFlagNoteAndDelegate() throws Exception {
		signUp();
		String p = project("旅行");
		// Imports one contact so the delegate chooser has an entry to pick.
		assertEquals("0", Server.ImportContact(Config.userid, "张三:13800000000:"));
		ActivityProjectlist list = projectFromStart("旅行");
		click(list, R.id.create);
		ActivityCreateAction create = next(list, ActivityCreateAction.class);
		// Waits for the contact load so the delegate chooser is filled later.
		until(() -> Config.threadgetcontext_contact == null);
		type(create, R.id.createaction_actionname, "订机票");

		click(create, R.id.createaction_jiezhi);
		ActivityCreateAction_Time time = next(create, ActivityCreateAction_Time.class);
		click(time, R.id.createaction_time_mt);
		click(time, R.id.createaction_cf);
		ActivityCreateAction_Repeat repeat = next(time, ActivityCreateAction_Repeat.class);
		click(repeat, R.id.createaction_repeat_chongfu);
		// Picks the second repeat option, which the next assertion expects to read 每日 and which is
		// stored as Cycle d.
		choose(1);
		click(repeat, R.id.createaction_repeat_wancheng);
		assertEquals("每日", text(time, R.id.createaction_repeat_tv_chongfu));
		click(time, R.id.createaction_time_wancheng);
		// The time row shows its set label once the time screen returns; the stored due time is
		// checked at the end.
		assertEquals("已设置", text(create, R.id.createaction_tv_jiezhi));
		assertReceiversReleased(time);

		click(create, R.id.createaction_qibiao);
		click(create, R.id.createaction_beizhu);
		ActivityCreateAction_Beizhu note = next(create, ActivityCreateAction_Beizhu.class);
		type(note, R.id.createaction_bz_beizhu, "早班");
		click(note, R.id.createaction_bz_wancheng);
		// a context, then a delegate, which takes its place
		click(create, R.id.createaction_qingjing);
		ActivitySjxAction_Context contexts = next(create, ActivitySjxAction_Context.class);
		ListView lv = (ListView) contexts.findViewById(R.id.ad_list);
		until(() -> Config.threadgetcontext_all == null && lv.getAdapter().getCount() > 0);
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		idle();
		assertEquals(Config.contextc.get(0).getContextName(), text(create, R.id.createaction_tv_qingjing));
		click(create, R.id.createaction_weituo);
		choose(0);
		// Choosing a delegate is expected to empty the context label, and ContextId is later
		// expected to be stored as 0.
		assertEquals("", text(create, R.id.createaction_tv_qingjing));

		click(create, R.id.createaction_wancheng);
		until(() -> create.isFinishing());
		assertReceiversReleased(create);
		list = loaded(next(create, ActivityProjectlist.class));
		View row = rowView((ListView) list.findViewById(R.id.ad_list), "订机票");
		assertEquals("张三", ((TextView) row.findViewById(R.id.lianxiren)).getText().toString().trim());
		// Fetches the saved action's XML as text and checks each element as a substring; the due
		// time must be tomorrow at 23:59.
		String saved = Server.GetAction_one(Config.userid, actions(p, "0").get(0).getId(), "0");
		for (String field : new String[] { "<Cycle>d</Cycle>", "<Flag>1</Flag>", "<Description>早班</Description>", "<ContextId>0</ContextId>",
				"<Entrust>张三</Entrust>", "<DueTime>" + seconds(day(1) + " 23:59") + "</DueTime>" }) {
			assertTrue(field, saved.contains(field));
		}
	}

	@Test
	public void createIsRefusedWithoutANameAndWhenTheServerRefuses() throws Exception {
		signUp();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityCreateAction.class).putExtra("where", "ActivityProjectlist")
				.putExtra("projectid", "999999").putExtra("projectname", "没有的项目").putExtra("actionFid", "");
		ActivityCreateAction create = start(ActivityCreateAction.class, i);
		click(create, R.id.createaction_wancheng);
		// The empty-name toast is checked without waiting, so it must be shown before any
		// background call.
		assertEquals("请输入行动名称！", ShadowToast.getTextOfLatestToast());
		type(create, R.id.createaction_actionname, "订机票");
		click(create, R.id.createaction_wancheng);
		toast("创建失败！");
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
		RTPullListView rows = (RTPullListView) screen.findViewById(R.id.ad_list);
		// Four seeded actions plus the list's header views.
		assertEquals(4 + rows.getHeaderViewsCount(), rows.getAdapter().getCount());

		// ticking: refused for a new action and for one due tomorrow, then done
		rowView(rows, "量尺寸").findViewById(R.id.listbox).performClick();
		toast("创建行动至少3分钟后才可完成行动");
		loaded(screen);
		// After aging, the next refusal is expected to come only from the due-tomorrow rule.
		age();
		rowView(rows, "买瓷砖").findViewById(R.id.listbox).performClick();
		toast("不能完成明日或明日以后的行动");
		loaded(screen);
		rowView(rows, "量尺寸").findViewById(R.id.listbox).performClick();
		// Completion writes and then reloads, so both loads must end before the checkbox is read.
		until(() -> Config.threadupdateaction == null && Config.threadGetaction == null);
		loaded(screen);
		assertTrue(((CheckBox) rowView(rows, "量尺寸").findViewById(R.id.listbox)).isChecked());

		// the long-press menus: drop, archive the finished ones, to someday/maybe, delete
		longPress(rows, "选灯").findViewById(R.id.tv_item7).performClick();
		until(() -> Config.threadupdateaction == null && Config.threadGetaction == null);
		loaded(screen);
		// A dropped action is expected to show its second box, listbox_2.
		assertEquals(View.VISIBLE, rowView(rows, "选灯").findViewById(R.id.listbox_2).getVisibility());
		tap(rows, "量尺寸"); // opened and left: 归档 still takes the whole project's finished actions
		longPress(rows, "量尺寸").findViewById(R.id.tv_gd).performClick();
		until(() -> Config.threadUpdateaction_file == null && Config.threadGetaction == null && row(rows, "量尺寸") < 0);
		// Archiving is expected to take the dropped action along with the finished one.
		assertEquals(-1, row(rows, "选灯"));
		longPress(rows, "请师傅").findViewById(R.id.tv_item3).performClick();
		until(() -> Config.threadcreateaction_maybe2 == null && Config.threadGetaction == null && row(rows, "请师傅") < 0);
		// The action sent to someday/maybe is expected in the user's maybe list on the service.
		assertTrue(Server.GetMaybeAction_list(Config.userid).contains("请师傅"));
		// opened again from the start, the list comes from the cache; the project cannot be
		// completed while an action due tomorrow is open
		ActivityProjectlist again = projectFromStart("装修");
		RTPullListView left = (RTPullListView) again.findViewById(R.id.ad_list);
		// Completing the project is refused while the action due tomorrow is still open.
		click(again, R.id.actionbox1);
		toast("不能完成明日或明日以后的行动");
		loaded(again);
		longPress(left, "买瓷砖").findViewById(R.id.tv_item4).performClick();
		// Deleting asks for confirmation first; this presses its positive button.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		until(() -> Config.threadDeleteaction == null && Config.threadGetaction == null && row(left, "买瓷砖") < 0);
		click(again, R.id.actionbox1);
		toast("完成项目成功");
		loaded(again);
		// After the last open action is deleted, the project is expected to be stored with Status
		// 9.
		assertTrue(Server.GetProject_one(Config.userid, p).contains("<Status>9</Status>"));
	}

	@Test
	public void editAnActionFromTheListButNotTheFlagOfAGroup() throws Exception {
		signUp();
		String p = project("搬家");
		action(p, "0", "写报告", null);
		// The inner call's id becomes the fid of 装箱, which makes 打包 a group with one sub-action.
		action(p, action(p, "0", "打包", null), "装箱", null);
		ActivityProjectlist screen = list(p, "搬家");
		RTPullListView rows = (RTPullListView) screen.findViewById(R.id.ad_list);
		longPress(rows, "写报告").findViewById(R.id.tv_item1).performClick();
		ActivityActionsx1 edit = next(screen, ActivityActionsx1.class);
		until(() -> Config.threadGetaction_one == null && Config.threadGetproject_one == null);
		idle();
		assertEquals("写报告", text(edit, R.id.createaction_actionname));
		type(edit, R.id.createaction_actionname, "");
		// Saving with the name emptied must be refused before any service call.
		click(edit, R.id.createaction_wancheng);
		assertEquals("请输入行动名称！", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.createaction_actionname, "写周报");
		click(edit, R.id.createaction_qibiao);
		click(edit, R.id.createaction_wancheng);
		until(() -> edit.isFinishing());
		assertReceiversReleased(edit);
		// Pausing and resuming the controller from list makes the screen reload after the edit
		// screen closes.
		shown.pause().resume();
		loaded(screen);
		assertEquals(View.VISIBLE, rowView(rows, "写周报").findViewById(R.id.listqibiao).getVisibility());

		longPress(rows, "打包").findViewById(R.id.tv_item1).performClick();
		ActivityActionsx1 group = next(screen, ActivityActionsx1.class);
		until(() -> Config.threadGetaction_one == null && Config.threadGetproject_one == null);
		click(group, R.id.createaction_qibiao);
		// A group refuses the flag with a dialog whose message is read here.
		assertEquals("分组行动无法设置旗标", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText());
	}

	@Test
	public void editAGroupAndASubAction() throws Exception {
		signUp();
		String p = project("搬家");
		String g = action(p, "0", "打包", null);
		action(p, g, "装箱", 1);
		assertEquals("0", Server.ImportContact(Config.userid, "李四:13900000000:"));
		ActivityProjectlist screen = list(p, "搬家");
		tap((ListView) screen.findViewById(R.id.ad_list), "打包");
		// Tapping a group opens its own list of sub-actions rather than an edit form.
		ActivityProjectlistinfo group = loaded(next(screen, ActivityProjectlistinfo.class));
		click(group, R.id.name);
		ActivityActionsx edit = next(group, ActivityActionsx.class);
		until(() -> Config.threadGetaction_one == null);
		idle();
		type(edit, R.id.createaction_actionname, "打包行李");
		click(edit, R.id.createaction_wancheng);
		until(() -> edit.isFinishing());
		assertReceiversReleased(edit);
		group = loaded(next(edit, ActivityProjectlistinfo.class));
		assertEquals("打包行李", text(group, R.id.name));
		click(group, R.id.projectlist_bianji);
		// The group's edit menu is expected to offer three entries.
		assertEquals(3, ((ListView) group.popupWindow.getContentView().findViewById(R.id.poplist)).getAdapter().getCount());

		tap((ListView) group.findViewById(R.id.ad_list), "装箱");
		ActivityProjectlistinfo_wz one = next(group, ActivityProjectlistinfo_wz.class);
		until(() -> Config.threadGetaction_one == null);
		idle();
		// its due time marks the time row as set
		assertEquals("已设置", text(one, R.id.createaction_tv_jiezhi));
		click(one, R.id.name);
		ActivityActionsx2 edit2 = next(one, ActivityActionsx2.class);
		until(() -> Config.threadGetaction_one == null);
		idle();
		type(edit2, R.id.createaction_actionname, "装箱子");
		click(edit2, R.id.createaction_weituo);
		// Picks the only imported contact as the delegate.
		choose(0);
		click(edit2, R.id.createaction_wancheng);
		until(() -> edit2.isFinishing());
		assertReceiversReleased(edit2);
		// Both the edit screen and the sub-action screen it came from must have released their
		// receivers.
		assertReceiversReleased(one);
		ActivityProjectlistinfo_wz again = next(edit2, ActivityProjectlistinfo_wz.class);
		until(() -> Config.threadGetaction_one == null);
		idle();
		assertEquals("装箱子", text(again, R.id.name));
		assertEquals("李四", text(again, R.id.createaction_tv_weituo));
		click(again, R.id.action_wz_cj);
		// A sub-action's menu is expected to offer two entries.
		assertEquals(2, ((ListView) again.popupWindow.getContentView().findViewById(R.id.poplist)).getAdapter().getCount());
	}

	@Test
	public void restartADoneActionAndPageItsHistory() throws Exception {
		signUp();
		String p = project("健身");
		// Eleven days ahead at 23:59, plus 59 seconds, giving 23:59:59.
		int last = seconds(day(11) + " 23:59") + 59;
		assertEquals("0", Server.CreateAction(Config.userid, "0", "0", "0", p, "0", "0", "", "跑步", "", 0, seconds(day(0) + " 23:59"), "d",
				"", "0", "0", last, "0"));
		String id = actions(p, "0").get(0).getId();
		// Twelve UpdateAction calls with "4" make twelve history records, which both counters
		// below are expected to show.
		for (int i = 0; i < 12; i++) {
			assertEquals("0", Server.UpdateAction(Config.userid, id, "4"));
		}
		ActivityProjectlist screen = list(p, "健身");
		tap((ListView) screen.findViewById(R.id.ad_list), "跑步");
		ActivityActionxs done = next(screen, ActivityActionxs.class);
		until(() -> Config.threadGetaction_one == null);
		idle();
		assertEquals("12", text(done, R.id.actionxs_tv_ljcs));
		assertEquals("12", text(done, R.id.actionxs_tv_dqcs));
		click(done, R.id.actionxs_lswcjl);
		ActivityCreateAction_Cycle history = next(done, ActivityCreateAction_Cycle.class);
		LoadListView lv = (LoadListView) history.findViewById(R.id.my_list);
		until(() -> Config.threadGetaction_cycle2 == null && lv.getAdapter() != null);
		// The history shows ten records on its first page, not counting footers; the newest is
		// expected to read 丢弃, matching the "4" updates.
		assertEquals(10, lv.getAdapter().getCount() - lv.getFooterViewsCount());
		assertEquals("丢弃", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.listzt)).getText());
		// Scrolls to the end and settles the list to load the next page. After a two-second idle,
		// the remaining two records bring the count to twelve.
		lv.onScroll(lv, 0, 11, 11);
		lv.onScrollStateChanged(lv, LoadListView.OnScrollListener.SCROLL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		until(() -> Config.threadGetaction_cycle2 == null && lv.getAdapter().getCount() - lv.getFooterViewsCount() == 12);

		click(done, R.id.action_restar);
		toast("重启成功");
		// Restarting is expected to put the stored status back to "0".
		assertEquals("0", actions(p, "0").get(0).getStatus());
	}

	@Test
	public void groupActionsAndTheirSubActions() throws Exception {
		signUp();
		String p = project("搬家");
		String g = action(p, "0", "打包", null);
		action(p, g, "装箱", null);
		action(p, g, "贴标签", null);
		ActivityProjectlist screen = list(p, "搬家");
		tap((ListView) screen.findViewById(R.id.ad_list), "打包");
		ActivityProjectlistinfo group = loaded(next(screen, ActivityProjectlistinfo.class));
		RTPullListView rows = (RTPullListView) group.findViewById(R.id.ad_list);
		// Two sub-actions plus the list's header views.
		assertEquals(2 + rows.getHeaderViewsCount(), rows.getAdapter().getCount());

		// a sub-action created through the menu
		click(group, R.id.projectlist_bianji);
		ListView menu = (ListView) group.popupWindow.getContentView().findViewById(R.id.poplist);
		// The first menu entry opens the create form for a sub-action of this group.
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		ActivityCreateAction create = next(group, ActivityCreateAction.class);
		type(create, R.id.createaction_actionname, "封箱");
		click(create, R.id.createaction_wancheng);
		until(() -> create.isFinishing());
		ActivityProjectlistinfo again = loaded(next(create, ActivityProjectlistinfo.class));
		RTPullListView children = (RTPullListView) again.findViewById(R.id.ad_list);
		assertTrue(row(children, "封箱") > 0);

		rowView(children, "装箱").findViewById(R.id.listbox).performClick();
		toast("创建行动至少3分钟后才可完成行动");
		loaded(again);
		longPress(children, "贴标签").findViewById(R.id.tv_item4).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		until(() -> Config.threadDeleteaction == null && Config.threadGetaction == null && row(children, "贴标签") < 0);

		// a sub-action's own screen: flag it, complete it
		tap(children, "封箱");
		ActivityProjectlistinfo_wz one = next(again, ActivityProjectlistinfo_wz.class);
		until(() -> Config.threadGetaction_one == null);
		idle();
		click(one, R.id.qibiao);
		until(() -> Config.threadUpdateaction_flag == null && Config.threadGetaction == null);
		age();
		click(one, R.id.actionbox1);
		until(() -> Config.threadupdateaction == null && Config.threadGetaction == null);
		// With 贴标签 deleted, the new sub-action is expected second among the group's children.
		Action sealed = actions(p, g).get(1);
		assertEquals("封箱", sealed.getName());
		assertEquals("1", sealed.getFlag());
		assertEquals("9", sealed.getStatus());
		// the group completes with the rest of its sub-actions
		click(again, R.id.actionbox1);
		until(() -> Config.threadupdategroup == null && Config.threadGetaction == null);
		assertEquals("9", actions(p, "0").get(0).getStatus());
		assertEquals("9", actions(p, g).get(0).getStatus());
	}

	@Test
	public void moveAnActionUnderAnotherAndIntoAProject() throws Exception {
		signUp();
		String q = project("出差");
		String p = project("旅行");
		action(p, "0", "订酒店", null);
		String trip = action(p, "0", "出行", null);
		String gone = action(p, "0", "取消的", null);
		ActivityProjectlist screen = projectFromStart("旅行");
		RTPullListView rows = (RTPullListView) screen.findViewById(R.id.ad_list);
		longPress(rows, "订酒店").findViewById(R.id.tv_item2).performClick();
		ActivityMoveaction move = next(screen, ActivityMoveaction.class);
		until(() -> Config.threadGetProject_list_move == null && Config.threadGetAction_list_all == null);
		idle();
		// Deleted on the service after the move screen has loaded, so the screen still lists it
		// and choosing it fails.
		assertEquals("0", Server.DeleteAction(Config.userid, gone, "0"));
		tap((ListView) move.findViewById(R.id.ad_listn), "取消的");
		toast("失败");
		tap((ListView) move.findViewById(R.id.ad_listn), "出行");
		until(() -> move.isFinishing());
		// The moved action is now a sub-action of 出行.
		assertEquals("订酒店", actions(p, trip).get(0).getName());

		longPress(rows, "出行").findViewById(R.id.tv_item2).performClick();
		ActivityMoveaction move2 = next(screen, ActivityMoveaction.class);
		until(() -> Config.threadGetProject_list_move == null && Config.threadGetAction_list_all == null);
		idle();
		((CheckBox) move2.findViewById(R.id.moveaction_switch)).setChecked(true);
		tap((ListView) move2.findViewById(R.id.ad_listw), "出差");
		until(() -> move2.isFinishing());
		assertEquals("出行", actions(q, "0").get(0).getName());
		// its sub-action went with it
		ActivityProject projects = start(ActivityProject.class);
		// Each entry is a project name with a count; 出差 2 means the moved action arrived with its
		// sub-action, leaving 旅行 with none.
		until(() -> ProjectJobsTest.rows(projects.lvinfo).containsAll(List.of("出差 2", "旅行 0")));
	}

	@Test
	public void reorderActionsByDragging() throws Exception {
		signUp();
		String p = project("学习");
		action(p, "0", "一", null);
		action(p, "0", "二", null);
		action(p, "0", "三", null);
		ActivityProjectlist screen = list(p, "学习");
		click(screen, R.id.projectlist_bianji);
		ListView menu = (ListView) screen.popupWindow.getContentView().findViewById(R.id.poplist);
		// The second menu entry opens the sort screen.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		ActivitySortlist sort = next(screen, ActivitySortlist.class);
		ListView lv = sort.getListView();
		long t = SystemClock.uptimeMillis();
		// Presses near the top of the first row and lifts near the bottom of the third, with no
		// move events in between. The saved order is expected to put 一 last and 二 first.
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, lv.getChildAt(0).getTop() + 2, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, lv.getChildAt(2).getBottom() - 2, 0));
		click(sort, R.id.wancheng);
		until(() -> sort.isFinishing());
		shown.pause().resume();
		loaded(screen);
		RTPullListView rows = (RTPullListView) screen.findViewById(R.id.ad_list);
		assertEquals(rows.getHeaderViewsCount() + 2, row(rows, "一"));
		assertEquals(rows.getHeaderViewsCount(), row(rows, "二"));
	}

	@Test
	public void postponeAnActionFromTheDueList() throws Exception {
		signUp();
		String p = project("工作");
		action(p, "0", "交报表", 0);
		ActivityJiezhi due = start(ActivityJiezhi.class);
		// Waits for both time-list loads and for exactly one due action in the list.
		until(() -> Config.threadGetAction_timelist == null && Config.threadGetAction_timelist_mounth == null && Config.list_jz1.size() == 1);
		idle();
		// The due list view is private to ActivityJiezhi, so it is read by reflection.
		Field f = ActivityJiezhi.class.getDeclaredField("list_tab02");
		f.setAccessible(true);
		longPress((ListView) f.get(due), "交报表").findViewById(R.id.tv_item8).performClick();
		until(() -> Config.threadupdateaction_delay == null && Config.threadGetAction_timelist == null);
		// Postponing moves a today-23:59 due time on to tomorrow at 23:59, compared as the stored
		// string of seconds.
		assertEquals(seconds(day(1) + " 23:59") + "", actions(p, "0").get(0).getDueTime());
	}
}
