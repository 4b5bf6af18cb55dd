/*
 * Handles the player's vertical volume bar. At touch start it logs and reports stats event 30501
 * with the current progress. On every progress change it tells the controller whether the value is
 * zero (UI message 15) or not (16), sets the music volume, and posts message 1 to the player's
 * handler.
 */
package com.zalvafen.mediaplayer.controls;

import android.media.AudioManager;

import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.view.MyVerticalSeekBar;
import com.zalvafen.video.hsyl.view.VerticalSeekBarListener;
import com.zalvafen.video.stats.StatsReporter;

class VolumeSeekBarListener implements VerticalSeekBarListener {

    final VideoPlayer outer;

    VolumeSeekBarListener(VideoPlayer player) {
        outer = player;
    }

    @Override
    public void onStartTrackingTouch(MyVerticalSeekBar myVerticalSeekBar) {
        Logger.debug(VideoPlayer.TAG,
                "onStopTrackingTouch progress=" + myVerticalSeekBar.getProgress());
        StatsReporter.onEvent(30501,
                "cVc:" + myVerticalSeekBar.getProgress());
    }

    @Override
    public void onProgressChanged(MyVerticalSeekBar myVerticalSeekBar, int progress,
            boolean fromUser) {
        Logger.debug(VideoPlayer.TAG, "progress=" + progress + "   fromUser =" + fromUser);
        
        // Tell the controller whether the volume reached zero
        if (progress == 0) {
            outer.controller.sendUiMessage(15, null);
        } else {
            outer.controller.sendUiMessage(16, null);
        }
        
        // progress is used unscaled as the STREAM_MUSIC index, unlike the percentage mapping in
        // ToastPopup.changeVolume; flags 0 shows no system volume panel.
        outer.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        
        // handled by PlayerMessageHandler
        outer.handler.sendEmptyMessage(1);
    }

    @Override
    public void onStopTrackingTouch(MyVerticalSeekBar seekBar) {
    }
}
