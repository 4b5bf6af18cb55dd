/*
 * When a CenterPopup closes while its player is paused, sends UI message 23 through the popup's
 * playerState.
 */
package com.zalvafen.mediaplayer.controls;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	final CenterPopup popup;
	
	PopupDismissListener(CenterPopup t){
		popup = t;
	}

    @Override
    public void onDismiss() {
        if (! popup.player.isPlaying()) {
            popup.playerState.sendUiMessage(23, null);
        }
    }
}
