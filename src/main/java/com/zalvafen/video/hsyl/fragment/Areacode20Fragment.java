package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Area code 20: the area's items as a grid of tiles, three per line.
 */
public class Areacode20Fragment extends BaseFragment {

	protected static String TAG = Areacode20Fragment.class.getSimpleName();

	private RecommendArea area;
	private BundleListener listener;

	public void setData(RecommendArea area, BundleListener listener) {
		this.area = area;
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = newVertical(getActivity());
		if (area == null || area.getData() == null) {
			return root;
		}
		root.addView(inflateAreaTitle(inflater, area, listener));
		ContextTagClickListener click = new ContextTagClickListener(10020, area.getAreaName(), getActivity());
		List<View> tiles = new ArrayList<View>();
		for (RecommendData item : area.getData()) {
			tiles.add(newTile(inflater, item, click));
		}
		addGrid(root, tiles, 3);
		return root;
	}
}
