/*
 * Closes LiveNotificationsActivity when the view it is attached to is clicked.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class LiveNotificationsCloseListener implements View.OnClickListener {
    final LiveNotificationsActivity activity;

    LiveNotificationsCloseListener(LiveNotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
