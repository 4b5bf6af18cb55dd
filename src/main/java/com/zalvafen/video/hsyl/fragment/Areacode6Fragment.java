package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;

/**
 * Area code 6, the single table: the area's items one per row.
 */
public class Areacode6Fragment extends BaseFragment {

	protected static String TAG = Areacode6Fragment.class.getSimpleName();

	RecommendArea data;
	BundleListener callback;

	public void setData(RecommendArea area, BundleListener listener) {
		this.data = area;
		this.callback = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = newVertical(getActivity());
		if (data == null || data.getData() == null) {
			return root;
		}
		root.addView(inflateAreaTitle(inflater, data, callback));
		Areacode6ClickListener click = new Areacode6ClickListener(this);
		for (RecommendData item : data.getData()) {
			root.addView(newRow(inflater, item, click, 0));
		}
		return root;
	}
}
