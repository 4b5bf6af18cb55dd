package com.zalvafen.video.hsyl.view.adp;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalvafen.video.hsyl.beans.LiveInteractTab;

import java.util.List;

/**
 * Pager adapter over a fixed list of views, with one tab (its name is the page title) per view.
 */
public class ViewPagerAdapter extends PagerAdapter {
		public List<View> pages;
		private List<LiveInteractTab> tabs;

		public ViewPagerAdapter(List<LiveInteractTab> tabs, List<View> pages) {
			this.tabs = tabs;
			this.pages = pages;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabs.get(position).getName();
		}
		
	    @Override
	    public void destroyItem(View v, int position, Object object) {
	        ((ViewPager)v).removeView(pages.get(position));
	    }
	
	    @Override
	    public void finishUpdate(View container) {
	    	
	    }
	
	    @Override
	    public int getCount() {
	        return pages.size();
	    }
	
	    @Override
	    public Object instantiateItem(View v, int position) {
	        ((ViewPager)v).addView(pages.get(position), 0);
	        return pages.get(position);
	    }
	
	    @Override
	    public boolean isViewFromObject(View v, Object obj) {
	        return v == obj;
	    }
	
	    @Override
	    public void restoreState(Parcelable state, ClassLoader loader) {
	    	
	    }
	
	    @Override
	    public Parcelable saveState() {
	        // No pager state is kept across restarts.
	        return null;
	    }
	
	    @Override
	    public void startUpdate(View container) {
	    	
	    }
	}
