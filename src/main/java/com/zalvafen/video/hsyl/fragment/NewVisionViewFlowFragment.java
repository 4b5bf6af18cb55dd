package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.fragment.adapter.NewVisionFlowAdapter;

import java.util.ArrayList;

/**
 * Area code 46: the area's items as an endless picture flow that can be swiped either way; a
 * picture opens its item.
 */
public class NewVisionViewFlowFragment extends BaseFragment {

	protected static String TAG = NewVisionViewFlowFragment.class.getSimpleName();

	private RecommendArea area;
	private BundleListener listener;

	public void setData(RecommendArea area, BundleListener listener) {
		this.area = area;
		this.listener = listener;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = newVertical(getActivity());
		if (area == null || area.getData() == null || area.getData().isEmpty()) {
			return root;
		}
		root.addView(inflateAreaTitle(inflater, area, listener));
		NewVisionFlowAdapter adapter = new NewVisionFlowAdapter(getActivity(),
				new ArrayList<RecommendData>(area.getData()));
		adapter.setClickListener(listener);
		adapter.setImageLoader(getImageLoader());
		adapter.setImageOptions(getImageOptions());
		Gallery flow = new Gallery(getActivity());
		flow.setSpacing(dp(4));
		flow.setAdapter(adapter);
		// The adapter repeats the items without end; starting in the middle, on a multiple of
		// the item count, shows the first item with room to swipe both ways.
		int middle = Integer.MAX_VALUE / 2;
		flow.setSelection(middle - middle % area.getData().size());
		root.addView(flow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return root;
	}
}
