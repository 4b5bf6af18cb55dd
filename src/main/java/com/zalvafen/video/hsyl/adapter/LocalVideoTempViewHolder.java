/*
 * Caches a grouped local-video row's thumbnail, name and path views and keeps its adapter.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LocalVideoTempViewHolder {
    ImageView thumbnailView;
    TextView nameView;
    TextView pathView;
    LocalVideoTempViewHolder(LocalVideoTempAdapter localVideoTempAdapter) {
        adapter = localVideoTempAdapter;
    }
    final LocalVideoTempAdapter adapter;
}
