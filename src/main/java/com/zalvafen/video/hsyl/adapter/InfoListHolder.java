/*
 * Caches one list row's image, title and description views.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class InfoListHolder {

	MyImageView image;

	TextView titleView;

	TextView descriptionView;
}
