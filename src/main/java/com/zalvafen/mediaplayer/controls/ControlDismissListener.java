/*
 * Hides the top control panel whenever the popup window it is registered on is dismissed, by
 * calling setVisible(false) on it.
 */
package com.zalvafen.mediaplayer.controls;

import android.widget.PopupWindow;

class ControlDismissListener implements PopupWindow.OnDismissListener {
    final TopControlPanel controller;

    ControlDismissListener(TopControlPanel controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss() {
        controller.setVisible(false);
    }
}
