package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.asynctasks.ProductSubscribeTask;
import com.zalvafen.video.hsyl.view.ButtonEventListener;

class BuyProductListener implements ButtonEventListener {

	final LiveInteractActivity activity;

	BuyProductListener(LiveInteractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void btnCloseClickListener(View v) {
	}

	@Override
	public void btnLeftClickListener(View v) {
		// The left button subscribes to the first authorized product, so Paid must be
		// non-empty. The other buttons do nothing.
		ProductSubscribeTask.Subscribe(activity.context,
				activity.savedInstance, activity.Paid.get(0));
	}

	@Override
	public void btnRightClickListener(View v) {
	}

	@Override
	public void btnNeutralClickListener(View v) {
	}
}
