package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.adapter.LivePagerTabAdapter;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation.LiveInteractNewTab;
import com.zalvafen.video.hsyl.beans.TabListEntity;
import com.zalvafen.video.hsyl.view.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The live home tabs: the navigation at the OMS path of the "path" argument is loaded, then its
 * tabs (channel list, satellite TV, sports, variety, ...) show in a tab strip over a pager whose
 * pages load their content (LivePagerTabAdapter). A failed load offers a retry.
 */
public class LiveSwitchTabFragment extends Fragment {

	protected static String TAG = LiveSwitchTabFragment.class.getSimpleName();

	ViewPager viewPager;
	private Handler handler = new SwitchTabHandler2(this);

	private View contentView;
	private View loadingView;
	private View errorView;
	private TextView errorText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);

		loadingView = inflater.inflate(R.layout.live_interact_tab_loading, null);
		root.addView(loadingView);
		errorView = inflater.inflate(R.layout.live_interact_tab_refresh, null);
		errorText = (TextView) errorView.findViewById(R.id.ErrInfo);
		errorView.findViewById(R.id.refresh_bt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadTabs();
			}
		});
		errorView.setVisibility(View.GONE);
		root.addView(errorView);

		contentView = inflater.inflate(R.layout.live_interact_content_fragment, null);
		contentView.setVisibility(View.GONE);
		root.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		viewPager = (ViewPager) contentView.findViewById(R.id.live_interact_tab_viewPager);

		loadTabs();
		return root;
	}

	private void loadTabs() {
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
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
		loadingView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
		int selected = viewPager.getAdapter() != null ? viewPager.getCurrentItem() : 0;

		List<LiveInteractTab> tabs = new ArrayList<LiveInteractTab>();
		if (nav.getTabs() != null) {
			for (LiveInteractNewTab newTab : nav.getTabs()) {
				LiveInteractTab tab = new LiveInteractTab();
				tab.setName(newTab.getName());
				tab.setType(newTab.getAreaType());
				tab.setPath(newTab.getPath());
				tab.setClickParm(newTab.getClickParam());
				tab.setAreaCode(nav.getAreaCode());
				tab.setAreaLable(nav.getLable() != null ? nav.getLable().getName() : null);
				tabs.add(tab);
			}
		}
		viewPager.setAdapter(new LivePagerTabAdapter(tabs, getActivity()));
		TabPageIndicator indicator = (TabPageIndicator) contentView.findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		// After a reload the page chosen before comes back.
		if (selected > 0 && selected < tabs.size()) {
			handler.obtainMessage(1, selected, 0).sendToTarget();
		}
	}

	void onLoadFailed(BaseEntity<?> result) {
		if (getActivity() == null) {
			return;
		}
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		if (result != null) {
			errorText.setText(result.getCode() + (TextUtils.isEmpty(result.getMsg()) ? "" : ":" + result.getMsg()));
		}
	}
}
