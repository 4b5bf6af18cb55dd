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
 * Area code 4, the content block: the area's items as a grid of tiles, two per line.
 */
public class Areacode4Fragment extends BaseFragment {

	protected static String TAG = Areacode4Fragment.class.getSimpleName();

	RecommendArea areaData;
	BundleListener itemClickListener;

	public void setData(RecommendArea area, BundleListener listener) {
		this.areaData = area;
		this.itemClickListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = newVertical(getActivity());
		if (areaData == null || areaData.getData() == null) {
			return root;
		}
		root.addView(inflateAreaTitle(inflater, areaData, itemClickListener));
		Areacode4ItemClickListener click = new Areacode4ItemClickListener(this);
		List<View> tiles = new ArrayList<View>();
		for (RecommendData item : areaData.getData()) {
			tiles.add(newTile(inflater, item, click));
		}
		addGrid(root, tiles, 2);
		return root;
	}
}
