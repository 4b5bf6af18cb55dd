/*
 * Holds the widgets of one comment row, including separate name, time and content views for the
 * quoted reply, plus a reference to the owning CommentFragment.
 */
package com.zalvafen.video.hsyl.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class CommentViewHolder {
    LinearLayout container;
    MyImageView image;
    ImageView badge;
    TextView name;
    TextView time;
    TextView content;
    TextView source;
    TextView floor;
    TextView replyName;
    TextView replyTime;
    TextView replyContent;
    ImageView moreIcon;
    final CommentFragment fragment;

    CommentViewHolder(CommentFragment fragment){
        this.fragment=fragment;
    }
}
