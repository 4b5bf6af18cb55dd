package com.zalvafen.video.hsyl;

import android.content.Context;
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
			// -1 is OrientationEventListener.ORIENTATION_UNKNOWN. The first reading after it only
			// primes portraitCode and never rotates the screen.
			if (i == -1) {
				activity.portraitCode = i;
				return;
			} else if (activity.portraitCode == -1) {
				activity.portraitCode = i;
				return;
			} else {
				activity.portraitCode = i;
				// 30° windows around 0, 180, 270 and 90 map to flags 1, 9, 0 and 8. Readings
				// between windows keep the current values; for example, 200° changes nothing.
				if (i > 345 || i <= 15) {
					tmpCode = 1;
					tmpFlag = 1;
				} else if (i <= 195 && i > 165) {
					tmpCode = 1;
					tmpFlag = 9;
				} else if (i > 255 && i <= 285) {
					tmpCode = 2;
					tmpFlag = 0;
				} else if (i <= 105 && i > 75) {
					tmpCode = 2;
					tmpFlag = 8;
				}
				// Applies when the code changes or landscape flips between 0 and 8. Portrait and
				// reverse portrait share code 1, so a switch between them is not applied.
				if (tmpCode != activity.orientationCode
						|| activity.orientationFlag == 0 && tmpFlag == 8
						|| activity.orientationFlag == 8 && tmpFlag == 0) {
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
