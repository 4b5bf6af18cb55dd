/*
 * Loads the recommended page list from a fixed content path, then fetches the first page's path.
 * When that reply parses as a RecommendArea with area code 12, the first page is removed and the
 * area is passed to RecommendedActivity. onPostExecute hands the remaining pages to the same
 * activity, or null when none remain. The context must be a RecommendedActivity, since both
 * callbacks cast it.
 */
package com.zalvafen.video.hsyl.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.RecommendedActivity;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

import java.util.List;

public class GetRecommendDataTask extends AsyncTask<Void, Void, List<Bundle>> {

	private final String TAG = GetRecommendDataTask.class.getSimpleName();

	private Context context;

	public GetRecommendDataTask(Context context) {
		this.context = context;
	}

	@Override
	protected List<Bundle> doInBackground(Void... params) {
		ApiRequestBuilder builder = new ApiRequestBuilder(context);
		// Stays null if the first request or parsing throws. Pages parsed before a later exception
		// are still returned.
		List<Bundle> recommendPages = null;
		try {
			String recommendPageResult = builder.getOmsContent(context, "/clt4/brand/hsyl/khudv5/index.json");
			Logger.debug(TAG, recommendPageResult);
			recommendPages = ResponseParser.getInstance().parseBundleList(recommendPageResult);

			// 获取推荐推位内容
			if (recommendPages != null && recommendPages.size() > 0) {
				// Only the first page is probed as a possible recommend area.
				String path = recommendPages.get(0).getString("path");

				String recommendAreaResult = builder.getOmsContent(context, path);
				if (recommendAreaResult != null && recommendAreaResult.length() > 0) {
					Gson parser = new Gson();
					RecommendArea area = parser.fromJson(recommendAreaResult, RecommendArea.class);
					// With area code 12, the first page is used as the recommend area instead of a
					// normal page. Any other code leaves the list untouched.
					if (area != null && area.getAreaCode() == 12) {
						recommendPages.remove(0);
						((RecommendedActivity) context).applyRecommendArea(area);
					}
				}
			}
		} catch (Exception e) {
			Logger.error(TAG, "GetRecommendDataTask exception: " + e.getMessage());
		}
		return recommendPages;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();

	}

	@Override
	protected void onPostExecute(List<Bundle> result) {
		super.onPostExecute(result);
		// An empty list is passed on as null, so the activity gets a single signal for "no pages".
		if (result != null && result.size() > 0) {
			((RecommendedActivity) context).setPageList(result);
		} else {
			((RecommendedActivity) context).setPageList(null);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

}
