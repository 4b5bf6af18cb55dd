package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.mediaplayer.ActionListener;

class PlayerOverlayHider implements ActionListener {
    final VideoPlayerFragment playerFragment;

    PlayerOverlayHider(VideoPlayerFragment vFragment) {
        playerFragment = vFragment;
    }

    @Override
    public void onAction() {
        // Any player action hides the retry view. The value 8 is View.GONE.
        playerFragment.retryView.setVisibility(8);
    }
}
