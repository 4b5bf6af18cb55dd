/*
 * Receives the finish callback of LoadHeadImageTask's advertise area and takes no action on it.
 */
package com.zalvafen.video.hsyl;

import com.zalvafen.video.hsyl.callback.SimpleListener;

/**
 * 广告区的结束回调，不做处理.
 */
class HomeAdvertiseDismissCallback implements SimpleListener {
	final LoadHeadImageTask parent;

	HomeAdvertiseDismissCallback(LoadHeadImageTask parent ) {
		this.parent = parent;
	}

	@Override
	public void onFinish() {
		// do nothing
	}

}
