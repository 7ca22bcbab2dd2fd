/*
 * Adds pull-to-refresh to a ListView through one header row whose top padding is the only thing
 * that moves: hidden at minus its measured height, pushed down as the finger drags, and pinned at
 * zero while refreshing. onTouchEvent turns drags made at the top of the list into state changes
 * and padding. changeState keeps the arrow, spinner and tip text in step with the state, and the
 * caller ends a refresh with onRefreshComplete.
 */
package com.example.wegoal;

import java.text.SimpleDateFormat;
import java.util.Date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * List with one pull-to-refresh header row (pulllist_head). Pulling the top of the list down
 * past the header's height and releasing calls OnRefreshListener.onRefresh; the header stays
 * open until onRefreshComplete. Without a listener the header just closes on release.
 */
public class RTPullListView extends ListView {
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	// 手指移动距离与头部下拉距离之比
	private static final int RATIO = 2;

	private View headView;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView tipsTextView;
	private TextView lastUpdatedTextView;
	/**
	 * Measured once in the constructor; used both as the hidden offset and as the pull distance
	 * that arms a refresh.
	 */
	private int headHeight;
	private int state = DONE;
	private boolean recording = false;
	private float startY;
	private OnRefreshListener refreshListener;

	public RTPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = LayoutInflater.from(context).inflate(R.layout.pulllist_head, this, false);
		arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
		// UNSPECIFIED specs let the header report its natural height before it is attached or laid
		// out.
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headHeight = headView.getMeasuredHeight();
		headView.setPadding(0, -headHeight, 0, 0);
		addHeaderView(headView, null, false);
		changeState(DONE);
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/** 刷新完毕，隐藏头部并记下更新时间 */
	public void onRefreshComplete() {
		changeState(DONE);
		lastUpdatedTextView.setText("最近更新:" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// 只有列表在最顶端时才开始记录下拉
			if (!recording && getFirstVisiblePosition() == 0
					&& (getChildCount() == 0 || getChildAt(0).getTop() >= 0)) {
				recording = true;
				startY = ev.getY();
			}
			if (recording && state != REFRESHING && ev.getAction() == MotionEvent.ACTION_MOVE) {
				// The difference is truncated to int before halving; a 300-pixel drag gives 150,
				// which with a 100-pixel header arms the refresh and leaves a top padding of 50.
				int pull = (int) (ev.getY() - startY) / RATIO;
				if (pull > 0) {
					changeState(pull >= headHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
					headView.setPadding(0, pull - headHeight, 0, 0);
				} else if (state != DONE) {
					// Dragging back to or above the start point collapses the header again.
					changeState(DONE);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 没有监听器时松开只收起头部
			if (state == RELEASE_TO_REFRESH && refreshListener != null) {
				changeState(REFRESHING);
				refreshListener.onRefresh();
			} else if (state != REFRESHING) {
				changeState(DONE);
			}
			recording = false;
			break;
		}
		// Every event still reaches ListView, so scrolling and item clicks keep working during a
		// pull.
		return super.onTouchEvent(ev);
	}

	/**
	 * Padding is set here only for REFRESHING (0) and DONE (hidden); in the two pulling states
	 * onTouchEvent sets it from the drag distance.
	 */
	private void changeState(int newState) {
		state = newState;
		arrowImageView.setVisibility(state == REFRESHING ? View.GONE : View.VISIBLE);
		progressBar.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		arrowImageView.setRotation(state == RELEASE_TO_REFRESH ? 180 : 0);
		if (state == RELEASE_TO_REFRESH) {
			tipsTextView.setText(R.string.release_to_refresh);
		} else if (state == REFRESHING) {
			tipsTextView.setText(R.string.refreshing);
			headView.setPadding(0, 0, 0, 0);
		} else {
			tipsTextView.setText(R.string.pull_to_refresh);
			if (state == DONE) {
				headView.setPadding(0, -headHeight, 0, 0);
			}
		}
	}

	public interface OnRefreshListener {
		void onRefresh();
	}
}
