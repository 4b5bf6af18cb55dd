package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.video.hsyl.adapter.BaseListAdapter;
import com.zalvafen.video.hsyl.adapter.RecommendAdapter;

/**
 * Area code 71 with a picture aspect: the free programmes as cards of three per line under the
 * area's title; a card opens its item.
 */
public class AreacodeFreeFragment extends FreeGridFragment {

	protected static String TAG = AreacodeFreeFragment.class.getSimpleName();

	@Override
	BaseListAdapter newAdapter() {
		return new RecommendAdapter(getActivity(), area.getData(),
				area.getLabel() != null ? area.getLabel().getName() : area.getAreaName());
	}

	@Override
	int clickEvent() {
		return 10071;
	}
}
