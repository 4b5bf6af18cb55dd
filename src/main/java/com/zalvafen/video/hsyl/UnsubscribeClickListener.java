/*
 * Handles the buttons of a dialog bound to one subscription: the left button starts a new
 * UnsubscribeTask for that bean, and the other three buttons do nothing. A fresh task is built for
 * each click because an AsyncTask instance can execute only once.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.beans.SubscriptionEntity.SubscriptionBean;
import com.zalvafen.video.hsyl.view.ButtonEventListener;

/**
 * 取消订阅点击监听
 */

class UnsubscribeClickListener implements ButtonEventListener {

	private final SubscriptionBean bean;

	final SubscriptionActivity activity;

	UnsubscribeClickListener(SubscriptionActivity a, SubscriptionBean b) {
		activity = a;
		bean = b;
	}

	@Override
	public void btnLeftClickListener(View v) {
		new UnsubscribeTask(activity).execute(bean);
	}

	@Override
	public void btnRightClickListener(View v) {
	}

	@Override
	public void btnNeutralClickListener(View v) {
	}

	@Override
	public void btnCloseClickListener(View v) {
	}

}
