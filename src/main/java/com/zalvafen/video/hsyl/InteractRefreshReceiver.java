/*
 * Calls LiveInteractHome.refresh on every broadcast it receives, without reading the intent.
 */
package com.zalvafen.video.hsyl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InteractRefreshReceiver extends BroadcastReceiver {
    final LiveInteractHome home;

    InteractRefreshReceiver(LiveInteractHome home) {
        this.home = home;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        home.refresh();
    }
}
