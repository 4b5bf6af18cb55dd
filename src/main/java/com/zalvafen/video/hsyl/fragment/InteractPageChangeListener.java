/*
 * Tracks page selection in LiveInteractContentFrament's ViewPager. Scroll callbacks do nothing; on
 * each page selection the direction of travel is logged and the fragment's selectedIndex is set to
 * its startTab.
 */
package com.zalvafen.video.hsyl.fragment;

import android.support.v4.view.ViewPager;

import com.zalvafen.video.hsyl.log.Logger;

class InteractPageChangeListener implements ViewPager.OnPageChangeListener {

    InteractPageChangeListener(LiveInteractContentFrament fragment) {
        this.fragment = fragment;
    }

    final LiveInteractContentFrament fragment;


    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {

        Logger.verbose(LiveInteractContentFrament.TAG, "onpage change");
        int direction = 0;
        // Direction is 1 when startTab is above selectedIndex and -1 otherwise, equal values
        // included, e.g. startTab 2 with selectedIndex 1 gives 1.
        if (fragment.startTab > fragment.selectedIndex) {
            direction = 1;
        } else {
            direction = -1;
        }
        if (direction != 0) {
            Logger.info(LiveInteractContentFrament.TAG, "currentScreen:" + fragment
                    .startTab + ", direction:" + direction);
            Logger.debug("TAG", "currentScreen:" + fragment.startTab + ", direction:" +
                    direction);
            fragment.selectedIndex = fragment.startTab;
        }
    }

}
