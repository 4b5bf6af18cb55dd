/*
 * Caches a local-video row's thumbnail, name and path views and keeps its adapter.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LocalVideoViewHolder {
	ImageView thumbnailView;
	TextView nameView;
    TextView pathView;
    LocalVideoViewHolder(LocalVideoAdapter localVideoAdapter) {
		adapter = localVideoAdapter;
	}
    final LocalVideoAdapter adapter;
}
