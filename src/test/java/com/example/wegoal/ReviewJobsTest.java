/*
 * Robolectric tests that drive the review, review statistics, review plan, data settings and
 * reminder screens of the app against the server reached through the static Server calls. Each
 * test first calls signUp, so Config.userid names a fresh user, then seeds data with Server calls,
 * opens screens with start or next, and waits with until for lists, texts or the static Config
 * state to settle. Small helpers count list rows, open long-press menus, confirm dialogs and open
 * the plan and reminder screens once their loading placeholder is gone.
 */
package com.example.wegoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cysavik.setting.ActivityShuju;
import com.cysavik.setting.SettingActivity;
import com.cysavik.setting.ActivityTixing;
import com.cysavik.setting.ActivityTongyong;
import com.cysavik.util.CheckService;
import com.cysavik.util.Config;
import com.cysavik.util.ReadInternet;
import com.cysavik.util.view.LoadListView;
import com.cysavik.webservice.Server;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 49-54: the review, its statistics, the review plan, data settings and reminders. */
public class ReviewJobsTest extends JobTest {

	/**
	 * Subtracts header and footer views so only data rows count, and returns -1 while no adapter
	 * is set, so a wait for 0 rows cannot pass before the list is filled; for example, an adapter
	 * count of 11 with one header and one footer gives 9.
	 */
	static int rows(Activity a, int id) {
		ListView list = (ListView) a.findViewById(id);
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** A project with one open action, for the project review; returns the project's id. */
	static String project(String name, String action) {
		Server.CreateProject(Config.userid, "1", "0", "2", "2", "0", name, "", 0, 0, "7", "0");
		// The name is matched right after the Id element, so the captured group is the id of the
		// project just created, not of another one.
		Matcher m = Pattern.compile("<Id>(\\d+)</Id><Name>" + name + "<").matcher(Server.GetProject_all(Config.userid));
		assertTrue(m.find());
		// The action is filed under the captured project id, which the project review then lists
		// beneath the project.
		Server.CreateAction(Config.userid, "1", "0", "0", m.group(1), "0", "0", "0", action, "", 0, 0, "", "", "0", "0", 0, "0");
		return m.group(1);
	}

	@Test
	public void weeklyReviewFromTheStart() throws Exception {
		signUp();
		project("搬家", "找房子");
		// Together with the project's action this leaves one collected item, which is why num_day
		// later reads "1".
		Server.Collect(Config.userid, "0", "0", "买牛奶");
		Welcome welcome = start(Welcome.class);
		// Idles one second so the welcome screen has time to move on to ActivityMain.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		ActivityMain main = next(welcome, ActivityMain.class);
		// The home screen starts CheckService, the same service reminderNotificationOpensHome
		// builds directly.
		assertEquals(CheckService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
		click(main, R.id.hg);
		final ActivityAction_Reviewsx sx = next(main, ActivityAction_Reviewsx.class);
		until(() -> rows(sx, R.id.list_review) == 9);
		assertEquals("1", text(sx, R.id.num_day)); // in the inbox
		// ticks 清空收集箱 of the daily review
		ListView list = (ListView) sx.findViewById(R.id.list_review);
		row(list, 1).findViewById(R.id.re_left).performClick();
		// Status "9" is the done state for review items, the same value reviewStatistics sets
		// through UpdateAction.
		until(() -> Config.action_review.size() == 9 && Config.action_review.get(1).getStatus().equals("9"));

		click(sx, R.id.hg_tongji);
		final ActivityTongji tj = next(sx, ActivityTongji.class);
		// The week ranking is filled once the statistics have loaded, so the texts read after this
		// are current.
		until(() -> !text(tj, R.id.tv_weekRanking).isEmpty());
		assertEquals("距离本周回顾", text(tj, R.id.bzhg));
		click(tj, R.id.bzhg);
		final ActivityAction_Review review = next(tj, ActivityAction_Review.class);
		until(() -> rows(review, R.id.list_review) == 9);
		final ListView rl = (ListView) review.findViewById(R.id.list_review);
		rl.performItemClick(row(rl, 6), 6, 6); // 回顾项目
		final ActivityProject_Review pr = next(review, ActivityProject_Review.class);
		// Two rows: the seeded project and its one open action.
		until(() -> rows(pr, R.id.ad_list) == 2);
		ListView pl = (ListView) pr.findViewById(R.id.ad_list);
		row(pl, 1).findViewById(R.id.listbox).performClick();
		until(() -> rows(pr, R.id.ad_list) == 0);
		assertEquals("成功", ShadowToast.getTextOfLatestToast());
	}

	/** Long-presses the list row at the adapter position and returns the menu dialog's window. */
	static Window menu(ListView list, int pos) {
		// Calls the long-click listener directly and then idles so the menu dialog is shown before
		// its window is returned.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, pos), pos, pos);
		idle();
		return ShadowAlertDialog.getLatestAlertDialog().getWindow();
	}

	/** Taps the positive button of the CustomDialog on top. */
	static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		idle();
	}

	@Test
	public void projectReviewMenus() throws Exception {
		signUp();
		String id = project("搬家", "找房子");
		Server.CreateAction(Config.userid, "1", "0", "0", id, "0", "0", "0", "买纸箱", "", 0, 0, "", "", "0", "0", 0, "0");
		// The 回顾项目 review item's id is passed as xmid, with the same extras the screen reads when
		// opened from elsewhere.
		Matcher m = Pattern.compile("<Id>(\\d+)</Id><Name>回顾项目<").matcher(Server.GetAction_Review(Config.userid));
		assertTrue(m.find());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityProject_Review.class);
		intent.putExtra("where", "ActivityProjectlist").putExtra("xmid", m.group(1)).putExtra("wczt", "0");
		final ActivityProject_Review pr = start(ActivityProject_Review.class, intent);
		// Three rows: the project and its two actions.
		until(() -> rows(pr, R.id.ad_list) == 3);
		final ListView pl = (ListView) pr.findViewById(R.id.ad_list);
		menu(pl, 1).findViewById(R.id.tv_item5).performClick(); // 暂停 the project
		// The waits check Config.project_review, the list the screen keeps in shared state, rather
		// than the view, because the row stays while only its status changes.
		until(() -> Config.project_review.size() == 3 && Config.project_review.get(0).getStatus().equals("3"));
		menu(pl, 2).findViewById(R.id.tv_item1).performClick(); // opens the action
		next(pr, ActivityActionsx1.class);
		// tv_item7 on the action row sets that entry's status to "4".
		menu(pl, 2).findViewById(R.id.tv_item7).performClick();
		until(() -> Config.project_review.size() == 3 && Config.project_review.get(1).getStatus().equals("4"));
		menu(pl, 3).findViewById(R.id.tv_item3).performClick(); // 放入将来也许
		// Moving 买纸箱 to someday/maybe removes its row, and the server's maybe list is checked for
		// it below.
		until(() -> rows(pr, R.id.ad_list) == 2);
		assertTrue(Server.GetMaybeAction_list(Config.userid).contains("买纸箱"));
		menu(pl, 2).findViewById(R.id.tv_item4).performClick(); // deletes the action
		confirm();
		until(() -> rows(pr, R.id.ad_list) == 1);
		// Deleting the project after its last action empties the list.
		menu(pl, 1).findViewById(R.id.tv_item4).performClick(); // and the project
		confirm();
		until(() -> rows(pr, R.id.ad_list) == 0);
	}

