package com.zalvafen.video.hsyl.fragment;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation.LiveInteractNewTab;
import com.zalvafen.video.hsyl.view.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The views of a tab navigation fragment (AreacodeSwitchTabFragment, LiveSwitchTabFragment): a
 * loading spinner, an error line with a retry button, and the content, a tab strip over a pager.
 */
class SwitchTabViews {

	final View loadingView;
	final View errorView;
	final TextView errorText;
	final View contentView;
	final ViewPager viewPager;

	/**
	 * Inflates the views into root, the content (hidden until a navigation shows) filling what is
	 * left; the retry button runs retry.
	 */
	SwitchTabViews(LayoutInflater inflater, LinearLayout root, final Runnable retry) {
		loadingView = inflater.inflate(R.layout.live_interact_tab_loading, null);
		root.addView(loadingView);
		errorView = inflater.inflate(R.layout.live_interact_tab_refresh, null);
		errorText = (TextView) errorView.findViewById(R.id.ErrInfo);
		errorView.findViewById(R.id.refresh_bt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				retry.run();
			}
		});
		errorView.setVisibility(View.GONE);
		root.addView(errorView);

		contentView = inflater.inflate(R.layout.live_interact_content_fragment, null);
		contentView.setVisibility(View.GONE);
		root.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		viewPager = (ViewPager) contentView.findViewById(R.id.live_interact_tab_viewPager);
	}

	/** Shows the spinner while the navigation loads. */
	void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	/** Shows the error line with the result's code and message, if there is a result. */
	void showLoadFailed(BaseEntity<?> result) {
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		if (result != null) {
			errorText.setText(result.getCode() + (TextUtils.isEmpty(result.getMsg()) ? "" : ":" + result.getMsg()));
		}
	}

	/** Hides the spinner and shows the content; returns the page shown until now (0 when none). */
	int showContent() {
		loadingView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
		return viewPager.getAdapter() != null ? viewPager.getCurrentItem() : 0;
	}

	/**
	 * Puts the pages under the tab strip; a selected page past the first that the pages still hold
	 * comes back through handler's message 1.
	 */
	void showPages(PagerAdapter adapter, int selected, Handler handler) {
		viewPager.setAdapter(adapter);
		TabPageIndicator indicator = (TabPageIndicator) contentView.findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		// After a reload the page chosen before comes back.
		if (selected > 0 && selected < adapter.getCount()) {
			handler.obtainMessage(1, selected, 0).sendToTarget();
		}
	}

	/** The pager's tabs: one for each tab of the navigation, with its area code and label. */
	static List<LiveInteractTab> pageTabs(NewLiveInteractNavigation nav) {
		String labelName = nav.getLable() != null ? nav.getLable().getName() : null;
		List<LiveInteractTab> tabs = new ArrayList<LiveInteractTab>();
		if (nav.getTabs() != null) {
			for (LiveInteractNewTab newTab : nav.getTabs()) {
				LiveInteractTab tab = new LiveInteractTab();
				tab.setName(newTab.getName());
				tab.setType(newTab.getAreaType());
				tab.setPath(newTab.getPath());
				tab.setClickParm(newTab.getClickParam());
				tab.setAreaCode(nav.getAreaCode());
				tab.setAreaLable(labelName);
				tabs.add(tab);
			}
		}
		return tabs;
	}
}
