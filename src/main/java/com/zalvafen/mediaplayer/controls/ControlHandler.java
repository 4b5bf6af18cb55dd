/*
 * Handler for a ControlsOwner: message 0 resets its controls, message 1 hides them all and
 * forwards UI message 19 through orientationManager, and other codes are ignored.
 */
package com.zalvafen.mediaplayer.controls;

import android.os.Handler;
import android.os.Message;

class ControlHandler extends Handler {


	final ControlsOwner owner;
	
	ControlHandler(ControlsOwner t){
		owner = t;
	}
	
	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0 :
            owner.resetControls();
            break;

        case 1 :
            owner.hideAll();
            owner.orientationManager.sendUiMessage(19, null);
            break;

        default :
            break;
        }
    }
}
