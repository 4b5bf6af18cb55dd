/*
 * Serves as the second-confirm dialog listener for one AuthProductInfo, which is bound at
 * construction by a SubscribeDialogListener.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.asynctasks.ProductSubscribeTask;
import com.zalvafen.video.hsyl.beans.AuthProductEntity.AuthProductInfo;
import com.zalvafen.video.hsyl.view.ButtonEventListener;

/**
 * 对话框监听器.
 */
class SecondConfirmListener implements ButtonEventListener {
	final SubscribeDialogListener parent;
	

	private final AuthProductInfo info;

	SecondConfirmListener(SubscribeDialogListener parent, AuthProductInfo info) {
		this.parent = parent;
		this.info = info;
	}

	@Override
	public void btnCloseClickListener(View v) {
		// do nothing
	}

	/**
	 * The left button finishes the activity first, then records the subscription as true and
	 * starts ProductSubscribeTask.Subscribe for info. The right button finishes the activity
	 * without subscribing.
	 */
	@Override
	public void btnLeftClickListener(View v) {
		parent.activity.finish();
		parent.activity.updateSubscription(parent.activity.userId,
				info, true);
		ProductSubscribeTask.Subscribe(MyOrderActivity.appContext, parent.activity.userId,
				info);
	}

	@Override
	public void btnNeutralClickListener(View v) {
		// do nothing
	}

	@Override
	public void btnRightClickListener(View v) {
	    parent.activity.finish();
	}
}
