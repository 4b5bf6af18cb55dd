package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.fragment.OnLongClickListener;

class LiveToggleClickListener implements OnLongClickListener {

	final LiveInteractActivity activity;

	LiveToggleClickListener(LiveInteractActivity activity) {
		this.activity = activity;
	}

	/**
	 * A long press flips player control visibility and returns false.
	 */
	@Override
	public boolean onLongClick(View v) {
		if (activity.videoPlayerFragment.isPopupShowing()) {
			activity.videoPlayerFragment.toggleControls();
		} else {
			activity.videoPlayerFragment.toggleControls();
		}
		return false;
	}
}
