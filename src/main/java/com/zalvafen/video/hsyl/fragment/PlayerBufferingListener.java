/*
 * Seek callback that clears the fragment's specialSeekDone flag when a seek finishes successfully
 * and leaves the flag unchanged when the seek fails.
 */
package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.mediaplayer.SeekListener;

class PlayerBufferingListener implements SeekListener {
    final VideoPlayerFragment playerFragment;

    PlayerBufferingListener(VideoPlayerFragment vFragment) {
        playerFragment = vFragment;
    }

    @Override
    public void onSeekFinished(int timeMs, boolean isSucc) {
        if (isSucc) {
            playerFragment.specialSeekDone = false;
        }

    }
}
