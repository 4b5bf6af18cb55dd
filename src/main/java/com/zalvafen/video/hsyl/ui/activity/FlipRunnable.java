/*
 * Second half of the flip: it swaps in the next loading image, shows or hides the custom overlay,
 * turns the view back from -90 to 0 degrees and advances the shared index.
 */
package com.zalvafen.video.hsyl.ui.activity;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.view.FlipAnimation;

class FlipRunnable implements Runnable {
	final FlipAnimationListener listener;
	private final float centerX;
	private final float centerY;
	private final View view;

	FlipRunnable(final FlipAnimationListener listener, final float centerX, final float centerY, final View loadingView) {
		this.listener = listener;
		this.centerX = centerX;
		this.centerY = centerY;
		this.view = loadingView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void run() {
		FlipAnimation rotation = new FlipAnimation(-90, 0, centerX, centerY, 200.0f, false);
		rotation.setDuration(500);
		rotation.setInterpolator(new DecelerateInterpolator());
		// The index plus one is in range because a flip starts only while currentIndex + 1 differs
		// from drawableCount; with 3 images the flips go 0 to 1, then 1 to 2.
		listener.activity.bgImage.setImageDrawable(listener.activity.drawables.get(listener.activity.currentIndex+1));
		// The overlay shows only when the next image shares its constant state with the default
		// loading_bg drawable.
		if(listener.activity.drawables.get(listener.activity.currentIndex+1) != null && listener.activity.drawables.get(listener.activity.currentIndex+1).getConstantState() == listener.activity.getResources().getDrawable(R.drawable.loading_bg).getConstantState()){
			listener.activity.customImage.setVisibility(View.VISIBLE);
		}else{
			listener.activity.customImage.setVisibility(View.GONE);
		}
		view.startAnimation(rotation);
		listener.activity.currentIndex++;
	}
}
