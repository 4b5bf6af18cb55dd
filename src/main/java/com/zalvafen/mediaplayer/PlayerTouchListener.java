/*
 * Routes raw touches on the player view to the controller while gestures are enabled. The
 * controller's own handler gets the event first, and the gesture detector gets it only when that
 * handler declines. Any scroll in progress is ended when the finger lifts.
 */
package com.zalvafen.mediaplayer;

import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener implements View.OnTouchListener {
	final PlaybackController outer;
	PlayerTouchListener(PlaybackController o){
		this.outer=o;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (outer.gestureEnabled) {
			if (!outer.handleGestureTouch(v, event)) {
				outer.gestureDetector.onTouchEvent(event);
			}

			if (event.getAction() == MotionEvent.ACTION_UP
					&& outer.scrollDirection != ScrollDirection.IDLE) {
				outer.endScroll(outer.scrollDirection);
				// Clearing the direction lets the next drag choose its axis afresh.
				outer.scrollDirection = ScrollDirection.IDLE;
			}
		}
		// Consuming every touch keeps the view receiving the rest of the event stream.
		return true;
	}

}
