/*
 * Caches the cover and title views of one related-video row for VideoCorrelationAdapter, so a
 * recycled row is rebound without searching its layout again.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class VideoCorrelationViewHolder {
    MyImageView coverView;
    TextView titleView;

    final VideoCorrelationAdapter adapter;

    VideoCorrelationViewHolder(VideoCorrelationAdapter videoCorrelationAdapter) {
        this.adapter = videoCorrelationAdapter;
    }
}
