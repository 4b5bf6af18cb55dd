/*
 * Handles MediaPlayer info codes: 700 and 701 each pick a toast message, and 701 also records
 * loading state in playData. 702 and any other code show nothing. The method always returns false.
 */
package com.zalvafen.video.hsyl.fragment;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.Logger;

import java.util.Date;

class PlayerInfoListener implements MediaPlayer.OnInfoListener {
    final VideoPlayerFragment playerFragment;

    PlayerInfoListener(VideoPlayerFragment vFragment) {
        playerFragment = vFragment;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        int infoResId = 0;
        switch (what) {
            case 700: {
                infoResId = R.string.toast_info_video_track_lagging;
                break;
            }
            case 701: {
                infoResId = R.string.toast_to_loading;
                playerFragment.playData.setPaidContent(true);
                // Stores the current wall-clock time in milliseconds through setDuration, and the
                // log line below reads it back.
                playerFragment.playData.setDuration(new Date().getTime());
                // Example: a current position of 10000 and a getQuality value of 5000 differ by
                // 5000, which is more than 3000, so specialSeekDone is cleared.
                if (playerFragment.mediaPlayer.getCurrentPosition() - playerFragment.playData.getQuality() > 3000) {
                    playerFragment.specialSeekDone = false;
                }

                Logger.info(playerFragment.logTag, "-->onInfo StartLoadingTime = " + playerFragment.playData.getDuration());
                break;
            }
            case 702: {
                break;
            }
        }

        if (infoResId != 0) {
            Toast.makeText(playerFragment.attachedContext, infoResId, Toast.LENGTH_SHORT).show();
        }

        return false;
    }
}
