/*
 * Caches one banner page's layout, image, title and detail views; NewVisionFlowAdapter fills the
 * fields after inflating and keeps the holder in the view tag.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

/**
 * 新视频 画面推荐
 *
 */
class NewVisionFlowViewHolder {
    RelativeLayout flowLayout;
    TextView titleView;
    TextView detailView;
    MyImageView imageView;
    final NewVisionFlowAdapter adapter;

    NewVisionFlowViewHolder(NewVisionFlowAdapter adapter) {
        this.adapter = adapter;
    }

}
