/*
 * Callback fired when something has loaded.
 */
package com.zalvafen.video.hsyl.view;

public interface LoadCallback {
	public void onLoad();
}
