/*
 * Runs movie list actions on the main thread, chosen by message code. 0 resets paging and reloads
 * from page 1, replacing the list. 2 cancels and drops loadingDialog6. 3 loads the next page. 6
 * ends the footer refresh and shows a failure toast.
 */
package com.zalvafen.video.hsyl;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class MovieListHandler extends Handler {
	final MovieListActivity activity;

	MovieListHandler(MovieListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.refreshView.resetFooter();
			// clearOnLoad together with pageNo 1 makes the next load replace, not append.
			activity.clearOnLoad = true;
			activity.pageNo = 1;
			activity.loadMovies();
			break;
		case 2:
			if (activity.loadingDialog6 != null) {
				activity.loadingDialog6.cancel();
				// The field is nulled so later null checks treat the dialog as gone.
				activity.loadingDialog6 = null;
			}
			break;
		case 3:
			activity.loadMovies();
			break;
		case 6:
			activity.refreshView.onFooterRefreshComplete();
			new ShareDialogHelper(activity).showToast(activity.getResources()
					.getString(R.string.getData_failure), Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}
}
