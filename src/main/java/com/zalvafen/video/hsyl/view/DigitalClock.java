package com.zalvafen.video.hsyl.view;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Shows the time of day as hours and minutes, in the 12- or 24-hour form the system uses, and
 * updates it at each new minute (ClockTicker) while the view is attached to a window.
 */
public class DigitalClock extends TextView {

	Calendar calendar;

	/** DateFormat pattern for the time text. */
	String format;

	Handler handler;

	/** Posts itself again for the next minute. */
	Runnable tick;

	/** Set when the view leaves its window; the next tick then stops. */
	boolean paused = false;

	public DigitalClock(Context context) {
		super(context);
		init(context);
	}

	public DigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		calendar = Calendar.getInstance();
		format = DateFormat.is24HourFormat(context) ? "kk:mm" : "h:mm aa";
	}

	@Override
	protected void onAttachedToWindow() {
		paused = false;
		super.onAttachedToWindow();
		handler = new Handler();
		tick = new ClockTicker(this);
		tick.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		paused = true;
		handler.removeCallbacks(tick);
	}
}
