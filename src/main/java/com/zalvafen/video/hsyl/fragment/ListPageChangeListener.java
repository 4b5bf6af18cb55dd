/*
 * Keeps the page-indicator dots in step with the ViewPager: on each page selection the dot at the
 * selected index gets the dot03 image and every other dot gets dot04. Scroll callbacks do nothing.
 */
package com.zalvafen.video.hsyl.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.zalvafen.video.hsyl.R;

class ListPageChangeListener implements ViewPager.OnPageChangeListener {
    final VDListFragment listFragment;

    ListPageChangeListener(VDListFragment vDListFragment) {
        listFragment = vDListFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int i = 0;
        // Dot i is matched to page i, so the order of the layout's children must follow the page
        // order.
        for (; i < listFragment.dotLayout.getChildCount(); ++i) {
            ImageView dot = (ImageView) listFragment.dotLayout.getChildAt(i);
            if (i == position) {
                dot.setImageResource(R.drawable.dot03);
            } else {
                dot.setImageResource(R.drawable.dot04);
            }
        }
    }
}
