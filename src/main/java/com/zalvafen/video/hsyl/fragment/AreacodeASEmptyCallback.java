/*
 * SimpleListener passed to AreacodeASFragment for area code 74; it keeps the creating manager, and
 * onFinish does nothing.
 */
package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.video.hsyl.callback.SimpleListener;

class AreacodeASEmptyCallback implements SimpleListener {
    
    AreacodeASEmptyCallback(AreacodeFragmentManager areacodeFragmentManager) {
        owner = areacodeFragmentManager;
    }

    final AreacodeFragmentManager owner;

    @Override
    public void onFinish() {
    }
}
