/*
 * Click listener that closes the About screen by finishing the activity passed to its constructor.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutCloseListener(AboutActivity activity) {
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
