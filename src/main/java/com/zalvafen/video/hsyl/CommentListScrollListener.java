package com.zalvafen.video.hsyl;

import android.os.AsyncTask;
import android.widget.AbsListView;

import com.zalvafen.video.hsyl.asynctasks.GetCommentListByPIdTask;

class CommentListScrollListener implements AbsListView.OnScrollListener
{
	final CommentDetailActivity activity;
	private GetCommentListByPIdTask loadTask;

	CommentListScrollListener(CommentDetailActivity paramCommentDetailActivity)
	{
		this.activity = paramCommentDetailActivity;
	}

	public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
	{
	}

	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// Loading is checked only once scrolling stops.
		if (scrollState == SCROLL_STATE_IDLE) {
			// More is loaded only at the last row and while fewer than total are held. With total
			// 45 and 20 loaded, the next page is fetched.
			if ((view.getLastVisiblePosition() == view.getCount() - 1) && (this.activity.total > this.activity.comments.size())
					&& (this.loadTask == null || this.loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
				// The page is advanced before the request and written into the shared arguments
				// bundle that the task receives.
				++this.activity.page;
				this.activity.arguments.putInt("page", this.activity.page);
				this.loadTask = new GetCommentListByPIdTask(this.activity.context);
				this.loadTask.execute(this.activity.arguments);
			}
		}
	}
}
