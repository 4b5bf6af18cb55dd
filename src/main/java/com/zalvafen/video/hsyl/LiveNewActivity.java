package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.video.hsyl.adapter.PagerTabAdapter;
import com.zalvafen.video.hsyl.asynctasks.LiveMainGuideTask;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation;
import com.zalvafen.video.hsyl.fragment.LiveStatelliteTvFragment;
import com.zalvafen.video.hsyl.fragment.SportsTvFragment;
import com.zalvafen.video.hsyl.view.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Live tab of the main screen. LiveMainGuideTask loads the tab navigation; each tab (channel
 * list, variety ...) is a page of PagerTabAdapter, which loads its content when first shown;
 * satellite TV (34) and sports (35) are the pages of their fragments.
 */
public class LiveNewActivity extends BaseActivity {

	private ViewPager viewPager;
	private TabPageIndicator indicator;

	@Override
	protected void initLogTag() {
		tag = LiveNewActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_new_activity);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		new LiveMainGuideTask(this).execute();
	}

	/**
	 * Builds the pages from the loaded navigation; an empty list leaves the screen without pages.
	 */
	public void setTabs(ArrayList<NewLiveInteractNavigation.LiveInteractNewTab> newTabs) {
		List<LiveInteractTab> tabs = new ArrayList<LiveInteractTab>();
		final SparseArray<Fragment> pages = new SparseArray<Fragment>();
		for (NewLiveInteractNavigation.LiveInteractNewTab newTab : newTabs) {
			if (newTab.getAreaType() == 34) {
				LiveStatelliteTvFragment satellite = new LiveStatelliteTvFragment();
				satellite.setTab(newTab);
				pages.put(tabs.size(), satellite);
			} else if (newTab.getAreaType() == 35) {
				Bundle args = new Bundle();
				args.putString("path", newTab.getPath());
				SportsTvFragment sports = new SportsTvFragment();
				sports.setArguments(args);
				pages.put(tabs.size(), sports);
			}
			LiveInteractTab tab = new LiveInteractTab();
			tab.setName(newTab.getName());
			tab.setType(newTab.getAreaType());
			tab.setPath(newTab.getPath());
			tab.setClickParm(newTab.getClickParam());
			tab.setRefreshType(newTab.getRefreshType());
			tabs.add(tab);
		}
		viewPager.setAdapter(new PagerTabAdapter(tabs, this) {
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				Fragment page = pages.get(position);
				if (page == null) {
					return super.instantiateItem(container, position);
				}
				// The fragment's view goes into the pager and stays there, as in a FragmentPagerAdapter.
				if (!page.isAdded()) {
					getSupportFragmentManager().beginTransaction().add(container.getId(), page).commitAllowingStateLoss();
					getSupportFragmentManager().executePendingTransactions();
				}
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				if (!(object instanceof Fragment)) {
					super.destroyItem(container, position, object);
				}
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return object instanceof Fragment ? ((Fragment) object).getView() == view : view == object;
			}
		});
		indicator.setViewPager(viewPager);
	}
}
