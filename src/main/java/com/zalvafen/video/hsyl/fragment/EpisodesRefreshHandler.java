/*
 * Calls refreshEpisodes on its VDEpisodesFragment for every message, whatever its what code, on
 * the thread whose Looper was current when the Handler was created.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Handler;
import android.os.Message;

class EpisodesRefreshHandler extends Handler {

    EpisodesRefreshHandler(VDEpisodesFragment fragment) {
        super();
        this.fragment = fragment;
    }

    final VDEpisodesFragment fragment;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.refreshEpisodes();
    }
}
