package com.zalvafen.video.hsyl.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.video.hsyl.adapter.PagerTabAdapter;
import com.zalvafen.video.hsyl.beans.BaseEntity;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation;
import com.zalvafen.video.hsyl.beans.TabListEntity;
import com.zalvafen.video.hsyl.log.AppUtils;

/**
 * A tab navigation (area codes 32, 37 and 43, and the channel tab): a title line with the
 * navigation's label, link and "more" entries, then a tab strip over a pager whose pages load the
 * content of each tab (PagerTabAdapter). The navigation is given already parsed, or loaded from
 * its OMS path; a failed load offers a retry.
 */
public class AreacodeSwitchTabFragment extends BaseFragment {

	protected static String TAG = AreacodeSwitchTabFragment.class.getSimpleName();

	private String path;
	private NewLiveInteractNavigation navigation;
	private int layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
	private int layoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;

	ViewPager viewPager;
	private Handler handler = new SwitchTabHandler(this);

	private LinearLayout titleLine;
	private SwitchTabViews views;

	/** OMS path of the navigation. */
	public void setPath(String path) {
		this.path = path;
	}

	/** The navigation parsed already; no load is needed then. */
	public void setNavigation(NewLiveInteractNavigation navigation) {
		this.navigation = navigation;
	}

	/** Size of the block; the pager inside fills what the title line leaves. */
	public void setLayoutSize(int width, int height) {
		this.layoutWidth = width;
		this.layoutHeight = height;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = newVertical(getActivity());
		int height = layoutHeight;
		if (height == ViewGroup.LayoutParams.MATCH_PARENT && index >= 0) {
			// A home page block (it has a position) scrolls with the page, where filling the
			// parent gives no height: it gets the height of the other tab blocks.
			height = (int) (AppUtils.getScreenScale(getActivity()) * 480.0f);
		}
		root.setLayoutParams(new ViewGroup.LayoutParams(layoutWidth, height));

		titleLine = new LinearLayout(getActivity());
		titleLine.setOrientation(LinearLayout.HORIZONTAL);
		titleLine.setGravity(Gravity.CENTER_VERTICAL);
		titleLine.setVisibility(View.GONE);
		root.addView(titleLine);

		views = new SwitchTabViews(inflater, root, new Runnable() {
			@Override
			public void run() {
				loadTabs();
			}
		});
		viewPager = views.viewPager;

		if (navigation != null) {
			showNavigation(navigation);
		} else {
			loadTabs();
		}
		return root;
	}

	/** Loads the navigation from the path, showing the spinner meanwhile. */
	private void loadTabs() {
		views.showLoading();
		new LoadSwitchTabTask(this).execute(path, getActivity());
	}

	void onTabsLoaded(TabListEntity<NewLiveInteractNavigation> result) {
		if (getActivity() == null) {
			return;
		}
		if (result == null || result.getData() == null) {
			onLoadFailed(result);
			return;
		}
		navigation = result.getData();
		showNavigation(navigation);
	}

	void onLoadFailed(BaseEntity<?> result) {
		if (getActivity() == null) {
			return;
		}
		views.showLoadFailed(result);
	}

	private void showNavigation(NewLiveInteractNavigation nav) {
		views.errorView.setVisibility(View.GONE);
		int selected = views.showContent();

		String labelName = nav.getLable() != null ? nav.getLable().getName() : null;
		titleLine.removeAllViews();
		if (nav.getLable() != null) {
			titleLine.addView(titleEntry(nav.getLable().getName(), entryBundle(nav, labelName, nav.getLable().getName(),
					nav.getLable().getClickType(), nav.getLable().getClickParam(), nav.getLable().getRecommendid()),
					1, Color.BLACK), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		if (nav.getLink() != null && !TextUtils.isEmpty(nav.getLink().getName())) {
			titleLine.addView(titleEntry(nav.getLink().getName(), entryBundle(nav, labelName, nav.getLink().getName(),
					nav.getLink().getClickType(), nav.getLink().getClickParam(), nav.getLink().getRecommendid()),
					2, Color.rgb(195, 82, 75)));
		}
		if (nav.getMore() != null && !TextUtils.isEmpty(nav.getMore().getName())) {
			titleLine.addView(titleEntry(nav.getMore().getName(), entryBundle(nav, labelName, nav.getMore().getName(),
					nav.getMore().getClickType(), nav.getMore().getClickParam(), nav.getMore().getRecommendid()),
					3, Color.GRAY));
		}
		titleLine.setVisibility(titleLine.getChildCount() > 0 ? View.VISIBLE : View.GONE);

		views.showPages(new PagerTabAdapter(SwitchTabViews.pageTabs(nav), getActivity()), selected, handler);
	}

	/** The Bundle of a title entry: what it opens and what its click is reported with. */
	private static Bundle entryBundle(NewLiveInteractNavigation nav, String labelName, String name,
			int clickType, String clickParam, String recommendid) {
		Bundle bundle = new Bundle();
		bundle.putInt("areaCode", nav.getAreaCode());
		bundle.putString("title", labelName);
		bundle.putString("name", name);
		bundle.putInt("clickType", clickType);
		bundle.putString("clickParam", clickParam);
		bundle.putString("recommendid", recommendid);
		return bundle;
	}

	/** A title entry: 1 the label, 2 the link, 3 "more". */
	private TextView titleEntry(String text, Bundle bundle, int which, int color) {
		TextView view = new TextView(getActivity());
		view.setPadding(dp(8), dp(8), dp(8), dp(8));
		view.setTextColor(color);
		view.setText(text);
		switch (which) {
		case 1:
			view.setOnClickListener(new SwitchTabFirstClickListener(this, bundle));
			break;
		case 2:
			view.setOnClickListener(new SwitchTabSecondClickListener(this, bundle));
			break;
		default:
			view.setOnClickListener(new SwitchTabThirdClickListener(this, bundle));
			break;
		}
		return view;
	}
}
