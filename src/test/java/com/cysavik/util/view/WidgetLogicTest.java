/*
 * Robolectric tests that drive two custom views with synthetic touches: CalendarView month
 * stepping and day taps, and the drop callback of ListViewInterceptor. Each gesture is a sequence
 * of touch calls, one MotionEvent each.
 */
package com.cysavik.util.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.cysavik.util.ListViewInterceptor;

@RunWith(RobolectricTestRunner.class)
public class WidgetLogicTest {

	private static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void calendarMonthsCrossYearsAndTapGivesDay() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		CalendarView cv = new CalendarView(a, null);
		// Month index 0 is January, so stepping left crosses into the previous year and the label
		// shows an unpadded month number.
		cv.setCalendarData(new GregorianCalendar(2015, 0, 20).getTime());
		assertEquals("2014-12", cv.clickLeftMonth());
		assertEquals("2015-1", cv.clickRightMonth());
		final Date[] down = new Date[1];
		cv.setOnItemClickListener(new CalendarView.OnItemClickListener() {
			public void OnItemClick(Date start, Date end, Date downDate) {
				down[0] = downDate;
			}
		});
		cv.layout(0, 0, 700, 700); // 7 x 7 cells of 100; row 0 holds the weekday names
		// x 50 is column 0 and y 150 is row 1, the first week row.
		touch(cv, MotionEvent.ACTION_DOWN, 50, 150);
		touch(cv, MotionEvent.ACTION_UP, 50, 150); // Sunday 2014-12-28: not in the month
		assertNull(down[0]);
		// x 450 is column 4 of the same row, the cell of the 1st.
		touch(cv, MotionEvent.ACTION_DOWN, 450, 150);
		touch(cv, MotionEvent.ACTION_UP, 450, 150); // 2015-01-01 is a Thursday
		assertEquals(new GregorianCalendar(2015, 0, 1).getTime(), down[0]);
	}

	@Test
	public void dragReportsFromAndTo() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ListViewInterceptor lv = new ListViewInterceptor(a, null);
		lv.setAdapter(new ArrayAdapter<String>(a, android.R.layout.simple_list_item_1, new String[] { "a", "b", "c" }));
		final List<String> drops = new ArrayList<String>();
		lv.setDropListener(new ListViewInterceptor.DropListener() {
			public void drop(int from, int to) {
				drops.add(from + ">" + to);
			}
		});
		// Measure and layout create the row views; without them getChildAt would return null.
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 800);
		// Five pixels below a row's top lands inside that row.
		float row0 = lv.getChildAt(0).getTop() + 5, row2 = lv.getChildAt(2).getTop() + 5;
		touch(lv, MotionEvent.ACTION_DOWN, 10, row0);
		touch(lv, MotionEvent.ACTION_MOVE, 10, 400);
		// A drop below the last row is reported as index 2, the last row.
		touch(lv, MotionEvent.ACTION_UP, 10, 780); // below the last row
		touch(lv, MotionEvent.ACTION_DOWN, 10, row2);
		// With no MOVE between down and up the drop is still reported.
		touch(lv, MotionEvent.ACTION_UP, 10, row0);
		touch(lv, MotionEvent.ACTION_DOWN, 10, row2);
		touch(lv, MotionEvent.ACTION_UP, 10, row2); // a tap moves nothing
		assertEquals("[0>2, 2>0]", drops.toString());
	}
}
