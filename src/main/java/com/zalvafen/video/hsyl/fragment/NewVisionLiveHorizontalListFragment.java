package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;

/**
 * Area code 45: the area's live items as a horizontally scrolling row of tiles, three on screen
 * at a time; a tile opens its item.
 */
public class NewVisionLiveHorizontalListFragment extends BaseFragment {

	protected static String TAG = NewVisionLiveHorizontalListFragment.class.getSimpleName();

	private RecommendArea area;
	BundleListener bundleListener;

	public void setData(RecommendArea area, BundleListener listener) {
		this.area = area;
		this.bundleListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = newVertical(getActivity());
		if (area == null || area.getData() == null) {
			return root;
		}
		root.addView(inflateAreaTitle(inflater, area, bundleListener));
		HorizontalScrollView scrollView = new HorizontalScrollView(getActivity());
		scrollView.setHorizontalScrollBarEnabled(false);
		LinearLayout line = new LinearLayout(getActivity());
		line.setOrientation(LinearLayout.HORIZONTAL);
		int tileWidth = getPosterWidth() / 3 - dp(6);
		HorizontalListClickListener click = new HorizontalListClickListener(this);
		for (RecommendData item : area.getData()) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tileWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(dp(3), dp(3), dp(3), dp(3));
			line.addView(newTile(inflater, item, click), params);
		}
		scrollView.addView(line);
		root.addView(scrollView);
		return root;
	}
}
