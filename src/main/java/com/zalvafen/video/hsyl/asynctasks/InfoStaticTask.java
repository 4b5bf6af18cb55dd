package com.zalvafen.video.hsyl.asynctasks;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.InfoHomeActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.InfoStatic;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/**
 * Loads the static pages of a news title (Bundle keys path, recommendid), {"pages":[{pageType,
 * total, data:[...]}]}, and shows them as the pager of InfoHomeActivity.
 */
public class InfoStaticTask extends AsyncTask<Bundle, Void, InfoStatic> {

	private final String TAG = InfoStaticTask.class.getSimpleName();

	private InfoHomeActivity activity;

	private int statusCode = 0;
	private String msg;

	public InfoStaticTask(InfoHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected InfoStatic doInBackground(Bundle... params) {
		String path = params[0].getString("path");
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		try {
			String json = new ApiRequestBuilder(activity).getOmsContentWithPath(activity, path,
					params[0].getString("recommendid"));
			Logger.debug(TAG, "static pages " + path + ": " + json);
			if (!TextUtils.isEmpty(json)) {
				return new Gson().fromJson(json, InfoStatic.class);
			}
		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
			statusCode = e.getCode();
			msg = e.getMessage();
		}
		return null;
	}

	@Override
	protected void onPostExecute(InfoStatic result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.showStaticPages(result.getPages());
		} else if (statusCode != 0 && statusCode != 926) {
			new ShareDialogHelper(activity).showConfirmDialog(null, msg + "(" + statusCode + ")",
					activity.getString(R.string.ok), null);
		}
	}
}
