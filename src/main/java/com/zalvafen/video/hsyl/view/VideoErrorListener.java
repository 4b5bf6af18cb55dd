/*
 * Handles playback errors for a MyVideoView by logging the codes, hiding the controller and
 * forwarding the error to the client listener.
 */
package com.zalvafen.video.hsyl.view;

import android.media.MediaPlayer;

import com.zalvafen.video.hsyl.log.Logger;

class VideoErrorListener implements MediaPlayer.OnErrorListener{
	final MyVideoView videoView;
	VideoErrorListener(MyVideoView videoView){
		this.videoView = videoView;
	}
	@Override
	public boolean onError(MediaPlayer mp, int framework_err, int impl_err) { 
		Logger.error(videoView.tag, "Error: " + framework_err + "," + impl_err);   
        if (videoView.mediaController != null) {
        	videoView.mediaController.hide();  
        }  
  
        if (videoView.onErrorListener != null) {
            // The client's return value has no effect.
            if (videoView.onErrorListener.onError(videoView.mediaPlayer, framework_err, impl_err)) {
            	
            }  
        }  
        // Always returning true marks the error as handled, so the MediaPlayer does not go on to
        // call its completion listener.
        return true;  
	}
}
