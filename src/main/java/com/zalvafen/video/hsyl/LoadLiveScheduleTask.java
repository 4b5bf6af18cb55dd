/*
 * Gets the currently playing program for every live favorite and stores the parsed info in the
 * activity's liveSchedules. The content ids of liveFavoriteList are collected on the background
 * thread, joined with AppUtils.joinIds and sent in one request. refreshLiveSchedules then runs on
 * the UI thread whether or not liveSchedules changed.
 */
package com.zalvafen.video.hsyl;

import android.os.AsyncTask;

import com.zalvafen.video.hsyl.beans.LiveScheduleEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

import java.util.ArrayList;

class LoadLiveScheduleTask extends AsyncTask<String, Integer, String> {

	final UserCenterNewActivity activity;

	LoadLiveScheduleTask(UserCenterNewActivity activity) {
		this.activity = activity;
	}

	protected String updateLiveSchedule(String... params) {
		ApiRequestBuilder builder = new ApiRequestBuilder(activity);
		String[] ids = new String[activity.liveFavoriteList.size()];
		for (int i = 0; i < activity.liveFavoriteList.size(); i++) {
			ids[i] = activity.liveFavoriteList.get(i).getContentId();
		}

		String jsonResult;
		try {
			// An empty liveFavoriteList sends no request. In that case, or after an ApiException,
			// liveSchedules keeps its previous value.
			if (ids != null && (ids == null || ids.length > 0)) {
				jsonResult = builder.getNowProgram(activity, AppUtils.joinIds(ids));
				LiveScheduleEntity ed = ResponseParser.getInstance()
						.parseLiveSchedule(jsonResult);
				activity.liveSchedules = (ArrayList) ed.getInfo();
			}
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void onLiveScheduleUpdated(String v) {
		super.onPostExecute(v);
		activity.refreshLiveSchedules();
	}

	@Override
	protected String doInBackground(String... params) {
		return updateLiveSchedule(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onLiveScheduleUpdated(result);
	}
}
