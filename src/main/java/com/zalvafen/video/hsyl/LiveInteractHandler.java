package com.zalvafen.video.hsyl;

import android.os.Handler;
import android.os.Message;

class LiveInteractHandler extends Handler {

	final LiveInteractActivity activity;

	LiveInteractHandler(LiveInteractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// 102 shows the menu group (0 is VISIBLE) and 103 hides it (8 is GONE).
		case 102:
			activity.rg_live_menu.setVisibility(0);
			break;
		case 103:
			activity.rg_live_menu.setVisibility(8);
			break;
		}
	}
}
