/*
 * Sends UI message 33 to the player's controller whenever the popup using this listener is
 * dismissed.
 */
package com.zalvafen.mediaplayer.controls;

import android.widget.PopupWindow;

class PlayerDismissListener implements PopupWindow.OnDismissListener {

    final VideoPlayer outer;

    PlayerDismissListener(VideoPlayer player) {
        outer = player;
    }

    @Override
    public void onDismiss() {
        outer.controller.sendUiMessage(33, null);
    }
}
