/*
 * Implements the media player's ActionListener for the fragment. onAction takes no parameters, so
 * every action is handled the same way and nothing else in the fragment changes.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

import com.zalvafen.mediaplayer.ActionListener;

class PlayerOverlayHider implements ActionListener {
    final VideoPlayerFragment playerFragment;

    PlayerOverlayHider(VideoPlayerFragment vFragment) {
        playerFragment = vFragment;
    }

    @Override
    public void onAction() {
        // Any player action hides the retry view.
        playerFragment.retryView.setVisibility(View.GONE);
    }
}
