package com.zalvafen.video.hsyl;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.zalvafen.video.hsyl.adapter.PagerTabAdapter;
import com.zalvafen.video.hsyl.asynctasks.LiveMainGuideTask;
import com.zalvafen.video.hsyl.beans.LiveInteractTab;
import com.zalvafen.video.hsyl.beans.NewLiveInteractNavigation;
import com.zalvafen.video.hsyl.view.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Live tab of the main screen. LiveMainGuideTask loads the tab navigation; each tab (channel
 * list, satellite TV, sports, variety ...) is a page of PagerTabAdapter, which loads its content
 * when first shown.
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
		for (NewLiveInteractNavigation.LiveInteractNewTab newTab : newTabs) {
			LiveInteractTab tab = new LiveInteractTab();
			tab.setName(newTab.getName());
			tab.setType(newTab.getAreaType());
			tab.setPath(newTab.getPath());
			tab.setClickParm(newTab.getClickParam());
			tab.setRefreshType(newTab.getRefreshType());
			tabs.add(tab);
		}
		viewPager.setAdapter(new PagerTabAdapter(tabs, this));
		indicator.setViewPager(viewPager);
	}
}
