/*
 * SimpleListener passed to AreacodeKVFragment for area code 68; it holds the manager, and onFinish
 * does nothing.
 */
package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.video.hsyl.callback.SimpleListener;

class AreacodeKVEmptyCallback implements SimpleListener {
    
    AreacodeKVEmptyCallback(AreacodeFragmentManager afm) {
        owner = afm;
    }

    final AreacodeFragmentManager owner;

    @Override
    public void onFinish() {
    }
}
