package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar standing upright: drawn turned a quarter left, with its maximum at the top. Touches
 * map the finger's height to progress. Changes go to a VerticalSeekBarListener.
 */
public class MyVerticalSeekBar extends SeekBar {

	private VerticalSeekBarListener seekBarListener;
	/** True between touch down and up, so progress changes then count as the user's. */
	private boolean touching;

	public MyVerticalSeekBar(Context context) {
		super(context);
		init();
	}

	public MyVerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (seekBarListener != null) {
					seekBarListener.onProgressChanged(MyVerticalSeekBar.this, progress, fromUser || touching);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	/**
	 * Sets who hears of touch start, progress changes and touch end.
	 */
	public void setOnSeekBarChangeListener(VerticalSeekBarListener listener) {
		seekBarListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Laid out as a horizontal bar whose length is the view's height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// The thumb position is worked out in onSizeChanged, so it is run again for the new value.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			if (seekBarListener != null) {
				seekBarListener.onStartTrackingTouch(this);
			}
			setPressed(true);
			trackTouch(event);
			break;
		case MotionEvent.ACTION_MOVE:
			trackTouch(event);
			break;
		case MotionEvent.ACTION_UP:
			trackTouch(event);
			touching = false;
			setPressed(false);
			if (seekBarListener != null) {
				seekBarListener.onStopTrackingTouch(this);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			setPressed(false);
			if (seekBarListener != null) {
				seekBarListener.onStopTrackingTouch(this);
			}
			break;
		default:
			break;
		}
		return true;
	}

	private void trackTouch(MotionEvent event) {
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (height <= 0) {
			return;
		}
		float y = event.getY() - getPaddingTop();
		int progress = getMax() - (int) (getMax() * y / height);
		if (progress < 0) {
			progress = 0;
		} else if (progress > getMax()) {
			progress = getMax();
		}
		setProgress(progress);
	}
}
