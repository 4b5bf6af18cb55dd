/*
 * Caches the views of one grid cell. progressBar and thumbBar are two SeekBars set to the same
 * live progress, and statusView's tag keeps its original text colours.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class RecommendGridViewHolder {
	RelativeLayout itemLayout;

	MyImageView coverImage;

	TextView titleView;

	TextView describeView;

	TextView statusView;

	SeekBar progressBar;

	SeekBar thumbBar;

	final RecommendGridAdapter adapter;

	RecommendGridViewHolder(RecommendGridAdapter adapter) {
		this.adapter = adapter;
	}
}
