package com.zalvafen.mediaplayer;

import android.media.MediaPlayer;

/**
 * Hands the player's completion, prepared, status and surface-ready events on to the listeners
 * the app registered with PlaybackController (each may be unset). Once prepared, it also starts
 * playback when the controller is set to play when ready.
 */
class PlaybackEvents implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
		StatusListener, PlayerUpdateListener {

	final PlaybackController player;

	MediaPlayer.OnCompletionListener completionListener;
	CompletionListener2 completionCallback;
	MediaPlayer.OnPreparedListener preparedListener;
	StatusListener statusListener;
	PlayerUpdateListener updateListener;

	PlaybackEvents(PlaybackController controller) {
		player = controller;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (completionListener != null) {
			completionListener.onCompletion(mp);
		}
		if (completionCallback != null) {
			completionCallback.onComplete();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (preparedListener != null) {
			preparedListener.onPrepared(mp);
		}
		if (player.playWhenReady) {
			mp.start();
		}
	}

	@Override
	public void onStatusChanged(int status) {
		if (statusListener != null) {
			statusListener.onStatusChanged(status);
		}
	}

	@Override
	public void onUpdate() {
		if (updateListener != null) {
			updateListener.onUpdate();
		}
	}
}
