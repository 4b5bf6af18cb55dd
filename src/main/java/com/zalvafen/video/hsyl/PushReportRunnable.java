/*
 * Reports a received push message for the NotificationActivity. It logs the push id and calls
 * logForPush on an ApiRequestBuilder, then logs the returned JSON. An ApiException is logged with
 * its message, and nothing is passed back to the caller.
 */
package com.zalvafen.video.hsyl;

import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

/**
 * 推送消息上报任务.
 */
class PushReportRunnable implements Runnable {

	final NotificationActivity activity;

	PushReportRunnable(NotificationActivity notificationActivity) {

		this.activity = notificationActivity;
	}

	@Override
	public void run() {
		try {
		    Logger.info(activity.tag, "msg.getPushID()="
					+ activity.pushMessage.getPushId());
			String json = new ApiRequestBuilder(activity.context).logForPush(
					activity.context, activity.pushMessage.getPushId());
			Logger.info(activity.tag, "pushReport--json=" + json);
			return;
		} catch (ApiException e) {
			Logger.error(activity.tag, "pushReport erroe="
					+ e.getMessage());
			return;
		}
	}
}
