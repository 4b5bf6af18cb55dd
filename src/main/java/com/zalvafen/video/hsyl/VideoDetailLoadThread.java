/*
 * Worker thread that fetches one program's detail for contentId, passing the intent's recommendid
 * extra and a fixed list of field names. It parses the reply with Gson into VideoDetailBean. On
 * success it writes detailItem, pageLabel, contentId and layoutType from this thread before
 * posting message 1. Failures post message 2, with a KEY_MSG bundle when there is text to show.
 * Each path posts one message, except a success whose dialog is already gone, which posts none.
 */
package com.zalvafen.video.hsyl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.zalvafen.video.hsyl.beans.VideoDetailBean;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.LoadingDialog;

import org.json.JSONObject;

/**
 * 从服务器上获取json格式的内容介绍，并解析。
 */
class VideoDetailLoadThread extends Thread {
		
		private final String contentId;
		private final Intent intent;
		private final int clickParam;

		VideoDetailActivity activity;
		
		VideoDetailLoadThread(VideoDetailActivity activity, String contentId, Intent intent, int clickParam) {
			this.activity=activity;
			this.contentId = contentId;
			this.intent = intent;
			this.clickParam = clickParam;
		}

		public void run() {
			try {
				// The server is asked for only these fields, so anything the UI reads from
				// detailItem must be listed here.
				String strtmp[] = { "title", "description", "orgairdate",
						"cast", "director", "categoryName", "categoryId",
						"productId", "ptype", "ismulti", "nowseriescount",
						"seriescount", "releasyear", "length",
						"subcategoryName", "originalcountry", "host",
						"playCount", "himgM7", "imgM7", "himgM6", "imgnormal",
						"issueNo", "cpid", "cpname", "productName",
						"updatetime" };
				String content = null;
				ApiRequestBuilder api = new ApiRequestBuilder(activity);

				content = api.getProgramInfoWithRecommend(activity, contentId,
						strtmp, intent.getStringExtra("recommendid"));

				
				if (content != null && content.length() > 0) {
					// This JSONObject is only logged, but building it makes non-JSON content throw
					// here and end as a failure message.
					JSONObject json = new JSONObject(content);
					Logger.info(activity.tag, json.toString());
					VideoDetailBean video = new com.google.gson.Gson().fromJson(content,
							VideoDetailBean.class);

						if (video != null) {
							if (video.getCode() == 0 && video.getInfo() != null) {
								activity.detailItem = video.getInfo();
								activity.pageLabel = video.getInfo().getTitle();
								
								// A result counts only while the loading dialog shows. If Back
								// dismissed it, detailItem is still replaced but no message 1 is
								// sent.
								// One read: the UI thread may clear the field meanwhile.
								LoadingDialog dialog = activity.loadingDialog8;
								if (dialog != null && dialog.isShowing()) {
									// 只有在提示框显示的时候才关系contentId的变化，
									activity.contentId = contentId;
									// clickParam 6 with more than one series becomes layout 3;
									// otherwise the click parameter is used as the layout. For
									// example, 6 with seriescount 1 stays 6.
									if (clickParam == 6 && video.getInfo().getSeriescount() > 1) {
										activity.layoutType = 3;
									} else {
										activity.layoutType = clickParam;
									}
									activity.handler.sendEmptyMessage(1);
								}
								return;
							} else if (video.getMsg() != null
									&& video.getMsg().length() > 0) {
								Message msg = activity.handler.obtainMessage();
								Bundle bundle = new Bundle();
								bundle.putString("KEY_MSG", video.getMsg());
								bundle.putInt("KEY_CODE", video.getCode());
								msg.setData(bundle);
								msg.what = 2;
								activity.handler.sendMessage(msg);
								return;
							}
						}

				} 
			} catch (Exception e) {
				// Any exception, including a parse error or a missing intent, sends the exception
				// text without KEY_CODE, so the handler's toast shows code 0.
				e.printStackTrace();
				Message msg = activity.handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("KEY_MSG", e.toString());
				msg.setData(bundle);
				msg.what = 2;
				Logger.error(activity.tag, "getDetailData exception: " + e.toString());
				activity.handler.sendMessage(msg);
				return;
			}
			// Reached for empty content, a null bean, or a non-zero code with no message. The
			// empty message makes the handler show its default failure text.
			activity.handler.sendEmptyMessage(2);
		}

	}
