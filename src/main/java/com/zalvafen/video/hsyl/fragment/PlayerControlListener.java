/*
 * Passes player callbacks to the fragment's UI handler: a start posts message 2, and progress
 * posts message 1 with the progress value in arg1. A start also sets playData's playing flag to
 * false, and progress sets it to true.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Message;

import com.zalvafen.mediaplayer.PlaybackCallback;

class PlayerControlListener implements PlaybackCallback {
    final VideoPlayerFragment playerFragment;

    PlayerControlListener(VideoPlayerFragment vFragment) {
        playerFragment = vFragment;
    }

    @Override
    public void onPlayStart() {
        playerFragment.uiHandler.sendEmptyMessage(2);
        playerFragment.playData.setPlaying(false);
    }

    @Override
    public void onPlayProgress(int progress) {
        Message msg = playerFragment.uiHandler.obtainMessage(1);
        msg.arg1 = progress;
        playerFragment.uiHandler.sendMessage(msg);
        playerFragment.playData.setPlaying(true);
    }
}
