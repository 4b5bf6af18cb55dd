/*
 * Background thread that reports the current playback to the server through addPlayed. It reads
 * the fragment's playData, skips the request when getQuality is 0 or the video id is empty, and
 * logs the returned JSON. Any exception is printed and swallowed.
 */
package com.zalvafen.video.hsyl.fragment;

import android.text.TextUtils;

import com.zalvafen.video.hsyl.log.Logger;
import com.zalvafen.video.hsyl.request.ApiRequestBuilder;

class HistoryRecordThread extends Thread {
    final VideoPlayerFragment playerFragment;

    HistoryRecordThread(VideoPlayerFragment vFragment) {
        playerFragment = vFragment;
    }

    @Override
    public void run() {
        try {
            Logger.verbose(playerFragment.logTag, "add2History start mPlayData.getContentId() = "
                    + playerFragment.playData.getVideoId() + "mPlayData.getPlayTime() = " + playerFragment.playData.getQuality());
            if (playerFragment.playData.getQuality() != 0
                    && !TextUtils.isEmpty(playerFragment.playData.getVideoId())) {
                Logger.verbose(playerFragment.logTag, "add2History: playTime = " + playerFragment.playData.getQuality()
                        + ", contentID = " + playerFragment.playData.getVideoId() + "， playType = " + playerFragment.playData.getProgramId());
                String tmpPlayType = playerFragment.playData.getProgramId();
                // A program id of "2" is sent as play type "3", and other values pass through
                // unchanged.
                if (tmpPlayType.equals("2")) {
                    tmpPlayType = "3";
                }

                // getQuality is divided by 1000 using integer division before it is sent, so
                // 125999 becomes 125.
                String returnJson = new ApiRequestBuilder(playerFragment.attachedContext)
                        .addPlayed(playerFragment.attachedContext,
                                tmpPlayType,
                                playerFragment.playData.getVideoId(),
                                playerFragment.playData.getQuality() == 0 ? 0 : playerFragment.playData.getQuality() / 1000,
                                playerFragment.playData.getPosition());
                Logger.debug(playerFragment.logTag, "add2History json: " + returnJson);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
