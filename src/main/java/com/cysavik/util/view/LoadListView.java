/*
 * onScroll records the last visible position and the item count, and when scrolling comes to rest
 * with the last position reached, the list sets isLoading, shows the footer area and calls the
 * listener; loadComplete resets both. The isLoading flag keeps repeated idle events from firing
 * onLoad again before the caller finishes.
 */
package com.cysavik.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.example.wegoal.R;

/**
 * Paging list. When the user scrolls to its last row it shows the footer (footer_layout) and
 * calls ILoadListener.onLoad once; loadComplete hides the footer and allows the next load.
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {
	private View loadLayout;
	private ILoadListener iLoadListener;
	private boolean isLoading = false;
	private int lastVisibleItem;
	private int totalItemCount;

	public LoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View footer = LayoutInflater.from(context).inflate(R.layout.footer_layout, this, false);
		loadLayout = footer.findViewById(R.id.load_layout);
		loadLayout.setVisibility(View.GONE);
		// Not selectable, and counted in totalItemCount, so reaching the end means the footer row
		// itself is on screen.
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setInterface(ILoadListener iLoadListener) {
		this.iLoadListener = iLoadListener;
	}

	/** 加载完毕，隐藏底部 */
	public void loadComplete() {
		// Must be called after each onLoad, on success or failure, or no further load will fire.
		isLoading = false;
		loadLayout.setVisibility(View.GONE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// One past the last visible position: rows 10 to 19 shown gives 20, which equals
		// totalItemCount exactly when the last row, the footer, is visible.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动停在最后一行时加载下一页
		if (scrollState == SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount
				&& !isLoading && iLoadListener != null) {
			isLoading = true;
			loadLayout.setVisibility(View.VISIBLE);
			iLoadListener.onLoad();
		}
	}

	public interface ILoadListener {
		void onLoad();
	}
}
