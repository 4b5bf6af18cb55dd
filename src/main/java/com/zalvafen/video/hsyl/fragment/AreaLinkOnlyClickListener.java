/*
 * Click handler that reports event 10512 with the area code, label name and link name, then
 * forwards the area's link, converted by AppUtils.toBundle, to the BundleListener.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;

class AreaLinkOnlyClickListener implements View.OnClickListener {
	private final RecommendArea area;
	private final BundleListener listener;

	AreaLinkOnlyClickListener(RecommendArea area, BundleListener listener) {
		this.area = area;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Requires the area, its label and its link to be non-null when the view is clicked.
		AppUtils.trackAreaEvent(10512, area.getAreaCode(), area.getLabel().getName(), area.getLink().getName());
		listener.onDataReceived(AppUtils.toBundle(area.getLink()));
	}
}
