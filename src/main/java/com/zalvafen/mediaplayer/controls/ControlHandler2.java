/*
 * Turns message codes into panel actions on the UI handler: what 0 hides the panels, what 1 sends
 * stats message 19 through the controller's control manager, and any other code is ignored.
 */
package com.zalvafen.mediaplayer.controls;

import android.os.Handler;
import android.os.Message;

class ControlHandler2 extends Handler {
    final TopControlPanel controller;

    ControlHandler2(TopControlPanel controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                controller.hidePanels();
                break;
            case 1:
                controller.controlManager.sendStatsMessage(19, null);
                break;
        }

    }
}
