package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small battery icon: an outline with a terminal on the right, filled to the charge level (red
 * at 20% or less, green while charging, white otherwise). It follows the battery broadcasts
 * (BatteryReceiver) while attached to a window.
 */
public class BatteryState extends View {

	/** Charge in percent, or -1 while unknown (drawn empty). */
	private int level = -1;

	/** One of BatteryManager.BATTERY_STATUS_*, or -1 while unknown. */
	private int status = -1;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private BatteryReceiver receiver;

	public BatteryState(Context context) {
		super(context);
	}

	public BatteryState(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Called by BatteryReceiver with the charge in percent (-1 if unknown) and the charging status.
	 */
	void onBatteryChanged(int level, int status) {
		this.level = level;
		this.status = status;
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		receiver = new BatteryReceiver(this);
		// ACTION_BATTERY_CHANGED is sticky, so the current state arrives at once.
		getContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (receiver != null) {
			getContext().unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = resolveSize((int) (24 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize((int) (12 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float right = getWidth() - getPaddingRight();
		float bottom = getHeight() - getPaddingBottom();
		float stroke = Math.max(1f, (bottom - top) / 10f);
		float terminal = (right - left) / 10f;
		float bodyRight = right - terminal;

		// outline
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		rect.set(left + stroke / 2, top + stroke / 2, bodyRight - stroke / 2, bottom - stroke / 2);
		canvas.drawRect(rect, paint);

		// terminal
		paint.setStyle(Paint.Style.FILL);
		float height = bottom - top;
		rect.set(bodyRight, top + height / 3, right, bottom - height / 3);
		canvas.drawRect(rect, paint);

		// charge
		if (level > 0) {
			if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
				paint.setColor(Color.GREEN);
			} else if (level <= 20) {
				paint.setColor(Color.RED);
			} else {
				paint.setColor(Color.WHITE);
			}
			float innerLeft = left + stroke * 2;
			float innerRight = bodyRight - stroke * 2;
			float fillRight = innerLeft + (innerRight - innerLeft) * Math.min(level, 100) / 100f;
			rect.set(innerLeft, top + stroke * 2, fillRight, bottom - stroke * 2);
			canvas.drawRect(rect, paint);
		}
	}
}
