/*
 * Runnable whose only action is to request a layout of the list view, so that a layout request can
 * be posted to run later.
 */
package com.zalvafen.video.hsyl.view;

class HorizontalListLayoutRunnable implements Runnable
{
    final HorizontalListView listView;
    
    HorizontalListLayoutRunnable(final HorizontalListView listView)
    {
        this.listView = listView;
    }

    @Override
    public void run()
    {
        listView.requestLayout();
    }
}
