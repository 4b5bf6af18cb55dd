package com.zalvafen.video.hsyl;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zalvafen.video.hsyl.asynctasks.GetRecommendDataTask;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * 处理机制
 * 
 */
class RecommendHandler extends Handler {
	/**
	 * 管理器
	 */
	private WeakReference<RecommendedActivity> activityRef;
	
	public RecommendHandler(RecommendedActivity activity){
		// A weak reference lets a finished activity be collected while messages are still queued.
		activityRef = new WeakReference<RecommendedActivity>(activity);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see Handler#handleMessage(Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		RecommendedActivity activity = activityRef.get();
		// The activity is gone, so the message is dropped.
		if (null == activity) {
			return;
		}
		switch (msg.what) {
			case 0:
				// A reload runs only when not already paging. Resetting pageIndex to 0 makes the
				// next page load take the first-page path.
				if (!activity.hasMore) {
					activity.hasMore = true;
					activity.pageIndex = 0;
					activity.refreshView.resetFooter();
					activity.refreshView.showFooter();
					new GetRecommendDataTask(activity).execute();
				}
				break;
			case 1:
				activity.scrollView.scrollTo(0, 0);
				// The refresh time is shown as, for example, 2000-01-31 08:05:09.
				activity.refreshView.onHeaderRefreshComplete(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
						Locale.CHINA).format(new Date()));
				break;
			case 2:
				if (activity.loadingDialog != null) {
					activity.loadingDialog.cancel();
					activity.loadingDialog = null;
				}
				break;
			case 3:
				// At most one page load runs at a time.
				if (!activity.loading) {
					new RecommendedPageLoadTask(Objects.requireNonNull(activity)).execute();
				}
				break;
			case 4:
				// The load failed, so paging stops and the footer is hidden until message 0 resets
				// hasMore.
				activity.hasMore = false;
				activity.refreshView.onHeaderRefreshComplete(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
						Locale.CHINA).format(new Date()));
				activity.refreshView.hideFooter();
				new ShareDialogHelper(activity).showToast(activity
						.getResources().getString(R.string.getData_failure), Toast.LENGTH_SHORT);
				break;
			case 6:
				// Sent by RecommendedPageLoadTask after it rolls back a failed page.
				activity.loading = false;
				activity.refreshView.onFooterRefreshComplete();
				new ShareDialogHelper(activity).showToast(activity
						.getResources().getString(R.string.getData_failure), Toast.LENGTH_SHORT);
				break;
			case 7:
				activity.guideLayout.setVisibility(View.VISIBLE);
				activity.createGuideListeners();
				activity.guideScroll.setTitleItems(activity.guideItems);
				break;
			default:
				break;
		}
	}
}
