package com.zalvafen.mediaplayer.controls;

import android.widget.PopupWindow;

/**
 * Called when EpisodeListPopup is dismissed used for unregistering the ContentObserver.
 * 
 * @see EpisodeObserver
 */
class EpisodeListDismissListener implements PopupWindow.OnDismissListener {

    final EpisodeListPopup outer;

    EpisodeListDismissListener(EpisodeListPopup popup) {
        outer = popup;
    }

    @Override
    public void onDismiss() {
        // UI message 31 pairs with 30 from showAt. Unregistering stops download changes from
        // refreshing a hidden list.
        outer.controller.sendUiMessage(31, null);
        outer.context.getContentResolver().unregisterContentObserver(outer.observer);
    }
}