	@Test
	public void maybeReview() throws Exception {
		signUp();
		Server.CreateAction_maybe(Config.userid, "1", "学吉他");
		final ActivityAction_Review review = start(ActivityAction_Review.class);
		until(() -> rows(review, R.id.list_review) == 9);
		ListView rl = (ListView) review.findViewById(R.id.list_review);
		// Opening 回顾将来也许 also marks that review item done, which the next wait checks at index 7.
		rl.performItemClick(row(rl, 7), 7, 7); // 回顾将来也许, ticked on the way
		final ActivityReview_maybe maybe = next(review, ActivityReview_maybe.class);
		until(() -> rows(maybe, R.id.ad_list) == 1 && Config.action_review.get(7).getStatus().equals("9"));
		menu((ListView) maybe.findViewById(R.id.ad_list), 1).findViewById(R.id.tv_gd).performClick();
		confirm();
		until(() -> rows(maybe, R.id.ad_list) == 0);
		// With the single maybe item gone, the empty-state view pro_nothing is shown.
		assertEquals(View.VISIBLE, maybe.findViewById(R.id.pro_nothing).getVisibility());
	}

	@Test
	public void reviewStatistics() throws Exception {
		signUp();
		for (int i = 0; i < 11; i++) { // eleven daily reviews done: two pages of history
			// Picks the open daily review items (type d, status 0) that have a nonzero Fid; each
			// is marked done and LoadReview then starts the next round, so eleven rounds give
			// eleven finished daily reviews.
			Matcher m = Pattern.compile("<Id>(\\d+)</Id><Name>[^<]*</Name><Fid>[1-9]\\d*</Fid><Status>0</Status><Type>d<")
					.matcher(Server.GetAction_Review(Config.userid));
			while (m.find()) {
				assertEquals("0", Server.UpdateAction(Config.userid, m.group(1), "9"));
			}
			Server.LoadReview(Config.userid);
		}
		final ActivityTongji tj = start(ActivityTongji.class);
		until(() -> !text(tj, R.id.tv_weekRanking).isEmpty());
		LocalDate today = LocalDate.now();
		// Days left in the year: on day 100 of a 365-day year the text is 剩余265天.
		assertEquals("剩余" + (today.lengthOfYear() - today.getDayOfYear()) + "天", text(tj, R.id.tv_remainingdays));
		assertTrue(text(tj, R.id.tv_weekRanking).matches("\\d+")); // among every test user
		click(tj, R.id.rhgtj);
		final ActivityAction_Review_xsd d = next(tj, ActivityAction_Review_xsd.class);
		until(() -> text(d, R.id.actionxs_tv_ljcs).equals("11"));
		assertEquals("100%", text(d, R.id.actionxs_tv_wcl));
		assertEquals("健康", text(d, R.id.actionxs_tv_zt));
		click(d, R.id.actionxs_lswcjl);
		final ActivityReview_Cycle cycle = next(d, ActivityReview_Cycle.class);
		// The history shows its first page of 10 rows; the eleventh arrives only after a further
		// load.
		until(() -> rows(cycle, R.id.my_list) == 10);
		LoadListView list = (LoadListView) cycle.findViewById(R.id.my_list);
		// Scrolls until the last row is visible, then reports an idle scroll state so the
		// LoadListView fetches the next page, given two seconds to arrive.
		while (list.getLastVisiblePosition() < 10) {
			list.scrollListBy(200); // to the end
		}
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		until(() -> rows(cycle, R.id.my_list) == 11);
		// No weekly review was finished, so the weekly statistics count stays at "0".
		click(tj, R.id.zhgtj);
		final ActivityAction_Review_xsw w = next(tj, ActivityAction_Review_xsw.class);
		until(() -> text(w, R.id.actionxs_tv_ljcs).equals("0"));
	}

