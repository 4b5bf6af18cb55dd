/*
 * Handles taps on the recommend grid by taking the item at the tapped position from the area's
 * first child data, the same list the grid adapter shows. It converts the item to a Bundle,
 * records a tracking event with the area name, live id and position, and passes the Bundle with
 * the binder's context to RecommendViewUtil.dealWithClickType.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.log.AppUtils;

final class RecommendItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Supplies the Context used to act on the tapped item.
	 */
	final RecommendAreaBinder binder;
	private final RecommendArea area;

	RecommendItemClickListener(final RecommendAreaBinder recommendAreaBinder, final RecommendArea recommendArea) {
		super();
		this.binder = recommendAreaBinder;
		this.area = recommendArea;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle data = AppUtils.toBundle(area.getChildren().get(0).getData().get(position));
		AppUtils.trackEvent(10033, "新直播-"+area.getAreaName(),area.getChildren().get(0).getData().get(position).getLiveId() + "|position:" + position);
		RecommendViewUtil.dealWithClickType(this.binder.context, data);
	}
}
