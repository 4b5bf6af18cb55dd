/*
 * Tracks scrolling for one tab's list in a pager of live tabs. Each scroll event records the first
 * visible row on the shared adapter. When scrolling stops at the last row and fewer videos are
 * shown than exist, it starts another content load for that tab with a new task.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.zalvafen.video.hsyl.asynctasks.LiveLoadContentTask;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;

class LivePagerScrollListener implements OnScrollListener {
	private final int position;
	private final int groupPosition;
	final LivePagerTabAdapter adapter;
	private final LiveInteractTab liveInteractTab;

	LivePagerScrollListener(LivePagerTabAdapter listener,
			int groupPosition, int position, LiveInteractTab tab) {
		adapter = listener;
		this.groupPosition = groupPosition;
		this.position = position;
		liveInteractTab = tab;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Overwritten on every scroll event, so the adapter keeps only the latest first visible
		// index from whichever list scrolled last.
		adapter.scrollPosition=firstVisibleItem;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Load more once the list has come to rest on its last item
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& adapter.shownVideos.size() != adapter.allVideos.size()) {			
			LiveLoadContentTask task=new LiveLoadContentTask(adapter.context);
			adapter.loadContent(groupPosition,position,task,liveInteractTab);
		}
	}
}
