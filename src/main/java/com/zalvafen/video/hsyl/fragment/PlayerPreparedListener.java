/*
 * Called when the media player finishes preparing. Apart from logging, it sets specialSeekPending,
 * a flag held by the fragment, and hides any retry view left from an earlier failure.
 */
package com.zalvafen.video.hsyl.fragment;

import android.media.MediaPlayer;
import android.view.View;

import com.zalvafen.video.hsyl.log.Logger;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayerFragment playerFragment;

    PlayerPreparedListener(VideoPlayerFragment vFragment) {
        playerFragment = vFragment;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.debug(playerFragment.logTag, "onPrepared");
        // Marks the special seek as pending and hides the retry view.
        playerFragment.specialSeekPending = true;
        playerFragment.retryView.setVisibility(View.GONE);
    }
}
