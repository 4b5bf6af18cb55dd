/*
 * When the dialog is cancelled, asks the RegisterTask to cancel, passing true so that running work
 * may be interrupted.
 */
package com.zalvafen.video.hsyl;

import android.content.DialogInterface;

class ResetPasswordCancelListener implements DialogInterface.OnCancelListener {
    final RegisterTask task;
    ResetPasswordCancelListener(RegisterTask task){
        
        this.task = task;
    }
    @Override
    public void onCancel(DialogInterface dialog) {

        task.cancel(true);
    }
    
}
