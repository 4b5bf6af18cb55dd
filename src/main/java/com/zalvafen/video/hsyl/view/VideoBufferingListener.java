/*
 * Records the buffering percentage the media player reports on the video view.
 */
package com.zalvafen.video.hsyl.view;

import android.media.MediaPlayer;

class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener{
	final MyVideoView videoView;
	VideoBufferingListener(MyVideoView videoView){
		this.videoView = videoView;
	}
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Android reports this as 0 to 100.
		videoView.bufferPercentage = percent;
	}
}
