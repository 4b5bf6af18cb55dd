/*
 * Click handler that dismisses the helper's dialog each time it fires, with no isShowing check.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ShareDialogHelper owner;

    DismissClickListener(ShareDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
