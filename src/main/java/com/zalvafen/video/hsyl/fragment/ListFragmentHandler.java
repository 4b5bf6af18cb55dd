/*
 * Main-thread handler for the list fragment: any message, whatever its what value, rebuilds the
 * fragment's views from its root view and then refreshes the page dots.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Handler;
import android.os.Message;

class ListFragmentHandler extends Handler {
    final VDListFragment listFragment;

    ListFragmentHandler(VDListFragment vDListFragment) {
        listFragment = vDListFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        VDListFragment.accessInitViews(listFragment, listFragment.rootView);
        listFragment.refreshDots();
    }
}
