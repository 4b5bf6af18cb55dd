/*
 * On each timer run, posts a TitleUpdateRunnable to the UI thread of the adapter's context so the
 * title view is changed only on that thread. The context must be an Activity or the cast fails.
 */
package com.zalvafen.video.hsyl.adapter;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;
import java.util.TimerTask;

class TitleScrollTask extends TimerTask {
	private final List titles;

	private final TextView titleView;

	final LivePagerTabAdapter adapter;

	TitleScrollTask(LivePagerTabAdapter listener, List titles, TextView view) {
		this.adapter=listener;
		this.titles = titles;
		titleView = view;
	}

	public void run() {
		((Activity) adapter.context).runOnUiThread(new TitleUpdateRunnable(this,
				titles, titleView));
	}
}
