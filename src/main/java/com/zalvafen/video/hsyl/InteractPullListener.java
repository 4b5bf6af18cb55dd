/*
 * Reloads LiveInteractHome's current page each time the lifecycle reports a start; pause and stop
 * do nothing.
 */
package com.zalvafen.video.hsyl;

import com.zalvafen.video.hsyl.callback.LifecycleListener;

class InteractPullListener implements LifecycleListener {
    final LiveInteractHome home;

    InteractPullListener(LiveInteractHome home) {
        this.home = home;
    }

    @Override
    public void onStart() {
        home.loadPage(home.currentPage);
    }

    @Override
    public void onPause() {
        // Intentionally left blank
    }

    @Override
    public void onStop() {
        // Intentionally left blank
    }
}
