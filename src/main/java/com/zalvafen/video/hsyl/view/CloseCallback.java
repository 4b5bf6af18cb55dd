/*
 * Callback fired when something closes.
 */
package com.zalvafen.video.hsyl.view;

public interface CloseCallback {
	public void onClose();
}
