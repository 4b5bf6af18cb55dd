/*
 * SimpleListener passed to AreacodeLVFragment for area code 73; it keeps the creating manager, and
 * onFinish does nothing.
 */
package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.video.hsyl.callback.SimpleListener;

class AreacodeLVEmptyCallback implements SimpleListener {
    
    AreacodeLVEmptyCallback(AreacodeFragmentManager areacodeFragmentManager) {
        owner = areacodeFragmentManager;
    }

    final AreacodeFragmentManager owner;

    @Override
    public void onFinish() {}
}
