/*
 * Opens the detail screen for the tapped todayVideos entry; the click position is used directly as
 * the list index, so the list must match the adapter's order.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.AdapterView;

/**
 * item的点击事件
 */
class TopVideoFirstItemClickListener implements AdapterView.OnItemClickListener {

	final TopVideoActivity activity;

	TopVideoFirstItemClickListener(TopVideoActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.openVideoDetail(activity.todayVideos.get(position));
	}

}
