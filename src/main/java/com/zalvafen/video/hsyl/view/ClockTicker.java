/*
 * Self-rescheduling tick that refreshes a DigitalClock's text from the current time. It then posts
 * the clock's tick on the clock's handler for the next minute boundary, and the chain stops once
 * the clock is paused.
 */
package com.zalvafen.video.hsyl.view;

import android.os.SystemClock;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

class ClockTicker implements Runnable {
    final DigitalClock clock;

    ClockTicker(DigitalClock clock) {
	this.clock = clock;
    }

    @Override
    public void run() {
	    if (clock.paused){
	    	return;
	    }
	    	
	    clock.calendar.setTimeInMillis(System.currentTimeMillis());
	    clock.setText(DateFormat.format(clock.format, clock.calendar));
	    clock.invalidate();
	
	    // schedule the next tick at the start of the next minute
	    long now = SystemClock.uptimeMillis();
	    // Rounds up to the next whole minute of uptime: for example, now = 125000 ms gives 125000
	    // + (60000 - 5000) = 180000.
	    long next = now + (DateUtils.MINUTE_IN_MILLIS - now % DateUtils.MINUTE_IN_MILLIS);
	    clock.handler.postAtTime(clock.tick, next);

	 
    }

}
