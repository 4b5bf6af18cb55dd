/*
 * Lists a recommendation area's items in a MyListView through RecommendAdapter3, adds the area
 * title through RecommendViewUtil, and hides the tab when the area has no label. onCreateView
 * registers a broadcast receiver for the refreshUI action each time it runs, and onDestroy
 * unregisters it. onResume asks the adapter to redraw. A tapped row becomes a Bundle of click
 * type, click parameter and title, which RecommendViewUtil.dealWithClickType acts on.
 */
package com.zalvafen.video.hsyl.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.RecommendAdapter3;
import com.zalvafen.video.hsyl.beans.RecommendArea;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class AreacodeNewClientFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	
	protected static String TAG = AreacodeNewClientFragment.class.getSimpleName();

	// data
	private RecommendArea recommendArea;
	
	// callback
	private BundleListener callback;

	// recommend
	RecommendAdapter3 listAdapter;
	private List<RecommendData> recommendList = new ArrayList<RecommendData>();
	
	/**
	 * Any exception here is logged and swallowed, so view creation still returns the root view.
	 */
	private void setupView(View root) {
		try {
			MyListView lv = (MyListView) root.findViewById(R.id.listview_client);
			listAdapter = new RecommendAdapter3(getActivity(), recommendArea.getData());
			listAdapter.setImageOptions(getImageOptions());
			listAdapter.setImageLoader(getImageLoader());
			lv.setAdapter(listAdapter);
			lv.setCacheColorHint(Color.TRANSPARENT);
		} catch (Exception e) {
			Logger.error(TAG, "initView exception: " + e.getMessage());
		}
	}

	private void initTab(View root) {
		View tab = root.findViewById(R.id.tab_newclient);
		try {
			// The tab is hidden only when the area has no label.
			if (recommendArea.getLabel() == null) {
				tab.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Logger.error(TAG, "title Show: " + e.getMessage());
		}
	}
	
	public void registerRefreshReceiver(){
		IntentFilter filter = new IntentFilter() ; 
		filter.addAction("com.zalvafen.video.hsyl.refreshUI") ;
		getActivity().registerReceiver(refreshReceiver, filter);
	}
	
	public void setData(RecommendArea recommendArea, BundleListener callback) {
		this.recommendArea = recommendArea;
		this.callback = callback;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Runs before the null check, so the receiver is registered even when no area was set.
		registerRefreshReceiver();
		View rootView = inflater.inflate(R.layout.fragment_newclient,
				container, false);
		if (recommendArea != null) {
			setupView(rootView);
			RecommendViewUtil.setAreaTitle(rootView, recommendArea, callback);
			initTab(rootView);
		}
		return rootView;
	}
	
	/**
	 * Field initializers run at construction, so the receiver already exists when onCreateView
	 * registers it, even though it is declared lower in the file.
	 */
	private BroadcastReceiver refreshReceiver = new NewClientDownloadReceiver(this);
	@Override
	public void onDestroy() {
		try {
			Logger.debug(TAG, "onDestroy ===> unregisterReceiver");
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered, and the try block catches it; setting the field to null makes any later
			// call skip the unregister.
			if (refreshReceiver != null) {
				getActivity().unregisterReceiver(refreshReceiver);
			}
			refreshReceiver = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

		Bundle bundle = new Bundle();
		// index is the row position and must fall within the area's data list.
		bundle.putInt("clickType", recommendArea.getData().get(index).getClickType());
		bundle.putString("clickParam", recommendArea.getData().get(index).getClickParam());
		bundle.putString("name", recommendArea.getData().get(index).getTitle());
		RecommendViewUtil.dealWithClickType(getActivity(), bundle);
		
	}
	
	@Override
	public void onResume() {
		// listAdapter stays null when no area was set or when setupView failed before creating it.
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}
}
