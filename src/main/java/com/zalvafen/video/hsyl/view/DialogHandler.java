/*
 * Handler callback that reacts to messages addressed to the share dialog helper. It hands the
 * anchor view to exitCallback and then dismisses the dialog.
 */
package com.zalvafen.video.hsyl.view;

import android.os.Handler;
import android.os.Message;

/**
 * Dialog UI消息处理器
 */
class DialogHandler implements Handler.Callback {
    final ShareDialogHelper dialog;

    DialogHandler(ShareDialogHelper dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Only what equals 1 acts, and the callback runs before dismissal. Returning false
            // lets the Handler's own handleMessage run afterwards too.
            case 1:
                dialog.exitCallback.onAccept(dialog.anchorView);
                dialog.dialog.dismiss();
                break;

            default:
                break;
        }
        return false;
    }
}
