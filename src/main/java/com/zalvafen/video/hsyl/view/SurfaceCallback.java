/*
 * Connects a MyVideoView to its surface's lifecycle. Creating the surface opens the video. A size
 * change resumes, seeks or pauses playback once the player is prepared and the sizes match.
 * Destroying the surface hides the controller and releases the player on a worker thread.
 */
package com.zalvafen.video.hsyl.view;

import android.view.SurfaceHolder;

import com.zalvafen.video.hsyl.log.Logger;

class SurfaceCallback implements SurfaceHolder.Callback{
	final MyVideoView videoView;
	SurfaceCallback(MyVideoView videoView){
		this.videoView = videoView;
	}
	@Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    	Logger.info(videoView.tag, "--> surfaceChangedIsHasFocus-->"+ MyVideoView.isHasFocus);

        // The surface size is stored first, so VideoPreparedListener can compare it with the video
        // size later.
        videoView.surfaceWidth = width;
        videoView.surfaceHeight = height;
        boolean isValidState =  videoView.mediaPlayer != null && videoView.isPrepared;
        boolean hasValidSize = videoView.videoWidth == width && videoView.videoHeight == height;
        // Nothing else happens unless a prepared player exists and the surface exactly matches the
        // video size.
        if (isValidState && hasValidSize) {
        	// A pending seek is applied only while the static focus flag is set, but it is cleared
        	// either way, so it is never applied twice.
        	if (videoView.seekWhenPrepared != 0) {
        		// hasFocus changed 后 画面重新播放问题
        		if (MyVideoView.isHasFocus){
        			videoView.mediaPlayer.seekTo(videoView.seekWhenPrepared);
        		}
        		videoView.seekWhenPrepared = 0;
            }
        	// A paused view stays paused; otherwise playback starts only with focus. Exceptions
        	// from the player are printed and ignored.
        	if(videoView.isPaused){
                try {
                	videoView.mediaPlayer.pause();
				} catch (Exception e) {
					e.printStackTrace();
				}
        	} else {
        		if(MyVideoView.isHasFocus){
            		try {
            			videoView.mediaPlayer.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
            	}
        	}
        	if (videoView.mediaController != null) {
        		videoView.mediaController.show();
        	}
        }    
    }
  
    public void surfaceCreated(SurfaceHolder holder) {
    	Logger.info(videoView.tag, "--> surfaceCreated");
    	// The holder must be stored before openVideo runs.
    	videoView.surfaceHolder = holder;
    	videoView.openVideo();
    }
  
    public void surfaceDestroyed(SurfaceHolder holder) {
    	Logger.info(videoView.tag, "--> surfaceDestroyed");
    	// Clearing the holder first stops later code from drawing to a surface that is gone.
    	videoView.surfaceHolder = null;
    	if (videoView.mediaController != null) {
    	    videoView.mediaController.hide();
    	}
    	if(videoView.mediaPlayer != null) {
    		// Release runs on a new thread and reads the player field from there when it runs.
    		new Thread(new SurfaceReleaseRunnable(SurfaceCallback.this)).start();
        }
    }
}
