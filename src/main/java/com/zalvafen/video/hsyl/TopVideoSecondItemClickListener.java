/*
 * Opens the detail screen for the tapped sevenFocusVideos entry, using the click position directly
 * as the list index.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.widget.AdapterView;

class TopVideoSecondItemClickListener implements AdapterView.OnItemClickListener {

	final TopVideoActivity activity;

	TopVideoSecondItemClickListener(TopVideoActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.openVideoDetail(activity.sevenFocusVideos.get(position));
	}

}
