/*
 * Callback fired when a PullToRefreshView is pulled down.
 */
package com.zalvafen.video.hsyl.view;

/**
 * 
 * 下拉监听器
 * 
 */
public interface PullDownListener {

	public void onPullDown(PullToRefreshView view);

}
