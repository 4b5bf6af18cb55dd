package com.zalvafen.video.hsyl;

import com.zalvafen.video.hsyl.fragment.OnToggleListener;

class LiveToggleListener implements OnToggleListener {

	final LiveInteractActivity activity;

	LiveToggleListener(LiveInteractActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onToggle(boolean toggle) {
		// Either value flips player control visibility, and the method returns false.
		if (toggle) {
			activity.videoPlayerFragment.toggleControls();
		} else {
			activity.videoPlayerFragment.toggleControls();
		}
		return false;
	}
}
