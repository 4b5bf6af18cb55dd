/*
 * Forwards a click to onPause on VDButtonsFragment's buttonListener with the clicked view; nothing
 * happens when no listener is set.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

class VDButtonsPrimaryClickListener implements View.OnClickListener {

    VDButtonsPrimaryClickListener(VDButtonsFragment fragment) {
        this.fragment = fragment;
    }

    final VDButtonsFragment fragment;


    @Override
    public void onClick(View v) {
        if (null != fragment.buttonListener) {
            fragment.buttonListener.onPause(v);
        }

    }

}
