/*
 * Turns drags into a seek preview, active only in full screen while the top panel is hidden and
 * playData is not locked. lastLoadedIndex holds the preview position: -1 means unset, the first
 * drag seeds it from the current position, and each drag shifts it and shows it in a videoSeek
 * notice. onDragStart passes the last value to updateNotice and resets it to -1.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

import com.zalvafen.mediaplayer.ViewDragListener;
import com.zalvafen.video.hsyl.log.Logger;

class PlayerSeekGestureListener implements ViewDragListener {
    final VideoPlayerFragment playerFragment;

    PlayerSeekGestureListener(VideoPlayerFragment vFragment) {
        playerFragment = vFragment;
    }

    @Override
    public void onDragStart() {
        if (playerFragment.isFullScreen && !playerFragment.firstLayerPopup.isTopPanelShowing()
                && !playerFragment.playData.isLocked()) {
            playerFragment.firstLayerPopup.updateNotice("videoSeek", playerFragment.lastLoadedIndex);
            playerFragment.lastLoadedIndex = -1;
        }

    }

    @Override
    public void onDrag(View view, float GeryX) {
        int duration;
        int positionAdjustProgress;
        if (playerFragment.isFullScreen && !playerFragment.firstLayerPopup.isTopPanelShowing()) {
            if (playerFragment.playData.isLocked()) {
                return;
            }

            duration = playerFragment.mediaPlayer.getDuration();
            if (playerFragment.lastLoadedIndex == -1) {
                playerFragment.lastLoadedIndex = playerFragment.mediaPlayer.getCurrentPosition();
            }

            // small movements around zero are ignored
            if (!(GeryX > -3.0f) || !(GeryX < 3.0f)) {
                // Example: GeryX = -30 gives distanceX 10, and with duration 720000 the shift is
                // 720000*10/60/12 = 10000. A negative drag therefore moves the preview forward.
                float distanceX = -(int) GeryX / 3;
                positionAdjustProgress = (int) (duration * distanceX / 60.0f / 12.0f);
                Logger.verbose(playerFragment.logTag, "positionAdjustProgress = " + positionAdjustProgress + "distanceX" + distanceX);
                playerFragment.lastLoadedIndex += positionAdjustProgress;
                // The preview stays within 0 and the duration.
                if (playerFragment.lastLoadedIndex < 0) {
                    playerFragment.lastLoadedIndex = 0;
                } else {
                    if (playerFragment.lastLoadedIndex > duration) {
                        playerFragment.lastLoadedIndex = duration;
                    }
                }

                playerFragment.firstLayerPopup.showNotice("videoSeek", playerFragment.lastLoadedIndex);
            }
        }


    }
}
