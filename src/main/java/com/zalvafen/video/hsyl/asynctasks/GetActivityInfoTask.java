package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.LiveInteractActivity;
import com.zalvafen.video.hsyl.beans.ActivityInfoEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

/**
 * Loads an activity's banner data (scrolling note and advert) by "activityid" and binds it to the
 * interaction pages of LiveInteractActivity, for the tab type that asked for it.
 */
public class GetActivityInfoTask extends AsyncTask<Bundle, Void, ActivityInfoEntity> {

	private final String TAG = GetActivityInfoTask.class.getSimpleName();

	private Context context;

	/** Tab type that asked for the data; bindActivityInfo gets it back. */
	private int tabType;

	public GetActivityInfoTask(Context context, int tabType) {
		this.context = context;
		this.tabType = tabType;
	}

	@Override
	protected ActivityInfoEntity doInBackground(Bundle... params) {
		String activityId = params[0].getString("activityid");
		if (TextUtils.isEmpty(activityId)) {
			return null;
		}
		try {
			String json = new ApiRequestBuilder(context).getActivityInfo(context, activityId, "1");
			Logger.debug(TAG, "getActivityInfo " + activityId + ": " + json);
			if (!TextUtils.isEmpty(json)) {
				return new Gson().fromJson(json, ActivityInfoEntity.class);
			}
		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
		}
		return null;
	}

	@Override
	protected void onPostExecute(ActivityInfoEntity result) {
		super.onPostExecute(result);
		if (result != null && context instanceof LiveInteractActivity) {
			LiveInteractActivity activity = (LiveInteractActivity) context;
			if (activity.asyncAdapter != null) {
				activity.asyncAdapter.bindActivityInfo(result, tabType);
			}
		}
	}
}
