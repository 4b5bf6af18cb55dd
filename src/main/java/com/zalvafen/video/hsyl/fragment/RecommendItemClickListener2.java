/*
 * Click handler bound to a single recommended VideoBean at construction. On click it forwards the
 * view and that bean to the fragment's listener, if one is set, and then logs.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

import com.zalvafen.video.hsyl.beans.VideoEntity.VidoeInfo.VideoBean;
import com.zalvafen.video.hsyl.log.Logger;

class RecommendItemClickListener2 implements View.OnClickListener {
    final VDRecommendFragment recommendFragment;

    private final VideoBean video;

    RecommendItemClickListener2(VDRecommendFragment vDRecommendFragment, VideoBean videoBean) {
        recommendFragment = vDRecommendFragment;
        video = videoBean;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click only logs.
        if (recommendFragment.listener != null) {
            recommendFragment.listener.onItemClick(view, video);
        }
        Logger.verbose(recommendFragment.TAG, "view.setOnClickListener");
    }
}
