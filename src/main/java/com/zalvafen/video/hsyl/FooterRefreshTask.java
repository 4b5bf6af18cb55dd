package com.zalvafen.video.hsyl;

import android.widget.Toast;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/**
 * 加载更多的合法性检查
 * 
 */
class FooterRefreshTask implements Runnable {
	/** 所在组件 */
	final RecommendedActivity activity;

	FooterRefreshTask(RecommendedActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see Runnable#run()
	 */
	@Override
	public void run() {
		// Does nothing while a page load is running.
		if (!activity.loading) {
			// On the last page, show "load completed" and close the footer. Otherwise message 3
			// starts the next page load.
			if (activity.pageIndex == activity.totalPages) {
				ShareDialogHelper helper = new ShareDialogHelper(activity);
				helper.showToast(activity.getResources().getString(R.string.load_completed),
						Toast.LENGTH_SHORT);
				activity.refreshView.onFooterRefreshComplete();
			} else {
				activity.handler.sendEmptyMessage(3);
			}
		}
	}
}
