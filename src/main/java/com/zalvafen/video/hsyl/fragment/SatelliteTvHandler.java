/*
 * Handler held by LiveStatelliteTvFragment; handleMessage switches on msg.what with no cases, so
 * every message is consumed without effect.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Handler;
import android.os.Message;

class SatelliteTvHandler extends Handler {
    final LiveStatelliteTvFragment fragment;

    SatelliteTvHandler(LiveStatelliteTvFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        }
    }
}
