/*
 * Caches the cover, title and aspect text views of one TV recommendation tile so recycled tiles
 * skip findViewById lookups.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class TvRecommendViewHolder {
    MyImageView imageView;
    TextView titleView;
    TextView describeView;
    final TvRecommendAdapter adapter;

    TvRecommendViewHolder(TvRecommendAdapter adapter) {
        this.adapter = adapter;
    }
}
