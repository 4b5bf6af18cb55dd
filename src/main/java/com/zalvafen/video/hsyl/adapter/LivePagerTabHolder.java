/*
 * Pairs a live pager tab's progress bar with the adapter that created the holder.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.ProgressBar;

public class LivePagerTabHolder {

	public ProgressBar progressBar;

	final LivePagerTabAdapter owner;
public LivePagerTabAdapter pagerAdapter;
	public LivePagerTabHolder(LivePagerTabAdapter listener) {
		this.owner=listener;
	}
}
