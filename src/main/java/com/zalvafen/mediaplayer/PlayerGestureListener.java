/*
 * Basic gesture callbacks for the controller. A single tap-up and a long press are passed on
 * together with the controller's gesture target. Down, fling, scroll and show-press do nothing and
 * report themselves as unhandled.
 */
package com.zalvafen.mediaplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PlayerGestureListener implements GestureDetector.OnGestureListener {
	final PlaybackController outer;
	PlayerGestureListener(PlaybackController o){
		this.outer=o;
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		outer.onLongPressGesture(outer.gestureTarget);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) { 
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		outer.onSingleTapGesture(outer.gestureTarget);
		// True becomes the detector's return value, marking the tap as consumed.
		return true;
	}
}
