/*
 * Reports a tap on an email option row to the adapter's handler as a message whose what is 1.
 */
package com.zalvafen.video.hsyl.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class EmailOptionClickListener implements View.OnClickListener {
	private final int position;
	final EmailOptionsAdapter adapter;

	EmailOptionClickListener(EmailOptionsAdapter eAdapter, int emailButton) {
		adapter = eAdapter;
		position = emailButton;
	}

	public void onClick(View v) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		// Sends the option's text, not its index, under the key "selIndex", read from the list at
		// click time rather than bind time.
		bundle.putString("selIndex", adapter.items.get(position));
		msg.setData(bundle);
		msg.what = 1;
		adapter.handler.sendMessage(msg);
	}
};
