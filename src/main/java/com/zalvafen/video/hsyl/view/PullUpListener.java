/*
 * Callback fired when a PullToRefreshView is pulled up.
 */
package com.zalvafen.video.hsyl.view;

/**
 * 
 * 上拉监听器
 * 
 */
public interface PullUpListener {
	public void onPullUp(PullToRefreshView view);
}
