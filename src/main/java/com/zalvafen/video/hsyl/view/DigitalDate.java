package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Shows the weekday and the date, for example "星期三 2014-05-21", and updates it (DateTicker)
 * while the view is attached to a window.
 */
public class DigitalDate extends TextView {

	/** Weekday names by Calendar.DAY_OF_WEEK - 1, so index 0 is Sunday. */
	static final String[] WEEKDAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	Calendar calendar;

	/** DateFormat pattern for the date after the weekday. */
	String format = "yyyy-MM-dd";

	Handler handler;

	/** Posts itself again for the next update. */
	Runnable tick;

	/** Set when the view leaves its window; the next tick then stops. */
	boolean paused = false;

	public DigitalDate(Context context) {
		super(context);
		calendar = Calendar.getInstance();
	}

	public DigitalDate(Context context, AttributeSet attrs) {
		super(context, attrs);
		calendar = Calendar.getInstance();
	}

	@Override
	protected void onAttachedToWindow() {
		paused = false;
		super.onAttachedToWindow();
		handler = new Handler();
		tick = new DateTicker(this);
		tick.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		paused = true;
		handler.removeCallbacks(tick);
	}
}
