/*
 * Reloads LiveInteractHome's current page whenever the action fires.
 */
package com.zalvafen.video.hsyl;

import com.zalvafen.video.hsyl.callback.ActionListener;

class InteractRefreshListener implements ActionListener {
    final LiveInteractHome home;

    InteractRefreshListener(LiveInteractHome home) {
        this.home = home;
    }

    @Override
    public void onTrigger() {
        home.loadPage(home.currentPage);
    }
}
