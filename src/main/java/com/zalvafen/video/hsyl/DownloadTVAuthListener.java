/*
 * Click listener for one entry of DownloadTVActivity. It hands that item's content id and title to
 * AuthAsyncTask.DownloadAuthShowDialog, then marks the entry as chosen and disables further clicks
 * on it.
 */
package com.zalvafen.video.hsyl;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zalvafen.video.hsyl.asynctasks.AuthAsyncTask;
import com.zalvafen.video.hsyl.beans.VideoDetailItem;

import java.util.List;

class DownloadTVAuthListener implements OnClickListener {
	final DownloadTVActivity activity;

	/**
	 * Raw list whose element at position must be a VideoDetailItem, or the casts in onClick fail.
	 */
	private final List videoList;

	private final int position; // 位置索引

	private final TextView titleView;

	private final View contentView;

	DownloadTVAuthListener(DownloadTVActivity downloadTVActivity, List videoList, int position,
			TextView titlePlayTextView, View contentView) {
		this.activity = downloadTVActivity;
		this.videoList = videoList;
		this.position = position;
		this.titleView = titlePlayTextView;
		this.contentView = contentView;
	}

	@Override
	public void onClick(View v) {

		AuthAsyncTask.DownloadAuthShowDialog(this.activity.context, "",
				((VideoDetailItem) videoList.get(position)).getContentId(),
				((VideoDetailItem) videoList.get(position)).getTitle(), true);
		// The title gets the btnelected background and white text, and both views stop taking
		// clicks, so a second tap cannot start the request again.
		titleView.setBackgroundResource(R.drawable.btnelected);
		titleView.setTextColor(activity.getResources()
				.getColor(R.color.white));
		titleView.setClickable(false);
		contentView.setClickable(false);
		titleView.setEnabled(false);
	}
}
