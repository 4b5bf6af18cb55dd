/*
 * Caches the views of one user-comment row for UserCommentAdapter. Each main view has a _sub
 * counterpart, found in the same row layout, alongside a goToComment icon.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.view.MyImageView;

class UserCommentViewHolder {
	LinearLayout subCommentLayout;

	MyImageView userIcon;

	ImageView subUserIcon;

	TextView userName;

	TextView subUserName;

	TextView userNumber;

	TextView subUserNumber;

	TextView userComment;

	TextView subUserComment;

	TextView commentTime;

	TextView subCommentTime;

	ImageView goToComment;

	final UserCommentAdapter adapter;

	UserCommentViewHolder(UserCommentAdapter adapter) {
		this.adapter = adapter;
	}
}
