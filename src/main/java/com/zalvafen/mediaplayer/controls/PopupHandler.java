/*
 * Handler tied to one CenterPopup: message 0 dismisses it, so a delayed post can close the popup,
 * and other codes do nothing.
 */
package com.zalvafen.mediaplayer.controls;

import android.os.Handler;
import android.os.Message;

class PopupHandler extends Handler {
	
	final CenterPopup popup;
	
	PopupHandler(CenterPopup t){
		popup = t;
	}

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0 :
            popup.dismissPopup();
            break;

        default :
            break;
        }
    }
}
