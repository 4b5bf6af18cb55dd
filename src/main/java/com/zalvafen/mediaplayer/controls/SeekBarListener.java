/*
 * Links the seek bar to playback: a touch pauses playback, each user drag turns the bar progress
 * into a position and previews it in the time text, and release seeks there and resumes. The moved
 * flag, kept across the callbacks, records whether the thumb moved during the current touch, so a
 * tap without a drag only resumes playback.
 */
package com.zalvafen.mediaplayer.controls;

import android.widget.SeekBar;

import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.stats.StatsReporter;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final TopControlPanel controller;
    private long duration = 0;
    private long newPosition = 0;
    private boolean moved = false;

    SeekBarListener(TopControlPanel controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            duration = controller.totalDuration;
            // Progress is read as thousandths of totalDuration, multiplied before dividing to keep
            // precision in long arithmetic: duration 600000 and progress 250 give 150000.
            newPosition = duration * progress / 1000L;
            moved = true;
            Logger.debug(TopControlPanel.TAG, "duration    = " + duration);
            Logger.debug(TopControlPanel.TAG, "CurPosition = " + controller.playbackController.getCurrentPosition());
            Logger.debug(TopControlPanel.TAG, "newposition = " + newPosition);

            // A zero position shows as zero time.
            if (controller.timeText != null && newPosition >= 0) {
                String time = AppUtils.formatTime(newPosition / 1000);
                controller.timeText.setText(time);
            }

            // Message 1 makes ControlHandler2 send stats message 19 through the control manager.
            controller.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Reset on every touch so a position left over from an earlier drag is not applied by a
        // plain tap.
        moved = false;
        if (controller.playbackController != null && controller.playbackController.isPlaying()) {
            controller.playbackController.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.debug(TopControlPanel.TAG, "newposition = " + newPosition);
        if (controller.playbackController != null) {
            // Reports event 30502 with the current position and the chosen seek position before
            // any seek.
            StatsReporter.onEvent(30502, "cPn:" + controller.playbackController.getCurrentPosition() + "|sPt:" + newPosition);
            // newPosition holds the last user-driven value. The seek only happens if the thumb
            // was moved during this touch.
            if (moved) {
                controller.playbackController.seekTo((int) newPosition);
            }
            // Playback resumes after every release, even if it was already paused before the touch
            // began.
            if (!controller.playbackController.isPlaying()) {
                controller.playbackController.play();
            }
        }
    }
}
