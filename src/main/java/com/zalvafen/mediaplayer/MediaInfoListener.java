/*
 * Reacts to MediaPlayer info events for the controller. A buffering-start event reapplies the
 * current aspect ratio and marks the buffer state BUFFERING. Every event is then forwarded to the
 * external info listener.
 */
package com.zalvafen.mediaplayer;

import android.media.MediaPlayer;

import com.zalvafen.video.hsyl.log.Logger;

class MediaInfoListener implements MediaPlayer.OnInfoListener {
	
	final PlaybackController outer;
	MediaInfoListener(PlaybackController o){
		this.outer=o;
	}
	
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		Logger.debug(PlaybackController.TAG,"OnInfoListener  what = "+what+"extra = "+extra);
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			outer.setAspectRatio(outer.getAspectRatio());
			outer.setBufferState(BufferState.BUFFERING);
			break;
		// All other codes, buffering end included, change no state here.
		default:
			break;
		}
		// pass every info event on to the external listener
		outer.infoListener.onInfo(mp, what, extra);
		// False reports the event to MediaPlayer as unhandled.
		return false;
	}

}
