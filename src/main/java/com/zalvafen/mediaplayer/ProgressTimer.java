package com.zalvafen.mediaplayer;

import java.util.Timer;

/**
 * Runs ProgressTimerTask once a second while the player is active, and keeps the position
 * playback was last seen at, so the task can tell when playback moves on.
 */
class ProgressTimer {

	private final PlaybackController player;
	private Timer timer;
	private volatile int previousPosition;

	ProgressTimer(PlaybackController controller) {
		player = controller;
	}

	/**
	 * Starts polling; does nothing when it already runs.
	 */
	synchronized void start() {
		if (timer == null) {
			timer = new Timer(PlaybackController.TAG, true);
			timer.schedule(new ProgressTimerTask(player), 0, 1000);
		}
	}

	synchronized void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Sets the position playback is taken to be at, in ms.
	 */
	void setPosition(int position) {
		previousPosition = position;
	}

	int getPreviousPosition() {
		return previousPosition;
	}
}
