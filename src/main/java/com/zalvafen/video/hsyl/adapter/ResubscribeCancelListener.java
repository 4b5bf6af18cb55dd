/*
 * When the loading dialog is cancelled, cancels the resubscribe task and lets it interrupt the
 * running background work.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.DialogInterface;

/** 订购列表：添加取消操作监听*/
class ResubscribeCancelListener implements DialogInterface.OnCancelListener {
    final ResubscribeTask task;

    ResubscribeCancelListener(ResubscribeTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
