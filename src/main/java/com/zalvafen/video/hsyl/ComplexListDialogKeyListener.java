package com.zalvafen.video.hsyl;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ComplexListDialogKeyListener implements DialogInterface.OnKeyListener
{
    ComplexListDialogKeyListener(ComplexListActivity complexlistactivity)
    {
        super();
        activity = complexlistactivity;
    }

    /**
     * The back key closes loadingDialog9 if it is showing. Returning false keeps the dialog's
     * default back handling.
     */
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyevent)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK && activity.loadingDialog9 != null && activity.loadingDialog9.isShowing())
            activity.loadingDialog9.dismiss();
        return false;
    }

    final ComplexListActivity activity;
}
