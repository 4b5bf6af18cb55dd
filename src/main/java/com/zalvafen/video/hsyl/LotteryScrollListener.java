package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.AbsListView;

import com.zalvafen.video.hsyl.asynctasks.GetLotteryListInfoBatchAsyncTask;

class LotteryScrollListener implements AbsListView.OnScrollListener {
    final LotteryListInfoAcitivity activity;
    private GetLotteryListInfoBatchAsyncTask loadTask;

    LotteryScrollListener(LotteryListInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops, the last row is visible and the total count, once known
        // (a list loaded from its file has none), exceeds the items held.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && (view.getLastVisiblePosition() == view.getCount() - 1
                && (LotteryListInfoAcitivity.totalCount == 0
                || LotteryListInfoAcitivity.totalCount > activity.items.size()))
                && (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
            // Request the next page
            Bundle b = new Bundle();
            // the activity whose winners this screen shows (extra "activityID")
            b.putString("activityID", activity.getIntent().getStringExtra("activityID"));
            // Pre-increment: the static page counter advances before the request is built, so the
            // first scroll asks for defaultPage + 1.
            b.putInt("page", ++LotteryListInfoAcitivity.defaultPage);
            b.putInt("psize", LotteryListInfoAcitivity.pageSize);
            loadTask = new GetLotteryListInfoBatchAsyncTask(activity.context);
            loadTask.execute(b);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

    }
}
