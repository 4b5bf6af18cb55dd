/*
 * Click handler that works on the fragment's centerPlayButton and mediaPlayer and takes nothing
 * from the clicked view.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

class PlayerPanelCloseListener implements View.OnClickListener {
    final VideoPlayerFragment playerFragment;

    PlayerPanelCloseListener(VideoPlayerFragment vFragment) {
        playerFragment = vFragment;
    }

    @Override
    public void onClick(View view) {
        // Hides the center play button before starting playback.
        playerFragment.centerPlayButton.setVisibility(View.GONE);
        playerFragment.mediaPlayer.play();
    }
}
