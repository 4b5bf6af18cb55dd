/*
 * Stores the new video dimensions on the controller. When both are nonzero, it reapplies the
 * display mode's aspect ratio and resizes the video view to them.
 */
package com.zalvafen.mediaplayer;

import android.media.MediaPlayer;

class MediaVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	
	final PlaybackController outer;
	MediaVideoSizeListener(PlaybackController o){
		this.outer=o;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		/* 获得视频宽高，调整视窗设置比例 */
		outer.videoWidth = width;
		outer.videoHeight = height;
		// MediaPlayer reports zero sizes while the dimensions are unknown, so resizing waits for
		// real values.
		if (outer.videoWidth != 0 && outer.videoHeight != 0) {
			outer.setAspectRatio(outer.displayMode);
			outer.adjustVideoSize(outer.videoView,width,height);
		}
	}
	
}
