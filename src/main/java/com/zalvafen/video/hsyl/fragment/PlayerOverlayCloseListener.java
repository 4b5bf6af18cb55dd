/*
 * Retry click handler: it hides the fragment's retry view first and then restarts the media
 * player.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

class PlayerOverlayCloseListener implements View.OnClickListener {
    final VideoPlayerFragment playerFragment;

    PlayerOverlayCloseListener(VideoPlayerFragment vFragment) {
        playerFragment = vFragment;
    }

    @Override
    public void onClick(View view) {
        playerFragment.retryView.setVisibility(View.GONE);
        playerFragment.mediaPlayer.restart();
    }
}
