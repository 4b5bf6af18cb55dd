/*
 * After sleeping 100 ms on its own thread, starts the activity's pushIntent from the activity
 * context; an interruption skips the start.
 */
package com.zalvafen.video.hsyl;

/**
 * 延迟启动推送目标页面的线程.
 */
class DelayedStartThread extends Thread {

	final NotificationActivity activity;

	DelayedStartThread(NotificationActivity notificationActivity) {
		this.activity = notificationActivity;
	}

	@Override
	public void run() {
		try {
			sleep(100);
			activity.context.startActivity(activity.pushIntent);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
