/*
 * Switches the recommendation fragment to tab 2 when tapped. A tap while tab 2 is already current
 * does nothing, so this listener never calls switchTab for the current tab.
 */
package com.zalvafen.video.hsyl.fragment;

import android.annotation.SuppressLint;
import android.view.View;

class RecommendTab2ClickListener implements View.OnClickListener {
    final VDRecommendFragment recommendFragment;

    RecommendTab2ClickListener(VDRecommendFragment vDRecommendFragment) {
        recommendFragment = vDRecommendFragment;
    }

    @Override
    @SuppressLint(value = { "ResourceAsColor" })
    public void onClick(View view) {
        if (recommendFragment.currentTab != 2) {
            this.recommendFragment.switchTab(2);
        }
    }
}
