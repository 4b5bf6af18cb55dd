/*
 * Completes a pull-to-refresh after the delay. The header gets the current time as its refresh
 * text, the tab goes back to PENDING, and the pager adapter, found through owner.owner, redraws.
 */
package com.zalvafen.video.hsyl.adapter;

import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.view.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class TabPullRefreshRunnable implements Runnable {

    final TabPullRefreshListener owner;
    private final PullToRefreshView view;
    private final LiveInteractTab tab;

    TabPullRefreshRunnable(TabPullRefreshListener owner, PullToRefreshView view, LiveInteractTab tab) {
        this.owner = owner;
        this.view = view;
        this.tab = tab;
    }

    @Override
    public void run() {
        // Uses the pattern yyyy-MM-dd HH:mm:ss with the China locale, matching the Alt variant.
        String refreshTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        view.onHeaderRefreshComplete(refreshTime);
        tab.setStatus(LiveInteractTab.Status.PENDING);
        owner.owner.notifyDataSetChanged();
    }
}
