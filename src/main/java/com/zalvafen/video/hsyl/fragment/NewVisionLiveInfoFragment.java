package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.BaseActivity;
import com.zalvafen.video.hsyl.beans.RecommendChildren;
import com.zalvafen.video.hsyl.beans.RecommendData;
import com.zalvafen.video.hsyl.callback.BundleListener;
import com.zalvafen.video.hsyl.fragment.adapter.NewVisionLiveInfoFragmentAdapter;
import com.zalvafen.video.hsyl.view.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Area code 47: the area's tabs (e.g. channels or days) over a pager with one live list per tab,
 * each a NewVisionLiveFragment sorted by start time.
 */
public class NewVisionLiveInfoFragment extends BaseFragment {

	protected static String TAG = NewVisionLiveInfoFragment.class.getSimpleName();

	/** Height of one live row, in dp; the pager is as high as its longest list. */
	private static final int ROW_HEIGHT = 56;

	private BaseActivity activity;
	private List<RecommendChildren> tabs;
	private BundleListener listener;

	public void setData(BaseActivity activity, List<RecommendChildren> tabs, BundleListener listener) {
		this.activity = activity;
		this.tabs = tabs;
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = newVertical(getActivity());
		if (tabs == null || tabs.isEmpty()) {
			return root;
		}
		ArrayList<ArrayList<RecommendData>> lists = new ArrayList<ArrayList<RecommendData>>();
		int longest = 0;
		for (RecommendChildren tab : tabs) {
			ArrayList<RecommendData> list = tab.getData() != null ? new ArrayList<RecommendData>(tab.getData())
					: new ArrayList<RecommendData>();
			lists.add(list);
			longest = Math.max(longest, list.size());
		}

		TabPageIndicator indicator = new TabPageIndicator(getActivity());
		root.addView(indicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		ViewPager viewPager = new ViewPager(getActivity());
		// The pages are fragments placed into the pager by its id, so each block needs its own,
		// one that no other view of the activity has (the guide bar numbers its tabs 0, 1, ...).
		int pagerId;
		do {
			pagerId = View.generateViewId();
		} while (activity.findViewById(pagerId) != null);
		viewPager.setId(pagerId);
		root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				dp(ROW_HEIGHT) * Math.max(longest, 1)));
		viewPager.setAdapter(new NewVisionLiveInfoFragmentAdapter(activity.getSupportFragmentManager(), lists,
				listener, null, activity) {
			@Override
			public CharSequence getPageTitle(int position) {
				return tabs.get(position).getName();
			}
		});
		indicator.setViewPager(viewPager);
		return root;
	}
}
