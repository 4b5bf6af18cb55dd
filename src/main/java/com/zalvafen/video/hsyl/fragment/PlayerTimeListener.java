/*
 * On a status change, shows the higher-resolution toast through UI message 3 when the best
 * definition is not selected and specialSeekDone is set. It then turns the player's buffering off
 * in every case, and type is only logged.
 */
package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.mediaplayer.StatusListener;
import com.zalvafen.video.hsyl.log.Logger;

class PlayerTimeListener implements StatusListener {
    final VideoPlayerFragment playerFragment;

    PlayerTimeListener(VideoPlayerFragment vFragment) {
        playerFragment = vFragment;
    }

    @Override
    public void onStatusChanged(int type) {
        Logger.verbose(playerFragment.logTag, "onTimeUp = " + type + "mIsNoSecBufferingIcon = " + playerFragment.specialSeekDone);
        if (!playerFragment.isBestDefinitionSelected() && playerFragment.specialSeekDone) {
            playerFragment.uiHandler.sendEmptyMessage(3);
        }

        playerFragment.mediaPlayer.setBuffering(false);
    }
}
