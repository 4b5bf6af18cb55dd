package com.zalvafen.video.hsyl;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LiveInteractHandler extends Handler {

	final LiveInteractActivity activity;

	LiveInteractHandler(LiveInteractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// 102 shows the menu group and 103 hides it.
		case 102:
			activity.rg_live_menu.setVisibility(View.VISIBLE);
			break;
		case 103:
			activity.rg_live_menu.setVisibility(View.GONE);
			break;
		}
	}
}
