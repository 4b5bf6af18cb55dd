/*
 * When no page load is running, ends a ComplexActivity footer refresh with a done toast if
 * pageIndex has reached pageCount, or else asks its handler for the next page with code 3; while a
 * load runs it does nothing.
 */
package com.zalvafen.video.hsyl;

import android.widget.Toast;

import com.zalvafen.video.hsyl.view.ShareDialogHelper;

class ComplexLoadCompleteRunnable
    implements Runnable
{
    ComplexLoadCompleteRunnable(ComplexActivity complexactivity)
    {
        super();
        activity = complexactivity;
    }

    public void run()
    {
        if(!activity.loading)
            if(activity.pageIndex == activity.pageCount)
            {
                ShareDialogHelper sharedialoghelper = new ShareDialogHelper(activity);
                sharedialoghelper.showToast(activity.getResources().getString(R.string.load_completed), Toast.LENGTH_SHORT);
                activity.refreshView.onFooterRefreshComplete();
            } else
            {
                activity.handler.sendEmptyMessage(3);
            }
    }

    private final ComplexActivity activity;
}
