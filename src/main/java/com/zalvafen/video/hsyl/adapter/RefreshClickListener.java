package com.zalvafen.video.hsyl.adapter;

import android.view.View;

import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.LiveInteractTab.Status;

class RefreshClickListener implements View.OnClickListener {
    private final int position;
    final AsyncAdapter adapter;

    RefreshClickListener(AsyncAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position must still index liveTabs. The tab goes back to pending and replays its
        // refresh type.
        LiveInteractTab liveTab = this.adapter.liveTabs
                .get(this.position);
        liveTab.setStatus(Status.PENDING);
        // Reads the refresh type before it is cleared on the next line.
        liveTab.setType(liveTab.getRefreshType());
        liveTab.setRefreshType(0);
        this.adapter.notifyDataSetChanged();
    }
}
