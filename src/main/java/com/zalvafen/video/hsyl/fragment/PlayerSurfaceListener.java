package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.mediaplayer.controls.PlaybackCallback;

class PlayerSurfaceListener implements PlaybackCallback {
	final VideoPlayerFragment fragment;
	PlayerSurfaceListener(VideoPlayerFragment videoplayerfragment) {
		
		super();
		fragment = videoplayerfragment;
	}
	/**
	 * Every playback change calls scheduleHide on the fragment, the same call a tap makes.
	 */
	public void onPlaybackChanged()
    {
        fragment.scheduleHide();
    }
}
