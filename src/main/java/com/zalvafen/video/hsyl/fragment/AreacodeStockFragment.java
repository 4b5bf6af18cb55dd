/*
 * Shows a recommendation area's items in a grid through RecommendStockAdapter, labelled with the
 * area's label name, and opens an item through RecommendViewUtil when it is tapped. initGrid
 * copies the area data into recommendList before binding the adapter, so tap positions look up the
 * same entries the grid shows. Failures in initGrid and initTab are logged instead of thrown.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.RecommendStockAdapter;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class AreacodeStockFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	
	protected static String TAG = AreacodeStockFragment.class.getSimpleName();

	// data
	private RecommendArea recommendArea;

	// callback
	private BundleListener callback;
	
	private String subtitle = "";	
	
	private List<RecommendData> recommendList = new ArrayList<RecommendData>();

	/**
	 * getLabel().getName() throws when the area has no label. The catch logs it and the grid is
	 * left with no adapter or click listener, and initTab then hides the tab.
	 */
	private void initGrid(View rootView) {
		try {
		List<RecommendData>rdata = recommendArea.getData();
		// A null or empty data list adds nothing.
		if (rdata != null && rdata.size() >0){
			recommendList.addAll(rdata);
		}

		MyGridView gridView = (MyGridView) rootView.findViewById(R.id.freegridview);
		RecommendStockAdapter adapter = new RecommendStockAdapter(getActivity(),
				recommendArea.getData(),recommendArea.getLabel().getName());
		adapter.setImageOptions(getImageOptions());// image option
		adapter.setImageLoader(getImageLoader());// image loader
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		}catch (Exception e) {
			Logger.error(TAG, "initView exception: " + e.getMessage());
		}
	}
	
	private void initTab(View rootView) {
		
		View tab = rootView.findViewById(R.id.free_tab);
		try {
			if (recommendArea.getLabel() == null) {
				tab.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Logger.error(TAG, "title Show: " + e.getMessage());
		}
	}

	public void setData(RecommendArea recommendArea,
			BundleListener callback) {
		this.recommendArea = recommendArea;
		this.callback = callback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tv__freelive,container, false);
        // With no area set, initGrid and initTab each hit a NullPointerException, which each one
        // logs.
        initGrid(rootView);
		RecommendViewUtil.setAreaTitle(rootView, recommendArea, callback);
		initTab(rootView);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

		// index is the grid position; it lines up with recommendList because both the adapter and
		// the list come from the same data list in the same order.
		Bundle bundle = AppUtils.toBundle(recommendList.get(index));
		
		RecommendViewUtil.dealWithClickType(getActivity(), bundle);
		
	}

}
