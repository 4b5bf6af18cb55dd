/*
 * Callback for start, stop and refresh events.
 */
package com.zalvafen.video.hsyl.view;

public interface MediaControlListener {
	public void onStart();
	public void onStop();
	public void onRefresh();
}
