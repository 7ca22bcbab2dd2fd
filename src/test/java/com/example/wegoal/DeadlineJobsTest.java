/*
 * Drives the deadline screen under Robolectric. Each test signs up, creates actions with due times
 * set relative to NOW and to the start of tomorrow, and opens the screen from the home menu. It
 * then waits on the loader threads and lists held in Config before asserting. deadlines opens the
 * screen and blocks until the overdue counter reads the expected text. loaded must follow every
 * change that makes the screen reload. The first test covers the week pages, postponing,
 * completing and the month calendar; the second checks that an action due tomorrow cannot be
 * completed.
 */
package com.example.wegoal;

import static com.example.wegoal.PerspectiveJobsTest.NOW;
import static com.example.wegoal.PerspectiveJobsTest.action;
import static com.example.wegoal.PerspectiveJobsTest.age;
import static com.example.wegoal.PerspectiveJobsTest.home;
import static com.example.wegoal.PerspectiveJobsTest.longTap;
import static com.example.wegoal.PerspectiveJobsTest.menu;
import static com.example.wegoal.PerspectiveJobsTest.row;
import static com.example.wegoal.PerspectiveJobsTest.startOfTomorrow;
import static com.example.wegoal.PerspectiveJobsTest.text;
import static com.example.wegoal.PerspectiveJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.cysavik.util.Config;
import com.cysavik.util.view.CalendarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Calendar;

/** Job 43: the deadline view (截止), its six pages and its month calendar. */
public class DeadlineJobsTest extends JobTest {

	/**
	 * Reaches the screen through menu_5 on the home screen, then polls num_pass as displayed text,
	 * so callers pass a string such as "1" for one overdue action.
	 */
	static ActivityJiezhi deadlines(String countOfPass) throws Exception {
		ActivityMain main = home();
		click(main, R.id.menu_5);
		ActivityJiezhi jz = next(main, ActivityJiezhi.class);
		loaded();
		until(() -> countOfPass.equals(text(jz.getWindow().getDecorView(), R.id.num_pass)));
		return jz;
	}

	/** Waits until the week lists and then the month list have reloaded. */
	static void loaded() {
		// Polls twice in a row, so a loader thread that starts again just after the first check
		// must also finish before this returns.
		for (int i = 0; i < 2; i++) {
			until(() -> Config.threadGetAction_timelist == null && Config.threadGetAction_timelist_mounth == null);
		}
	}

	/**
	 * Looks only at the listbox check box of row 0, for both the week lists and the month list.
	 */
	static boolean checked(ListView list) {
		return ((CheckBox) row(list, 0).findViewById(R.id.listbox)).isChecked();
	}

	@Test
	public void theSixPagesAndTheMonthListActionsByDueDayToPostponeAndComplete() throws Exception {
		signUp();
		// Due three days before NOW, so this is the single overdue action that deadlines("1")
		// waits for.
		action("交房租", NOW - 3 * 86400 - 3600, NOW - 3 * 86400);
		// Due one minute before tomorrow starts, so it counts as today however late NOW falls in
		// the day.
		action("今天的事", 0, startOfTomorrow() - 60);
		action("明天的事", 0, startOfTomorrow() + 12 * 3600);
		// Ten days out, past the three tomorrow counters, so it is counted in num_fut, giving "1 1
		// 0 0 1".
		action("以后的事", 0, NOW + 10 * 86400);
		age();
		ActivityJiezhi jz = deadlines("1");
		View screen = jz.getWindow().getDecorView();
		assertEquals("1 1 0 0 1", text(screen, R.id.num_today) + " " + text(screen, R.id.num_tom1) + " "
				+ text(screen, R.id.num_tom2) + " " + text(screen, R.id.num_tom3) + " " + text(screen, R.id.num_fut));
		ViewPager pager = (ViewPager) jz.findViewById(R.id.id_viewpager);
		// The pager opens on today's page (list_tab02) at index 1; tomorrow's (list_tab03) is at
		// index 2.
		assertEquals(1, pager.getCurrentItem());
		click(jz, R.id.lin_tom1);
		assertEquals(2, pager.getCurrentItem());
		assertEquals("明天的事", text(row((ListView) pager.findViewById(R.id.list_tab03), 0), R.id.listtxt));
		click(jz, R.id.lin_pass);
		ListView pass = (ListView) pager.findViewById(R.id.list_tab01);
		assertEquals("交房租", text(row(pass, 0), R.id.listtxt));

		// The due time is a string of seconds, so one day's postponement must give due + 86400;
		// for example "100" becomes "86500".
		String due = Config.list_jz0.get(0).getDueTime();
		longTap(pass, 0);
		menu(R.id.tv_item8); // 推迟
		// The overdue list still holds exactly one entry because three days ago plus one day is
		// still in the past.
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && Config.list_jz0.size() == 1
				&& Config.list_jz0.get(0).getDueTime().equals(String.valueOf(Long.parseLong(due) + 86400)));
		loaded();

