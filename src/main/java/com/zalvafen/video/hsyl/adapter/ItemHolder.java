/*
 * Groups the image, title, subtitle and date views of one list row together with the
 * RecommendAdapter3 that owns it.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

public class ItemHolder {

    final RecommendAdapter3 adapter;
    MyImageView image;
    TextView title;
    TextView subtitle;
    TextView date;

    public ItemHolder(RecommendAdapter3 adapter) {
        this.adapter = adapter;
    }

}
