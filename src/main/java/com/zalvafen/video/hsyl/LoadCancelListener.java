/*
 * Cancelling the loading dialog calls cancel(true) on its SubscriptionLoadTask, so AsyncTask runs
 * onCancelled in place of onPostExecute and no data is bound.
 */
package com.zalvafen.video.hsyl;

import android.content.DialogInterface;

class LoadCancelListener implements DialogInterface.OnCancelListener {

    final SubscriptionLoadTask loadTask;

    LoadCancelListener(SubscriptionLoadTask l) {
        loadTask = l;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        loadTask.cancel(true);
    }
}
