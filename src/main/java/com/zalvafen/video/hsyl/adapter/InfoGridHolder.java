/*
 * Caches one grid cell's tag image, cover image, title and description views.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class InfoGridHolder {
	
	MyImageView tagImage;

	MyImageView coverImage;

	TextView titleView;

	TextView descriptionView;
}
