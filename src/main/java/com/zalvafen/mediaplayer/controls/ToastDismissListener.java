package com.zalvafen.mediaplayer.controls;

import android.widget.PopupWindow;

/**
 * Called when Toast is dismissed and removes the pending dismiss message from the
 * {@link ToastHandler}.
 * 
 * @see ToastHandler
 */
class ToastDismissListener implements PopupWindow.OnDismissListener {
    final ToastPopup outer;

    ToastDismissListener(ToastPopup toastPopup) {
        outer = toastPopup;
    }

    @Override
    public void onDismiss() {
        // Clears a pending auto-dismiss so it cannot fire after the toast was dismissed another
        // way.
        outer.handler.removeMessages(0);
    }
}
