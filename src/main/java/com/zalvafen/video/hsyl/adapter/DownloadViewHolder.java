/*
 * Keeps the views of one inflated download row, found once in DownloadAdapter.getView and stored
 * as the row's tag, so a recycled row is rebound without looking them up again.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class DownloadViewHolder {
	CheckBox checkBox;
	MyImageView screenshot;
	TextView stopButton;
	TextView titleView;
	ProgressBar progressBar;
	LinearLayout sizeLayout;
	TextView currentSizeView;
	TextView totalSizeView;
	TextView sizeStatusView;
	TextView sizeProgressView;
	ImageView backgroundView;
	final DownloadAdapter adapter;

	DownloadViewHolder(DownloadAdapter dAdapter) {
		adapter = dAdapter;
	}
}
