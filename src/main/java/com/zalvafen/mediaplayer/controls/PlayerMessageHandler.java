/*
 * Dispatches two message codes for the player: 0 hides the player panels, and 1 forwards stats
 * message 20 to the controller; any other code is ignored.
 */
package com.zalvafen.mediaplayer.controls;

import android.os.Handler;
import android.os.Message;

class PlayerMessageHandler extends Handler {

    final VideoPlayer outer;

    PlayerMessageHandler(VideoPlayer player) {
        outer = player;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            outer.hidePlayerPanels();
            break;
            
        case 1:
            // sent when the user drags the volume seekbar
            outer.controller.sendStatsMessage(20, null);
            break;
        }
    }
}
