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
     * Key code 4 is the back key, and it closes loadingDialog9 if it is showing. Returning false
     * keeps the dialog's default back handling.
     */
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyevent)
    {
        if(i == 4 && activity.loadingDialog9 != null && activity.loadingDialog9.isShowing())
            activity.loadingDialog9.dismiss();
        return false;
    }

    final ComplexListActivity activity;
}
