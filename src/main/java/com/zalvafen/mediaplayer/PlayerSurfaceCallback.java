package com.zalvafen.mediaplayer;

import android.view.SurfaceHolder;

/**
 * Follows the VideoView's surface for the controller.
 */
class PlayerSurfaceCallback implements SurfaceHolder.Callback {

	final PlaybackController player;

	PlayerSurfaceCallback(PlaybackController controller) {
		player = controller;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		player.onSurfaceCreated(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (player.surfaceChangeListener != null) {
			player.surfaceChangeListener.onSurfaceChanged(holder, width, height);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		player.onSurfaceDestroyed(holder);
	}
}
