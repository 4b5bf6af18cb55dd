/*
 * Finds the five child views of a recently_watch_item row once, when the holder is built. It
 * exposes them through getters so RecentlyWatchAdapter can rebind a reused row without looking
 * them up again.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.view.MyImageView;

class RecentlyWatchHolder {

	final RecentlyWatchAdapter	owner;

	private View				itemView;

	public RecentlyWatchHolder(RecentlyWatchAdapter owner, View convertView) {
		this.owner = owner;
		itemView = convertView;
		// bindViews searches itemView, so itemView must be set before it is called.
		bindViews();
	}

	/**
	 * This field and the ones below are filled by bindViews during construction, even though they
	 * are declared after the constructor.
	 */
	private MyImageView	screenshot;

	private TextView	lengthView;

	private TextView	titleView;

	private TextView	statusView;

	private TextView	lastTimeView;

	private void bindViews() {
		screenshot = (MyImageView) itemView.findViewById(R.id.watch_screenshot);
		lengthView = (TextView) itemView.findViewById(R.id.watch_screenshot_length);
		titleView = (TextView) itemView.findViewById(R.id.watch_content_title);
		statusView = (TextView) itemView.findViewById(R.id.watch_statu);
		lastTimeView = (TextView) itemView.findViewById(R.id.watch_last_time);
	}

	public TextView getLengthView() {
		return lengthView;
	}

	public MyImageView getScreenshot() {
		return screenshot;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public TextView getStatusView() {
		return statusView;
	}

	public TextView getLastTimeView() {
		return lastTimeView;
	}
}
