package com.zalvafen.mediaplayer.controls;

import android.widget.PopupWindow;

/**
 * Notifies the controller after the video rate popup is dismissed.
 * 
 * @see VideoRatePopup
 */
class VideoRatePopupDismissListener implements PopupWindow.OnDismissListener {

    final VideoRatePopup outer;

    VideoRatePopupDismissListener(VideoRatePopup popup) {
        outer = popup;
    }

    @Override
    public void onDismiss() {
        // Sent on every dismissal, whether from a rate button or from any other dismiss call.
        outer.controller.sendUiMessage(29, null);
    }
}
