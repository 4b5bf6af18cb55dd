/*
 * Handler that moves the fragment's carousel forward one page for each message it receives,
 * whatever the message holds.
 */
package com.zalvafen.video.hsyl.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class AutoScrollHandler extends Handler {
    final AreacodeKVFragment fragment;

    AutoScrollHandler(AreacodeKVFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // KvPageChangeListener sets startPosition to every selected page, so this step continues
        // from the page last shown.
        fragment.startPosition++;
        fragment.viewPager.setCurrentItem(fragment.startPosition);
    }
}
