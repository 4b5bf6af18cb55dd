/*
 * Links the two halves of the image flip. When the quarter turn started by flipView ends, it posts
 * a FlipRunnable to the same view and passes along the pivot, so the second half turns about the
 * same center.
 */
package com.zalvafen.video.hsyl.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class FlipAnimationListener  implements Animation.AnimationListener {
	final LoadingActivity activity;
	private final View view;
	private final float centerX;
	private final float centerY;

	FlipAnimationListener(final LoadingActivity activity, final View loadingView, final float centerX, final float centerY) {
		this.activity = activity;
		this.view = loadingView;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		view.post(new FlipRunnable(this, centerX, centerY, view));
	}


}
