/*
 * Click handler that reports event 10513 with the area code, the area label's name and the first
 * list item's name, then converts that first item with AppUtils.toBundle and hands the bundle to
 * the BundleListener.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.List;

/**
 * 点击打开第一项内容
 */
class AreaFirstDataClickListener implements View.OnClickListener {

	private final RecommendArea area;
	private final BundleListener listener;
	/**
	 * Raw List read by position: the item at index 0 is cast to RecommendData, so it must be one.
	 */
	private final List dataList;

	AreaFirstDataClickListener(RecommendArea area, List datas, BundleListener listener) {
		this.area = area;
		this.dataList = datas;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (area != null && area.getLabel() != null && dataList != null && dataList.get(0) != null) {
			AppUtils.trackAreaEvent(10513, area.getAreaCode(), area.getLabel().getName(), ((RecommendData) dataList.get(0)).getName());
		}
		listener.onDataReceived(AppUtils.toBundle((RecommendData) dataList.get(0)));
	}
}
