package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalvafen.video.hsyl.asynctasks.LiveDetailAsyncTask;
import com.zalvafen.video.hsyl.db.LiveChannelTable;
import com.zalvafen.video.hsyl.log.AppUtils;

class CommentChannelClickListener implements View.OnClickListener {
	final CommentDetailActivity activity;

	CommentChannelClickListener(CommentDetailActivity paramCommentDetailActivity) {
		this.activity = paramCommentDetailActivity;
	}

	public void onClick(View paramView) {
		Bundle params = new Bundle();
		// The content id comes from the "liveid" argument, while the cover fallback below looks up
		// activity.liveId.
		params.putString("contentId", this.activity.arguments
				.getString("liveid"));

		params.putString("date", AppUtils.getDateString(0, false));
		// The cover is looked up in the local channel table when it is empty or holds the text
		// "null". The value found is kept on the activity for later clicks.
		if ((TextUtils.isEmpty(this.activity.cover)) || (this.activity.cover.contains("null"))) {
			Bundle bd = LiveChannelTable.getChannelInfo(this.activity.context, this.activity.liveId);
			this.activity.cover = bd.getString("cover");
		}
		params.putString("cover", this.activity.cover);
		new LiveDetailAsyncTask(this.activity.context).execute(new Bundle[] { params });
	}
}
