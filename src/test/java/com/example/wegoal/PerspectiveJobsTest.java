/*
 * Drives the perspective screens in Robolectric against the shared backend. Each test signs up a
 * fresh account, seeds actions or perspectives straight through Server calls, then taps views and
 * waits with until() for the app's replies to reach the screen. The helpers open the perspectives
 * host from the home screen, read the account's perspectives back by parsing
 * Server.GetPerspective_list, and tap or long-press list rows and dialog entries. Most tests check
 * both the screen and the stored records, so a UI step counts only once the backend holds its
 * result. The static Config fields are shared with the app; a null Config thread field means that
 * fetch is over.
 */
package com.example.wegoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.Perspective_list;
import com.cysavik.webservice.Server;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Jobs 42 and 44-48: the perspectives (透视), their action lists and the perspectives host. */
public class PerspectiveJobsTest extends JobTest {
	/**
	 * Seconds, taken once when the class loads; actions are placed around it, so NOW - 3600 is one
	 * hour before that moment and stays in the past for every test run after it.
	 */
	static final long NOW = System.currentTimeMillis() / 1000;

	/** Home → 透视. */
	static ActivityPerspective host() {
		ActivityMain main = home();
		// The home screen's menu_1 entry leads to the host; next() then fails unless
		// ActivityPerspective was the screen started.
		click(main, R.id.menu_1);
		return next(main, ActivityPerspective.class);
	}

	/** Taps the host's entry and waits for the screen it opens. */
	static <T extends Activity> T open(ActivityPerspective host, int id, Class<T> screen) {
		click(host, id);
		// click() idles the looper only once, and the host may start the screen later, so next()
		// alone could hit its "no screen was started" assertion.
		until(() -> shadowOf(host).peekNextStartedActivity() != null);
		return next(host, screen);
	}

	static String action(String name, long start, long due) throws Exception {
		// The backend answers "0" on success, as Register does in signUp(); start and due are
		// epoch seconds cast to int.
		assertEquals("0", Server.CreateAction(Config.userid, "", "0", "0", "0", "0", "0", "", name, "", (int) start, (int) due, "",
				"", "0", "0", 0, "0"));
		return name;
	}

	static long startOfTomorrow() {
		// Today's local midnight plus one day; milliseconds are left as they are, but the division
		// by 1000 drops them, so 15:42:10.500 on one day gives 00:00:00 of the next in seconds.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.add(Calendar.DATE, 1);
		return c.getTimeInMillis() / 1000;
	}

	static List<Perspective_list> mine() {
		List<Perspective_list> l = new ArrayList<Perspective_list>();
		// Keeps the reply's order, which the drag test relies on when it reads positions 0 and 1.
		for (Object o : xmlhelp.parseXml(Server.GetPerspective_list(Config.userid), Perspective_list.class)) {
			l.add((Perspective_list) o);
		}
		return l;
	}

	static Perspective_list mine(String name) {
		for (Perspective_list p : mine()) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		// Null when no perspective has that name; tests use this to prove a deletion or rename
		// reached the backend.
		return null;
	}

	static void tap(AdapterView<?> list, int position) {
		// A fresh row view from the adapter stands in for the clicked child, and the position
		// doubles as the id; idle() then runs what the click posted.
		list.performItemClick(row(list, position), position, position);
		idle();
	}

	static void longTap(AdapterView<?> list, int position) {
		// Calls the long-click listener directly, so the list must have one set.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
		idle();
	}

	/** Taps the row, then the choice at position in the chooser dialog it opens. */
	static void choose(Activity screen, int rowId, int position) {
		click(screen, rowId);
		// The chooser dialog's content holds the choice list as its first child.
		tap((AdapterView<?>) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getChildAt(0), position);
	}

	/** Taps an entry of the long-press menu. */
	static void menu(int id) {
		ShadowAlertDialog.getLatestAlertDialog().findViewById(id).performClick();
		idle();
	}

