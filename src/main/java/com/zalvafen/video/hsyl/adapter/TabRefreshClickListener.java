/*
 * Handles a retry click on a schedule tab. It marks the tab PENDING, moves the type saved for
 * retry back into the tab's type, and resets the saved value to 0. The adapter then rebinds so the
 * pending state is shown.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.LiveInteractTab.Status;

/**
 * 点击重试事件监听
 *
 */
class TabRefreshClickListener implements OnClickListener {
    private final int position;

    final LiveInteractScheduleTabAdapter adapter;

    TabRefreshClickListener(LiveInteractScheduleTabAdapter liveInteractScheduleTabAdapter, int position) {
        this.adapter = liveInteractScheduleTabAdapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        LiveInteractTab tab = adapter.tabs.get(position);

        // PENDING is set before the rebind so the next getView sees the tab as waiting to load.
        tab.setStatus(Status.PENDING);

        //点击加载里面当中的类型在复制回来
        tab.setType(tab.getRefreshType());
        //回复成默认类型
        tab.setRefreshType(0);

        adapter.notifyDataSetChanged();
    }
}
