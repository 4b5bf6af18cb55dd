package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalvafen.video.hsyl.adapter.LivePagerTabAdapter;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation;
import com.zalvafen.video.hsyl.beans.TabListEntity;

/**
 * The live home tabs: the navigation at the OMS path of the "path" argument is loaded, then its
 * tabs (channel list, satellite TV, sports, variety, ...) show in a tab strip over a pager whose
 * pages load their content (LivePagerTabAdapter). A failed load offers a retry.
 */
public class LiveSwitchTabFragment extends Fragment {

	protected static String TAG = LiveSwitchTabFragment.class.getSimpleName();

	ViewPager viewPager;
	private Handler handler = new SwitchTabHandler2(this);

	private SwitchTabViews views;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);

		views = new SwitchTabViews(inflater, root, new Runnable() {
			@Override
			public void run() {
				loadTabs();
			}
		});
		viewPager = views.viewPager;

		loadTabs();
		return root;
	}

	private void loadTabs() {
		views.showLoading();
		String path = getArguments() != null ? getArguments().getString("path") : null;
		new LoadSwitchTabTask2(this).execute(path, getActivity());
	}

	void onTabsLoaded(TabListEntity<NewLiveInteractNavigation> result) {
		if (getActivity() == null) {
			return;
		}
		if (result == null || result.getData() == null) {
			onLoadFailed(result);
			return;
		}
		NewLiveInteractNavigation nav = result.getData();
		int selected = views.showContent();
		views.showPages(new LivePagerTabAdapter(SwitchTabViews.pageTabs(nav), getActivity()), selected, handler);
	}

	void onLoadFailed(BaseEntity<?> result) {
		if (getActivity() == null) {
			return;
		}
		views.showLoadFailed(result);
	}
}
