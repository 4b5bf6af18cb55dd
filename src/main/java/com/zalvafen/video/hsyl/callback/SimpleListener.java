package com.zalvafen.video.hsyl.callback;

/**
 * A callback without data, told when something has finished.
 */
public interface SimpleListener {

	void onFinish();
}
