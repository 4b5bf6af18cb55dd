/*
 * Applies MainActivity state changes posted as message codes: 1 marks loading and refreshes state,
 * 2 clears loading and hides the banner, and 3 sends a stats report.
 */
package com.zalvafen.video.hsyl;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalvafen.video.stats.StatsReporter;

/**
 * Handler of Main Activity;
 */
class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                // loading is set before updateState so that call sees the new value.
                activity.loading = true;
                activity.updateState();
                break;
            }
            case 2: {
                activity.loading = false;
                activity.bannerView.setVisibility(View.INVISIBLE);
                break;
            }

            case 3: {
                StatsReporter.report(activity.context);
                break;
            }
        }
    }
}
