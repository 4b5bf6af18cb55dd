package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.mediaplayer.controls.TapListener;

class PlayerTapListener implements TapListener
{
	final  VideoPlayerFragment fragment;
	PlayerTapListener(VideoPlayerFragment videoplayerfragment) {
		
		super();
		fragment = videoplayerfragment;
	}
	/**
	 * Taps share the playback callback's path: both call scheduleHide.
	 */
	public void onTap()
    {
        fragment.scheduleHide();
    }
}
