/*
 * Runs controller work, chosen by message code, on the thread whose Looper was current when it was
 * built. The progress timer posts codes 3 and 4 here from its own thread.
 */
package com.zalvafen.mediaplayer;

import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {

    final PlaybackController player;

    PlayerHandler(PlaybackController controller) {
        super();
        player = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Stops the shared seek timer and reports status -1.
            case 0:
                PlaybackController.seekTimer.stop();
                player.statusListener.onStatusChanged(-1);
                break;
            case 1:
                PlaybackController.seekTimer.start();
                player.statusListener.onUpdate();
                break;
            case 2:
                // Republishes the cached position and duration.
                player.mediaControl.setCurrentPosition(player.currentPosition);
                player.setDuration(player.duration);
                break;
            case 3: //刷新进度条
                player.refreshProgress();
                break;
            case 4:
                // Clears the retry count before playback restarts. The timer sends this code each
                // time the position moves.
                player.errorRetryCount = 0;
                player.startPlayback();
                break;
        }
    }
}
