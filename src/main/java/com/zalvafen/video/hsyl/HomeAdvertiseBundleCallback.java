/*
 * Forwards a Bundle from LoadHeadImageTask's advertise area to
 * RecommendViewUtil.dealWithClickType, using the task's activity context to open the matching
 * detail page.
 */
package com.zalvafen.video.hsyl;

import android.os.Bundle;

import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;

/**
 * 进入详情页的监听
 */
class HomeAdvertiseBundleCallback implements BundleListener {
	final LoadHeadImageTask parent;

	HomeAdvertiseBundleCallback(LoadHeadImageTask parent ) {
		this.parent = parent;
	}

	@Override
	public void onDataReceived(Bundle data) {
		RecommendViewUtil.dealWithClickType(parent.activity.context, data);
	}

}
