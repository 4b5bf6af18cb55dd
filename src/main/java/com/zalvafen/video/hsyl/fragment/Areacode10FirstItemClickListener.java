/*
 * Click handler that reads the owning Areacode10Fragment's areaName and listener at click time;
 * when the first list item exists it reports event 10041 with the area name and the item's title,
 * then forwards the item as a Bundle.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.log.AppUtils;

import java.util.List;

class Areacode10FirstItemClickListener implements View.OnClickListener {

	private final List dataList;
	final Areacode10Fragment fragment;

	Areacode10FirstItemClickListener(Areacode10Fragment areacode10Fragment, List datas) {
		this.fragment = areacode10Fragment;
		this.dataList = datas;
	}

	@Override
	public void onClick(View v) {
		if(dataList != null && dataList.get(0) != null) {
            AppUtils.trackEvent(10041, fragment.areaName, ((RecommendData) dataList.get(0)).getTitle());
            fragment.listener.onDataReceived(AppUtils.toBundle((RecommendData) dataList.get(0)));
        }
	}
}
