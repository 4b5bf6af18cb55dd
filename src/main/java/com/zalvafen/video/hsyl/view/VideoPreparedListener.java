/*
 * Finishes setup when a MyVideoView's player is prepared. It records the video size and fixes the
 * surface to it. If the surface already matches, it applies any pending seek and starts playback
 * here; otherwise it leaves them for SurfaceCallback.surfaceChanged. It always tells the client
 * listener at the end, unless start throws.
 */
package com.zalvafen.video.hsyl.view;

import android.media.MediaPlayer;

import com.zalvafen.video.hsyl.log.Logger;

class VideoPreparedListener  implements MediaPlayer.OnPreparedListener{
	final MyVideoView videoView;
	VideoPreparedListener(MyVideoView videoView){
		this.videoView = videoView;
	}
	@Override
    public void onPrepared(MediaPlayer mp) {
    	Logger.verbose(videoView.tag, "MediaPlayer.OnPreparedListener --> onPrepared");
    	
        // This flag tells SurfaceCallback that seeking and starting are now allowed.
        videoView.isPrepared = true;
        
        if (videoView.mediaController != null) {
        	videoView.mediaController.setEnabled( true);
        }
        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();
        // A zero width or height skips resizing the surface and goes to the else branch.
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
        	Logger.debug(videoView.tag, "video size: " + videoView.videoWidth + "/" + videoView.videoHeight);
        	videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
        	// The seek and start happen only when the surface already has the video's size;
        	// otherwise surfaceChanged does them once setFixedSize resizes the surface.
        	if (videoView.surfaceWidth == videoView.videoWidth && videoView.surfaceHeight == videoView.videoHeight) {
	        	 if (videoView.seekWhenPrepared != 0) {
	            	 videoView.mediaPlayer.seekTo(videoView.seekWhenPrepared);
	            	 videoView.seekWhenPrepared = 0;
	             }
	             if (videoView.startWhenPrepared) {
	            	 try {
	            		 videoView.mediaPlayer.start();
					} catch (Exception e) {
						// If start throws, the method returns here, which leaves startWhenPrepared
						// set and skips the client's onPrepared.
						return;
					}
	            	 videoView.startWhenPrepared = false;
	            	 if (videoView.mediaController != null) {
		            	 videoView.mediaController.show();
		             }
	             } else if (!videoView.isPlaying("Myvideoview mPreparedListener")
            		 && (videoView.seekWhenPrepared != 0 || videoView.getCurrentPosition() > 0)) {
            	 if (videoView.mediaController != null) {
            		 videoView.mediaController.show(0);		 					// 显示但不隐藏
            	 }
             }
        	}
    	} else {
    		// With no video size there is no surface size to wait for, so the seek and start run
    		// straight away.
    		if (videoView.seekWhenPrepared != 0) {
                videoView.mediaPlayer.seekTo(videoView.seekWhenPrepared);
                videoView.seekWhenPrepared = 0;
            }
    		if (videoView.startWhenPrepared) {
                try {
					videoView.mediaPlayer.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
                videoView.startWhenPrepared = false;
            }
        }
        if (videoView.onPreparedListener != null) {
        	videoView.onPreparedListener.onPrepared(videoView.mediaPlayer);
        }
    }
}
