package com.zalvafen.video.hsyl.asynctasks;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.InfoHomeActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/**
 * Base of the tasks that load a part of the news home from an OMS path (with its recommendid)
 * and show it in InfoHomeActivity. A failed load keeps the server's code and message, which
 * showError then shows, except for the no-network code 926.
 */
abstract class BaseInfoTask<Params, Result> extends AsyncTask<Params, Void, Result> {

	final InfoHomeActivity activity;

	private int statusCode = 0;
	private String msg;

	BaseInfoTask(InfoHomeActivity activity) {
		this.activity = activity;
	}

	/** The loaded content read from its JSON; an ApiException counts as a failed load. */
	abstract Result parse(String json) throws ApiException;

	/**
	 * Loads the content at path and parses it; null without a path, without content or when the
	 * load failed. label names the content in the debug log.
	 */
	Result load(String path, String recommendid, String label) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		String tag = getClass().getSimpleName();
		try {
			String json = new ApiRequestBuilder(activity).getOmsContentWithPath(activity, path, recommendid);
			Logger.debug(tag, label + " " + path + ": " + json);
			if (!TextUtils.isEmpty(json)) {
				return parse(json);
			}
		} catch (ApiException e) {
			Logger.error(tag, e.toString());
			statusCode = e.getCode();
			msg = e.getMessage();
		}
		return null;
	}

	/** Shows the failed load's message and code, unless there was no network. */
	void showError() {
		if (statusCode != 0 && statusCode != ApiException.NO_NETWORK) {
			new ShareDialogHelper(activity).showConfirmDialog(null, msg + "(" + statusCode + ")",
					activity.getString(R.string.ok), null);
		}
	}
}
