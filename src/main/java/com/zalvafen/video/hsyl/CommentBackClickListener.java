package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.view.View;

class CommentBackClickListener implements View.OnClickListener {
	final CommentDetailActivity activity;

	CommentBackClickListener(CommentDetailActivity paramCommentDetailActivity) {
		this.activity = paramCommentDetailActivity;
	}

	public void onClick(View arg0)
	{
		Intent intent = new Intent();
		// The "list" extra is set only when comments were posted, so the receiver must handle its
		// absence.
		if (this.activity.postedComments.size() > 0) {
			intent.putParcelableArrayListExtra("list", this.activity.postedComments);
		}
		// The result code is 10, not RESULT_OK.
		this.activity.setResult(10, intent);
		this.activity.finish();
	}
}
