/*
 * Shows the InfoTitle at the adapter's current scrollPosition in the title view and stores it as
 * the view's tag. It then moves scrollPosition forward by one, wrapping to 0 after the last entry.
 * Because the position is kept on the PagerTabAdapter, each tick shows the next title in the list.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.TextView;

import com.zalvafen.video.hsyl.beans.InfoTitle;

import java.util.List;

class TabTitleUpdater implements Runnable {
    final TabRotateTask task;

    TabTitleUpdater(TabRotateTask taskrotatetask, List list, TextView textview) {
        task = taskrotatetask;
        tabTitles = list;
        titleView = textview;
    }

    public void run() {
        InfoTitle infotitle = (InfoTitle) tabTitles.get(task.adapter.scrollPosition);
        titleView.setText(infotitle.getTitle());
        titleView.setTag(infotitle);
        titleView.postInvalidate();
        // For example, with three titles the position runs 0, 1, 2, 0, and so on.
        if (task.adapter.scrollPosition < tabTitles.size() - 1)
            task.adapter.scrollPosition = 1 + task.adapter.scrollPosition;
        else if (task.adapter.scrollPosition >= -1 + tabTitles.size())
            task.adapter.scrollPosition = 0;
    }

    private final List tabTitles;
    private final TextView titleView;
}
