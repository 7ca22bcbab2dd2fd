/*
 * Draws a fixed-height horizontal bar: a grey track, with the part up to the progress percentage
 * drawn over it in blue.
 */
package com.cysavik.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar of the statistics screen: a grey track filled from the left to progress
 * percent (0 to 100).
 */
public class TongjiProgressBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int progress;

	public TongjiProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		// Clamps the value to 0..100. Unlike postInvalidate, invalidate must be called on the UI
		// thread.
		this.progress = Math.max(0, Math.min(progress, 100));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for 12 dp of height; resolveSize lets an exact or smaller parent limit win. The
		// width is taken from the spec as given.
		int height = (int) (12 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.parseColor("#DDDDDD"));
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(Color.parseColor("#1E88E5"));
		// The fill width is a float fraction of the view width: 40 percent of a 300 px bar fills
		// 120 px.
		canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
	}
}
