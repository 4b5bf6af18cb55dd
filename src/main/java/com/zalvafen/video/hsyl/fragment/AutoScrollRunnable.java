/*
 * Posts message 0 to the fragment's handler, so the page change in AutoScrollHandler runs on the
 * handler's thread.
 */
package com.zalvafen.video.hsyl.fragment;

class AutoScrollRunnable implements Runnable {
    final AreacodeKVFragment fragment;
    AutoScrollRunnable(AreacodeKVFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(0);
    }
}
