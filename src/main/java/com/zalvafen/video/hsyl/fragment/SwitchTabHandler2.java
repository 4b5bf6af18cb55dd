/*
 * Switches LiveSwitchTabFragment's ViewPager: a message with what 1 shows the page whose index is
 * in arg1, e.g. arg1 2 shows the third page; other codes are ignored.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Handler;
import android.os.Message;

class SwitchTabHandler2 extends Handler {
    final LiveSwitchTabFragment fragment;

    SwitchTabHandler2(LiveSwitchTabFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                //切换页面
                fragment.viewPager.setCurrentItem(msg.arg1);
                break;
            default:
                break;
        }
    }
}
