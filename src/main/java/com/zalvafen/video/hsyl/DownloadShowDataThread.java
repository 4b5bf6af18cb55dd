/*
 * Background loader for DownloadShowActivity. It runs a program search filtered by the current
 * item's content id and turns each returned entry into a VideoDetailItem appended to
 * activity.items. It then always signals activity.handler with message 0 so the screen can show
 * the list.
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

class DownloadShowDataThread extends Thread {

	final DownloadShowActivity activity;

	DownloadShowDataThread(DownloadShowActivity downloadShowActivity) {
		activity = downloadShowActivity;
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
				// Entries are read only when code is 0, info is present, total is above 0 and data
				// is present. isNull is true for a missing key or a JSON null, and any other
				// outcome leaves items untouched.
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
								VideoDetailItem videoDetailItem = new com.google.gson.Gson()
										.fromJson(itemStr, VideoDetailItem.class);
								activity.items.add(videoDetailItem);
							}
							// 按倒序编号
							for (int i = 0; i < activity.items.size(); i++) {
								// Numbers count down over the whole list: with three items the
								// show numbers are 3, 2, 1.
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
			// Sent from finally, so the handler runs even after an empty reply or an exception.
			activity.handler.sendEmptyMessage(0);
		}
	}

}
