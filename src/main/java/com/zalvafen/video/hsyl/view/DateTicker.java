/*
 * Self-rescheduling tick that sets a DigitalDate's text to the weekday name plus the formatted
 * date. It then posts the date's tick for the next whole-day boundary of uptime, and a paused date
 * ends the chain.
 */
package com.zalvafen.video.hsyl.view;

import android.os.SystemClock;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.util.Calendar;

class DateTicker implements Runnable {

	final DigitalDate date;

	DateTicker(DigitalDate date) {
		this.date = date;
	}

	@Override
	public void run() {
		if (date.paused) {
			return;
		}
		date.calendar.setTimeInMillis(System.currentTimeMillis());
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one gives a 0–6 index into
		// WEEKDAYS.
		int index = date.calendar.get(Calendar.DAY_OF_WEEK) - 1;
		date.setText(DigitalDate.WEEKDAYS[index]
				+ " "
				+ DateFormat
						.format(date.format, date.calendar));

		date.invalidate();
		// schedule the next tick at the start of the next day
		long next = SystemClock.uptimeMillis() + (DateUtils.DAY_IN_MILLIS - SystemClock.uptimeMillis() % DateUtils.DAY_IN_MILLIS);
		date.handler.postAtTime(date.tick, next);
	}

}
