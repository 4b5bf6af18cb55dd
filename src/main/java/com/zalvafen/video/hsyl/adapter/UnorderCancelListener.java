/*
 * Cancels the running UnorderTask, with interruption allowed, when the user cancels its loading
 * dialog.
 */
package com.zalvafen.video.hsyl.adapter;

import android.content.DialogInterface;

class UnorderCancelListener implements DialogInterface.OnCancelListener {

    final UnorderTask task;

    UnorderCancelListener(UnorderTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        task.cancel(true);
    }
}
