/*
 * Keeps the cover and text views of one FreeViewAdapter row, stored as that row's tag.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class FreeViewHolder {

	final FreeViewAdapter owner;
	MyImageView cover;
	TextView description;
	TextView title;

	FreeViewHolder(FreeViewAdapter owner) {
		this.owner = owner;
	}
}
