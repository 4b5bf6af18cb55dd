/*
 * Handles the product choice dialog of MyOrderActivity, where which indexes productList. On
 * confirm, a non-null product either opens a second-confirm dialog or is subscribed at once. On
 * cancel, the product is recorded as not subscribed and the activity finishes.
 */
package com.zalvafen.video.hsyl;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.zalvafen.video.hsyl.asynctasks.ProductSubscribeTask;
import com.zalvafen.video.hsyl.view.DialogItemCallback;

/**
 * 对话框监听器.
 */
class OrderSubscribeDialogListener implements DialogItemCallback {
	final MyOrderActivity activity;

	OrderSubscribeDialogListener(MyOrderActivity myOrderActivity) {
		this.activity = myOrderActivity;
	}

	@Override
	public void onConfirm(View v, Dialog dialog, final int which) {
		if (activity.productList.get(which) != null) {
			// The string test always passes, since concatenating with "" gives a non-empty string.
			// A getSecondConfirm() of 1 alone chooses the second-confirm dialog, which is handled
			// by OrderSecondConfirmListener.
			if (!TextUtils
					.isEmpty("" + activity.productList.get(which).getSecondConfirm())
					&& activity.productList.get(which).getSecondConfirm() == 1) {
				activity.dialogHelper.showSecondConfirm(
						activity.productList.get(which).getProductName(),
						activity.productList.get(which).getFee(),
						new OrderSecondConfirmListener(this, which));
			} else {
				// The subscription is recorded locally first, then ProductSubscribeTask.Subscribe
				// runs, and the activity finishes last.
				activity.updateSubscription(activity.userId, activity.productList.get(which), true);
				ProductSubscribeTask.Subscribe(MyOrderActivity.appContext, activity.userId,
						activity.productList.get(which));
				activity.finish();
			}
		}
	}

	@Override
	public void onCancel(View v, Dialog dialog, int which) {
		activity.updateSubscription(activity.userId, activity.productList.get(which), false);
		activity.finish();

	}
}
