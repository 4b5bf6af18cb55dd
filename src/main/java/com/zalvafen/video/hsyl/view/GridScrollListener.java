/*
 * Drives per-item loading for the adapter data of a TelecomGridView as the grid scrolls, through
 * ExecutorHolder. Requests are keyed by the grid context's toString and are sent only when the
 * adapter is a BaseListAdapter. Each onScroll stores the visible range and compares it with the
 * range from the previous call to find positions to cancel. Until the first idle scroll state,
 * onScroll loads the visible positions instead. After that, loading happens when scrolling settles
 * to idle.
 */
package com.zalvafen.video.hsyl.view;

import android.widget.AbsListView;

import com.zalvafen.video.hsyl.adapter.BaseListAdapter;
import com.zalvafen.video.hsyl.log.ExecutorHolder;
import com.zalvafen.video.hsyl.log.Logger;

public class GridScrollListener implements AbsListView.OnScrollListener {
    final TelecomGridView gridView;

    public GridScrollListener(TelecomGridView gridView) {
        this.gridView = gridView;
        initialLoad = true;
    }

    /**
     * Inclusive visible range from the latest onScroll. The last position is first plus count
     * minus one, so it is first minus one when nothing is visible.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * True from construction until the first SCROLL_STATE_IDLE. While it is set, onScroll loads
     * instead of cancelling.
     */
    private boolean initialLoad;
    /**
     * Range from the previous onScroll, starting at 0 and 0. The cancel loops compare against it.
     */
    private int previousFirstItem;
    private int previousLastItem;

    /**
     * Queues a load for each position of the last recorded range, inclusive, and can be called
     * outside scroll events.
     */
    public void loadVisibleItems() {
        for (int j = firstVisibleItem; j < lastVisibleItem + 1; j++) {
            if (gridView.adapter != null && gridView.adapter instanceof BaseListAdapter) {
                ExecutorHolder.getInstance().loadItem(gridView.getContext().toString(),
                        gridView.adapter.getData(), j);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int pFirstVisibleItem, int visibleItemCount,
            int totalItemCount) {

        this.firstVisibleItem = pFirstVisibleItem;
        this.lastVisibleItem = pFirstVisibleItem + visibleItemCount - 1;

        Logger.info(
                "TelecomGridView",
                "onScroll firstVisibleItem :"
                        + pFirstVisibleItem
                        + " lastVisibleItem :"
                        + (pFirstVisibleItem + visibleItemCount - 1)
                        + " totalItemCount : "
                        + totalItemCount);

        // Example: a first call with first 0 and 6 visible loads positions 0 through 5.
        if (initialLoad) {
            for (int j = pFirstVisibleItem; j <= lastVisibleItem; j++) {
                if (gridView.adapter != null && gridView.adapter instanceof BaseListAdapter) {

                    ExecutorHolder.getInstance().loadItem(gridView.getContext().toString(),
                            gridView.adapter.getData(), j);

                }
            }

        } else {

            // 取消上翻的不可见部分 cancel
            if (previousFirstItem < firstVisibleItem) {

                // The first position grew. Old first up to but excluding new first are cancelled.
                // Example: previous first 2, new first 5 cancels 2, 3 and 4.
                for (int j = previousFirstItem; j < firstVisibleItem; j++) {
                    if (gridView.adapter != null && gridView.adapter instanceof BaseListAdapter) {

                        ExecutorHolder.getInstance().cancelItem(gridView.getContext().toString(),
                                gridView.adapter.getData(), j);

                    }
                }

            } else if (previousFirstItem > firstVisibleItem) {
                // The first position shrank. The loop walks from old first minus one down to but
                // excluding new first, never below 0. Example: previous first 8, new first 5
                // cancels 7 and 6.
                for (int j = previousFirstItem - 1; j >= 0 && j > firstVisibleItem; j--) {
                    if (gridView.adapter != null && gridView.adapter instanceof BaseListAdapter) {
                        ExecutorHolder.getInstance().cancelItem(gridView.getContext().toString(),
                                gridView.adapter.getData(), j);
                    }
                }
            }

            // 取消下翻的不可见部分
            if (previousLastItem < lastVisibleItem) {

                // The last position grew. The loop runs from old last plus one up to but excluding
                // new last. Example: previous last 9, new last 13 cancels 10, 11 and 12.
                for (int j = previousLastItem + 1; j < lastVisibleItem; j++) {
                    if (gridView.adapter != null && gridView.adapter instanceof BaseListAdapter) {

                        ExecutorHolder.getInstance().cancelItem(gridView.getContext().toString(),
                                gridView.adapter.getData(), j);

                    }
                }

            } else if (previousLastItem > lastVisibleItem) {
                // The last position shrank. The loop runs from old last down to new last plus one.
                // Example: previous last 13, new last 10 cancels 13, 12 and 11.
                for (int j = previousLastItem; j >= 0 && j > lastVisibleItem; j--) {

                    if (gridView.adapter != null && gridView.adapter instanceof BaseListAdapter) {

                        ExecutorHolder.getInstance().cancelItem(gridView.getContext().toString(),
                                gridView.adapter.getData(), j);

                    }
                }
            }

        }

        // Stored in both modes, so the first comparison after the initial phase uses the range
        // last seen during it.
        previousFirstItem = firstVisibleItem;
        previousLastItem = lastVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle state matters. The settled range is reloaded unless the initial phase is
        // still on, since onScroll already queued those positions. The phase then ends, and no
        // other code here turns it back on.
        if (scrollState == SCROLL_STATE_IDLE) {
            Logger.info("TelecomGridView", "onScrollStateChanged: OnScrollListener.SCROLL_STATE_IDLE");

            if (!initialLoad) {
                for (int j = firstVisibleItem; j <= lastVisibleItem; j++) {
                    if (gridView.adapter != null && gridView.adapter instanceof BaseListAdapter) {
                        ExecutorHolder.getInstance().loadItem(
                                gridView.getContext().toString(),
                                gridView.adapter.getData(), j);
                    }
                }
            }
            initialLoad = false;
        }
    }
}
