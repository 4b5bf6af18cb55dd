/*
 * Opens the recommendation item tapped in a recommend area's list: AppUtils.toBundle converts the
 * item's data at the tapped index into a Bundle, which goes with the pager adapter's context to
 * RecommendViewUtil.dealWithClickType.
 */
package com.zalvafen.video.hsyl.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.fragment.RecommendViewUtil;
import com.zalvafen.video.hsyl.log.AppUtils;

class RecommendItemClickListener2 implements AdapterView.OnItemClickListener {

	final PagerTabAdapter adapter;
    private final RecommendArea area;

    RecommendItemClickListener2(PagerTabAdapter adapter, RecommendArea area) {
		this.adapter = adapter;
        this.area = area;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
		RecommendViewUtil.dealWithClickType(adapter.context, AppUtils.toBundle(area.getData().get(index)));
	}
}
