/*
 * Loads the next page of an AsyncAdapter's list when scrolling stops with the last row in view and
 * the total exceeds what is already loaded. The request runs on a new LoadContentTask, which gets
 * typeId, columnId, the progress callback (pointed at the adapter first) and a Bundle of paging
 * arguments.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.widget.AbsListView;

import com.zalvafen.video.hsyl.asynctasks.LoadContentTask;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final AsyncAdapter adapter;
    private final LiveInteractTab tab;
    private final AsyncProgressViewHolder callback;
    private final int typeId;
    private final int columnId;

    LoadMoreScrollListener(AsyncAdapter adapter, LiveInteractTab tab, AsyncProgressViewHolder callback, int typeId, int columnId) {
        this.adapter = adapter;
        this.tab = tab;
        this.callback = callback;
        this.typeId = typeId;
        this.columnId = columnId;
    }

    @Override
    public void onScrollStateChanged(AbsListView view,
                                     int scrollState) {
        // Example: with 20 of 25 loaded and the list settled on its last row, the page is
        // incremented and ten more items are requested. At 25 of 25, nothing happens.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && adapter.lotteryListView.getLastVisiblePosition() == adapter.lotteryListView.getCount() - 1) {
            if (adapter.lotteryTotal > adapter.lotteryList.size()) {
                Bundle args = new Bundle();
                args.putString("activityid", tab.getId());
                args.putInt("type", 1);
                args.putString("rid", tab.getId());
                // The pre-increment stores the new page in the adapter before the request, so the
                // next trigger asks for the page after it.
                args.putInt("page", ++adapter.giftPage);
                args.putInt("size", 10);
                adapter.contentLoadTask = new LoadContentTask(adapter.context);
                callback.adapter = adapter;
                adapter.contentLoadTask.execute(typeId, columnId, callback, args);
                tab.setNeedLoad(true);

            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
