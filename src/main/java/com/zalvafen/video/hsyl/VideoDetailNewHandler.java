/*
 * Handler that moves the activity's view pager to the page index in arg1 of message 1; other
 * messages are ignored.
 */
package com.zalvafen.video.hsyl;

import android.os.Handler;
import android.os.Message;

class VideoDetailNewHandler extends Handler {
	VideoDetailNewActivity activity;

	VideoDetailNewHandler(VideoDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.viewPager.setCurrentItem(msg.arg1);
			break;
		
		default:
			break;
		}
	}
}
