/*
 * Handles a pull-down on a tab's list by posting a TabPullRefreshRunnable to the pulled view with
 * a two second delay; the runnable reaches the pager adapter through this listener's owner field.
 */
package com.zalvafen.video.hsyl.adapter;

import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.view.PullDownListener;
import com.zalvafen.video.hsyl.view.PullToRefreshView;

class TabPullRefreshListener implements PullDownListener {

    final PagerTabAdapter owner;
    private final LiveInteractTab tab;

    TabPullRefreshListener(PagerTabAdapter owner, LiveInteractTab tab) {
        this.owner = owner;
        this.tab = tab;
    }

    @Override
    public void onPullDown(PullToRefreshView pullView) {
        pullView.postDelayed(new TabPullRefreshRunnable(this, pullView, tab), 2000L);
    }
}
