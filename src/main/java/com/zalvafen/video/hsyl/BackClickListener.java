package com.zalvafen.video.hsyl;

import android.view.View;

/**
 * 关闭按钮事件监听器.
 */
class BackClickListener implements View.OnClickListener {

	final OrderActivity activity;

	
	BackClickListener( OrderActivity  activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closing only finishes the activity.
		activity.finish();
	}
}
