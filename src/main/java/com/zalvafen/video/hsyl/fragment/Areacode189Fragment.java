package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.video.hsyl.adapter.BaseListAdapter;
import com.zalvafen.video.hsyl.adapter.TvRecommendAdapter;

/**
 * Area code 70, the TV grid: the area's items as tall TV cards under the area's title; a card
 * opens its item.
 */
public class Areacode189Fragment extends FreeGridFragment {

	protected static String TAG = Areacode189Fragment.class.getSimpleName();

	@Override
	BaseListAdapter newAdapter() {
		return new TvRecommendAdapter(getActivity(), area.getData());
	}

	@Override
	int clickEvent() {
		return 10070;
	}
}