		row((ListView) pager.findViewById(R.id.list_tab02), 0).findViewById(R.id.listbox).performClick();
		// Status "9" in list_jz1 is the completed state this test waits for after the check box is
		// ticked.
		until(() -> "9".equals(Config.list_jz1.get(0).getStatus()));
		loaded();
		assertTrue(checked((ListView) pager.findViewById(R.id.list_tab02))); // done, and still due today
		assertEquals("1", text(screen, R.id.num_today));

		click(jz, R.id.change_m_d); // 按月
		assertEquals(View.VISIBLE, jz.findViewById(R.id.anyue).getVisibility());
		assertEquals(View.GONE, pager.getVisibility());
		Calendar c = Calendar.getInstance();
		// Forward then back returns the header to the current month; the expected label adds 1
		// because Calendar.MONTH is zero-based.
		click(jz, R.id.calendarRight);
		c.add(Calendar.MONTH, 1);
		assertEquals(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月", text(screen, R.id.calendarCenter));
		click(jz, R.id.calendarLeft);
		c.add(Calendar.MONTH, -1);
		assertEquals(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月", text(screen, R.id.calendarCenter));

		// Lets layout run so the calendar has a real width and height before touch coordinates are
		// derived from them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // laid out
		CalendarView calendar = (CalendarView) jz.findViewById(R.id.calendar);
		int day = c.get(Calendar.DAY_OF_MONTH);
		c.set(Calendar.DAY_OF_MONTH, 1);
		// Today's grid cell is the weekday offset of the 1st plus day - 1; a month starting on
		// Tuesday (offset 2) with day 10 gives cell 11.
		int cell = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
		// The view is split into seven rows and seven columns, the first row skipped; cell 11
		// touches the centre of column 4, row 2.
		float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7, y = (cell / 7 + 1.5f) * calendar.getHeight() / 7;
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point and time form a tap on that day.
		calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		ListView month = (ListView) jz.findViewById(R.id.list_today);
		until(() -> month.getAdapter().getCount() == 1);
		assertEquals("今天的事", text(row(month, 0), R.id.listtxt));
		assertTrue(checked(month));
	}

	@Test
	public void completingTomorrowsActionIsRefused() throws Exception {
		signUp();
		action("明天的事", 0, startOfTomorrow() + 12 * 3600);
		// No overdue actions exist here, so num_pass must read "0".
		ActivityJiezhi jz = deadlines("0");
		assertEquals("1", text(jz.getWindow().getDecorView(), R.id.num_tom1));
		ListView tomorrow = (ListView) jz.findViewById(R.id.id_viewpager).findViewById(R.id.list_tab03);
		row(tomorrow, 0).findViewById(R.id.listbox).performClick();
		until(() -> "不能完成明日或明日以后的行动".equals(toast()));
		loaded();
		// Status "0" in list_jz2 shows the refused action is still open after the reload.
		assertEquals("0", Config.list_jz2.get(0).getStatus());
	}
}
