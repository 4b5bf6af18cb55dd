package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.widget.AbsListView;

import com.zalvafen.video.hsyl.asynctasks.GetLotteryListInfoBatchAsyncTask;

class LotteryScrollListener implements AbsListView.OnScrollListener {
    final LotteryListInfoAcitivity activity;

    LotteryScrollListener(LotteryListInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops and either the last row is visible or the total count exceeds
        // the items held.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && (view.getLastVisiblePosition() == view.getCount() - 1
                || LotteryListInfoAcitivity.totalCount > activity.items.size())) {
            // Request the next page
            Bundle b = new Bundle();
            // the activity whose winners this screen shows (extra "activityID")
            b.putString("activityID", activity.getIntent().getStringExtra("activityID"));
            // Pre-increment: the static page counter advances before the request is built, so the
            // first scroll asks for defaultPage + 1.
            b.putInt("page", ++LotteryListInfoAcitivity.defaultPage);
            b.putInt("psize", LotteryListInfoAcitivity.pageSize);
            new GetLotteryListInfoBatchAsyncTask(activity.context).execute(b);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

    }
}
