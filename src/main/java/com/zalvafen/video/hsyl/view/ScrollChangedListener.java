/*
 * Callback with the new and old scroll offsets.
 */
package com.zalvafen.video.hsyl.view;

public interface ScrollChangedListener {
	public void onScrollChanged(int xNew, int yNew, int xOld, int yOld);
}