	@Test
	public void expiredReviewOffersRestart() throws Exception {
		signUp();
		// After this plan is saved, the statistics screen reports the review as expired instead of
		// counting down.
		assertEquals("0", Server.SetReview(Config.userid, "0", "0|1|2|3|4|5|6", "2", "0"));
		final ActivityTongji tj = start(ActivityTongji.class);
		until(() -> !text(tj, R.id.tv_weekRanking).isEmpty());
		assertEquals("回顾已失效 点击重启", text(tj, R.id.bzhg));
		assertEquals(View.GONE, tj.findViewById(R.id.tj_time).getVisibility());
		click(tj, R.id.bzhg);
		next(tj, ActivityAction_Review.class);
	}

	/** Opens the review plan as ActivityTongyong does, once its data has loaded. */
	static ActivityAction_Review_Set reviewSet() {
		final ActivityTongyong ty = start(ActivityTongyong.class);
		// ty_temp hides once ActivityTongyong has its data; tapping earlier could open the plan
		// without it.
		until(() -> ty.findViewById(R.id.ty_temp).getVisibility() == View.GONE);
		click(ty, R.id.ty_hgset);
		final ActivityAction_Review_Set set = next(ty, ActivityAction_Review_Set.class);
		until(() -> set.findViewById(R.id.temp).getVisibility() == View.GONE);
		return set;
	}

