/*
 * Cancels the running ReorderTask, with interruption allowed, when the user cancels its loading
 * dialog.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.DialogInterface;

class ReorderCancelListener implements DialogInterface.OnCancelListener {

    final ReorderTask task;

    ReorderCancelListener(ReorderTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        task.cancel(true);
    }
}
