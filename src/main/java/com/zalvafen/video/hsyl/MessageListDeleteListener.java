/*
 * Clears every message of the activity's current type from the list and the database, then leaves
 * edit mode. Before clearing, it walks the leading run of type-2 messages and cancels the live
 * reminder of each one whose live state is 2.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.db.MessageDao;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.push.NotifyMessageHandler;
import com.zalvafen.video.hsyl.view.ButtonEventListener;

class MessageListDeleteListener implements ButtonEventListener {
	final MessageListActivity activity;

	MessageListDeleteListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void btnRightClickListener(View view) {

	}

	@Override
	public void btnLeftClickListener(View view) {
		int i = 0;
		int status;

		// Cancel pending live reminders of the leading type-2 messages
		while (i < activity.messages.size() && activity.messages.get(i).getType() == 2) {
			status = AppUtils.getLiveState(activity.messages.get(i).startTime,
			        activity.messages.get(i).endTime);
			if (2 == status) {
				NotifyMessageHandler msgHandler = new NotifyMessageHandler(
				        activity.context);
				msgHandler.cancelLiveReminder(activity.messages.get(i), true);
			}
			i++;
		}

		// The list is cleared before updateEmptyView and notifyDataSetChanged, so both see an
		// empty list.
		activity.messages.clear();

		activity.favoriteDeleteBar.setVisibility(View.GONE);
		activity.clearButton
		        .setBackgroundResource(R.drawable.icon_dl_delete_selected);
		activity.updateEmptyView();
		// Rows are deleted by activity.messageType, not one by one, so this matches what was just
		// cleared from memory.
		MessageDao.deleteMessagesByType(activity, activity.messageType);// 删除消息记录
		activity.editMode = false;
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void btnNeutralClickListener(View view) {

	}

	@Override
	public void btnCloseClickListener(View view) {

	}
}
