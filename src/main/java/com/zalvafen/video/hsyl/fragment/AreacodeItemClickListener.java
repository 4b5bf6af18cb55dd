/*
 * Handles a click on an area-code item by reading the Bundle stored as the clicked view's tag,
 * logging event 10041 with its title, then passing that Bundle to the fragment's callback.
 */
package com.zalvafen.video.hsyl.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalvafen.video.hsyl.log.AppUtils;

class AreacodeItemClickListener implements View.OnClickListener {
    final Areacode10Fragment areacodeFragment;

    AreacodeItemClickListener(Areacode10Fragment vFragment) {
        areacodeFragment = vFragment;
    }

    @Override
    public void onClick(View view) {
        // The tag must be a Bundle, or this cast throws ClassCastException.
        Bundle tag = (Bundle) view.getTag();
        AppUtils.trackEvent(10041, areacodeFragment.context, tag.getString("title"));
        areacodeFragment.callback.onDataReceived(tag);
    }
}
