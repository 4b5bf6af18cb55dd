/*
 * SimpleListener passed to Areacode2Fragment; it holds the creating manager, and its onFinish does
 * nothing.
 */
package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.video.hsyl.callback.SimpleListener;

class Areacode2EmptyCallback implements SimpleListener {
    
    Areacode2EmptyCallback(AreacodeFragmentManager afm) {
        owner = afm;
    }

    final AreacodeFragmentManager owner;

    @Override
    public void onFinish() {
    }
}
