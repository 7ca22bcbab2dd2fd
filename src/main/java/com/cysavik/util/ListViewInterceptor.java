package com.cysavik.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * Drag-to-reorder list. A touch that goes down on a row and comes up on another row calls
 * DropListener.drop(from, to) with the two positions; the list itself moves nothing. While a
 * row is held the list does not scroll by touch, but holding it near the top or bottom edge
 * scrolls that way.
 */
public class ListViewInterceptor extends ListView {
	private DropListener mDropListener;
	private int mFrom = INVALID_POSITION;

	public ListViewInterceptor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener l) {
		mDropListener = l;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mDropListener != null && ev.getAction() == MotionEvent.ACTION_DOWN
				&& pointToPosition((int) ev.getX(), (int) ev.getY()) != INVALID_POSITION) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mDropListener == null) {
			return super.onTouchEvent(ev);
		}
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mFrom = pointToPosition((int) ev.getX(), y);
			return mFrom != INVALID_POSITION || super.onTouchEvent(ev);
		case MotionEvent.ACTION_MOVE:
			if (mFrom == INVALID_POSITION) {
				return super.onTouchEvent(ev);
			}
			// 拖到上下边缘时滚动列表
			if (y < getHeight() / 8) {
				smoothScrollBy(-getHeight() / 10, 100);
			} else if (y > getHeight() * 7 / 8) {
				smoothScrollBy(getHeight() / 10, 100);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (mFrom == INVALID_POSITION) {
				return super.onTouchEvent(ev);
			}
			int to = positionAt(y);
			if (to != INVALID_POSITION && to != mFrom) {
				mDropListener.drop(mFrom, to);
			}
			mFrom = INVALID_POSITION;
			return true;
		default:
			mFrom = INVALID_POSITION;
			return super.onTouchEvent(ev);
		}
	}

	/** The row at height y; above the first row gives the first, below the last the last. */
	private int positionAt(int y) {
		for (int i = 0; i < getChildCount(); i++) {
			if (y < getChildAt(i).getBottom()) {
				return getFirstVisiblePosition() + i;
			}
		}
		return getLastVisiblePosition();
	}

	public interface DropListener {
		void drop(int from, int to);
	}
}
