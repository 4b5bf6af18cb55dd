/*
 * Caches the image and title views of one recommended-video row, so recycled rows skip
 * findViewById.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class VideoViewHolder {
    final VideoRecommendAdapter adapter;

    VideoViewHolder(VideoRecommendAdapter videorecommendadapter) {
        adapter = videorecommendadapter;
    }

    MyImageView image;
    TextView title;
}
