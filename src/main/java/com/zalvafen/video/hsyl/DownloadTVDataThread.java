/*
 * Background loader for DownloadTVActivity. It searches programs by the current item's content id
 * and converts each returned data entry with Gson into a VideoDetailItem added to activity.items.
 * It always ends by sending message 0 to activity.handler.
 */
package com.zalvafen.video.hsyl;

import com.zalvafen.video.hsyl.beans.VideoDetailItem;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class DownloadTVDataThread extends Thread {

	final DownloadTVActivity activity;

	DownloadTVDataThread(DownloadTVActivity downloadTVActivity) {
		activity = downloadTVActivity;
	}

	@Override
	public void run() {
		String result = null;
		try {
			ApiRequestBuilder requestBuilder = new ApiRequestBuilder(
					activity.context);
			List<BasicNameValuePair> searchList = new ArrayList<BasicNameValuePair>();
			searchList.add(new BasicNameValuePair("contentid", activity.videoItem
					.getContentId()));

			result = requestBuilder.programSearch(activity.context, "1", 1, 1000,
					searchList, new String[] { "contentId", "productId" });
			if (null != result && result.length() > 0) {
				JSONObject jsonObject = new JSONObject(result);
				// The data array is read only if code is 0, info exists, total is positive and
				// data exists. Otherwise nothing is added.
				if (!jsonObject.isNull("code") && 0 == jsonObject.getInt("code")) {
					if (!jsonObject.isNull("info")) {
						JSONObject jsonInfo = jsonObject.getJSONObject("info");
						if (!jsonInfo.isNull("total")
								&& 0 < jsonInfo.getInt("total")
								&& !jsonInfo.isNull("data")) {
							JSONArray dataArray = jsonInfo
									.getJSONArray("data");
							for (int i = 0; i < dataArray.length(); i++) {
								String itemStr = dataArray.getJSONObject(i)
										.toString();
								// Each entry is turned back into JSON text so Gson can map it onto
								// VideoDetailItem.
								VideoDetailItem videoDetailItem = new com.google.gson.Gson()
										.fromJson(itemStr, VideoDetailItem.class);
								activity.items.add(videoDetailItem);
							}
							// 按倒序编号
							for (int i = 0; i < activity.items.size(); i++) {
								// The whole list is numbered from its size down to 1, so the first
								// item of four shows 4 and the last shows 1.
								activity.items.get(i).setShowNum(
										String.valueOf(activity.items.size() - i));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.error(activity.tag, "getData exception: " + e.getMessage());
		} finally {
			// Posted in finally, so the dialog is closed and the grid is filled after success, an
			// empty result or an exception.
			activity.handler.sendEmptyMessage(0);
		}
	}

}
