/*
 * Groups the image, title, subtitle and progress views of one answer row with the adapter that
 * owns it; the fields are package-private and are filled in from outside.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.TextProgressBar;

/**
 * 答案UI对应容器
 */
public class AnswerViewHolder {
    final VoteAnswerAdapter adapter;
    ImageView imageView;
    TextView titleView;
    TextView subtitleView;
    TextProgressBar progressView;

    public AnswerViewHolder(VoteAnswerAdapter adapter) {
        this.adapter = adapter;
    }
}
