/*
 * Caches a recommendation tile's cover, title and description views for reuse.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class RecommendViewHolder {

	MyImageView tagIcon;
	TextView title;
	TextView describe;
}
