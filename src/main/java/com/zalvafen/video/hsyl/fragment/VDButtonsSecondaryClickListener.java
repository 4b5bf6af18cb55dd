/*
 * Forwards a click to onNext on VDButtonsFragment's buttonListener with the clicked view; nothing
 * happens when no listener is set.
 */
package com.zalvafen.video.hsyl.fragment;

import android.view.View;

class VDButtonsSecondaryClickListener implements View.OnClickListener {

    VDButtonsSecondaryClickListener(VDButtonsFragment fragment) {
        this.fragment = fragment;
    }

    final VDButtonsFragment fragment;


    @Override
    public void onClick(View v) {
        if (null != fragment.buttonListener) {

            fragment.buttonListener.onNext(v);

        }
    }

}
