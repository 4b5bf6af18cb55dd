/*
 * Reports a clicked push message from a background thread. It calls ApiRequestBuilder.logForPush
 * with the message's push id and the owning adapter's context, then logs the returned JSON. If an
 * ApiException is thrown, only its message is logged.
 */
package com.zalvafen.video.hsyl.adapter;

import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

class PushReportTask implements Runnable {

	private final MessageBean msg;
	final MessageClickListener clickListener;

	PushReportTask(MessageClickListener listener, MessageBean msg) {
		clickListener=listener;
		this.msg = msg;
	}

	public void run() {
		String pushJson = null;
		try {
			Logger.debug(MessageListAdapter.TAG, "msg.getPushID()="+
					msg.getPushId());
			pushJson = new ApiRequestBuilder(
					clickListener.adapter.context)
					.logForPush(clickListener.adapter.context, msg.getPushId());
			Logger.debug(MessageListAdapter.TAG, "pushReport--json="
					+ pushJson);
		} catch (ApiException e) {
			Logger.error(MessageListAdapter.TAG, "pushReport erroe="
					+ e.getMessage());
		}
	}
}
