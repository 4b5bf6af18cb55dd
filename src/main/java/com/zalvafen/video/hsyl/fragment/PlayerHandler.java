/*
 * Handles player events on the handler's thread by message code. 0 turns the play-state listener
 * off and dismisses popups, 1 shows loading progress from arg1, and 2 ends loading. 3 shows the
 * higher-resolution toast, and 100 forwards arg1 to one of two popups. Codes 1 and 2 also report
 * the current position and network type to the stats reporter.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.video.hsyl.R;
import com.zalvafen.video.hsyl.log.AppUtils;
import com.zalvafen.video.stats.StatsReporter;

class PlayerHandler extends Handler {
    final VideoPlayerFragment playerFragment;

    PlayerHandler(VideoPlayerFragment vFragment) {
        playerFragment = vFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                // The listener is optional, and the popups are dismissed even when it is null.
                if (playerFragment.playStateListener != null) {
                    playerFragment.playStateListener.onToggle(false);
                }

                playerFragment.dismissAllPopups();
                break;
            }
            case 1: {
                playerFragment.showLoadingProgress(msg.arg1);
                StatsReporter.reportLoading(90001, "cPn:" + playerFragment.mediaPlayer.getCurrentPosition() + "|tP:" + AppUtils.getNetworkType(playerFragment.attachedContext));
                break;
            }
            case 2: {
                playerFragment.onLoadingCompleted();
                StatsReporter.reportPlaying(90001, "cPn:" + playerFragment.mediaPlayer.getCurrentPosition() + "|tP:" + AppUtils.getNetworkType(playerFragment.attachedContext));
                break;
            }
            case 3: {
                Toast.makeText(playerFragment.attachedContext, R.string.toast_turn_higer_resolution, Toast.LENGTH_LONG).show();
                break;
            }
            case 100: {
                // Forwarding happens only while the static hasFocus flag is set: full screen uses
                // the first-layer popup, otherwise the second-layer popup is used. Unknown codes
                // are ignored.
                if (VideoPlayerFragment.hasFocus) {
                    if (playerFragment.isFullScreen) {
                        playerFragment.firstLayerPopup.sendStatsMessage(msg.what, msg.arg1);
                    } else {
                        playerFragment.secondLayerPopup.sendUiMessage(msg.what, msg.arg1);
                    }
                }

                break;
            }
        }

    }
}
