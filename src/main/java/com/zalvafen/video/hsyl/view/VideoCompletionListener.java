/*
 * When playback ends, hides the video view's controller and forwards completion to its client
 * listener.
 */
package com.zalvafen.video.hsyl.view;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener{
	final MyVideoView videoView;
	VideoCompletionListener(MyVideoView videoView){
		this.videoView = videoView;
	}
	@Override
	public void onCompletion(MediaPlayer mp) { 
        if (videoView.mediaController != null) {
        	videoView.mediaController.hide();
        }
        if (videoView.onCompletionListener != null) {
        	// The view's own player field is passed on, not the mp argument.
        	videoView.onCompletionListener.onCompletion(videoView.mediaPlayer); 
        }
	}
}
