package com.zalvafen.video.hsyl.asynctasks;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.InfoHomeActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.InfoTitleListEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;
import com.zalvafen.video.hsyl.view.ShareDialogHelper;

/**
 * Loads the title bar of the news home (params: OMS path, recommendid),
 * {"data":[{title, clickType, clickParam}]}, and shows it in InfoHomeActivity. The bar is shown
 * only when there is more than one title to choose from.
 */
public class InfoTitleListTask extends AsyncTask<String, Void, InfoTitleListEntity> {

	private final String TAG = InfoTitleListTask.class.getSimpleName();

	private InfoHomeActivity activity;

	private int statusCode = 0;
	private String msg;

	public InfoTitleListTask(InfoHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected InfoTitleListEntity doInBackground(String... params) {
		String path = params[0];
		String recommendid = params.length > 1 ? params[1] : null;
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		try {
			String json = new ApiRequestBuilder(activity).getOmsContentWithPath(activity, path, recommendid);
			Logger.debug(TAG, "titles " + path + ": " + json);
			if (!TextUtils.isEmpty(json)) {
				return ResponseParser.getInstance().parseAsUnchecked(json, InfoTitleListEntity.class);
			}
		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
			statusCode = e.getCode();
			msg = e.getMessage();
		}
		return null;
	}

	@Override
	protected void onPostExecute(InfoTitleListEntity result) {
		super.onPostExecute(result);
		if (result != null && result.getData() != null) {
			activity.showTitles(result.getData(), result.getData().size() > 1);
		} else if (statusCode != 0 && statusCode != 926) {
			new ShareDialogHelper(activity).showConfirmDialog(null, msg + "(" + statusCode + ")",
					activity.getString(R.string.ok), null);
		}
	}
}
