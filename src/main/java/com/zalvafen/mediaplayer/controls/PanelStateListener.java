/*
 * Callbacks for overlay visibility changes and for the panels being hidden.
 */
package com.zalvafen.mediaplayer.controls;

/**
 * 面板监听
 */
public interface PanelStateListener {
    public void onVisibilityChanged(boolean visibility);

    public void onPanelHidden();
}
