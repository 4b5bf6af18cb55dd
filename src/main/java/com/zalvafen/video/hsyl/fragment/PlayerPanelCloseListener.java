package com.zalvafen.video.hsyl.fragment;

import android.view.View;

class PlayerPanelCloseListener implements View.OnClickListener {
    final VideoPlayerFragment playerFragment;

    PlayerPanelCloseListener(VideoPlayerFragment vFragment) {
        playerFragment = vFragment;
    }

    @Override
    public void onClick(View view) {
        // Hides the center play button before starting playback. The value 8 is View.GONE.
        playerFragment.centerPlayButton.setVisibility(8);
        playerFragment.mediaPlayer.play();
    }
}
