package com.zalvafen.video.hsyl.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

/**
 * View references for one history row, kept together to avoid repeated lookups.
 */
class HistoryViewHolder {
	MyImageView coverImage;
	TextView timeView;
	TextView titleView;
	View lineView;
	CheckBox checkBox;
}
