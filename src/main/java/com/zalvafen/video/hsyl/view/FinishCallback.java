/*
 * Callback fired when something finishes.
 */
package com.zalvafen.video.hsyl.view;

public interface FinishCallback {
	public void onFinish();
}
