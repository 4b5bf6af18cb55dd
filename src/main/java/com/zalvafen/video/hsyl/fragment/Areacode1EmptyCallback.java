/*
 * SimpleListener that AreacodeFragmentManager gives to Areacode1Fragment; it keeps a reference to
 * that manager, and onFinish does nothing.
 */
package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.video.hsyl.callback.SimpleListener;

class Areacode1EmptyCallback implements SimpleListener {
    
    Areacode1EmptyCallback(AreacodeFragmentManager areacodeFragmentManager) {
        owner = areacodeFragmentManager;
    }

    final AreacodeFragmentManager owner;

    @Override
    public void onFinish() {}
}
