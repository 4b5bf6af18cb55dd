/*
 * Tracks scrolling of a tab's list. It records the first visible row for restoring the position.
 * When scrolling stops on the last row and the shown and full video lists differ in size, it asks
 * the pager adapter to load another page.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.AbsListView;

import com.zalvafen.video.hsyl.asynctasks.LoadTabContentTask;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;

class TabScrollListener implements AbsListView.OnScrollListener {

    final PagerTabAdapter adapter;
    private final int pageNumber;
    private final int pageSize;
    private final LiveInteractTab tab;

    TabScrollListener(PagerTabAdapter adapter, int pageNumber, int pageSize, LiveInteractTab tab) {
        this.adapter = adapter;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.tab = tab;
    }

    @Override
    public void onScroll(AbsListView absListView, int first, int visible, int total) {
        // Runs on every scroll callback, so restorePosition holds the latest first visible index.
        adapter.restorePosition = first;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        // An idle list whose last visible index equals count minus one has reached its end; e.g.
        // with 20 rows the last index is 19.
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
            if (adapter.shownVideos.size() != adapter.allVideos.size()) {
                LoadTabContentTask task = new LoadTabContentTask(adapter.context);
                adapter.loadTabContent(pageNumber, pageSize, task, tab);
            }
        }
    }
}
