/*
 * Keeps a MyVideoView's stored video size up to date when the player reports a new size, notifies
 * its size listener, and fixes the surface to the new size.
 */
package com.zalvafen.video.hsyl.view;

import android.media.MediaPlayer;

class VideoSizeChangeListener implements MediaPlayer.OnVideoSizeChangedListener{
	final MyVideoView videoView;
	VideoSizeChangeListener(MyVideoView videoView){
		this.videoView = videoView;
	}
	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) { 
        // The size is read from the player instead of the width and height arguments.
        videoView.videoWidth = mp.getVideoWidth();  
        videoView.videoHeight = mp.getVideoHeight();  
       // The listener is told before the zero-size check, so it fires even when the size is 0.
       if (videoView.sizeChangedListener != null){
    	   videoView.sizeChangedListener.onOpened();
       }
        // setFixedSize is only called when both dimensions are nonzero.
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) { 
        	videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);  
        }  
	}
}
