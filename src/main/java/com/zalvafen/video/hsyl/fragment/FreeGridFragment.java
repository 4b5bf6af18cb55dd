package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.BaseListAdapter;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.view.MyGridView;

/**
 * An area's items in the grid of the free-live layout under the area's title (Areacode189Fragment,
 * AreacodeFreeFragment); a card opens its item, reported under the subclass's event code.
 */
abstract class FreeGridFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	RecommendArea area;
	private BundleListener listener;

	public void setData(RecommendArea area, BundleListener listener) {
		this.area = area;
		this.listener = listener;
	}

	/** The grid's adapter over the area's items. */
	abstract BaseListAdapter newAdapter();

	/** Event code a card's click is reported under. */
	abstract int clickEvent();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tv__freelive, container, false);
		if (!bindAreaTitle(rootView, R.id.free_tab, area, listener)) {
			return rootView;
		}
		MyGridView gridView = (MyGridView) rootView.findViewById(R.id.freegridview);
		BaseListAdapter adapter = newAdapter();
		adapter.setImageLoader(getImageLoader());
		adapter.setImageOptions(getImageOptions());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RecommendData item = area.getData().get(position);
		AppUtils.trackEvent(clickEvent(), area.getAreaName(), item.getTitle());
		listener.onDataReceived(AppUtils.toBundle(item));
	}
}
