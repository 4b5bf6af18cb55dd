/*
 * Click handler that hides the fragment's guide view and ignores the clicked view.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

class PlayerTipCloseListener implements View.OnClickListener {
    final VideoPlayerFragment playerFragment;

    PlayerTipCloseListener(VideoPlayerFragment vFragment) {
        playerFragment = vFragment;
    }

    @Override
    public void onClick(View view) {
        playerFragment.guideView.setVisibility(View.GONE);
    }
}