	/** Taps the rows of the weekday dialog that the review plan opens, then its OK. */
	static void weekdays(ActivityAction_Review_Set set, int... rows) {
		// The weekday dialog opens with the current choice, so each tapped row toggles that day.
		click(set, R.id.hgs_lin_r2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.multichoiceList);
		for (int i : rows) {
			list.performItemClick(row(list, i), i, i);
		}
		dialog.findViewById(R.id.positiveButton).performClick();
	}

	@Test
	public void reviewPlan() throws Exception {
		signUp();
		ActivityAction_Review_Set set = reviewSet();
		// A new user's plan has all seven days selected.
		assertEquals("周日周一周二周三周四周五周六", text(set, R.id.tv_r));
		weekdays(set, 0, 6); // 周日 and 周六 off
		// While editing, the chosen days are joined with "|"; after reloading they are shown
		// unseparated, as checked further down.
		assertEquals("周一|周二|周三|周四|周五", text(set, R.id.tv_r));
		click(set, R.id.hgs_lin_z2);
		// The weekly-day dialog has no list id, so its list is taken as the first child of the
		// content view; row 1 is 星期六.
		ListView z = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getChildAt(0);
		z.performItemClick(row(z, 1), 1, 1); // 星期六
		click(set, R.id.hgs_lin_r1); // daily review off
		click(set, R.id.hg_set_ok);
		until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

		set = reviewSet();
		// The daily review turned off above is saved and comes back unchecked.
		assertFalse(((CheckBox) set.findViewById(R.id.hgs_ck1)).isChecked());
		assertTrue(((CheckBox) set.findViewById(R.id.hgs_ck2)).isChecked());
		assertEquals("周一周二周三周四周五", text(set, R.id.tv_r));
		assertEquals("星期六", text(set, R.id.tv_z));
	}

