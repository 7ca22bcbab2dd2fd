/*
 * Draws a circular progress gauge whose look is read once from XML attributes, with defaults for
 * any attribute left unset. setProgress clamps the value to 0..max and asks for a redraw, and
 * onDraw paints from the current fields. Each pass paints the background ring, then the progress
 * arc or sector, then, in STROKE style only, the percentage text. A single Paint is shared by all
 * three steps, so each step sets every property it needs before drawing.
 */
package com.cysavik.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.wegoal.R;

/**
 * Circular progress: a ring in roundColor with the progress drawn over it in roundProgressColor
 * from the top, clockwise, as an arc (style STROKE) or a filled sector (style FILL). With
 * textIsDisplayable the percentage is written in the middle.
 */
public class RoundProgressBar extends View {
	public static final int STROKE = 0;
	public static final int FILL = 1;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int roundColor;
	private int roundProgressColor;
	private float roundWidth;
	private int textColor;
	private float textSize;
	private int max;
	private boolean textIsDisplayable;
	private int style;
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, Color.parseColor("#DDDDDD"));
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.parseColor("#1E88E5"));
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 4 * density);
		textColor = a.getColor(R.styleable.RoundProgressBar_textColor, Color.parseColor("#1E88E5"));
		textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 12 * density);
		max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		// A style value other than FILL draws like STROKE: an open arc with no centre lines. The
		// percentage text shows only when the value equals STROKE exactly.
		style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
		a.recycle();
	}

	/**
	 * Uses postInvalidate rather than invalidate, so a worker thread may call this. Any value is
	 * clamped into 0..max: with max 100, -5 is stored as 0 and 130 as 100.
	 */
	public synchronized void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Both coordinates use the smaller side. A view wider than it is tall therefore draws its
		// circle in the left-hand square of that size.
		float centre = Math.min(getWidth(), getHeight()) / 2f;
		// Pulls the radius in by half the stroke so the stroke's outer edge touches the square's
		// edge. For a 200 px square with an 8 px stroke, centre is 100 and radius is 96.
		float radius = centre - roundWidth / 2;
		paint.setStrokeWidth(roundWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(roundColor);
		canvas.drawCircle(centre, centre, radius, paint);

		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
		paint.setColor(roundProgressColor);
		if (style == FILL) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
		}
		// The sweep starts at -90 degrees, which is twelve o'clock, and runs clockwise. Progress
		// 25 of max 100 gives 90 degrees. In FILL style, useCenter joins the arc to the centre,
		// which makes a pie slice.
		canvas.drawArc(oval, -90, 360f * progress / max, style == FILL, paint);

		if (textIsDisplayable && style == STROKE) {
			paint.setStyle(Paint.Style.FILL);
			// Resets the stroke width left over from the ring so the glyphs are filled, not
			// outlined.
			paint.setStrokeWidth(0);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			paint.setTextAlign(Paint.Align.CENTER);
			// The percentage uses integer division, so progress 1 of max 3 shows "33%". The
			// baseline drops by a third of the text size so the digits sit roughly centred on the
			// middle.
			canvas.drawText(progress * 100 / max + "%", centre, centre + textSize / 3, paint);
		}
	}
}
