/*
 * Copies a message row's check box state into the isSelected flag of the message at the bound
 * position. The message is looked up again in the adapter's list on each change.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.zalvafen.video.hsyl.beans.MessageBean;

class MessageCheckedListener implements OnCheckedChangeListener {
	private final int position;
	final MessageListAdapter adapter;

	MessageCheckedListener(MessageListAdapter listener, int position) {
		adapter=listener;
		this.position = position;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MessageBean msgBean = adapter.messages.get(position);
		msgBean.isSelected = isChecked;
	}
}
