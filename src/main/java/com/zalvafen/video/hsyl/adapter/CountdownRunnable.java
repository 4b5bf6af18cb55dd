package com.zalvafen.video.hsyl.adapter;

import android.view.View;

import com.zalvafen.video.hsyl.log.Logger;

class CountdownRunnable implements Runnable {
    final AsyncAdapter adapter;

    CountdownRunnable(AsyncAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Ticks once a second until the remaining time drops below zero.
        if (this.adapter.lastTime >= 0) {
            Logger.info("AsyncAdapter", "倒计时ing");
            this.adapter.timeHandler.sendEmptyMessage(103);
            // A remaining time of 0 still ticks once, so starting at N gives N+1 messages 103
            // before the end branch.
            this.adapter.lastTime--;
            this.adapter.timeHandler.postDelayed(this.adapter.refreshRunnable,
                    1000);
            return;
        }
        Logger.info("AsyncAdapter", "倒计时结束");
        this.adapter.timeHandler.removeCallbacks(this.adapter.refreshRunnable);
        // The icon is hidden and the text shows the end message.
        this.adapter.timeLeftIcon.setVisibility(View.GONE);
        this.adapter.timeLeftText.setText("活动结束");
    }
}
