/*
 * Holds the views of one live_lv_item row so LiveChannelAdapter can rebind a recycled row without
 * new lookups; names ending in 1 or 2 belong to the first or second schedule slot.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

/**
 * ListVIewHolder(直播适配器用 )
 * 
 */
class LiveChannelViewHolder {
	MyImageView coverImage;
	ImageView tagImage;
	TextView backSeeView1;
	TextView backSeeView2;
	RelativeLayout channelLayout;
	TextView liveView1;
	TextView liveView2;
	TextView timeView1;
	TextView timeView2;
	TextView durationView1;
	TextView durationView2;
	RelativeLayout itemLayout1;
	RelativeLayout itemLayout2;
}
