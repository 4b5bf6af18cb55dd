/*
 * Cancels the favorites load when its loading dialog is dismissed, so closing the dialog early
 * abandons that request.
 */
package com.zalvafen.video.hsyl;

import android.content.DialogInterface;

class FavoritesDismissListener implements DialogInterface.OnDismissListener {

    final FavoritesLoadTask task;

    FavoritesDismissListener(FavoritesLoadTask task) {
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        task.cancel(true);
    }

}
