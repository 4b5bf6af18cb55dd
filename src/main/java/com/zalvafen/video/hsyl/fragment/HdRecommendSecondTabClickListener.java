/*
 * Click handler that switches the fragment to tab 1, skipping switchTab when tab 1 is already
 * current, so repeated clicks do nothing.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

class HdRecommendSecondTabClickListener implements View.OnClickListener{
    final HDRecommendFragment fragment;
    HdRecommendSecondTabClickListener(HDRecommendFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.currentTab != 1) {
            fragment.switchTab(1);
        }
    }
}
