/*
 * Exercises the game layer through real activities: the account profile and achievement grid, the
 * virtual-time upgrade, joining a challenge and restarting its action, and claiming a
 * beginner-task reward. Each test signs up first, then waits with until on view text or on Config
 * thread fields before asserting. record returns a stored row from records and lets a test edit it
 * in place. The tests use this to make hours pass or to end an action, and later screens read the
 * edited values. tapRow and dialogOk both idle the main looper after clicking, so the started
 * activity, toast or dialog is ready for the next step.
 */
package com.example.wegoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysavik.util.Config;
import com.cysavik.util.Perspective_list;
import com.cysavik.webservice.Server;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Game-layer jobs: the account, the virtual-time level, achievements, challenges, beginner tasks. */
public class GameJobsTest extends JobTest {

	/**
	 * Passes the position as both position and id, then idles so the started activity is queued
	 * before next is called.
	 */
	private static void tapRow(ListView list, int position) {
		list.performItemClick(row(list, position), position, position);
		idle();
	}

	/** Message of the latest CustomDialog. */
	private static String dialog() {
		// Returns "" when no dialog exists or it has no message view, so until can poll it with no
		// null check.
		Dialog d = ShadowDialog.getLatestDialog();
		TextView message = d == null ? null : (TextView) d.findViewById(R.id.message);
		return message == null ? "" : message.getText().toString();
	}

	private static void dialogOk() {
		// Presses the latest dialog's positive button; with no dialog shown yet, getLatestDialog
		// gives null and this throws.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		idle();
	}

	/** The stand-in's stored record (a test fixture for what only time or another user would change). */
	private static Map<String, String> record(String table, String id) throws Exception {
		// Linear scan on the Id column; the map returned is the row itself, and the tests rely on
		// put changing what the app reads next.
		for (Map<String, String> r : records(table)) {
			if (r.get("Id").equals(id)) {
				return r;
			}
		}
		// An unknown id fails the test with the table and id in the message.
		throw new AssertionError(table + " " + id);
	}

