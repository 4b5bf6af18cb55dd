package com.zalvafen.video.hsyl;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.zalvafen.mediaplayer.controls.PlayerControlManager;
import com.zalvafen.mediaplayer.info.PlaybackInfo;
import com.zalvafen.video.hsyl.log.Logger;

class LiveOrientationListener extends OrientationEventListener {

	final LiveInteractActivity activity;

	public LiveOrientationListener(LiveInteractActivity activity,
			Context context, int rate) {
		super(context, rate);
		this.activity = activity;
	}

	@Override
	public void onOrientationChanged(int i) {
		int tmpCode = activity.orientationCode;
		int tmpFlag = activity.orientationFlag;
		// Orientation changes apply only in full-screen mode.
		if (activity.isHandleFSKeyEvent) {
			Logger.debug(activity.tag, "Orientation degrees === " + i);
			// After ORIENTATION_UNKNOWN, the first reading only primes portraitCode and never
			// rotates the screen.
			if (i == OrientationEventListener.ORIENTATION_UNKNOWN) {
				activity.portraitCode = i;
				return;
			} else if (activity.portraitCode == OrientationEventListener.ORIENTATION_UNKNOWN) {
				activity.portraitCode = i;
				return;
			} else {
				activity.portraitCode = i;
				// 30° windows around 0, 180, 270 and 90 map to portrait, reverse portrait, landscape
				// and reverse landscape. Readings between windows keep the current values; for
				// example, 200° changes nothing.
				if (i > 345 || i <= 15) {
					tmpCode = 1;
					tmpFlag = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				} else if (i <= 195 && i > 165) {
					tmpCode = 1;
					tmpFlag = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				} else if (i > 255 && i <= 285) {
					tmpCode = 2;
					tmpFlag = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				} else if (i <= 105 && i > 75) {
					tmpCode = 2;
					tmpFlag = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				}
				// Applies when the code changes or landscape flips to reverse landscape or back.
				// Portrait and reverse portrait share code 1, so a switch between them is not
				// applied.
				if (tmpCode != activity.orientationCode
						|| activity.orientationFlag == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
						&& tmpFlag == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
						|| activity.orientationFlag == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
						&& tmpFlag == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					activity.orientationCode = tmpCode;
					activity.orientationFlag = tmpFlag;
					// While tracking, a lock toast is shown instead of rotating.
					if (PlaybackInfo.getInstance().isTracking()) {
						PlayerControlManager.showScreenLockToast(activity);
					} else {
						activity.setRequestedOrientation(tmpFlag);
						Logger.debug(activity.tag, "orientation changed to " + tmpCode);
					}
				}
			}
		}
	}
}
