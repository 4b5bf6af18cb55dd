/*
 * Holds the views of one reply row so CommentListAdapter.getView can refill a recycled row without
 * looking each view up again.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class CommentChildViewHolder {
	LinearLayout contentLayout;

	TextView contentView;

	TextView nameView;

	final CommentListAdapter adapter;

	CommentChildViewHolder(CommentListAdapter adapter) {
		this.adapter = adapter;
	}
}
