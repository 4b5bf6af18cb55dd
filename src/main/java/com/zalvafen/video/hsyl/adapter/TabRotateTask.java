/*
 * A TimerTask that on each tick posts a TabTitleUpdater to the UI thread of the PagerTabAdapter's
 * context. That context must be an Activity, so the title view is only changed on the main thread.
 */
package com.zalvafen.video.hsyl.adapter;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;
import java.util.TimerTask;

class TabRotateTask extends TimerTask {
    final PagerTabAdapter adapter;

    TabRotateTask(PagerTabAdapter paginationtabadapter,
            List list, TextView textview) {
        adapter = paginationtabadapter;
        tabTitles = list;
        titleView = textview;
    }

    /**
     * A Timer calls run on its own thread, so this method only posts work and does not touch the
     * view directly.
     */
    public void run() {
        ((Activity) adapter.context).runOnUiThread(new TabTitleUpdater(this,
                tabTitles, titleView));
    }

    private final List tabTitles;
    private final TextView titleView;
}
