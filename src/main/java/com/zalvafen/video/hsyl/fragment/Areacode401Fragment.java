package com.zalvafen.video.hsyl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.RecommendFocusAdapter;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.view.MyListView;

/**
 * Area code 40, the focus list: the area's items numbered from 1, the first one set apart on
 * top, under the area's title. Clicks are reported under event 10040.
 */
public class Areacode401Fragment extends BaseFragment {

	protected static String TAG = Areacode401Fragment.class.getSimpleName();

	private RecommendArea area;
	private BundleListener listener;

	public void setData(RecommendArea area, BundleListener listener) {
		this.area = area;
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_newclient, container, false);
		if (!bindAreaTitle(rootView, R.id.tab_newclient, area, listener)) {
			return rootView;
		}
		MyListView listView = (MyListView) rootView.findViewById(R.id.listview_client);
		RecommendFocusAdapter adapter = new RecommendFocusAdapter(getActivity(), area.getData(), true, 10040,
				area.getAreaName(), true);
		adapter.setImageLoader(getImageLoader());
		adapter.setImageOptions(getImageOptions());
		listView.setAdapter(adapter);
		listView.setCacheColorHint(Color.TRANSPARENT);
		return rootView;
	}
}
