package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.asynctasks.AddCommentNewTask;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class CommentSubmitClickListener implements View.OnClickListener {
	final CommentDetailActivity activity;

	CommentSubmitClickListener(CommentDetailActivity paramCommentDetailActivity) {
		this.activity = paramCommentDetailActivity;
	}

	public void onClick(View paramView)
	{
		// Without a network connection the click does nothing, not even a toast.
		if (AppUtils.isNetworkAvailable(this.activity.context)) {
			this.activity.commentText = this.activity.commentEdit.getText().toString().trim();
			if ((this.activity.commentText != null) && (this.activity.commentText
					.length() != 0)) {
				// The field is cleared only after its trimmed text was copied to commentText, so the text
				// still goes out in params.
				this.activity.commentEdit.setText("");
				this.activity.params.putString("comment",
						this.activity.commentText);
				new AddCommentNewTask(this.activity.context).execute(new Bundle[] { this.activity.params });
				AppUtils.hideSoftInput(paramView);
			} else {
				// Whitespace-only input counts as empty after trim.
				new ShareDialogHelper(this.activity.context).showToast(this.activity.context.getString(R.string.commentnull), Toast.LENGTH_LONG);
			}
		}
	}
}
