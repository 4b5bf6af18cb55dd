/*
 * Runs messages for a LandscapeTopPanel. Code 0 refreshes its panels, code 1 forwards message 18
 * to the panel's control manager, and any other code is ignored.
 */
package com.zalvafen.mediaplayer.controls;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理
 */
class PanelHandler extends Handler {
    final LandscapeTopPanel controller;

    PanelHandler(LandscapeTopPanel controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            controller.refreshPanels();
            break;
        case 1:
            controller.controlManager.sendUiMessage(18, null);
        }
    }
}
