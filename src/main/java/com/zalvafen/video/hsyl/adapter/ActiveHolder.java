/*
 * Caches one activity row's child views so rebinding skips findViewById lookups.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

final class ActiveHolder {
	MyImageView coverImage;
	TextView titleView;
	TextView playingView;
	TextView joinView;
}
