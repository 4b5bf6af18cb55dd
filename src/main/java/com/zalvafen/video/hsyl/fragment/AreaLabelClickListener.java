/*
 * Click handler that opens an area's label: when both the area and its label exist it reports
 * event 10511, passing the label name as both name arguments, and forwards the label as a Bundle
 * to the listener; otherwise the click does nothing.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;

/**
 * 点击打开标签
 */
class AreaLabelClickListener implements View.OnClickListener {

	private final RecommendArea area;
	private final BundleListener listener;

	AreaLabelClickListener(RecommendArea area, BundleListener listener) {
		this.area = area;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (area != null && area.getLabel() != null) {
			AppUtils.trackAreaEvent(10511, area.getAreaCode(), area.getLabel().getName(), area.getLabel().getName());
			listener.onDataReceived(AppUtils.toBundle(area.getLabel()));
		}
	}
}
