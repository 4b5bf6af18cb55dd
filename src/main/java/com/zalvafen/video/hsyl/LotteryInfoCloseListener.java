/*
 * Closes LotteryListInfoAcitivity when the view it is attached to is clicked.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

class LotteryInfoCloseListener implements View.OnClickListener {
    final LotteryListInfoAcitivity activity;

    LotteryInfoCloseListener(LotteryListInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
