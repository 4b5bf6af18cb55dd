package com.zalvafen.video.hsyl;

import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;

/**
 * Message 0 scrolls the hot view back to the top and redraws it; every other code is ignored.
 */
class InteractiveHandler extends Handler {

	final InteractiveActivity activity;

	InteractiveHandler(InteractiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			return;
		case 0:
			((ScrollView) activity.hotView.findViewById(R.id.interactive_sv))
					.scrollTo(0, 0);
			activity.hotView.invalidate();
		}
	}
}
