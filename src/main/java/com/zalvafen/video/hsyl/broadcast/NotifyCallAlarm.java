package com.zalvafen.video.hsyl.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalvafen.video.hsyl.NotificationActivity;
import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.MessageBean;
import com.zalvafen.video.hsyl.log.Logger;

/**
 * Receives the live-reminder alarms that NotifyMessageHandler sets (action "NotifyHandlerProvider",
 * the booked live as "obj") and shows the reminder in the status bar; tapping it opens the booked
 * channel.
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
		// Opened as a message of the status bar is (NotificationActivity), so a tap on the reminder
		// starts the booked channel.
		Notification notification = new Notification(R.drawable.icon, messageBean.getDescription(),
				System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		Intent open = new Intent(context, NotificationActivity.class);
		open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		open.putExtra("loginform", "NotifyHandlerProvider");
		open.putExtra("obj", messageBean);
		PendingIntent appIntent = PendingIntent.getActivity(context, (int) messageBean.getId(), open,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, title, messageBean.getDescription(), appIntent);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(
				"NotifyHandlerProvider", (int) messageBean.getId(), notification);
	}
}
