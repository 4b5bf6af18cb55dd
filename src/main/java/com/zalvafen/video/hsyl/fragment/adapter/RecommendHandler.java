/*
 * Handler tied to the adapter; its switch has only a default case, so every delivered message is
 * ignored.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.os.Handler;
import android.os.Message;

class RecommendHandler extends Handler {

	final RecommendListAdapter adapter;

	RecommendHandler(RecommendListAdapter adapter1) {
		adapter = adapter1;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}
	}

}
