/*
 * Shows the title at the adapter's currentPage in the text view, tags the view with that
 * InfoTitle, and then advances currentPage, wrapping back to zero.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.InfoTitle;

import java.util.List;

class TitleUpdateRunnable implements Runnable {

	final TitleScrollTask titleTask;
	
	private final List titles;

	private final TextView titleView;

	TitleUpdateRunnable(TitleScrollTask listener, List titles, TextView view) {
		this.titleTask=listener;
		this.titles = titles;
		titleView = view;
	}

	public void run() {
		final InfoTitle infoTitle=(InfoTitle) titles.get(titleTask.adapter.currentPage);
		titleView.setText(infoTitle.getTitle());
		titleView.setTag(infoTitle);
		titleView.postInvalidate();
		// With three titles the index goes 0, 1, 2 and then back to 0, so repeated timer runs
		// cycle through the list. currentPage must already be a valid index when run starts.
		if (titleTask.adapter.currentPage<titles.size()-1) {
			titleTask.adapter.currentPage++;
		}else if (titleTask.adapter.currentPage>=titles.size()-1) {
			titleTask.adapter.currentPage=0;
		}
	}
}
