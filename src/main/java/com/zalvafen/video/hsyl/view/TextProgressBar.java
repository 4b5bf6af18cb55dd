package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar with its current value (for example a vote count) written in the
 * middle.
 */
public class TextProgressBar extends ProgressBar {

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect textBounds = new Rect();

	public TextProgressBar(Context context) {
		super(context, null, android.R.attr.progressBarStyleHorizontal);
		init();
	}

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		init();
	}

	private void init() {
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String text = String.valueOf(getProgress());
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		float x = (getWidth() - textBounds.width()) / 2f;
		float y = getHeight() / 2f - textBounds.centerY();
		canvas.drawText(text, x, y, textPaint);
	}
}
