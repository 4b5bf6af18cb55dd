package com.zalvafen.video.hsyl.callback;

/**
 * A callback without data that starts an action, e.g. loading the next page again.
 */
public interface ActionListener {

	void onTrigger();
}
