/*
 * Drives per-item loading for the adapter data of a TelecomListView as the list scrolls, through
 * ExecutorHolder. Requests are keyed by the list context's toString and are sent only when the
 * adapter is a BaseListAdapter. Each onScroll stores the visible range and compares it with the
 * previous one to pick positions to cancel. In the initial phase, onScroll loads visible positions
 * directly. After the first idle state, loading happens on each idle. reset returns the listener
 * to the initial phase.
 */
package com.zalvafen.video.hsyl.view;

import android.widget.AbsListView;

import com.zalvafen.video.hsyl.adapter.BaseListAdapter;
import com.zalvafen.video.hsyl.log.ExecutorHolder;
import com.zalvafen.video.hsyl.log.Logger;

/**
 * 列表滚动监听，处理滚动事件
 * <p>
 */
public class ListScrollListener implements AbsListView.OnScrollListener {
    final TelecomListView listView;

    /**
     * 构造滚动监听器，给予需要监听的对象本身
     * 
     * @param listView
     *            滚动对象本身
     */
    public ListScrollListener(TelecomListView listView) {
        this.listView = listView;
        initialLoad = true;
    }

    /**
     * Inclusive visible range from the latest onScroll. The last position equals first minus one
     * when the visible count is 0.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * Set by the constructor and by reset, and cleared at each SCROLL_STATE_IDLE. It chooses
     * between loading and cancelling in onScroll.
     */
    private boolean initialLoad;
    /**
     * Range from the previous onScroll, starting at 0 and 0, used by the cancel loops.
     */
    private int previousFirstItem;
    private int previousLastItem;

    /**
     * The previous range is left as it was. Only the mode flips, so onScroll loads again until the
     * next idle state.
     */
    public void reset() {
        initialLoad = true;
    }

    /**
     * 加载初始加载时需要加载的可见条目
     */
    public void loadVisibleItems() {
        // Inclusive loop over the last recorded range, the same positions the idle handler loads.
        for (int j = firstVisibleItem; j < lastVisibleItem + 1; j++) {
            if (listView.adapter != null && listView.adapter instanceof BaseListAdapter) {
                ExecutorHolder.getInstance().loadItem(listView.getContext().toString(),
                        listView.adapter.getData(), j);
            }
        }
    }

    /**
     * 滚动时回调
     */
    @Override
    public void onScroll(AbsListView view, int pFirstVisibleItem, int visibleItemCount,
            int totalItemCount) {

        this.firstVisibleItem = pFirstVisibleItem;
        this.lastVisibleItem = pFirstVisibleItem + visibleItemCount - 1;

        Logger.info(
                "TelecomListView",
                "onScroll firstVisibleItem :"
                        + pFirstVisibleItem
                        + " lastVisibleItem :"
                        + (pFirstVisibleItem + visibleItemCount - 1)
                        + " totalItemCount : "
                        + totalItemCount);

        // 如果是第一次自动加载
        if (initialLoad) {
            // Example: first 3 with 4 visible loads positions 3, 4, 5 and 6.
            for (int j = pFirstVisibleItem; j <= lastVisibleItem; j++) {

                if (listView.adapter != null && listView.adapter instanceof BaseListAdapter) {

                    ExecutorHolder.getInstance().loadItem(listView.getContext().toString(),
                            listView.adapter.getData(), j);

                }
            }

        } else {

            // 取消上翻的不可见部分 cancel
            if (previousFirstItem < firstVisibleItem) {

                // Example: previous first 2, new first 5 cancels 2, 3 and 4.
                for (int j = previousFirstItem; j < firstVisibleItem; j++) {

                    if (listView.adapter != null && listView.adapter instanceof BaseListAdapter) {

                        ExecutorHolder.getInstance().cancelItem(listView.getContext().toString(),
                                listView.adapter.getData(), j);
                    }
                }

            } else if (previousFirstItem > firstVisibleItem) {
                // Starts at the old first itself and stops above the new first, never below 0.
                // Example: previous first 8, new first 5 cancels 8, 7 and 6.
                for (int j = previousFirstItem; j >= 0 && j > firstVisibleItem; j--) {
                    if (listView.adapter != null && listView.adapter instanceof BaseListAdapter) {

                        ExecutorHolder.getInstance().cancelItem(listView.getContext().toString(),
                                listView.adapter.getData(), j);
                    }
                }
            }

            // 取消下翻的不可见部分
            if (previousLastItem < lastVisibleItem) {

                // Starts at the old last itself and stops before the new last. Example: previous
                // last 9, new last 13 cancels 9, 10, 11 and 12.
                for (int j = previousLastItem; j < lastVisibleItem; j++) {
                    if (listView.adapter != null && listView.adapter instanceof BaseListAdapter) {

                        ExecutorHolder.getInstance().cancelItem(listView.getContext().toString(),
                                listView.adapter.getData(), j);

                    }
                }

            } else if (previousLastItem > lastVisibleItem) {

                // Example: previous last 13, new last 10 cancels 13, 12 and 11.
                for (int j = previousLastItem; j >= 0 && j > lastVisibleItem; j--) {

                    if (listView.adapter != null && listView.adapter instanceof BaseListAdapter) {

                        ExecutorHolder.getInstance().cancelItem(listView.getContext().toString(),
                                listView.adapter.getData(), j);
                    }
                }
            }
        }

        // Stored in both modes, so cancels after the initial phase are measured from the last
        // range it saw.
        previousFirstItem = firstVisibleItem;
        previousLastItem = lastVisibleItem;

    }

    /**
     * 滚动停止时回调
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll states other than idle are ignored.
        if (scrollState == SCROLL_STATE_IDLE) {
            Logger.info("TelecomListView", "onScrollStateChanged: OnScrollListener.SCROLL_STATE_IDLE");

            // Skipped in the initial phase because onScroll already queued the visible positions.
            if (!initialLoad) {

                for (int j = firstVisibleItem; j < lastVisibleItem + 1; j++) {

                    if (listView.adapter != null && listView.adapter instanceof BaseListAdapter) {
                        ExecutorHolder.getInstance().loadItem(listView.getContext().toString(),
                                listView.adapter.getData(), j);
                    }
                }
            }

            // Cleared on every idle. It is set again only by reset.
            initialLoad = false;

        }
    }
}
