/*
 * Holds the views of one top-level comment row, including its time label and reply button.
 * CommentListAdapter.getView reuses it for recycled rows.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CommentFatherViewHolder {
	RelativeLayout commentLayout;

	TextView userNameView;

	TextView contentView;

	TextView programView;

	TextView timeView;

	TextView discussView;

	final CommentListAdapter adapter;

	CommentFatherViewHolder(CommentListAdapter adapter) {
		this.adapter = adapter;
	}
}
