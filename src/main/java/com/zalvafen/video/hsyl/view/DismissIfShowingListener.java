/*
 * Click handler that dismisses the helper's dialog only while isShowing is true, so clicks after
 * it has closed do nothing.
 */
package com.zalvafen.video.hsyl.view;

import android.view.View;

class DismissIfShowingListener implements View.OnClickListener {
    final ShareDialogHelper owner;

    DismissIfShowingListener(ShareDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }
}
