/*
 * Retries loading a tab: it sets the tab at the captured position to PENDING and redraws the pager
 * adapter.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;

import com.zalvafen.video.hsyl.beans.LiveInteractTab;

class TabRetryClickListener implements View.OnClickListener {

	final PagerTabAdapter adapter;
    private final int position;

    TabRetryClickListener(PagerTabAdapter adapter, int position) {
		this.adapter = adapter;
        this.position = position;
	}

	@Override
	public void onClick(View view) {
        LiveInteractTab tab = adapter.tabs.get(position);
        tab.setStatus(LiveInteractTab.Status.PENDING);
        // The saved refresh type becomes the active type and is then reset to 0.
        tab.setType(tab.getRefreshType());
        tab.setRefreshType(0);
		adapter.notifyDataSetChanged();
	}
}
