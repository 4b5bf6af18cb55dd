package com.zalvafen.video.hsyl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.zalvafen.video.hsyl.db.MessageDao;

import java.util.Map;

/**
 * The user centre's message entry: its text with the number of unread messages, and the list of
 * message types, each with its unread count, whose tap opens MessageListActivity for that type.
 */
class MessageTypeListener implements DialogInterface.OnClickListener {

	/** Titles of the message types "0" to "4", as MessageListActivity names them. */
	static final String[] TYPE_TITLES = { "订阅消息", "系统公告", "直播提醒", "活动消息", "积分消息" };

	final Activity activity;

	MessageTypeListener(Activity activity) {
		this.activity = activity;
	}

	/** Shows the entry's text with the unread messages of all types. */
	static void showUnread(TextView entry) {
		int total = 0;
		for (Integer count : MessageDao.getUnreadMessageCounts(entry.getContext()).values()) {
			total += count;
		}
		entry.setText(entry.getContext().getString(R.string.user_center_message)
				+ (total > 0 ? entry.getContext().getString(R.string.message_unread_count, total) : ""));
	}

	/** The list of message types with their unread counts. */
	static void showTypes(Activity activity) {
		Map<String, Integer> counts = MessageDao.getUnreadMessageCounts(activity);
		String[] items = new String[TYPE_TITLES.length];
		for (int i = 0; i < items.length; i++) {
			Integer count = counts.get(String.valueOf(i));
			items[i] = TYPE_TITLES[i] + (count != null && count > 0 ? activity.getString(R.string.message_unread_count, count) : "");
		}
		new AlertDialog.Builder(activity).setTitle(R.string.user_center_message)
				.setItems(items, new MessageTypeListener(activity)).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, MessageListActivity.class);
		intent.putExtra("message", String.valueOf(which));
		activity.startActivity(intent);
	}
}
