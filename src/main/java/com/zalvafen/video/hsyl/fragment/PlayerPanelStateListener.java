package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.mediaplayer.controls.PanelStateListener;

class PlayerPanelStateListener implements PanelStateListener {
	final VideoPlayerFragment fragment;
	PlayerPanelStateListener(VideoPlayerFragment videoplayerfragment) { 
		super();
		fragment = videoplayerfragment;
	}
	/**
	 * Hiding the panel sets the same guideShownPending flag that a UI refresh sets.
	 */
	public void onPanelHidden() {
		fragment.guideShownPending = true;
	}
	/**
	 * The center play view mirrors the panel's visibility.
	 */
	public void onVisibilityChanged(boolean isVisible) {
		fragment.setCenterPlayVisible(isVisible);
	}

}
