package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.mediaplayer.controls.ControlVisibilityListener;

class PlayerVisibilityListener implements ControlVisibilityListener {
	
	final VideoPlayerFragment fragment;
	PlayerVisibilityListener(VideoPlayerFragment videoplayerfragment) {
		
		super();
		fragment = videoplayerfragment;
	}
	/**
	 * A UI refresh only sets guideShownPending; nothing is shown here.
	 */
	public void onUiRefresh() {
		fragment.guideShownPending = true;
	}
	/**
	 * The center play view follows the controls' visibility.
	 */
	public void onVisibilityChanged(boolean isVisible) {
		fragment.setCenterPlayVisible(isVisible);
	}
}
