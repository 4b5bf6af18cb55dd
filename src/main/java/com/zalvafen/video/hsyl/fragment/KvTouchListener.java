/*
 * Touch listener that pauses the carousel's auto-scroll while a finger is down and restarts it on
 * release.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.MotionEvent;
import android.view.View;

class KvTouchListener implements View.OnTouchListener {
    final AreacodeKVFragment fragment;

    KvTouchListener(AreacodeKVFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 重新定时器
                if (fragment.executor.isShutdown()) {
                    fragment.startAutoScroll();
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 停止定时器
                if (fragment.handler.hasMessages(0)) {
                    fragment.handler.removeMessages(0);
                }
                fragment.stopAutoScroll();
            }
        } catch (Exception e) {
        }
        // Returning false leaves the event unconsumed, so the pager still handles the swipe.
        return false;
    }
}
