package com.zalvafen.mediaplayer;

/**
 * The playback position last reported for the controls, and the check for playback that ran on
 * past the end of the video.
 */
class MediaControl {

	final PlaybackController player;
	private volatile int currentPosition;

	MediaControl(PlaybackController controller) {
		player = controller;
	}

	void setCurrentPosition(int position) {
		currentPosition = position;
	}

	/**
	 * True when the reported position lies more than a second past the known duration.
	 */
	boolean checkAbnormal() {
		return player.duration > 0 && currentPosition >= player.duration + 1000;
	}
}
