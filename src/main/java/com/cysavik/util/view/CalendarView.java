/*
 * Keeps the shown month in a Calendar pinned to day 1 at midnight, draws a 7-by-7 grid from it in
 * onDraw, and maps a finger-up point back to a day in onTouchEvent using the same cell size and
 * first-column offset. Taps go through select, which updates the start and end dates and tells the
 * listener. isSelected then colours every day of that range on the next draw.
 */
package com.cysavik.util.view;

import java.util.Calendar;
import java.util.Date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Month grid date picker: a row of weekday names (Sunday first) and the days of the shown month
 * in 7 columns. The month strings are "year-month" with a 1-based month, e.g. "2015-1". A tap on
 * a day marks it and reports it through OnItemClickListener. With setSelectMore(true) two taps
 * give a start and an end day.
 */
public class CalendarView extends View {
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * Always day 1 of the shown month at 00:00; onDraw and onTouchEvent clone it instead of
	 * changing it, so the month moves only through setCalendarData and the two click methods.
	 */
	private final Calendar month = Calendar.getInstance();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean selectMore = false;
	/**
	 * Null means nothing is chosen; with a start set, a null selectedEndDate means a multi-select
	 * range still waiting for its second tap.
	 */
	private Date selectedStartDate;
	private Date selectedEndDate;
	private Date downDate;
	private OnItemClickListener onItemClickListener;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCalendarData(new Date());
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * The current selection is kept; the next tap follows the new mode's rules.
	 */
	public void setSelectMore(boolean selectMore) {
		this.selectMore = selectMore;
	}

	/** Shows the month that holds date. */
	public void setCalendarData(Date date) {
		// Clearing the time first makes day timestamps comparable with startOfDay(new Date()) in
		// onDraw; for example, 2015-03-17 15:20 becomes 2015-03-01 00:00.
		month.setTimeInMillis(startOfDay(date));
		month.set(Calendar.DAY_OF_MONTH, 1);
		invalidate();
	}

	public String getYearAndmonth() {
		return month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1);
	}

	/** 上一月 */
	public String clickLeftMonth() {
		// Calendar.add carries into the year, so "2015-1" steps back to "2014-12"; since the day
		// is 1, no month-length clamping can occur.
		month.add(Calendar.MONTH, -1);
		invalidate();
		return getYearAndmonth();
	}

	/** 下一月 */
	public String clickRightMonth() {
		month.add(Calendar.MONTH, 1);
		invalidate();
		return getYearAndmonth();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Height defaults to two thirds of the width (720 px wide gives 480 px) unless the
		// parent's height spec fixes or caps it; the grid has 7 rows, one for weekday names and up
		// to six for weeks.
		setMeasuredDimension(width, resolveSize(width * 2 / 3, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cellWidth = getWidth() / 7f;
		float cellHeight = getHeight() / 7f;
		paint.setTextSize(cellHeight / 2);
		// Baseline that centres a text line in a cell, because ascent is negative: for a
		// cellHeight of 60 with ascent -28 and descent 7 it is (60 + 28 - 7) / 2 = 40.5.
		float textOffset = (cellHeight - paint.ascent() - paint.descent()) / 2;
		paint.setColor(Color.GRAY);
		for (int i = 0; i < 7; i++) {
			canvas.drawText(WEEK[i], cellWidth * i + cellWidth / 2, textOffset, paint);
		}
		Calendar day = (Calendar) month.clone();
		int offset = firstColumn();
		int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		long today = startOfDay(new Date());
		for (int d = 1; d <= days; d++) {
			day.set(Calendar.DAY_OF_MONTH, d);
			// Counts from the grid's first week slot: if the 1st is a Wednesday, offset is 3, so
			// day 10 is cell 12, drawn in column 5 of grid row 2, because row 0 holds the weekday
			// names.
			int cell = offset + d - 1;
			float left = cellWidth * (cell % 7);
			float top = cellHeight * (cell / 7 + 1);
			if (isSelected(day.getTime())) {
				paint.setColor(Color.parseColor("#1E88E5"));
				canvas.drawRect(left, top, left + cellWidth, top + cellHeight, paint);
				paint.setColor(Color.WHITE);
			} else {
				// Today is found by comparing midnight timestamps, which works because month sits
				// at midnight and setting DAY_OF_MONTH keeps that time; a selected today is drawn
				// in the selection colours instead.
				paint.setColor(day.getTimeInMillis() == today ? Color.parseColor("#E53935") : Color.BLACK);
			}
			canvas.drawText(String.valueOf(d), left + cellWidth / 2, top + textOffset, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Inverse of the onDraw layout: in a 700 by 700 view, a lift at (250, 320) gives
			// column 2 and row 2, so with the 1st on a Wednesday d = 2*7 + 2 - 3 + 1 = 14.
			int column = (int) (event.getX() * 7 / getWidth());
			int row = (int) (event.getY() * 7 / getHeight()) - 1;
			int d = row * 7 + column - firstColumn() + 1;
			// Taps on the weekday row, on the empty cells before the 1st or after the last day, or
			// at x equal to the width (column 7) are ignored.
			if (row >= 0 && column < 7 && d >= 1 && d <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
				Calendar day = (Calendar) month.clone();
				day.set(Calendar.DAY_OF_MONTH, d);
				select(day.getTime());
			}
		}
		// Every event is consumed so that the gesture keeps arriving here; returning false on
		// ACTION_DOWN would stop ACTION_UP from being delivered.
		return true;
	}

	private void select(Date date) {
		downDate = date;
		// A second tap in multi-select closes the range, swapping if it falls earlier, so taps on
		// the 20th then the 5th give start 5 and end 20; any other tap starts over, with end equal
		// to start in single mode and cleared in multi-select.
		if (selectMore && selectedStartDate != null && selectedEndDate == null) {
			if (date.before(selectedStartDate)) {
				selectedEndDate = selectedStartDate;
				selectedStartDate = date;
			} else {
				selectedEndDate = date;
			}
		} else {
			selectedStartDate = date;
			selectedEndDate = selectMore ? null : date;
		}
		invalidate();
		if (onItemClickListener != null) {
			// The end is null while a multi-select range is half done; downDate is always the day
			// just tapped.
			onItemClickListener.OnItemClick(selectedStartDate, selectedEndDate, downDate);
		}
	}

	private boolean isSelected(Date date) {
		if (selectedStartDate == null) {
			return false;
		}
		// A half-done range counts as its start day only; both bounds are inclusive.
		Date end = selectedEndDate == null ? selectedStartDate : selectedEndDate;
		return !date.before(selectedStartDate) && !date.after(end);
	}

	/** The column (0 = Sunday) of the shown month's first day. */
	private int firstColumn() {
		// DAY_OF_WEEK is 1 for Sunday, so Sunday gives 0 and Saturday 6; because month sits on day
		// 1, this is the column of the 1st.
		return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}

	/**
	 * Midnight of date in the default time zone, in milliseconds, so that days can be compared by
	 * equality.
	 */
	private static long startOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	public interface OnItemClickListener {
		void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate);
	}
}
