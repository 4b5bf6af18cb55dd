/*
 * Runs every two seconds on the Timer thread and posts to the activity's handler. It sends 20 to
 * flip, or 21 to open the main screen once the last image shows and loading is finished.
 */
package com.zalvafen.video.hsyl.ui.activity;

import java.util.TimerTask;

class FlipTimerTask extends TimerTask {
	final LoadingActivity activity;

	FlipTimerTask(final LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.currentIndex + 1 == activity.drawableCount) {
			if (activity.loadFinished) {
				activity.handler.sendEmptyMessage(21);
				cancel();
			}
		} else {
			if(activity.customImageMissing){
				activity.handler.sendEmptyMessage(21);
				cancel();
			}else{
				activity.handler.sendEmptyMessage(20);
			}
		}
	}
}
