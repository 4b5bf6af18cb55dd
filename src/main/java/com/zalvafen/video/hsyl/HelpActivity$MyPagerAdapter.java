package com.zalvafen.video.hsyl;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pager adapter over a fixed list of views; pages must be assigned before the pager queries it,
 * since getCount reads it directly.
 */
public class HelpActivity$MyPagerAdapter extends PagerAdapter {
		public List<View> pages;
	
		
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
