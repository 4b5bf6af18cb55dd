/*
 * SimpleListener passed to Areacode40Fragment for area code 59; it holds the manager, and onFinish
 * does nothing.
 */
package com.zalvafen.video.hsyl.fragment;

import com.zalvafen.video.hsyl.callback.SimpleListener;

class Areacode40EmptyCallback implements SimpleListener {
    
    Areacode40EmptyCallback(AreacodeFragmentManager afm) {
        owner = afm;
    }

    final AreacodeFragmentManager owner;

    @Override
    public void onFinish() {
    }
}
