/*
 * Dismiss listener tied to a LandscapeTopPanel that takes no action when the popup closes.
 */
package com.zalvafen.mediaplayer.controls;

import android.widget.PopupWindow;

/**
 * 面板消失监听
 */
class PanelDismissCallback
implements PopupWindow.OnDismissListener {
    final LandscapeTopPanel panel;

    PanelDismissCallback(LandscapeTopPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onDismiss() {
    }
}