	@Test
	public void aDashboardRowListsThePerspectivesActionsToSortCompletePostponeAndPutAside() throws Exception {
		signUp();
		// The letter prefixes make name order (A, B, C) the reverse of due order (C is due first,
		// at NOW - 3 h), so the two sort orders can be told apart.
		String c = action("C打电话", NOW - 4 * 3600, NOW - 3 * 3600);
		String b = action("B买菜", NOW - 3 * 3600, NOW - 2 * 3600);
		String a = action("A写报告", NOW - 2 * 3600, NOW - 3600);
		// Ages the three actions past the 3-minute wait so the completion below is accepted.
		age();
		ActivityMain main = home();
		int row = 0;
		// No bound: if the dashboard lacks that row, get() throws past the end.
		while (!main.gml.get(row).getName().equals("即将截止")) {
			row++;
		}
		tap(main.mylistview_1, row);
		ActivityPerspective_ation list = next(main, ActivityPerspective_ation.class);
		ListView lv = (ListView) list.findViewById(R.id.ad_list);
		// position_paixu is compared with 3 here, so the list is read only after both the rows and
		// the perspective's own sort have loaded.
		until(() -> lv.getAdapter().getCount() == 3 && list.position_paixu == 3);
		assertEquals("即将截止", text(list.getWindow().getDecorView(), R.id.name));
		assertEquals(c, text(row(lv, 0), R.id.listtxt)); // its own order: by due time

		choose(list, R.id.paixu, 2); // 按名称
		// Waits for both the stored sort and the redrawn list, since the backend is written before
		// the list is fetched again.
		until(() -> "3".equals(Server.GetPerspective_Sort(list.perid)) && text(row(lv, 0), R.id.listtxt).equals(a));
		assertEquals(b, text(row(lv, 1), R.id.listtxt));

		// The box on row 0 completes A写报告, leaving B and C with B first.
		row(lv, 0).findViewById(R.id.listbox).performClick();
		until(() -> lv.getAdapter().getCount() == 2);
		assertEquals(b, list.gml.get(0).getName());
		assertEquals("2", text(list.getWindow().getDecorView(), R.id.count));

		String due = list.gml.get(0).getDueTime();
		// Postponing adds 86400 s to the due time; a due time of NOW - 2 h becomes NOW + 22 h.
		longTap(lv, 0);
		menu(R.id.tv_item8); // 推迟
		until(() -> list.gml.get(0).getDueTime().equals(String.valueOf(Long.parseLong(due) + 86400)));

		// Row 1 is now C打电话, which goes to the someday/maybe list and off this one.
		longTap(lv, 1);
		menu(R.id.tv_item3); // 放入将来也许
		until(() -> lv.getAdapter().getCount() == 1);
		assertTrue(Server.GetMaybeAction_list(Config.userid).contains(c));
	}

	/** The checks the list's own reply handler makes: refused completions keep the action open. */
	@Test
	public void completingTooSoonOrTooEarlyIsRefused() throws Exception {
		signUp();
		// Starts tomorrow at 01:00 and is due at 12:00, seconds from startOfTomorrow().
		action("明天的事", startOfTomorrow() + 3600, startOfTomorrow() + 12 * 3600);
		age();
		// Created after age() on purpose: only the first action is older than 3 minutes, so this
		// one stays fresh.
		action("刚建的事", NOW - 7200, NOW - 3600);
		Perspective_list soon = mine("即将截止");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPerspective_ation.class);
		intent.putExtra("perspectivename", soon.getName());
		intent.putExtra("perspectiveid", soon.getId());
		ActivityPerspective_ation list = start(ActivityPerspective_ation.class, intent);
		ListView lv = (ListView) list.findViewById(R.id.ad_list);
		until(() -> lv.getAdapter().getCount() == 2);
		// The reply's order of the two rows isn't fixed, so the fresh row's position is found by
		// name.
		int fresh = list.gml.get(0).getName().equals("刚建的事") ? 0 : 1;

