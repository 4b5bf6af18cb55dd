/*
 * Button callbacks for the history dialog. Only the left button acts, starting a ClearHistoryTask
 * for the activity; the right, neutral and close buttons do nothing.
 */
package com.zalvafen.video.hsyl;

import android.view.View;

import com.zalvafen.video.hsyl.view.ButtonEventListener;

class HistoryDialogListener implements ButtonEventListener {

    final HistoryActivity activity;

    HistoryDialogListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void btnLeftClickListener(View view) {
        new ClearHistoryTask(activity).execute();
    }

    @Override
    public void btnRightClickListener(View view) {
    }

    @Override
    public void btnNeutralClickListener(View view) {
    }

    @Override
    public void btnCloseClickListener(View view) {
    }

}
