/*
 * Clears the episode and quality button highlights on a TopPopup when that popup is dismissed, so
 * neither stays selected.
 */
package com.zalvafen.mediaplayer.controls;

import android.widget.PopupWindow;

class TopPopupDismissListener implements PopupWindow.OnDismissListener {
    final TopPopup popup;

    TopPopupDismissListener(TopPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.setEpisodeSelected(false);
        popup.setBitRateSelected(false);
    }
}
