/*
 * Finishes a delayed pull-to-refresh. It stamps the header with the current time, sets the tab
 * back to PENDING, and tells the pager adapter, reached through the owning listener, to redraw.
 */
package com.zalvafen.video.hsyl.adapter;

import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.view.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class TabPullRefreshAltRunnable implements Runnable {

    final TabPullRefreshAltListener owner;
    private final PullToRefreshView view;
    private final LiveInteractTab tab;

    TabPullRefreshAltRunnable(TabPullRefreshAltListener owner, PullToRefreshView view, LiveInteractTab tab) {
        this.owner = owner;
        this.view = view;
        this.tab = tab;
    }

    @Override
    public void run() {
        // Formatted with the China locale and the same pattern that TabPullRefreshRunnable uses.
        String refreshTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        view.onHeaderRefreshComplete(refreshTime);
        tab.setStatus(LiveInteractTab.Status.PENDING);
        owner.adapter.notifyDataSetChanged();
    }
}
