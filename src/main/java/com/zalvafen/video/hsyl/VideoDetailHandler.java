/*
 * Applies results posted to the activity's handler on its looper. Message 1 is a loaded detail, 2
 * a failed detail load, 5 a posted comment and 6 a failed comment. Messages 1, 2 and 6 first
 * dismiss loadingDialog8 and clear the field. Any other code is ignored.
 */
package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class  VideoDetailHandler extends Handler{
	VideoDetailActivity activity;
	VideoDetailHandler(VideoDetailActivity activVideoDetailActivity)
	{
		this.activity=activVideoDetailActivity;
	}
	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		Logger.debug(activity.tag, "handler: " + msg.what);
		switch (msg.what) {
		case 1:
			Logger.info(activity.tag, "get deail success");
			if (activity.loadingDialog8 != null) {
				activity.loadingDialog8.dismiss();
				activity.loadingDialog8 = null;
			}
			// When the activity is not resumed, setDetailUI is not called here; needRefresh
			// records that the UI update is still owed.
			if (activity.isResumed) {
				activity.needRefresh = false;
				Logger.debug("memory", "total:"
						+ Runtime.getRuntime().totalMemory() + "freeMomory:"
						+ Runtime.getRuntime().freeMemory());
				activity.setDetailUI();
			} else {
				activity.needRefresh = true;
			}
			break;
		case 2:
			Logger.info(activity.tag, "get detail failure");
			if (activity.loadingDialog8 != null) {
				activity.loadingDialog8.dismiss();
				activity.loadingDialog8 = null;
			}
			Bundle bundle = msg.getData();
			// msg.getData() creates an empty Bundle when none was set, so an empty message 2 still
			// reaches the toast. It then shows the getData_failure fallback.
			if (bundle != null) {
				if (AppUtils.isActivityAlive(activity)) {
					ShareDialogHelper shareDialogHelper = new ShareDialogHelper(
							activity);
					int duration = Toast.LENGTH_SHORT;
					// A non-empty KEY_MSG gets the code appended: message "busy" with code 3 shows
					// "busy(3)". A missing KEY_CODE reads as 0.
					String message = TextUtils.isEmpty(bundle
							.getString("KEY_MSG")) ? activity
							.getString(R.string.getData_failure)
							: bundle.getString("KEY_MSG") + "("
									+ bundle.getInt("KEY_CODE") + ")";
					shareDialogHelper.showToast(message, duration);
				}
			}
			break;
		case 5:
			Logger.info(activity.tag, "add comment success");
			// Comment success only toasts. Unlike 6, it leaves loadingDialog8 as it is.
			ShareDialogHelper shareDialogHelper = new ShareDialogHelper(activity);
			int duration = Toast.LENGTH_SHORT;
			String message = "发表评论成功!";
			shareDialogHelper.showToast(message, duration);
			break;
		case 6:
			Logger.info(activity.tag, "add comment failure");
			if (activity.loadingDialog8 != null) {
				activity.loadingDialog8.dismiss();
				activity.loadingDialog8 = null;
			}
			shareDialogHelper = new ShareDialogHelper(activity);
			duration = Toast.LENGTH_SHORT;
			message = "发表评论失败，请稍后重试";
			shareDialogHelper.showToast(message, duration);
			break;
		default:
			break;

		}
	}
}
