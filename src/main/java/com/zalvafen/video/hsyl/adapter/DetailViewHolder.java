/*
 * Package-private fields caching the text, image, divider and container views of one
 * RecommendFocusAdapter row; the constructor sets only the owner, and each view field starts null.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class DetailViewHolder {
    final RecommendFocusAdapter owner;

    TextView actorView;
    TextView areaView;
    TextView countView;
    View divider;

    ImageView iconView;

    RelativeLayout container;

    TextView nameView;

    TextView directorView;

    TextView statusView;

    MyImageView picView;

    TextView summaryView;

    TextView timeView;

    TextView typeView;

    DetailViewHolder(RecommendFocusAdapter owner) {
        this.owner = owner;
    }
}
