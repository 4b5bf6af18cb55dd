package com.zalvafen.video.hsyl.callback;

/**
 * Told when a running operation (e.g. a pull to load more) starts, pauses and stops.
 */
public interface LifecycleListener {

	void onStart();

	void onPause();

	void onStop();
}
