package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.callback.SimpleListener;

/**
 * Area code 74, the advert block: the area's first item as a full-width picture; a tap opens it.
 */
public class AreacodeASFragment extends BaseFragment {

	protected static String TAG = AreacodeASFragment.class.getSimpleName();

	RecommendArea area;
	private BundleListener listener;
	private SimpleListener statsCallback;

	public void setData(RecommendArea area, BundleListener listener, SimpleListener statsCallback) {
		this.area = area;
		this.listener = listener;
		this.statsCallback = statsCallback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = newVertical(getActivity());
		if (area == null || area.getData() == null || area.getData().isEmpty()) {
			return root;
		}
		root.addView(newBanner(inflater, area.getData().get(0), new AreacodeASPlayClickListener(this)));
		return root;
	}
}
