/*
 * Loads two sets of recommended programs for an HDRecommendFragment on a background thread and
 * writes them into the fragment's lists. doInBackground hands the parameters to loadPrograms,
 * which runs the "like" request and then the related request. After each request, the JSON is
 * parsed into a VideoEntity and its data is appended to firstVideos or secondVideos, and a layout
 * id is published. onProgressUpdate forwards that id to updateProgress, which calls the fragment's
 * refreshTab on the UI thread.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.response.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class LoadRecommendTask extends AsyncTask {

	/**
	 * Source of the request inputs (context, content and product ids, contentType,
	 * limitedContentType) and owner of the lists that results are appended to.
	 */
	final HDRecommendFragment hdRecommendFragment;

	LoadRecommendTask(final HDRecommendFragment hdRecommendFragment) {
		super();
		this.hdRecommendFragment = hdRecommendFragment;
	}

	/**
	 * Always returns -1; results reach the fragment only through its lists and the two progress
	 * calls.
	 */
	protected Integer loadPrograms(String... params) {
		String json = "";
		ApiRequestBuilder builder = new ApiRequestBuilder(hdRecommendFragment.context);
		try {
			// 推荐专辑节目集
			List<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
			parameters.add(new BasicNameValuePair("contentType", hdRecommendFragment.contentType));
			json = builder.likeProgram(hdRecommendFragment.context, parameters, hdRecommendFragment.contentId, hdRecommendFragment.productId, 1, 4,
					new String[] { "description", "himgM6", "productId", "categoryId", "length", "contentType" },
					1);
			Logger.debug(HDRecommendFragment.logTag, "getLikeProgram json = " + json);
			// An empty response skips parsing but still publishes progress, so the tab refreshes
			// even when nothing was appended.
			if (!TextUtils.isEmpty(json)) {
				VideoEntity entity = ResponseParser.getInstance().parseAs(json, VideoEntity.class);
				Logger.debug(HDRecommendFragment.logTag, entity.toString());
				hdRecommendFragment.firstVideos.addAll(entity.getInfo().getData());
			}
			publishProgress(new Integer[] { R.layout.vd_recommend_fragment });
		} catch (ApiException e) {
			Logger.error(HDRecommendFragment.logTag, e.toString());
		}

		try {
			// 相关专辑节目集
			if (!hdRecommendFragment.limitedContentType) {
				json = builder.getRelatedProgram(hdRecommendFragment.context, hdRecommendFragment.contentId, hdRecommendFragment.productId, 1, 4,
						new String[] { "description", "himgM6", "productId", "categoryId", "length" }, 1);
			} else {
				json = builder.getRelatedProgramByType(hdRecommendFragment.context, hdRecommendFragment.contentId, hdRecommendFragment.productId,
						hdRecommendFragment.contentType, 1, 4, new String[] { "description", "himgM6", "productId", "categoryId",
								"length", "contentType" }, 1);
			}
			Logger.debug(HDRecommendFragment.logTag, "getRelatedProgram json = " + json);
			if (!TextUtils.isEmpty(json)) {
				VideoEntity entity = ResponseParser.getInstance().parseAs(json, VideoEntity.class);
				Logger.debug(HDRecommendFragment.logTag, entity.toString());
				hdRecommendFragment.secondVideos.addAll(entity.getInfo().getData());
			}
			publishProgress(new Integer[] { R.layout.vd_recommend_fragment_item });
		} catch (ApiException e) {
			Logger.error(HDRecommendFragment.logTag, e.toString());
		}

		return -1;
	}

	/**
	 * Runs on the UI thread; values[0] is the layout id published by loadPrograms.
	 */
	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
		hdRecommendFragment.refreshTab(values[0]);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The raw AsyncTask signature takes Object arguments, so they are cast to reach the typed
		// loadPrograms.
		return loadPrograms((String[]) params);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Integer[]) values);
	}
}
