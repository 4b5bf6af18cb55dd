/*
 * Click handler that closes the owning helper's dialog on every click, without first checking
 * whether it is showing.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ShareDialogHelper owner;

    CancelClickListener(ShareDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