		row(lv, fresh).findViewById(R.id.listbox).performClick();
		until(() -> "创建行动至少3分钟后才可完成行动".equals(toast()));
		row(lv, 1 - fresh).findViewById(R.id.listbox).performClick();
		until(() -> "不能完成明日或明日以后的行动".equals(toast()));
		// Waits for any reload to finish so the count below shows the list after both refusals.
		until(() -> Config.threadGetperspective_action == null);
		assertEquals(2, lv.getAdapter().getCount());
	}

	@Test
	public void myPerspectivesAreHiddenFromHomeAndDeleted() throws Exception {
		signUp();
		ActivityMyPerspective my = open(host(), R.id.textView1, ActivityMyPerspective.class);
		AdapterView<?> lv = (AdapterView<?>) my.findViewById(R.id.ad_list);
		// A new account starts with two perspectives of its own, 即将截止 in row 1.
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("即将截止", text(row(lv, 1), R.id.perspective_item_name));

		row(lv, 1).findViewById(R.id.perspective_item_checkbox).performClick(); // 显示 off
		until(() -> !Server.GetPerspective_mainlist(Config.userid).contains("即将截止"));
		// The row's state is read only after the list reload has finished and the screen's
		// isSelected entry for row 1 has turned off.
		until(() -> Config.threadgetperspective_list == null && !my.isSelected.get(1));
		// a row view the list reuses for another perspective shows that one's state
		View reused = lv.getAdapter().getView(0, null, lv);
		assertTrue(((CheckBox) reused.findViewById(R.id.perspective_item_checkbox)).isChecked());
		// Row 0's view is passed back in for row 1; its checkbox has to be cleared, or a reused
		// row would show the other perspective's state.
		lv.getAdapter().getView(1, reused, lv);
		assertFalse(((CheckBox) reused.findViewById(R.id.perspective_item_checkbox)).isChecked());

		longTap(lv, 1);
		// The long press opens a confirm dialog; its positive button deletes.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		until(() -> lv.getAdapter().getCount() == 1);
		assertEquals(null, mine("即将截止"));
	}

	@Test
	public void aPerspectiveIsCreatedWithEveryChoice() throws Exception {
		signUp();
		ActivityPerspective host = host();
		// The create screen's choice dialogs read the contexts and projects the host loads into
		// Config, so it is opened only after those fetches end.
		until(() -> Config.threadgetcontext_all == null && Config.threadGetproject_all == null); // the host loads them
		click(host, R.id.form_create);
		ActivityCreatePerspective create = next(host, ActivityCreatePerspective.class);
		create.property_name.setText("在家做的事");
		click(create, R.id.perspectiveproperty_im1);
		// The icon picker's choice list, entry 3.
		tap((AdapterView<?>) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getChildAt(0), 3);
		choose(create, R.id.perspectiveproperty_le1, 1); // 情境
		choose(create, R.id.perspectiveproperty_le2, 1); // 重复
		click(create, R.id.perspectiveproperty_le3);
		Dialog focus = ShadowDialog.getLatestDialog();
		ListView contexts = (ListView) focus.findViewById(R.id.multichoiceList);
		// The first two contexts are ticked, in Config.contextc order, which the stored focus ids
		// are checked against below.
		tap(contexts, 0);
		tap(contexts, 1);
		focus.findViewById(R.id.positiveButton).performClick();
		assertEquals("办公室 等", create.property_jujiao.getText().toString());
		choose(create, R.id.perspectiveproperty_rl_gl, 1); // 剩余
		choose(create, R.id.perspectiveproperty_rl_xdfzfs, 1); // 情景
		choose(create, R.id.perspectiveproperty_rl_xdpxfs, 2); // 名称
		choose(create, R.id.perspectiveproperty_rl_kyx, 4); // 完成
		choose(create, R.id.perspectiveproperty_rl_zt, 2); // 已有旗标
		choose(create, R.id.perspectiveproperty_rl_cxsj, 3); // 30分钟
		click(create, R.id.perspectiveproperty_wc);
		until(() -> shadowOf(create).peekNextStartedActivity() != null);
		next(create, ActivityPerspective.class);

		Perspective_list p = mine("在家做的事");
		// The focus is stored as the chosen context ids joined by a comma, in the order they were
		// ticked.
		assertEquals(Config.contextc.get(0).getId() + "," + Config.contextc.get(1).getId(), p.getFocusid());
		// All stored fields are joined into one string so a mismatch shows every value at once.
		assertEquals("3 2 1 1 1 3 9 2 3", p.getIcon() + " " + p.getMode() + " " + p.getCycle() + " " + p.getFilter() + " "
				+ p.getGroupid() + " " + p.getSort() + " " + p.getAvailability() + " " + p.getStatus() + " " + p.getEstimatedTime());
	}

	@Test
	public void aPerspectiveWithoutANameIsNotCreated() throws Exception {
		signUp();
		ActivityCreatePerspective create = start(ActivityCreatePerspective.class);
		click(create, R.id.perspectiveproperty_wc);
		// The toast is read at once, with no wait, since the name check runs before any backend
		// call; the two default perspectives remain.
		assertEquals("请输入透视名称！", toast());
		assertEquals(2, mine().size());
	}

	@Test
	public void aPerspectiveIsRenamedThenResetToItsTemplate() throws Exception {
		signUp();
		ActivityMyPerspective my = open(host(), R.id.textView1, ActivityMyPerspective.class);
		AdapterView<?> lv = (AdapterView<?>) my.findViewById(R.id.ad_list);
		tap(lv, 1);
		ActivityPerspectiveInfo info = next(my, ActivityPerspectiveInfo.class);
		info.perspectiveinfo_name.setText("临近截止");
		click(info, R.id.perspectiveinfo_wc);
		until(() -> shadowOf(info).peekNextStartedActivity() != null);
		ActivityPerspective host2 = next(info, ActivityPerspective.class);
		// The rename keeps the template link: the stored mid is still "3".
		assertEquals("3", mine("临近截止").getMid());

		// The list screen is still there under the info screen, so its row 1 can be tapped again.
		tap(lv, 1); // back on the list
		ActivityPerspectiveInfo again = next(my, ActivityPerspectiveInfo.class);
		assertEquals("临近截止", again.perspectiveinfo_name.getText().toString());
		assertEquals(View.VISIBLE, again.findViewById(R.id.czmb).getVisibility()); // made from a template
		click(again, R.id.czmb);
		// The reset closes both the host started after the rename and the list page it was opened
		// from.
		assertTrue(host2.isFinishing() && my.isFinishing()); // the host and the page it opened
		until(() -> shadowOf(again).peekNextStartedActivity() != null);
		next(again, ActivityPerspective.class);
		assertEquals(null, mine("临近截止"));
		// Resetting brings back the template's name with the same mid, and the renamed record is
		// gone.
		assertEquals("3", mine("即将截止").getMid());
	}

	@Test
	public void aPerspectiveWithoutANameIsNotSaved() throws Exception {
		signUp();
		// focused on a project, filtered to 等待 (5), which contexts don't have
		assertEquals("0", Server.CreatePerspective(Config.userid, "自己的", 1, 0, ActionJobsTest.project("健身"), 5, 0, 3, 0, 0, 0, 0));
		ActivityMyPerspective my = open(host(), R.id.textView1, ActivityMyPerspective.class);
		// Row 2, after the account's two default perspectives.
		tap((AdapterView<?>) my.findViewById(R.id.ad_list), 2);
		ActivityPerspectiveInfo info = next(my, ActivityPerspectiveInfo.class);
		assertEquals(View.GONE, info.findViewById(R.id.czmb).getVisibility()); // no template to reset to
		info.perspectiveinfo_name.setText("");
		click(info, R.id.perspectiveinfo_wc);
		assertEquals("请输入透视名称！", toast());
		// Sort is still the 3 given at creation, so the refused save wrote nothing.
		assertEquals(3, mine("自己的").getSort()); // unchanged

		// switched to contexts, it keeps no project focus and no project filter
		choose(info, R.id.perspectiveinfo_le1, 1);
		info.perspectiveinfo_name.setText("自己的");
		click(info, R.id.perspectiveinfo_wc);
		until(() -> mine("自己的").getMode() == 2);
		// An empty focus id then a space then filter 0 gives " 0".
		assertEquals(" 0", mine("自己的").getFocusid() + " " + mine("自己的").getFilter());
	}

	@Test
	public void anOfficialPerspectiveIsEnabledAndShowsOnTheDashboard() throws Exception {
		signUp();
		ActivityOfficialPerspective official = open(host(), R.id.textView2, ActivityOfficialPerspective.class);
		AdapterView<?> lv = (AdapterView<?>) official.findViewById(R.id.ad_list);
		// Row 0's label shows it already enabled for the new account.
		assertEquals("已启用", text(row(lv, 0), R.id.perspective_item_shiyong)); // 新手任务, every user's
		View flagged = row(lv, 1);
		assertEquals("已有旗标", text(flagged, R.id.perspective_item_name));

		tap(lv, 1);
		ActivityPerspectiveInfo_Official details = next(official, ActivityPerspectiveInfo_Official.class);
		assertEquals("已有旗标", details.perspectiveinfo_name.getText().toString());
		assertEquals(View.GONE, details.findViewById(R.id.perspectiveinfo_wc).getVisibility());

		// Clicks the row view kept from before the details screen was opened; its label changes at
		// once, before the backend answers.
		flagged.findViewById(R.id.perspective_item_shiyong).performClick();
		assertEquals("已启用", text(flagged, R.id.perspective_item_shiyong));
		until(() -> Config.threadloadperspective_one == null && mine("已有旗标") != null);
		ActivityMain main = start(ActivityMain.class);
		// The dashboard gains a third row, placed last.
		until(() -> main.gml.size() == 3);
		assertEquals("已有旗标", main.gml.get(2).getName());
	}

	@Test
	public void perspectivesAreReorderedByDragging() throws Exception {
		signUp();
		ActivitySortlist_Perspective sort = open(host(), R.id.form_bianji, ActivitySortlist_Perspective.class);
		ListView lv = sort.getListView();
		// Lets the sort list lay out its rows so getChildAt() and getTop() give real positions.
		idle();
		assertEquals("新手任务", text(lv.getChildAt(0), R.id.label));
		float x = lv.getWidth() / 2f, from = lv.getChildAt(0).getTop() + 5, to = lv.getChildAt(1).getTop() + 5;
		// A down on row 0 and an up on row 1 with no move between are enough to swap the two.
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, from, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, to, 0));
		click(sort, R.id.wancheng);
		until(() -> shadowOf(sort).peekNextStartedActivity() != null);
		next(sort, ActivityPerspective.class);
		// The backend order now starts with the second default.
		assertEquals("即将截止", mine().get(0).getName());
		assertEquals("新手任务", mine().get(1).getName());
	}
}
