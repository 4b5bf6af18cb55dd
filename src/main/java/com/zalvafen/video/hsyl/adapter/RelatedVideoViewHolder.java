/*
 * Holds the title, cover and intro views of one recommended-video row, so RelatedVideoAdapter can
 * rebind a recycled row without searching its layout.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

public class RelatedVideoViewHolder {
    public TextView titleView;
    public MyImageView coverView;
    public TextView introView;

    final RelatedVideoAdapter adapter;

    public RelatedVideoViewHolder(RelatedVideoAdapter relatedVideoAdapter) {
        this.adapter = relatedVideoAdapter;
    }
}
