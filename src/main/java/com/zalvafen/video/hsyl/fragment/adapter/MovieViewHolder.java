/*
 * Caches a grid cell's cover and title views so MovieGridAdapter can rebind recycled cells without
 * looking them up again.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

/**
 * 精彩推荐
 *
 */
class MovieViewHolder {
	public MyImageView coverImage;
	public TextView titleView;
	
}
