/*
 * Takes clicks on MainActivity views and does nothing with them.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class MainNoopClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainNoopClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Intentionally left blank
    }

}
