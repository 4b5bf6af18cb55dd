/*
 * A Timer task that reads the MediaPlayer position off the main thread and feeds it back to the
 * shared controller. It does nothing while the player is missing, releasing or in ERROR. It also
 * skips work when the reading fails or the player is still preparing. Otherwise it stores a
 * changed position, asks the controller to check its state, and posts messages to the handler. It
 * fires the special-time notification once the position reaches the set timestamp.
 */
package com.zalvafen.mediaplayer;

import android.media.MediaPlayer;
import com.zalvafen.video.hsyl.log.Logger;
import java.util.TimerTask;

/**
 * 定时器 查看播放器
 */
class ProgressTimerTask extends TimerTask {

    final PlaybackController player;

    ProgressTimerTask(PlaybackController controller) {
        super();
        player = controller;
    }

    @Override
    public void run() {
        Logger.info(PlaybackController.TAG, "mIsDefaultPlayerReleasing = " + player.releasing);
        // Read once into a local, so a null set by another thread in the meantime cannot affect
        // the calls below.
        MediaPlayer mp = player.mediaPlayer;
        if (mp == null || player.releasing || player.state == PlayerState.ERROR) {
            return;
        }
        int currentPosition;
        try {
            currentPosition = mp.getCurrentPosition();
        } catch (IllegalStateException e) {
            // The main thread reset or released this player meanwhile.
            return;
        }
        // A negative reading or a player still in PREPARE gives no usable position.
        if (currentPosition < 0 || player.state == PlayerState.PREPARE) {
            return;
        }

        Logger.info(PlaybackController.TAG, "mTimer is run currentPosition = " + currentPosition + "PreviousPosition = " + PlaybackController.seekTimer.getPreviousPosition());

        // With a duration of 60000, a reading of 61000 or more asks the media control to check for
        // abnormal playback.
        if (currentPosition != 0 && player.duration != 0 && currentPosition >= player.duration + 1000) {
            player.mediaControl.checkAbnormal();
        }
        // This is compared with the seek timer's previous position. An unchanged reading sends no
        // message 4, so the retry count is not cleared.
        if (currentPosition != PlaybackController.seekTimer.getPreviousPosition()) {
            // 播放位置发生变化时更新当前位置
            player.currentPosition = currentPosition;
            player.mediaControl.setCurrentPosition(player.currentPosition);
            player.handler.sendEmptyMessage(4);
        }

        player.checkState();
        player.handler.sendEmptyMessage(3);

        //设置特殊点callback通知
        if (player.needNotify && player.specialTimestamp > 0 && currentPosition >= player.specialTimestamp) {
            player.notifySpecialTime();
        }
        Logger.debug(PlaybackController.TAG, "isNeedNotify = " + player.needNotify + "specialTimeStmap =" + player.specialTimestamp);
    }
}
