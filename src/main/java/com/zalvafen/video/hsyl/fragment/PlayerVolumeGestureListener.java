/*
 * Turns scroll offsets into a volume preview on a 0 to 100 scale, active only in full screen while
 * neither the top panel nor the volume panel is showing. pendingSeekTarget holds the previewed
 * percent: -1 means unset, the first scroll seeds it from the music stream volume, and each scroll
 * adds a step and shows the result in a volumChange notice. onScrollStart passes the last value to
 * updateNotice and resets it to -1.
 */
package com.zalvafen.video.hsyl.fragment;

import android.media.AudioManager;
import android.view.View;

import com.zalvafen.mediaplayer.ViewScrollListener;
import com.zalvafen.video.hsyl.log.Logger;

class PlayerVolumeGestureListener implements ViewScrollListener {
    final VideoPlayerFragment playerFragment;

    private final AudioManager audioManager;

    PlayerVolumeGestureListener(VideoPlayerFragment vFragment, AudioManager audioManager) {
        playerFragment = vFragment;
        this.audioManager = audioManager;
    }

    @Override
    public void onScrollStart() {
        if (playerFragment.isFullScreen && !playerFragment.firstLayerPopup.isTopPanelShowing()
                && !playerFragment.firstLayerPopup.isVolumePanelShowing()) {
            playerFragment.firstLayerPopup.updateNotice("volumChange", playerFragment.pendingSeekTarget);
            playerFragment.pendingSeekTarget = -1;
        }
    }

    @Override
    public void onScroll(View view, float offset) {
        int streamMaxVolume;
        int volumeAdjustPercent;
        if (playerFragment.isFullScreen && !playerFragment.firstLayerPopup.isTopPanelShowing()
                && !playerFragment.firstLayerPopup.isVolumePanelShowing()) {
            streamMaxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // small movements around zero are ignored
            if (!(offset > -0.5) || !(offset < 0.5)) {
                // Small drags step by 1, and larger ones by offset / 3.5 truncated, so 10 gives 2.
                // An offset of exactly 0.5 or 3.0 gives 0.
                if (offset > 0.5 && offset < 3.0f) {
                    volumeAdjustPercent = 1;
                } else if (offset > -3.0f && offset < -0.5f) {
                    volumeAdjustPercent = -1;
                } else {
                    // Negative offsets truncate toward zero, so -10 gives -2.
                    volumeAdjustPercent = (int) (offset / 3.5);
                }

                if (playerFragment.pendingSeekTarget == -1) {
                    int currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Example: volume 7 of a maximum of 15 gives 700/15 = 46 percent with integer
                    // division.
                    playerFragment.pendingSeekTarget = (currentVolume * 100) / streamMaxVolume;
                }

                playerFragment.pendingSeekTarget += volumeAdjustPercent;
                // The preview stays within 0 and 100, so 99 plus a step of 2 becomes 100.
                if (playerFragment.pendingSeekTarget < 0) {
                    playerFragment.pendingSeekTarget = 0;
                } else if (playerFragment.pendingSeekTarget > 100) {
                    playerFragment.pendingSeekTarget = 100;
                }

                playerFragment.firstLayerPopup.showNotice("volumChange", playerFragment.pendingSeekTarget);
                Logger.verbose(playerFragment.logTag, "mCurrentVolumePercent = " + playerFragment.pendingSeekTarget +
                        "volumeAdjustPercent = " + volumeAdjustPercent + "distanceY" + offset);
            }
        }
    }
}
