package com.zalvafen.mediaplayer;

/**
 * 说明：媒体状态监听，例如prepare 或 idle
 *
 */
public interface StatusListener {

	/**
	 * 状态变化时回调
	 * @param status
	 */
	void onStatusChanged(int status);
}
