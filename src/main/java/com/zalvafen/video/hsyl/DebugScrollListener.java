/*
 * Tracks how far a DebugInfoActivity log list is scrolled and keeps its transcript mode set.
 */
package com.zalvafen.video.hsyl;

import android.widget.AbsListView;

class DebugScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    DebugScrollListener(DebugInfoActivity debuginfoactivity)
    {
        super();
        activity = debuginfoactivity;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    	// Adds the first visible position to the visible count, which gives one past the last
    	// visible row, so rows 10 to 14 on screen give 15. Mode 1 is
    	// AbsListView.TRANSCRIPT_MODE_NORMAL.
    	activity.lastVisibleItem = i + j;
        activity.logList.setTranscriptMode(1);
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        if(activity.lastVisibleItem == activity.logAdapter.getCount())
        {
        }
    }

    final DebugInfoActivity activity;
}
