/*
 * Handler for SportsTvFragment; handleMessage returns at once for every msg.what value, so no
 * message changes the fragment.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 体育频道 handler
 *
 */
class SportsTvHandler extends Handler {
    final SportsTvFragment fragment;

    SportsTvHandler(SportsTvFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            default:
                return;
        }
    }
}
