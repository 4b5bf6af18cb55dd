/*
 * Pages a caller-supplied list of prebuilt views under two fixed tab titles. A view is added to
 * the ViewPager when its page is instantiated and removed when it is destroyed, and the view
 * itself serves as the page key.
 */
package com.zalvafen.video.hsyl.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ScrollView;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.beans.InteractiveEntity;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class InteractiveFragmentAdapter extends PagerAdapter {
	private static final String[] tabTitles = { "热门活动", "中奖名单" };
	private final String logTag = InteractiveFragmentAdapter.class
			.getSimpleName();
	private List<View> pageViews = new ArrayList<View>();

	public InteractiveFragmentAdapter(List<View> pageViews,
			InteractiveEntity interactiveEntity) {
		this.pageViews = pageViews;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pageViews.get(position));
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Only positions 0 and 1 have titles, while the count comes from pageViews, so the list
		// must hold at most two views.
		return tabTitles[position];
	}

	@Override
	public Object instantiateItem(View container, int position) {

		Logger.debug(logTag, "position=" + position);
		((ViewPager) container).addView(pageViews.get(position));
		// Page 0 is scrolled back to its top each time it is added, so a re-added view does not
		// keep its old scroll offset.
		if (position == 0) {
			((ScrollView) pageViews.get(position).findViewById(
					R.id.interactive_sv)).scrollTo(0, 0);
		}
		return pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
