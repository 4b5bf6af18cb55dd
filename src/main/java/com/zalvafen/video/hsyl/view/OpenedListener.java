/*
 * Callback fired when something has opened.
 */
package com.zalvafen.video.hsyl.view;

public interface OpenedListener {
	void onOpened();
}
