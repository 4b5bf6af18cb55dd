/*
 * Message 0 arrives from ToastPopup.scheduleDismiss after the toast's own delay or 3000 ms and
 * calls dismissToast. Other codes are ignored, and ToastDismissListener removes a pending 0 once
 * the toast closes.
 */
package com.zalvafen.mediaplayer.controls;

import android.os.Handler;
import android.os.Message;

/**
 * Dismisses the {@link ToastPopup} when its delayed message arrives.
 */
class ToastHandler extends Handler {

    final ToastPopup outer;

    ToastHandler(ToastPopup toastPopup) {
        outer = toastPopup;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            outer.dismissToast();
            break;
        }
    }
}
