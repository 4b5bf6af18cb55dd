/*
 * Dismiss listener whose onDismiss does nothing, so closing its popup has no side effect.
 */
package com.zalvafen.mediaplayer.controls;

import android.widget.PopupWindow;

class NoopDismissListener implements PopupWindow.OnDismissListener {

	
	final ControlsOwner owner;
	
	NoopDismissListener(ControlsOwner t){
		owner = t;
	}

    @Override
    public void onDismiss() {
    	
    }
}
