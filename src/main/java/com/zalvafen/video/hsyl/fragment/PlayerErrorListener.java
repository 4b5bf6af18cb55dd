/*
 * On a media player error, reports error code 100000 with the what and extra values, then shows
 * the fragment's retry view.
 */
package com.zalvafen.video.hsyl.fragment;

import android.media.MediaPlayer;

import com.zalvafen.video.stats.StatsReporter;

class PlayerErrorListener implements android.media.MediaPlayer.OnErrorListener {
    final VideoPlayerFragment playerFragment;

    PlayerErrorListener(VideoPlayerFragment mFragment) {
        playerFragment = mFragment;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        StatsReporter.reportError(100000, "err:what = " + what + "extra = " + extra);
        playerFragment.showRetryView();
        // Returning false tells MediaPlayer the error was not handled, so it then calls its
        // OnCompletionListener if one is set.
        return false;
    }
}
