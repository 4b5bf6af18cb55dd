/*
 * Checks whether a MediaPlayer completion is a real end of playback. Empty runs, runs the media
 * control flags as abnormal, and runs that stop far from the duration set the controller to ERROR.
 * A real end sets IDLE, pins the position to the duration, releases the player and then calls the
 * outside completion listener.
 */
package com.zalvafen.mediaplayer;

import android.media.MediaPlayer;
import com.zalvafen.video.hsyl.log.Logger;

/**
 * 监听播放完成
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {

    final PlaybackController player;

    CompletionListener(PlaybackController controller) {
        player = controller;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.info(PlaybackController.TAG, "onCompletion first mCurrentPosition = " + player.currentPosition + "mDuration =" + player.duration);

        // A zero position with a zero duration means playback never moved.
        if ((player.currentPosition == 0 && player.duration == 0) || player.mediaControl.checkAbnormal()) {
            /* 异常处理  */
            Logger.info(PlaybackController.TAG, "onCompletion not normal");
            player.state = PlayerState.ERROR;
            return;
        }

        // It counts as normal only if the last position is within 4000 ms of the duration either
        // way. With a duration of 60000, a position of 57000 passes and 50000 fails.
        boolean normalResult = false;

        // 播放结束的时间计算，屏蔽播放器非正常结束时的回调
        if (player.currentPosition > 0 && player.duration > 0
                && player.currentPosition - 4 * 1000 <= player.duration && player.currentPosition + 4 * 1000 >= player.duration) {
            normalResult = true;
        } else {
            Logger.info(PlaybackController.TAG, "onCompletion not normal");
            player.state = PlayerState.ERROR;
        }

        if (normalResult && !player.mediaControl.checkAbnormal()) {
            Logger.info(PlaybackController.TAG, "onCompletion really ");
            player.state = PlayerState.IDLE;
            player.mediaControl.setCurrentPosition(player.duration);
            // release() runs before the outside callback.
            player.release();
            player.completionListener.onCompletion(mp);
        }
    }
}
