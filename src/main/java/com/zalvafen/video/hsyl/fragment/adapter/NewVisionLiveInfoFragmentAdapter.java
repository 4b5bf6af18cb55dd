/*
 * Pages through groups of recommendations, with one NewVisionLiveFragment per inner list. getItem
 * creates a new fragment for each call, stores the page index as the "num" argument, and passes
 * the group, both listeners and the context through setData. Non-empty groups are first sorted
 * with StartTimeComparator. The sort works on the list held in dataLists, so that page's list
 * keeps the sorted order afterwards.
 */
package com.zalvafen.video.hsyl.fragment.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.callback.IntListener;
import com.zalvafen.video.hsyl.fragment.NewVisionLiveFragment;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.ArrayList;
import java.util.Collections;

public class NewVisionLiveInfoFragmentAdapter extends FragmentStatePagerAdapter {

	private final String tag = NewVisionLiveInfoFragmentAdapter.class.getSimpleName();

	private ArrayList<ArrayList<RecommendData>> dataLists;

	private IntListener itemListener;

	private BundleListener actionListener;

	private Context context;

	/**
	 * Sorts in place and returns the same list object. If the comparator throws, the message is
	 * logged and the list is still returned.
	 */
	private ArrayList<RecommendData> sortRecommendList(ArrayList<RecommendData> recommendList) {
		ArrayList<RecommendData> localList = recommendList;
		try {
			Collections.sort(localList, new StartTimeComparator(this));
		} catch (Exception e) {
			Logger.error(tag, "collection sort exception:" + e.getMessage());
		}
		return localList;
	}

	public NewVisionLiveInfoFragmentAdapter(FragmentManager fm, ArrayList<ArrayList<RecommendData>> dataLists,
			BundleListener actionListener, IntListener itemListener, Context context) {
		super(fm);
		this.itemListener = itemListener;
		this.dataLists = dataLists;
		this.actionListener = actionListener;
		this.context = context;
	}

	@Override
	public int getCount() {
		return dataLists.size();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new NewVisionLiveFragment();
		Bundle args = new Bundle();
		args.putInt("num", position);
		fragment.setArguments(args);
		// Null or empty groups skip sorting and go to setData unchanged.
		ArrayList<RecommendData> currentDataLists = dataLists.get(position);
		((NewVisionLiveFragment) fragment).setData(
				currentDataLists != null && currentDataLists.size() > 0 ? sortRecommendList(currentDataLists)
						: currentDataLists, actionListener, itemListener, context);
		return fragment;
	}
}
