/*
 * Turns sensor angles into a requested screen orientation for VideoDetailNewActivity, but only
 * while playerKeyControl is set. State lives on the activity. spareCounter keeps the previous
 * reading, orientationMode is 1 for portrait and 2 for landscape, and portraitFlag is the last
 * ActivityInfo orientation chosen. Angles take effect only within 15 degrees of 0, 90, 180 or 270.
 */
package com.zalvafen.video.hsyl;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.zalvafen.mediaplayer.controls.PlayerControlManager;
import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.video.hsyl.log.Logger;

class VideoDetailNewOrientationListener extends OrientationEventListener {
	VideoDetailNewActivity activity;

	public VideoDetailNewOrientationListener(VideoDetailNewActivity activity,
			Context context, int rate) {
		super(context, rate);
		this.activity = activity;

	}

	public void onOrientationChanged(int orientation) {
		if (activity.playerKeyControl) {
			int newOrientationMode = activity.orientationMode;
			int newOrientation = activity.portraitFlag;
			if (orientation == ORIENTATION_UNKNOWN) {
				activity.spareCounter = orientation;
				return;
			}
			// After an unknown reading, the next valid one is only stored, so a second valid
			// reading is needed before anything turns.
			if (-1 == activity.spareCounter) {
				activity.spareCounter = orientation;
				return;
			}
			activity.spareCounter = orientation;
			// For example, 90 gives mode 2 with REVERSE_LANDSCAPE and 270 gives LANDSCAPE. 50
			// matches no band and keeps both current values.
			if (orientation > 345 || orientation <= 15) {
				newOrientationMode = 1;
				newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			} else if (orientation > 165 && orientation <= 195) {
				newOrientationMode = 1;
				// 反转180°的话方向属于正方向
				newOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
			} else if (orientation > 255 && orientation <= 285) {
				newOrientationMode = 2;
				newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			} else if (orientation > 75 && orientation <= 105) {
				newOrientationMode = 2;
				// 反转90°的话方向属于正方向
				newOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
			}
			// Staying in the same mode is ignored, except a flip between the two landscape sides;
			// a flip between the portrait sides is ignored.
			if (newOrientationMode == activity.orientationMode) {
				if (activity.portraitFlag == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
						&& newOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
				} else if (activity.portraitFlag == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
						&& newOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				} else {
					return;
				}
			}
			// The new state is saved even when tracking blocks the rotation. The same angle later
			// then returns early instead of rotating.
			activity.orientationMode = newOrientationMode;
			activity.portraitFlag = newOrientation;
			if (!PlaybackInfo.getInstance().isTracking()) {
				activity.setRequestedOrientation(newOrientation);
				Logger.info(activity.tag, "orientation changed to "
						+ newOrientationMode);
			} else {
				PlayerControlManager.showScreenLockToast(activity);
			}
		}
	}
}
