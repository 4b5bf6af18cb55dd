/*
 * When the loading dialog is cancelled, cancels the unsubscribe task and lets it interrupt the
 * running background work.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.DialogInterface;

/** 订购列表：添加取消操作监听*/
class UnsubscribeCancelListener implements DialogInterface.OnCancelListener {
    final UnsubscribeTask task;

    UnsubscribeCancelListener(UnsubscribeTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
