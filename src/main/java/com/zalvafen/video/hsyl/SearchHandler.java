/*
 * Dispatches SearchActivity work by message code. Code 0 calls loadCategories and 1 calls
 * initCategories. Code 2 puts a recognized voice phrase into the search box and clicks the voice
 * button. Other codes are ignored.
 */
package com.zalvafen.video.hsyl;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class SearchHandler extends Handler {
	final SearchActivity activity;

	SearchHandler(SearchActivity a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.loadCategories();
			break;
		case 1:
			activity.initCategories();
			break;
		// 语音搜索，语音文本
		case 2:
			String records = (String) msg.obj;
			// A null or empty phrase leaves the box untouched and triggers no click.
			if (!TextUtils.isEmpty(records)) {
				activity.searchInput.setText(records);
				activity.searchInput.setSelection(records.length());
				// The box now holds the phrase (voiceActive): the voice button searches it.
				activity.voiceButton.performClick();
			}
			break;
		default:
			break;
		}
	}
}
