/*
 * Handler that moves the fragment's viewPager to the page carried in arg1 of message 1; other
 * message codes are ignored.
 */
package com.zalvafen.video.hsyl.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class SwitchTabHandler extends Handler {

    final AreacodeSwitchTabFragment fragment;
    SwitchTabHandler(AreacodeSwitchTabFragment fragment){
        this.fragment=fragment;
    }

    /**
     * 处理msg
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // arg1 is the target page index, and setCurrentItem runs on this handler's thread,
                // whoever sent the message.
                fragment.viewPager.setCurrentItem(msg.arg1);
                break;
        }
    }

}
