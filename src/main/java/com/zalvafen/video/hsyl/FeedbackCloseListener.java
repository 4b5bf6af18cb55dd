/*
 * Close button for the feedback screen: hides the soft keyboard for the clicked view, then
 * finishes the activity.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

class FeedbackCloseListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideSoftInput(v);
        activity.finish();
    }

}
