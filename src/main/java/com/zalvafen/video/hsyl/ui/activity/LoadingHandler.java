/*
 * Runs the timer's messages on the main thread: 20 flips to the next image unless the last one
 * shows, and 21 opens the main screen with the login result.
 */
package com.zalvafen.video.hsyl.ui.activity;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
	final LoadingActivity activity;

	LoadingHandler(final LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 20:
			if (activity.currentIndex + 1 != activity.drawableCount) {
				activity.flipView(0, 90,activity.loadingView);
			}
			break;
		case 21:
			activity.enterMain(activity.resultBundle);
			break;
		}
	}
}
