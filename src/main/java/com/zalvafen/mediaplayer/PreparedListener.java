/*
 * Handles preparation. It marks the controller PREPARED, applies any seek requested before
 * preparation, starts the shared seek timer, notifies the outside listener and then reapplies the
 * stored video width and height.
 */
package com.zalvafen.mediaplayer;

import android.media.MediaPlayer;
import com.zalvafen.video.hsyl.log.Logger;

/**
 * 播放器准备完成后的处理，并回调外部设置的OnPreparedListener
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {

    final PlaybackController player;

    PreparedListener(PlaybackController controller) {
        player = controller;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.info(PlaybackController.TAG, "--> OnPreparedListener onPrepared()");
        player.state = PlayerState.PREPARED;

        // 拖动触发
        if (player.pendingSeekPosition > 0) {
            PlaybackController.seekTimer.setPosition(player.pendingSeekPosition);
            player.seekTo(player.pendingSeekPosition, false);
            // Cleared so a later prepare does not repeat this seek. Zero or less means no seek is
            // pending.
            player.pendingSeekPosition = 0;
            Logger.debug(PlaybackController.TAG, "--> seekTo OnPreparedListener");
        }

        // 开始进度条计时器
        PlaybackController.seekTimer.start();

        // 回调用户的监听
        player.preparedListener.onPrepared(mp);

        // 按比例重新更新视频显示大小
        player.updateVideoSize(player.videoWidth, player.videoHeight);
    }
}
