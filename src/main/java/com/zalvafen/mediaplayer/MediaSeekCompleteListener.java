/*
 * Logs each MediaPlayer seek-complete callback and forwards it to the controller's static seek
 * handler.
 */
package com.zalvafen.mediaplayer;

import android.media.MediaPlayer;

import com.zalvafen.video.hsyl.log.Logger;

class MediaSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
	
	final PlaybackController outer;
	MediaSeekCompleteListener(PlaybackController o){
		this.outer=o;
	}
	@Override
	public void onSeekComplete(MediaPlayer mp) {
		Logger.debug(PlaybackController.TAG, "--> OnSeekCompleteListener onSeekComplete()");
		// The handler is static, so it is reached through the class rather than through the held
		// controller.
		PlaybackController.seekHandler.onSeekComplete();
	}

}
