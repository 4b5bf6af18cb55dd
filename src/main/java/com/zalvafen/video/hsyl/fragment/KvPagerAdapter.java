/*
 * Pager adapter for a looping carousel: it reports a very large page count and maps every virtual
 * position onto the fragment's kvItems modulo their size, so a few views serve all pages. Views
 * are added to and removed from the fragment's viewPager directly rather than the container
 * argument, and each item's MyImageView gets refresh called whenever it is attached. A single item
 * turns looping off.
 */
package com.zalvafen.video.hsyl.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.view.MyImageView;

class KvPagerAdapter extends PagerAdapter {

    final AreacodeKVFragment fragment;
    KvPagerAdapter(AreacodeKVFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Position 0 becomes kvItems.size(), which still maps to index 0 after the modulo, e.g. 3
        // % 3 = 0.
        if (position == 0) {
            position = fragment.kvItems.size();
        }

        fragment.viewPager
                .removeView(fragment.kvItems.get(position
                        % fragment.kvItems.size()));

        // After removal the view normally has no parent, so it is refreshed and added back;
        // destroying one virtual page thus leaves the shared view attached.
        if (fragment.kvItems
                .get(position
                        % fragment.kvItems.size()).getParent() == null) {
            MyImageView iv = (MyImageView) fragment.kvItems
                    .get(position
                            % fragment.kvItems.size())
                    .findViewById(R.id.fragment_kv_image
            );
            iv.refresh();
            fragment.viewPager
                    .addView(fragment.kvItems
                            .get(position
                                    % fragment.kvItems.size()));
        }
    }

    @Override
    public int getCount() {
        // One item gives a count of 1, so it cannot be swiped; otherwise Integer.MAX_VALUE makes
        // paging practically endless, e.g. page 1000 with 3 items shows kvItems.get(1).
        return fragment.kvItems.size() == 1 ? fragment.kvItems.size()
                : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container,
                                  int position) {
        if (position == 0) {
            position = fragment.kvItems.size();
        }
        // Attaches only while the pager has no more children than items; any existing copy is
        // removed first because addView throws if the view already has a parent.
        if (fragment.viewPager.getChildCount() <= fragment.kvItems
                .size()) {
            if (fragment.viewPager.getChildCount() != 0) {
                fragment.viewPager
                        .removeView(fragment.kvItems
                                .get(position
                                        % fragment.kvItems.size()));
            }
            MyImageView iv = (MyImageView) fragment.kvItems
                    .get(position
                            % fragment.kvItems.size())
                    .findViewById(R.id.fragment_kv_image);
            // refresh is called each time the item is attached.
            iv.refresh();
            fragment.viewPager
                    .addView(fragment.kvItems
                            .get(position
                                    % fragment.kvItems.size()));
        }
        // The view itself is the page key, which isViewFromObject matches by identity.
        return fragment.kvItems
                .get(position
                        % fragment.kvItems.size());
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
