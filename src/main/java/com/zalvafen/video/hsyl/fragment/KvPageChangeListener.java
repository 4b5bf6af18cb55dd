/*
 * Keeps the carousel's title and indicator dots in step with the ViewPager: each selected page,
 * taken modulo the item count, picks the title and highlighted dot, while pageIndex remembers the
 * previous page so its dot can be reset.
 */
package com.zalvafen.video.hsyl.fragment;

import android.support.v4.view.ViewPager;

import com.zalvafen.video.hsyl.R;

class KvPageChangeListener implements ViewPager.OnPageChangeListener {
    final AreacodeKVFragment fragment;

    KvPageChangeListener(AreacodeKVFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // onPageScrolled is called repeatedly during a single swipe, so onFinish can fire many
        // times.
        if (fragment.statsCallback != null) {
            fragment.statsCallback.onFinish();
        }
    }

    @Override
    public void onPageSelected(int arg0) {
        // Stored so AutoScrollHandler continues from the page just selected.
        fragment.startPosition = arg0;
        fragment.titleView.setText(fragment
                .recommendArea
                .getData()
                .get(
                        arg0
                                % fragment.kvItems.size())
                .getTitle());
        fragment.dotViews
                .get(
                        arg0
                                % fragment.kvItems.size())
                .setBackgroundResource(
                        R.drawable.icon_yuan_selected);
        // pageIndex still holds the previous page here; moving from page 7 to 8 with 3 items
        // highlights dot 2 and resets dot 1.
        fragment.dotViews
                .get(
                        fragment.pageIndex
                                % fragment.kvItems.size())
                .setBackgroundResource(
                        R.drawable.icon_yuan);
        // Updated last so the next selection can reset this page's dot.
        fragment.pageIndex = arg0;
    }
}
