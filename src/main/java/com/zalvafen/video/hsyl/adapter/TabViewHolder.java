/*
 * Holds the progress bar of one tab row and a reference to the owning
 * LiveInteractScheduleTabAdapter. The constructor sets only the adapter field.
 */
package com.zalvafen.video.hsyl.adapter;

import android.widget.ProgressBar;

public class TabViewHolder {
    public ProgressBar progressBar;
    public LiveInteractScheduleTabAdapter tabAdapter;

    final LiveInteractScheduleTabAdapter adapter;

    public TabViewHolder(LiveInteractScheduleTabAdapter liveInteractScheduleTabAdapter) {
        this.adapter = liveInteractScheduleTabAdapter;
    }
}
