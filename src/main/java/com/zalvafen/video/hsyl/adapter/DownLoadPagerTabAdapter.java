/*
 * A pager adapter that always reports zero pages, so a ViewPager using it has nothing to show;
 * views match their page objects by identity.
 */
package com.zalvafen.video.hsyl.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class DownLoadPagerTabAdapter extends PagerAdapter {

    @Override
    public int getCount() {
	return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
	return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
	return super.instantiateItem(container, position);
    }

}
