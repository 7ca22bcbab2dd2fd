/*
 * Holds a list row's title TextView so it can be reused.
 */
package com.cysavik.help;

import android.widget.TextView;

class ViewHolder {
	/**
	 * 标题
	 */
	public TextView title;
}
