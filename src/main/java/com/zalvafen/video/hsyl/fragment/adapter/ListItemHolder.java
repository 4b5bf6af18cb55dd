/*
 * Gives one inflated list-row layout cached access to its child views. Each getter calls
 * findViewById on the row's root view the first time it is asked, keeps the result, and returns
 * that same reference on later calls.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;

class ListItemHolder {
	View rootView;
	TextView imageLabel;
	TextView title;
	ImageView clockButton;
	TextView timeText;
	LinearLayout tagLayout;

	final RecommendListAdapter adapter;

	public ListItemHolder(RecommendListAdapter adapter1, View v) {
		adapter = adapter1;
		rootView = null;
		imageLabel = null;
		title = null;
		clockButton = null;
		timeText = null;
		// rootView must be set before any getter runs, because each getter dereferences it without
		// a null check.
		rootView = v;
	}

	public LinearLayout getTagLayout() {
		// If the layout has no view with this id, findViewById returns null, the cache stays null,
		// and the lookup is repeated on every call.
		if (tagLayout == null) {
			tagLayout = (LinearLayout) rootView.findViewById(R.id.item_tag);
		}
		return tagLayout;
	}

	public TextView getImageLabel() {
		if (imageLabel == null) {
			imageLabel = (TextView) rootView.findViewById(R.id.tv_image);
		}
		return imageLabel;
	}

	public TextView getTitle() {
		if (title == null) {
			title = (TextView) rootView.findViewById(R.id.tv_video_title);
		}
		return title;
	}

	public ImageView getClockButton() {
		if (clockButton == null) {
			clockButton = (ImageView) rootView.findViewById(R.id.sport_clock_bt);
		}
		return clockButton;
	}

	public TextView getTimeText() {
		if (timeText == null) {
			timeText = (TextView) rootView.findViewById(R.id.tv_video_time);
		}
		return timeText;
	}
}