	@Test
	public void accountShowsTheGameProfileAndItsAchievements() throws Exception {
		signUp();
		ActivityMain main = home();
		click(main, R.id.menu_0);
		ActivityAccount account = next(main, ActivityAccount.class);
		// tv_jb stays empty until the profile has loaded, so it marks the point where all counters
		// can be read.
		until(() -> !text(account, R.id.tv_jb).isEmpty());
		assertEquals("1", text(account, R.id.tv_jb));
		assertEquals("0", text(account, R.id.tv_jy));
		assertEquals("10", text(account, R.id.num_zz_1));
		assertEquals("5/h", text(account, R.id.num_yf_2));
		assertEquals("5/h", text(account, R.id.num_jq_2));
		assertEquals("100", text(account, R.id.num_jb_1));
		// the wealth counter steps on at once by the rate's sign
		until(() -> text(account, R.id.num_jq_1).equals("101"));

		click(account, R.id.chengjiu);
		ActivityChengjiu chengjiu = next(account, ActivityChengjiu.class);
		GridView grid = chengjiu.findViewById(R.id.gview);
		// Both checks are needed: the adapter is null until the achievements arrive, then five
		// entries are expected.
		until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);
		View first = grid.getAdapter().getView(0, null, grid);
		assertEquals("初出茅庐", text(first, R.id.cj_item_tv));
		ImageView icon = first.findViewById(R.id.cj_item_img);
		// Universal Image Loader replaces the placeholder with the picture host's image
		until(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 48);
	}

	@Test
	public void upgradeVirtualTimeNeedsResourcesThenCountsDown() throws Exception {
		signUp();
		// Built with setup instead of through a menu and kept as a controller, so the test can
		// pause, stop and destroy it at the end.
		ActivityController<ActivityXsj> c = Robolectric.buildActivity(ActivityXsj.class).setup();
		ActivityXsj xsj = c.get();
		until(() -> text(xsj, R.id.tv_dqjb).equals("1"));
		click(xsj, R.id.shengji);
		// The confirmation lists the cost: 5 seed, 50 wealth and 20 virtual time.
		assertEquals("本次升级将消耗：种子---5，财富---50，虚时间---20，确认升级吗？", dialog());
		dialogOk();
		// A new account lacks these resources, so the first attempt is refused with a toast.
		until(() -> "资源不足，无法升级".equals(ShadowToast.getTextOfLatestToast()));

		// four hours later the virtual time has grown by 4 x 5
		Map<String, String> me = record("users", Config.userid);
		// Moving GameTime back by 4 * 3600 = 14400 seconds makes four hours pass; at 5 per hour
		// that is 20 virtual time, exactly the upgrade's cost.
		me.put("GameTime", String.valueOf(Long.parseLong(me.get("GameTime")) - 4 * 3600));
		click(xsj, R.id.shengji);
		dialogOk();
		until(() -> xsj.findViewById(R.id.lin_remaindtime).getVisibility() == View.VISIBLE);
		// the row first shows the full hour, then the Timer's first tick counts it down
		until(() -> text(xsj, R.id.tv_remaindtime).startsWith("0时59分"));
		// The same row map now reads Seed 5 after the 5-seed charge.
		assertEquals("5", me.get("Seed"));

		click(xsj, R.id.shengji);
		dialogOk();
		// While one upgrade is counting down, a second one is refused.
		until(() -> "不能同时开启两个升级，请稍候".equals(ShadowToast.getTextOfLatestToast()));
		c.pause().stop().destroy();
	}

	@Test
	public void joinAChallengeFromTheHomeScreenThenSeeItsRankingAndAction() throws Exception {
		signUp();
		ActivityMain main = home();
		click(main, R.id.menu_2);
		ActivityChallenge host = next(main, ActivityChallenge.class);
		// The tab starts its screen only once the click is processed, so until waits for the
		// started intent before next consumes it.
		click(host, R.id.textView1);
		until(() -> shadowOf(host).peekNextStartedActivity() != null);
		ActivityChallenge_shenghuo life = next(host, ActivityChallenge_shenghuo.class);
		ListView list = life.findViewById(R.id.ad_list);
		View challenge = row(list, 0);
		assertEquals("每天早起", text(challenge, R.id.listtxt));
		assertEquals("加入", text(challenge, R.id.challenge_add));
		challenge.findViewById(R.id.challenge_add).performClick();
		assertEquals("加入挑战需要消费10金币", dialog());
		dialogOk();
		assertEquals("已加入", text(challenge, R.id.challenge_add));
		until(() -> Config.threadjoinchallenge == null);
		// Checked only after Config.threadjoinchallenge clears; 10 coins are charged, leaving 90,
		// although the button label changed at once.
		assertEquals("90", record("users", Config.userid).get("Coin"));

		tapRow(list, 0);
		ActivityChallenge_info info = next(life, ActivityChallenge_info.class);
		until(() -> info.findViewById(R.id.challenge_info_main).getVisibility() == View.VISIBLE);
		assertEquals("每天早起", text(info, R.id.challenge_info_title));
		ListView ranking = info.findViewById(R.id.ad_list);
		// Finds the signed-up user's row in the ranking; the index is reused for the offline
		// ranking below, so both must list rows in the same order.
		int mine = 0;
		while (!text(row(ranking, mine), R.id.challenge_info_item_username).equals(Config.name)) {
			mine++;
		}
		assertEquals("共完成0次", text(row(ranking, mine), R.id.challenge_info_item_num_done));

		tapRow(ranking, mine);
		// Peeked before next consumes it, so its actionid extra can be compared with the history
		// screen's and the same intent can reopen the action.
		Intent action = shadowOf(info).peekNextStartedActivity();
		ActivityChallenge_xs xs = next(info, ActivityChallenge_xs.class);
		until(() -> text(xs, R.id.createaction_actionname).equals("每天早起"));
		assertEquals("每日", text(xs, R.id.createaction_tv_chongfu));
		assertEquals("每天早起", text(xs, R.id.createaction_tv_xiangmu));
		assertEquals(View.GONE, xs.findViewById(R.id.action_restar).getVisibility());
		click(xs, R.id.actionxs_lswcjl);
		assertEquals(action.getStringExtra("actionid"),
				next(xs, ActivityCreateAction_Cycle.class).getIntent().getStringExtra("actionid"));

		// once the action has ended it can be restarted
		Map<String, String> done = record("actions", action.getStringExtra("actionid"));
		// Setting the stored status to "9" and reopening with the same intent makes the restart
		// button appear; restarting puts "0" back in that row.
		done.put("Status", "9");
		ActivityChallenge_xs ended = start(ActivityChallenge_xs.class, action);
		until(() -> ended.findViewById(R.id.action_restar).getVisibility() == View.VISIBLE);
		click(ended, R.id.action_restar);
		until(() -> "重启成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0", done.get("Status"));

		// the other kinds' tabs open their own challenges too
		String[] names = { "跑步30分钟", "每日阅读", "每日整理工作清单" };
		// Tab 0 was opened above, so the loop starts at 1; each pass waits for the previous list
		// fetch to clear, and names[i - 1] is the first challenge expected on tab i.
		for (int i = 1; i < host.tabs.length; i++) {
			until(() -> Config.threadgetchallenge_list_mode == null);
			click(host, host.tabs[i]);
			until(() -> shadowOf(host).peekNextStartedActivity() != null);
			Activity tab = next(host, host.screens[i].asSubclass(Activity.class));
			tapRow(tab.findViewById(R.id.ad_list), 0);
			ActivityChallenge_info other = next(tab, ActivityChallenge_info.class);
			String name = names[i - 1];
			until(() -> text(other, R.id.challenge_info_title).equals(name));
		}

		// offline, a challenge shows what was last fetched for it, with its own ranking
		shadowOf((ConnectivityManager) life.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		tapRow(list, 0);
		ActivityChallenge_info cached = next(life, ActivityChallenge_info.class);
		// With no active network, the info screen must still show the main panel once the fetch
		// thread has cleared.
		until(() -> Config.threadgetchallenge_now == null && cached.findViewById(R.id.challenge_info_main).getVisibility() == View.VISIBLE);
		assertEquals("每天早起", text(cached, R.id.challenge_info_title));
		ListView offline = cached.findViewById(R.id.ad_list);
		assertEquals("共完成0次", text(row(offline, mine), R.id.challenge_info_item_num_done));
		assertEquals(Config.name, text(row(offline, mine), R.id.challenge_info_item_username));
	}

	@Test
	public void claimABeginnerTaskRewardOnceFromTheHomeScreen() throws Exception {
		signUp();
		// Collecting one idea directly satisfies the idea-recording beginner task, which is why
		// its check box is ticked below; "0" is the reply expected from the call.
		assertEquals("0", Server.Collect(Config.userid, "0", "", "一条灵感"));
		ActivityMain main = home();
		ListView dashboard = main.findViewById(R.id.mylistview_1);
		// A one-element array lets the lambda store the row index; -1 keeps until polling, and if
		// names repeat, the last match wins.
		int[] at = { -1 };
		until(() -> {
			for (int i = 0; dashboard.getAdapter() != null && i < dashboard.getAdapter().getCount(); i++) {
				if (((Perspective_list) dashboard.getAdapter().getItem(i)).getName().equals("新手任务")) {
					at[0] = i;
				}
			}
			return at[0] >= 0;
		});
		tapRow(dashboard, at[0]);
		ActivityPerspective_xinshou tasks = next(main, ActivityPerspective_xinshou.class);
		ListView list = tasks.findViewById(R.id.ad_list);
		// Four beginner tasks are expected; the idea task is found by name, since the order is not
		// asserted.
		until(() -> list.getAdapter().getCount() == 4);
		int first = 0;
		while (!text(row(list, first), R.id.listtxt).equals("记下一条灵感")) {
			first++;
		}
		assertTrue(((CheckBox) row(list, first).findViewById(R.id.listbox)).isChecked());

		tapRow(list, first);
		Intent task = shadowOf(tasks).peekNextStartedActivity();
		ActivityXinshou xinshou = next(tasks, ActivityXinshou.class);
		until(() -> xinshou.findViewById(R.id.xs_conimg).getVisibility() == View.VISIBLE);
		assertEquals("记下一条灵感", text(xinshou, R.id.xs_title));
		assertEquals("完成", text(xinshou, R.id.xs_status2));
		assertEquals("2", text(xinshou, R.id.tv_zz));
		click(xinshou, R.id.xs_ok);
		until(() -> dialog().equals("领取成功！"));
		// The task shows a 2-seed reward and claiming it makes Seed 12, so the account held 10
		// before.
		assertEquals("12", record("users", Config.userid).get("Seed"));

		// the reward is paid once only
		ActivityXinshou again = start(ActivityXinshou.class, task);
		// Waits for the reopened task to load its title before clicking, so the second claim is
		// made against loaded data.
		until(() -> text(again, R.id.xs_title).length() > 0);
		click(again, R.id.xs_ok);
		until(() -> dialog().equals("任务未完成，领取失败！"));
		assertEquals("12", record("users", Config.userid).get("Seed"));
	}
}
