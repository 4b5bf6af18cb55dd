/*
 * On click, puts the tab at the stored group position back into the pending state and moves its
 * refresh type into its type. It then has the adapter redraw the list.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.LiveInteractTab.Status;

class LiveTabRetryClickListener implements OnClickListener {
	final LivePagerTabAdapter adapter;
	private final int groupPosition;

	LiveTabRetryClickListener(LivePagerTabAdapter listener, int position) {
     adapter=listener;
		groupPosition = position;
	}

	public void onClick(View v) {
		LiveInteractTab tab = adapter.tabs.get(groupPosition);
		// The refresh type becomes the current type and is then cleared to 0. A second click
		// before anything sets it again would therefore set the type to 0.
		tab.setStatus(Status.PENDING);
		tab.setType(tab.getRefreshType());
		tab.setRefreshType(0);
		adapter.notifyDataSetChanged();
	}
}
