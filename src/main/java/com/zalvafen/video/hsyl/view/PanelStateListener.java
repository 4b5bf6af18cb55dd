/*
 * Callback told when a panel opens or closes.
 */
package com.zalvafen.video.hsyl.view;

public interface PanelStateListener
{
    public void onPanelOpened(MyPanel panel);
    public void onPanelClosed(MyPanel panel);
}
