/*
 * Handles the subscribe dialog of MyOrderActivity for one AuthProductInfo bound at construction,
 * and ignores which. Confirming either opens a second-confirm dialog with a SecondConfirmListener
 * or subscribes at once and finishes. Cancelling records the product as not subscribed and
 * finishes.
 */
package com.zalvafen.video.hsyl;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.zalvafen.video.hsyl.asynctasks.ProductSubscribeTask;
import com.zalvafen.video.hsyl.beans.AuthProductEntity.AuthProductInfo;
import com.zalvafen.video.hsyl.view.DialogItemCallback;

/**
 * 对话框监听器.
 */
class SubscribeDialogListener implements DialogItemCallback {
	final MyOrderActivity activity;

	private final AuthProductInfo info;

	SubscribeDialogListener(MyOrderActivity myOrderActivity,
			AuthProductInfo info) {
		this.activity = myOrderActivity;
		this.info = info;
	}

	@Override
	public void onConfirm(View v, Dialog dialog, int which) {
		// Concatenating with "" makes the string non-empty, so only getSecondConfirm() == 1
		// selects the second-confirm path; any other value subscribes immediately.
		if (!TextUtils.isEmpty("" + info.getSecondConfirm())
				&& info.getSecondConfirm() == 1) {
			activity.dialogHelper.showSecondConfirm(
					info.getProductName(), info.getFee(),
					new SecondConfirmListener(this, info));
		} else {
			activity.updateSubscription(activity.userId, info, true);
			ProductSubscribeTask.Subscribe(MyOrderActivity.appContext,
					activity.userId, info);
			activity.finish();
		}
	}

	@Override
	public void onCancel(View v, Dialog dialog, int which) {
		activity.updateSubscription(activity.userId, info, false);
		activity.finish();
	}
}
