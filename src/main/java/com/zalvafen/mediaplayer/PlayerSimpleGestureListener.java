/*
 * Turns gestures on the player view into controller actions. Double tap, long press and confirmed
 * single tap are forwarded with the gesture target. A scroll is locked to one axis on its first
 * event and then routed either to seeking or to volume and brightness adjustment. The direction is
 * stored on the controller, and the touch listener clears it when the finger lifts, so one drag
 * keeps a single axis.
 */
package com.zalvafen.mediaplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zalvafen.video.hsyl.log.Logger;

class PlayerSimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
	final PlaybackController outer;
	PlayerSimpleGestureListener(PlaybackController o){
		this.outer=o;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		Logger.debug(PlaybackController.TAG, "onDoubleTap e =  ");
		outer.onDoubleTapGesture(outer.gestureTarget);

		return super.onDoubleTap(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Logger.debug(PlaybackController.TAG, "onFling");
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		Logger.debug(PlaybackController.TAG, "onLongPress e =  ");
		outer.onLongPressGesture(outer.gestureTarget);
		super.onLongPress(e);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		Logger.debug(PlaybackController.TAG, "e1 = " + e1 + ";" + "e2 = " + e2 + ";" + "distanceX = " + distanceX + ";" + "distanceY = " + distanceY + ";");

		/* 判断滚动方向 */
		if (outer.scrollDirection == ScrollDirection.IDLE) {
			// Ties go to vertical. A first step with distanceX 5 and distanceY 5 starts volume or
			// brightness control, while 6 and 5 starts seeking.
			if (Math.abs(distanceX) > Math.abs(distanceY)) {
				outer.scrollDirection = ScrollDirection.HORIZONTAL;
			} else {
				outer.scrollDirection = ScrollDirection.VERTICAL;
			}

		}

		/* 按滚动方向分发滚动距离 */
		if (outer.scrollDirection == ScrollDirection.HORIZONTAL) {
			outer.seekByScroll(outer.gestureTarget, distanceX);

		} else if (outer.scrollDirection == ScrollDirection.VERTICAL) {
			outer.adjustVolumeOrBrightness(outer.gestureTarget, distanceY);
		}
		// The superclass returns false, so the scroll is reported as unconsumed.
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		Logger.debug(PlaybackController.TAG, "onSingleTapConfirmed e =  ");
		outer.onSingleTapGesture(outer.gestureTarget);
		return super.onSingleTapConfirmed(e);
	}

}
