/*
 * Dismisses the popup window when a touch lands outside it, and consumes that event. Every other
 * event passes through unconsumed. ACTION_OUTSIDE is only delivered to a window that watches
 * outside touches.
 */
package com.zalvafen.video.hsyl.view;

import android.view.MotionEvent;
import android.view.View;

class PopupDismissTouchListener implements View.OnTouchListener
{
    final PopupHelper popup;
    
    PopupDismissTouchListener(final PopupHelper popup)
    {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
        {
        	this.popup.popupWindow.dismiss();
            
            return true;
        }

        return false;
    }
}
