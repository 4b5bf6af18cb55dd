/*
 * Retry action for one tab of VideoDetailPagerTabAdapter: it marks the tab pending, restores its
 * type from the saved refresh type, and asks the adapter to redraw.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;

import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.LiveInteractTab.Status;

class TabRetryClickListener2 implements View.OnClickListener {
    private final int position;
    final VideoDetailPagerTabAdapter adapter;

    TabRetryClickListener2(VideoDetailPagerTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LiveInteractTab liveTab = this.adapter.tabs
                .get(this.position);
        liveTab.setStatus(Status.PENDING);
        liveTab.setType(liveTab.getRefreshType());
        // Cleared after copying, so a second retry with no new refresh type sets type 0.
        liveTab.setRefreshType(0);
        // Only type 101 also clears the adapter's detailsShown flag before the redraw.
        if (liveTab.getType() == 101) {
            this.adapter.detailsShown = false;
        }
        this.adapter.notifyDataSetChanged();
    }
}
