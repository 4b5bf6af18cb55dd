/*
 * Click handler that passes an OK click to the supplied OrderDialogListener, together with the
 * helper's dialog and the clicked view. It does not dismiss the dialog itself.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;

class OkOrderClickListener implements View.OnClickListener {
    final ShareDialogHelper owner;
    private final OrderDialogListener callback;

    OkOrderClickListener(ShareDialogHelper owner, OrderDialogListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // A null callback makes the click do nothing.
        if (callback != null) {
            callback.btnOKOrderOnClickListener(owner.dialog, view);

        }
    }
}
