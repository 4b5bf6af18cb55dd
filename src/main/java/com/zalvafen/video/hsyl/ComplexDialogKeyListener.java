package com.zalvafen.video.hsyl;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ComplexDialogKeyListener implements DialogInterface.OnKeyListener
{
    ComplexDialogKeyListener(ComplexActivity complexactivity)
    {
        super();
        activity = complexactivity;
    }

    /**
     * The back key closes loadingDialog2 if it is showing. Returning false keeps the dialog's
     * default back handling.
     */
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyevent)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK && activity.loadingDialog2 != null && activity.loadingDialog2.isShowing())
            activity.loadingDialog2.dismiss();
        return false;
    }

    private final ComplexActivity activity;
}
