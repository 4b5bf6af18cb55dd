package com.zalvafen.video.hsyl.adapter;

import android.view.animation.Animation;

/**
 * Keeps the gallery's images fading: when one image's fade ends, the adapter is told its data
 * changed, so the gallery binds its images again and each gets a new fade.
 */
class GalleryAnimationListener implements Animation.AnimationListener {
	final GalleryAdapter adapter;

	GalleryAnimationListener(GalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
