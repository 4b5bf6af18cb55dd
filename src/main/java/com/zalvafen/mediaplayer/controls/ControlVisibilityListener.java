/*
 * Callback for control-bar show or hide changes and for UI refresh requests.
 */
package com.zalvafen.mediaplayer.controls;

/**
 * 控制条显隐触发
 * 
 *
 */
public interface ControlVisibilityListener {
	public void onVisibilityChanged(boolean visible);
	public void onUiRefresh();
}
