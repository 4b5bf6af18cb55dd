/*
 * Handles a tap on a message row. When the message has a push id, it reports the push on a new
 * background thread. For message types 0 and 2, it then builds a bundle from the message's click
 * and live fields and passes it to RecommendViewUtil.dealWithClickType. Other types only get the
 * report.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;

class MessageClickListener implements OnClickListener {
	private final MessageBean message;

	final MessageListAdapter adapter;

	MessageClickListener(MessageListAdapter listener, MessageBean message) {
		adapter=listener;
		this.message = message;
	}

	public void onClick(View v) {
		if (message != null && message.getPushId() != null) {
			// The report runs on its own thread so its network call does not block the UI thread
			// handling the click.
			Thread thread = new Thread(new PushReportTask(this,
					message));
			thread.start();
		}
		// The type is compared through its string form, so only a value whose text is exactly "0"
		// takes this branch.
		if (String.valueOf(message.getType()).equals(
				"0")) {
			Bundle bundle = new Bundle();
			// Type 0 forwards the message's own click type and click param and uses a fixed live
			// type of 2.
			bundle.putInt("clickType", message.getClickType());
			bundle.putString("clickParam", message.getClickParam());
			bundle.putString("contentId", message.getContentId());
			bundle.putString("productId", message.getProductId());
			bundle.putString("title", message.getTitle());
			bundle.putString("liveName", message.getLive_title());
			bundle.putInt("liveType", 2);
			bundle.putString("startTime", message.getStartTime());
			bundle.putString("endTime", message.getEndTime());
			RecommendViewUtil.dealWithClickType(adapter.context, bundle);
		} else if (String.valueOf(message.getType()).equals("2")){
			// For type 2 the live type comes from AppUtils.getLiveState over the start and end
			// times, while the click type is fixed at 0 and the param at "1".
			int type = AppUtils.getLiveState(message
					.getStartTime(), message.getEndTime());
			Bundle bundle = new Bundle();
			bundle.putInt("clickType", 0);
			bundle.putString("clickParam", "1");
			bundle.putString("contentId", message.getContentId());
			bundle.putString("productId", message.getProductId());
			bundle.putString("title", message.getTitle());
			bundle.putString("liveName", message.getLive_title());
			bundle.putString("startTime", message.getStartTime());
			bundle.putString("endTime", message.getEndTime());
			bundle.putInt("liveType", type);
			RecommendViewUtil.dealWithClickType(adapter.context, bundle);
		}
	}
}
