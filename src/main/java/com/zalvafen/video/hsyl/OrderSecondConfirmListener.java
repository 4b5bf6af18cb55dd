/*
 * Serves as the second-confirm dialog listener for the product at a fixed position in
 * MyOrderActivity's productList.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.asynctasks.ProductSubscribeTask;
import com.zalvafen.video.hsyl.view.ButtonEventListener;

/**
 * 对话框监听器.
 */
class OrderSecondConfirmListener implements ButtonEventListener {

	private final int position;

	final OrderSubscribeDialogListener parent;

	OrderSecondConfirmListener(OrderSubscribeDialogListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void btnCloseClickListener(View v) {
		// do nothing
	}

	/**
	 * The left button records the subscription as true, starts ProductSubscribeTask.Subscribe for
	 * that product, and then finishes the activity. The right button only finishes the activity,
	 * without recording anything.
	 */
	@Override
	public void btnLeftClickListener(View v) {
		parent.activity.updateSubscription(parent.activity.userId, parent.activity.productList.get(position), true);
		ProductSubscribeTask.Subscribe(MyOrderActivity.appContext, parent.activity.userId, parent.activity.productList.get(position));
	    parent.activity.finish();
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
