package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.TvRecommendAdapter;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyGridView;

/**
 * Area code 70, the TV grid: the area's items as tall TV cards under the area's title; a card
 * opens its item.
 */
public class Areacode189Fragment extends BaseFragment implements AdapterView.OnItemClickListener {

	protected static String TAG = Areacode189Fragment.class.getSimpleName();

	private RecommendArea area;
	private BundleListener listener;

	public void setData(RecommendArea area, BundleListener listener) {
		this.area = area;
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tv__freelive, container, false);
		if (!bindAreaTitle(rootView, R.id.free_tab, area, listener)) {
			return rootView;
		}
		MyGridView gridView = (MyGridView) rootView.findViewById(R.id.freegridview);
		TvRecommendAdapter adapter = new TvRecommendAdapter(getActivity(), area.getData());
		adapter.setImageLoader(getImageLoader());
		adapter.setImageOptions(getImageOptions());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RecommendData item = area.getData().get(position);
		AppUtils.trackEvent(10070, area.getAreaName(), item.getTitle());
		listener.onDataReceived(AppUtils.toBundle(item));
	}
}
