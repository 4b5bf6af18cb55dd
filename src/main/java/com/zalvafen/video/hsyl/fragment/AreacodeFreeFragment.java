package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.RecommendAdapter;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyGridView;

/**
 * Area code 71 with a picture aspect: the free programmes as cards of three per line under the
 * area's title; a card opens its item.
 */
public class AreacodeFreeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	protected static String TAG = AreacodeFreeFragment.class.getSimpleName();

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
		RecommendAdapter adapter = new RecommendAdapter(getActivity(), area.getData(),
				area.getLabel() != null ? area.getLabel().getName() : area.getAreaName());
		adapter.setImageLoader(getImageLoader());
		adapter.setImageOptions(getImageOptions());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RecommendData item = area.getData().get(position);
		AppUtils.trackEvent(10071, area.getAreaName(), item.getTitle());
		listener.onDataReceived(AppUtils.toBundle(item));
	}
}