	@Test
	public void reviewPlanWithoutWeekdaysIsRefused() throws Exception {
		signUp();
		ActivityAction_Review_Set set = reviewSet();
		// Tapping all seven rows unchecks every day, and saving a plan with no day is refused.
		weekdays(set, 0, 1, 2, 3, 4, 5, 6);
		click(set, R.id.hg_set_ok);
		until(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Taps the row, confirms, and waits for the dialog with the message. */
	static void confirmed(Activity screen, int row, final String message) {
		click(screen, row);
		confirm();
		// Waits for the result dialog that the confirmed action opens, compared by its message
		// text.
		until(() -> message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()));
	}

	@Test
	public void resetTemplatesAndClearCache() throws Exception {
		signUp();
		Server.CreateContext(Config.userid, "0", "图书馆", "0", "0", "2", 0);
		Matcher m = Pattern.compile("<Id>(\\d+)</Id><Name>清空收集箱<").matcher(Server.GetAction_Review(Config.userid));
		assertTrue(m.find());
		// A done review item and a custom context give the two template resets something to undo.
		Server.UpdateAction(Config.userid, m.group(1), "9");
		ActivityMain main = home();
		// The home screen caches its dashboard under this key, so the cache can be checked before
		// and after clearing.
		String dashboard = Config.userid + "GetPerspective_mainlist";
		assertFalse(ReadInternet.ReadResult(main, dashboard).isEmpty());
		click(main, R.id.menu_4);
		SettingActivity settings = next(main, SettingActivity.class);
		click(settings, R.id.lin_shuju);
		ActivityShuju shuju = next(settings, ActivityShuju.class);
		confirmed(shuju, R.id.cz_hg, "重置加载回顾模版成功！");
		// Resetting the review template leaves no review item in the done state.
		assertFalse(Server.GetAction_Review(Config.userid).contains("<Status>9<"));
		confirmed(shuju, R.id.cz_qj, "重置加载情境模版成功！");
		assertFalse(Server.GetContext_all(Config.userid).contains("图书馆"));
		confirmed(shuju, R.id.ty_qchc, "清除成功！");
		assertEquals("", ReadInternet.ReadResult(main, dashboard));
	}

	@Test
	public void dataSettingsNeedTheNetwork() throws Exception {
		signUp();
		ActivityShuju shuju = start(ActivityShuju.class);
		// With no active network the data settings stop at the no-network toast before any
		// request.
		shadowOf((ConnectivityManager) shuju.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(shuju, R.id.cz_hg);
		assertEquals(Config.noNet, ShadowToast.getTextOfLatestToast());
	}

	static ActivityTixing tixing() {
		final ActivityTixing tx = start(ActivityTixing.class);
		// temp hides once the reminder settings have loaded.
		until(() -> tx.findViewById(R.id.temp).getVisibility() == View.GONE);
		return tx;
	}

	@Test
	public void setReminders() throws Exception {
		signUp();
		ActivityTixing tx = tixing();
		assertEquals("30分钟", text(tx, R.id.time_set));
		click(tx, R.id.time_set);
		ListView times = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getChildAt(0);
		times.performItemClick(row(times, 1), 1, 1); // 10分钟
		click(tx, R.id.hg_switch);
		click(tx, R.id.hg_set2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		TimePicker picker = (TimePicker) dialog.findViewById(R.id.tmPicker);
		picker.setCurrentHour(7);
		// The minute picker steps in fives, so value 3 is the fourth step: 3 × 5 = 15, shown as
		// 07:15.
		picker.setCurrentMinute(3); // the fourth five-minute step
		dialog.findViewById(R.id.positiveButton).performClick();
		assertEquals("07:15", text(tx, R.id.hg_set2));
		click(tx, R.id.tx_wx1);
		click(tx, R.id.botton_ok);
		// Config.threadSetTixing goes back to null when the saving thread is done, so the settings
		// are stored before the screen is reopened.
		until(() -> Config.threadSetTixing == null);

		tx = tixing();
		assertEquals("10分钟", text(tx, R.id.time_set));
		assertEquals("07:15", text(tx, R.id.hg_set2));
		assertTrue(((CheckBox) tx.findViewById(R.id.hg_switch)).isChecked());
		assertTrue(((CheckBox) tx.findViewById(R.id.tx_wx1)).isChecked());
	}

	@Test
	public void reminderNotificationOpensHome() throws Exception {
		signUp();
		// Due ten minutes from now in epoch seconds, inside the default 30-minute notice that
		// setReminders shows.
		int due = (int) (System.currentTimeMillis() / 1000) + 600; // within the 30 minutes' notice
		Server.CreateAction(Config.userid, "1", "0", "0", "0", "0", "0", "0", "交房租", "", 0, due, "", "", "0", "0", 0, "0");
		ServiceController<CheckService> service = Robolectric.buildService(CheckService.class).create();
		final ShadowNotificationManager nm = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE));
		// The service posts one notification for the action due soon.
		until(() -> nm.size() == 1);
		Notification n = nm.getAllNotifications().get(0);
		assertEquals("行动提醒", shadowOf(n).getContentTitle().toString());
		assertTrue(shadowOf(n).getContentText().toString().startsWith("交房租"));
		assertEquals(ActivityMain.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// Destroying the service stops it from running on after the test.
		service.destroy();
	}
}
