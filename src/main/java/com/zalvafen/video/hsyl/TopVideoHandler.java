/*
 * Forwards messages whose what is 101 to TopVideoActivity.updateFromBundle, casting obj to a
 * Bundle; other messages are ignored.
 */
package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class TopVideoHandler extends Handler {
	final TopVideoActivity activity;

	TopVideoHandler(TopVideoActivity a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 101:
			activity.updateFromBundle((Bundle) msg.obj);
			break;
		default:
			break;
		}
	}

}
