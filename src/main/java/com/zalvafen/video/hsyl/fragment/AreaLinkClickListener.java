package com.zalvafen.video.hsyl.fragment;

import android.view.View;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;

/**
 * 点击打开链接
 */
class AreaLinkClickListener implements View.OnClickListener {
	private final RecommendArea area;
	private final BundleListener listener;

	AreaLinkClickListener(RecommendArea area, BundleListener listener) {
		this.area = area;
		this.listener = listener;
	}

	/**
	 * Logging needs area, link and label; the link bundle is forwarded whenever there is a link. A
	 * missing label only skips event 10512.
	 */
	@Override
	public void onClick(View v) {
		if (area != null && area.getLink() != null && area.getLabel() != null) {
			AppUtils.trackAreaEvent(10512, area.getAreaCode(), area.getLabel().getName(), area.getLink().getName());
		}
		if (area != null && area.getLink() != null) {
			listener.onDataReceived(AppUtils.toBundle(area.getLink()));
		}
	}
}
