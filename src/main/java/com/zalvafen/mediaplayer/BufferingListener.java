/*
 * Receives MediaPlayer buffering progress, saves the percent on the shared controller and passes
 * it on to the controller's own buffering listener if one is set.
 */
package com.zalvafen.mediaplayer;

import android.media.MediaPlayer;
import com.zalvafen.video.hsyl.log.Logger;

/**
 *  播放器监听播放缓冲情况
 */
class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    final PlaybackController player;

    BufferingListener(PlaybackController controller) {
        player = controller;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        Logger.verbose(PlaybackController.TAG, "percent = " + percent);
        // The percent is kept even when no outside listener is set.
        player.bufferPercent = percent;

        if (player.bufferingListener != null) {
            player.bufferingListener.onBufferingUpdate(mediaPlayer, percent);
        }
    }
}
