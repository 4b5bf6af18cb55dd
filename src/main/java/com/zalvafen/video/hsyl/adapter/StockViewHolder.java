/*
 * Caches the cover image and title views of one recommended tile so recycled rows skip view
 * lookups.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class StockViewHolder {
    MyImageView imageView;
    TextView titleView;
    final RecommendStockAdapter adapter;

    StockViewHolder(RecommendStockAdapter adapter) {
        this.adapter = adapter;
    }
}
