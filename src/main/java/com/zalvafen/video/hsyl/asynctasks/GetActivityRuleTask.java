package com.zalvafen.video.hsyl.asynctasks;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.InteractiveRuleActivity;
import com.zalvafen.video.hsyl.beans.InteractiveEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

/**
 * Loads an activity's rules from the OMS file at its rule path and shows them in
 * InteractiveRuleActivity. A failed load shows the activity's no-data view.
 */
public class GetActivityRuleTask extends AsyncTask<String, Void, InteractiveEntity> {

	private final String TAG = GetActivityRuleTask.class.getSimpleName();

	private InteractiveRuleActivity activity;

	public GetActivityRuleTask(InteractiveRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	protected InteractiveEntity doInBackground(String... params) {
		String rulePath = params[0];
		if (TextUtils.isEmpty(rulePath)) {
			return null;
		}
		try {
			String json = new ApiRequestBuilder(activity).getOmsContent(activity, rulePath);
			Logger.debug(TAG, "rules " + rulePath + ": " + json);
			if (!TextUtils.isEmpty(json)) {
				return new Gson().fromJson(json, InteractiveEntity.class);
			}
		} catch (ApiException e) {
			Logger.error(TAG, e.toString());
		}
		return null;
	}

	@Override
	protected void onPostExecute(InteractiveEntity result) {
		super.onPostExecute(result);
		activity.showRule(result);
	}
}
