package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.callback.SimpleListener;

/**
 * Area code 59: the area's items as rows with picture, title and description.
 */
public class Areacode40Fragment extends BaseFragment {

	protected static String TAG = Areacode40Fragment.class.getSimpleName();

	private RecommendArea area;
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
		if (area == null || area.getData() == null) {
			return root;
		}
		root.addView(inflateAreaTitle(inflater, area, listener));
		ContextTagClickListener click = new ContextTagClickListener(10059, area.getAreaName(), getActivity());
		for (RecommendData item : area.getData()) {
			root.addView(newRow(inflater, item, click, 0));
		}
		return root;
	}
}
