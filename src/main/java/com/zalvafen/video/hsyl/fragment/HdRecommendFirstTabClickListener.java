/*
 * Click handler that switches the fragment to tab 0, skipping switchTab when tab 0 is already
 * current, so repeated clicks do nothing.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

class HdRecommendFirstTabClickListener implements View.OnClickListener{

    final HDRecommendFragment fragment;
    HdRecommendFirstTabClickListener(HDRecommendFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.currentTab != 0) {
            fragment.switchTab(0);
        }
    }
}
