/*
 * Responds to a pull-down on a tab's list by posting a TabPullRefreshAltRunnable to the pulled
 * view with a two second delay; the runnable ends the refresh and marks the tab pending.
 */
package com.zalvafen.video.hsyl.adapter;

import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.view.PullDownListener;
import com.zalvafen.video.hsyl.view.PullToRefreshView;

class TabPullRefreshAltListener implements PullDownListener {

	final PagerTabAdapter adapter;
    private final LiveInteractTab tab;

    TabPullRefreshAltListener(PagerTabAdapter adapter, LiveInteractTab tab) {
		this.adapter = adapter;
        this.tab = tab;
	}

	@Override
	public void onPullDown(PullToRefreshView pullView) {
		pullView.postDelayed(new TabPullRefreshAltRunnable(this, pullView, tab), 2000L);
	}
}
