package com.zalvafen.mediaplayer;

/**
 * Ends a seek once MediaPlayer reports it done: the player leaves SEEKING and the seek listener
 * hears where it landed and whether the user asked for it.
 */
class SeekCompleteHandler {

	final PlaybackController player;

	SeekCompleteHandler(PlaybackController controller) {
		player = controller;
	}

	void onSeekComplete() {
		if (player.state == PlayerState.SEEKING) {
			player.state = PlayerState.PREPARED;
		}
		if (player.seekListener != null) {
			player.seekListener.onSeekFinished(player.seekPosition, player.seekFromUser);
		}
	}
}
