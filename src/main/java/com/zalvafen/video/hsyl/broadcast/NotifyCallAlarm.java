package com.zalvafen.video.hsyl.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.push.NotifyMessageHandler;

/**
 * Receives the live-reminder alarms that NotifyMessageHandler sets (action "NotifyHandlerProvider",
 * the booked live as "obj") and shows the reminder in the status bar; tapping it opens the app.
 */
public class NotifyCallAlarm extends BroadcastReceiver {

	private static final String TAG = NotifyCallAlarm.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!"NotifyHandlerProvider".equals(intent.getAction())) {
			return;
		}
		MessageBean messageBean = intent.getParcelableExtra("obj");
		if (messageBean == null) {
			return;
		}
		Logger.debug(TAG, "live reminder from " + intent.getStringExtra("loginform") + ": "
				+ messageBean.getTitle());
		String title = TextUtils.isEmpty(messageBean.getTitle()) ? messageBean.getLive_title()
				: messageBean.getTitle();
		// showSmsNotification reads "[title]text"
		new NotifyMessageHandler(context).showSmsNotification("[" + title + "]"
				+ messageBean.getDescription());
	}
}
