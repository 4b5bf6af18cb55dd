/*
 * Reacts to adapter data notifications for a HorizontalListView. A change sets dataChanged under
 * the list view's lock. An invalidation calls reset first. Both cases then invalidate and request
 * a new layout.
 */
package com.zalvafen.video.hsyl.view;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver
{
    final HorizontalListView listView;

    HorizontalListDataObserver(final HorizontalListView listView)
    {
        this.listView = listView;
    }
    
    /* (non-Javadoc)
     * @see android.database.DataSetObserver#onChanged()
     */
    @Override
    public void onChanged()
    {
        // Written while holding the listView monitor, the same lock the gesture listener takes
        // when it updates scrollOffset.
        synchronized (listView)
        {
            listView.dataChanged = true;
        }
        
        listView.invalidate();
        listView.requestLayout();
    }

    /* (non-Javadoc)
     * @see android.database.DataSetObserver#onInvalidated()
     */
    @Override
    public void onInvalidated()
    {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
