package com.zalvafen.video.hsyl.asynctasks;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.InfoHomeActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.InfoPage;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/**
 * Loads the page index of the news home (params: OMS path, recommendid), {"data":[{index, path}]},
 * and hands it to InfoHomeActivity.setInfoPage, which then loads the titles of its first path.
 */
public class InfoPageTask extends AsyncTask<String, Void, InfoPage> {

	private final String TAG = InfoPageTask.class.getSimpleName();

	private InfoHomeActivity activity;

	private int statusCode = 0;
	private String msg;

	public InfoPageTask(InfoHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected InfoPage doInBackground(String... params) {
		String path = params[0];
		String recommendid = params.length > 1 ? params[1] : null;
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		try {
			String json = new ApiRequestBuilder(activity).getOmsContentWithPath(activity, path, recommendid);
			Logger.debug(TAG, "info page " + path + ": " + json);
			if (!TextUtils.isEmpty(json)) {
				return new Gson().fromJson(json, InfoPage.class);
			}
		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
			statusCode = e.getCode();
			msg = e.getMessage();
		}
		return null;
	}

	@Override
	protected void onPostExecute(InfoPage result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.setInfoPage(result);
		} else if (statusCode != 0 && statusCode != 926) {
			new ShareDialogHelper(activity).showConfirmDialog(null, msg + "(" + statusCode + ")",
					activity.getString(R.string.ok), null);
		}
	}
}
