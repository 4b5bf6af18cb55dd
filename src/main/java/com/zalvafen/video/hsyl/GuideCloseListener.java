/*
 * Click listener that closes the guide screen; it only finishes the activity and leaves the
 * first-launch flag unchanged.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class GuideCloseListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideCloseListener(GuideActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
    	activity.finish();
    }

}
