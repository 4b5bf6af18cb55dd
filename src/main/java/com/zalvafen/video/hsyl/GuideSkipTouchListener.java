/*
 * Ends the guide when a touch arrives while the last page is selected and sits at the window's
 * left edge, then clears the first-launch flag.
 */
package com.zalvafen.video.hsyl;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zalvafen.video.hsyl.log.AppUtils;

class GuideSkipTouchListener implements View.OnTouchListener {

    final GuideActivity activity;

    GuideSkipTouchListener(GuideActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false for every other touch leaves the event to the gallery, so swiping keeps
        // working.
        boolean result = false;

        ImageView view = (ImageView) activity.gallery.getSelectedView();

        int[] location = new int[2];
        view.getLocationInWindow(location);

        if (activity.gallery.getSelectedItemPosition() == activity.adapter.getCount() - 1
                && location[0] == 0) {
            activity.finish();
            AppUtils.setFirstLaunch(activity, false);
            result = true;
        }

        return result;
    }

}
