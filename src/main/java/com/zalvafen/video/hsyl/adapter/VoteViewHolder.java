/*
 * Holds one vote row's picture, name, summary, details, count and submit views, looked up by
 * VoteAnswerAdapter2 when the row is inflated and reused when it is recycled.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

/**
 * 投票提交->视图引用类
 */

public class VoteViewHolder {
    MyImageView headerImage;
    TextView nameText;
    TextView resumeText;
    TextView detailsText;
    TextView countText;
    ImageView submitImage;
    final VoteAnswerAdapter2 adapter;

    public VoteViewHolder(VoteAnswerAdapter2 adapter) {
        this.adapter = adapter;
    }
}
