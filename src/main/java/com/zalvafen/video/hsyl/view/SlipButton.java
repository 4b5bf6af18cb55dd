package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap flips it and reports the new
 * state to the ToggleListener; setCheck changes it without a report.
 */
public class SlipButton extends View {

	private static final int COLOR_ON = Color.rgb(0x4c, 0xb8, 0x3c);
	private static final int COLOR_OFF = Color.rgb(0xbb, 0xbb, 0xbb);

	private boolean checked;
	private ToggleListener toggleListener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();

	public SlipButton(Context context) {
		super(context);
		setClickable(true);
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	/**
	 * Sets the state shown, without calling the listener.
	 */
	public void setCheck(boolean check) {
		checked = check;
		invalidate();
	}

	public void setOnToggleListener(ToggleListener listener) {
		toggleListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = resolveSize((int) (52 * density), widthMeasureSpec);
		int height = resolveSize((int) (28 * density), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth() - getPaddingLeft() - getPaddingRight();
		float h = getHeight() - getPaddingTop() - getPaddingBottom();
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float radius = h / 2;
		track.set(left, top, left + w, top + h);
		paint.setColor(checked ? COLOR_ON : COLOR_OFF);
		canvas.drawRoundRect(track, radius, radius, paint);
		// The knob sits at the right end when on and at the left end when off.
		float knobX = checked ? left + w - radius : left + radius;
		paint.setColor(Color.WHITE);
		canvas.drawCircle(knobX, top + radius, radius - 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float x = event.getX();
			float y = event.getY();
			if (x >= 0 && x <= getWidth() && y >= 0 && y <= getHeight()) {
				performClick();
			}
		}
		return true;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		checked = !checked;
		invalidate();
		if (toggleListener != null) {
			toggleListener.onToggle(checked);
		}
		return true;
	}
}
