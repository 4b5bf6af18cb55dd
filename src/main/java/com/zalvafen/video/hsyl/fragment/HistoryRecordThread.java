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
                    + playerFragment.playData.getContentId() + "mPlayData.getPlayTime() = " + playerFragment.playData.getPlayTime());
            // Nothing is sent when the play time is 0 or the content id is empty.
            if (playerFragment.playData.getPlayTime() != 0
                    && !TextUtils.isEmpty(playerFragment.playData.getContentId())) {
                Logger.verbose(playerFragment.logTag, "add2History: playTime = " + playerFragment.playData.getPlayTime()
                        + ", contentID = " + playerFragment.playData.getContentId() + "， playType = " + playerFragment.playData.getPlayType());
                String tmpPlayType = playerFragment.playData.getPlayType();
                // Play type "2" is reported as "3", and every other type is passed through
                // unchanged.
                if (tmpPlayType.equals("2")) {
                    tmpPlayType = "3";
                }

                // Play time is converted from milliseconds to whole seconds, so 125400 becomes
                // 125.
                String returnJson = new ApiRequestBuilder(playerFragment.attachedContext)
                        .addPlayed(playerFragment.attachedContext,
                                tmpPlayType,
                                playerFragment.playData.getContentId(),
                                playerFragment.playData.getPlayTime() == 0 ? 0 : playerFragment.playData.getPlayTime() / 1000,
                                playerFragment.playData.getPlayDuration());
                Logger.debug(playerFragment.logTag, "add2History json: " + returnJson);
            }

        } catch (Exception e) {
            // Any failure, including a null play type, is printed and dropped, and the thread then
            // ends.
            e.printStackTrace();
        }
    }
}
