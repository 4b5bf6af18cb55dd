/*
 * Checks whether more movies can be loaded. If startIndex equals the adapter's count, the footer
 * is hidden and "load completed" is shown; otherwise message 3 asks the handler to load more.
 */
package com.zalvafen.video.hsyl;

import android.widget.Toast;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class MovieLoadCheckRunnable implements Runnable {
	final MovieListActivity activity;

	MovieLoadCheckRunnable(MovieListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.startIndex == activity.movieAdapter.getCount()) {
			activity.refreshView.hideFooter();
			new ShareDialogHelper(activity).showToast(activity.getResources().getString(R.string.load_completed), Toast.LENGTH_SHORT);
			activity.refreshView.onFooterRefreshComplete();
		} else {
			activity.handler.sendEmptyMessage(3);
		}
	}
}
